package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Keeps the score text that ScoreEntryForm builds (the five-row table, the scratch entry and
 * the player info) in a record store of its own, so startGame can restore it after a restart.
 */
public final class ScoreStore {

    private static final String STORE_NAME = "scores";

    /**
     * Returns the last submitted score text, or null when nothing was submitted yet or the store
     * cannot be read.
     */
    public static String readRawData() {
        String data = null;
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(STORE_NAME, true);
            if (store.getNumRecords() > 0) {
                DataInputStream dataInput = new DataInputStream(
                        new ByteArrayInputStream(store.getRecord(1)));
                data = dataInput.readUTF();
                dataInput.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
        return data;
    }

    /**
     * Keeps the score text in record 1, replacing what was there.
     */
    public static void submitScore(String scoreText) {
        RecordStore store = null;
        try {
            ByteArrayOutputStream arrayOutput = new ByteArrayOutputStream();
            DataOutputStream dataOutput = new DataOutputStream(arrayOutput);
            dataOutput.writeUTF(scoreText);
            dataOutput.close();
            byte[] bytes = arrayOutput.toByteArray();
            store = RecordStore.openRecordStore(STORE_NAME, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(bytes, 0, bytes.length);
            } else {
                store.setRecord(1, bytes, 0, bytes.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    /**
     * Closes the store if it was opened; a failure to close is printed.
     */
    private static void close(RecordStore store) {
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
