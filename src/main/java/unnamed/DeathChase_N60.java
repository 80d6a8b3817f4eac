/*
 * Runs the game's MIDlet lifecycle and keeps its saved state. startApp puts up a splash canvas
 * whose thread later calls registerMidlet and then showMenu, which reaches startGame through
 * GameController.midlet. startGame builds the screens once and loads the stored data: the
 * five-entry score table, the player's name, email and country, and the last unlocked map, all
 * from record 1 of the record store. It then starts a 100 ms ticker and shows the menu. saveRecord
 * writes the same delimited string that parseRecord reads. The forms share the static state field
 * and set it when they switch screens.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import core.GameController;

public class DeathChase_N60  extends MIDlet  {

    public Display display;

    public GameCanvas menuScreen;

    public ChaseCanvas gameScreen;

    public ScoreEntryForm scoreEntryForm;

    public GlobalScoreForm globalScoreForm;

    public ScoreUploadForm scoreUploadForm;

    public GameTicker gameTicker;

    public Timer timer;

    /**
     * Shared screen state: startGame sets 0, and the forms set 2 on returning to the menu and 11
     * when the upload form is shown.
     */
    public static int state;

    public int screenWidth;

    public int screenHeight;

    /**
     * Five entries in rank order, paired by index with scores; they keep their defaults of "A" to
     * "E" and zero until a stored record is parsed.
     */
    public String[] names;

    public int[] scores;

    /**
     * Name, email and country, each followed by "::". The default "::::::" parses into three empty
     * fields in ScoreEntryForm.
     */
    public String playerInfo;

    /**
     * UTF string read from record 1; it stays null while the store has no records.
     */
    public String recordData;

    public Font font;

    public Player music;

    private boolean initialized;
    
    public void initialize() {
        names = new String[] { "A", "B", "C", "D", "E" };
        scores = new int[] { 0, 0, 0, 0, 0 };
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // Set before the entry form is built, because its constructor reads playerInfo to prefill
        // its fields.
        playerInfo = "::::::";
        screenWidth = 176;
        screenHeight = 208;
        scoreEntryForm = new ScoreEntryForm(this);
        display = Display.getDisplay(this);
        menuScreen = new GameCanvas(this);
        gameScreen = new ChaseCanvas(this);
        globalScoreForm = new GlobalScoreForm(this);
        scoreUploadForm = new ScoreUploadForm(this);
        gameTicker = new GameTicker(this);
        try {
            // If the resource or player cannot be created, the error is printed and music stays
            // null; a failure in prefetch or realize leaves a player that is not ready.
            music = Manager.createPlayer(this.getClass().getResourceAsStream("/intro.mid"), "audio/midi");
            music.prefetch();
            music.realize();
        } catch (IOException ex) {
            System.out.println("" + ex);
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    public void startGame() {
        if (!initialized) {
            initialized = true;
            initialize();
        }
        try {
            state = 0;
            // The raw score text goes into the current form's scoreText and on to the menu canvas
            // before that form is replaced.
            scoreEntryForm.scoreText = ScoreStore.readRawData();
            parseRecord();
            menuScreen.parseScores(scoreEntryForm.scoreText);
            // Rebuilt after parseRecord so the new form's constructor prefills from the playerInfo
            // just read from the store.
            scoreEntryForm = new ScoreEntryForm(this);
            // Fires gameTicker immediately and then every 100 ms. A TimerTask can be scheduled
            // only once, so a second call keeps the timer the first one started.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(gameTicker, 0, 100);
            }
            GameController.show(menuScreen);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void pauseApp() {
        GameController.setState(4);
    }

    /**
     * Drops the canvas references and sets the controller state to 4, the same value pauseApp
     * sets.
     */
    public void destroyApp(boolean unconditional) {
        if (menuScreen != null) {
            menuScreen = null;
        }
        if (gameScreen != null) {
            gameScreen = null;
        }
        GameController.setState(4);
    }

    /**
     * Opens the store, creating it if absent, and reads record ID 1 as one writeUTF string into
     * recordData. An empty store leaves recordData as it was; any error is swallowed, and the
     * store is closed in the finally block.
     */
    public final void loadRecord() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("DeathChase_N60", true);
            if (store == null) {
                return;
            }
            if (store.getNumRecords() == 0) {
                return;
            }
            byte[] loadArray = store.getRecord(1);
            ByteArrayInputStream byteInput = new ByteArrayInputStream(loadArray);
            DataInputStream dataInput = new DataInputStream(byteInput);
            recordData = dataInput.readUTF();
            dataInput.close();
            byteInput.close();
        } catch (Exception e) {
        } finally {
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads the record, then cuts it at the first occurrence of each delimiter in the order @ / *
     * ~ ^ ( ) ! # %. For "A@10/B*5~..." names[0] is "A" and scores[0] is 10. A name holding one of
     * these characters moves a cut; the parse then throws, the error is printed, and entries
     * assigned before it keep their new values.
     */
    public final void parseRecord() {
        loadRecord();
        // No stored record leaves the defaults in place.
        if ((recordData == null) || (recordData.equals(""))) {
            return;
        }
        try {
            names[0] = recordData.substring(0, recordData.indexOf('@'));
            scores[0] = Integer.parseInt(
                    recordData.substring(recordData.indexOf('@') + 1, recordData.indexOf('/')));

            names[1] = recordData.substring(recordData.indexOf('/') + 1, recordData.indexOf('*'));
            scores[1] = Integer.parseInt(
                    recordData.substring(recordData.indexOf('*') + 1, recordData.indexOf('~')));

            names[2] = recordData.substring(recordData.indexOf('~') + 1, recordData.indexOf('^'));
            scores[2] = Integer.parseInt(
                    recordData.substring(recordData.indexOf('^') + 1, recordData.indexOf('(')));

            names[3] = recordData.substring(recordData.indexOf('(') + 1, recordData.indexOf(')'));
            scores[3] = Integer.parseInt(
                    recordData.substring(recordData.indexOf(')') + 1, recordData.indexOf('!')));

            names[4] = recordData.substring(recordData.indexOf('!') + 1, recordData.indexOf('#'));
            scores[4] = Integer.parseInt(
                    recordData.substring(recordData.indexOf('#') + 1, recordData.indexOf('%')));

            // playerInfo is everything between '%' and the last character. The last character
            // alone is lastUnlockedMap, so only 0–9 round-trips, e.g. "...%bob::a::cn::1" gives 1.
            playerInfo = recordData.substring(recordData.indexOf('%') + 1, recordData.length() - 1);
            menuScreen.lastUnlockedMap = Integer.parseInt(
                    recordData.substring(recordData.length() - 1));
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Joins the five entries with the delimiters parseRecord expects, then playerInfo and
     * lastUnlockedMap. An empty store gets the string through addRecord, which makes it record 1,
     * so later saves overwrite it with setRecord(1). Write errors become a RecordStoreException
     * that is caught and ignored.
     */
    public final void saveRecord() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("DeathChase_N60", true);
            try {
                String saveString = names[0] + "@" + scores[0] + "/" + names[1] + "*" + scores[1] + "~" +
                        names[2] + "^" + scores[2] + "(" + names[3] + ")" + scores[3] + "!" +
                        names[4] + "#" + scores[4] + "%" + playerInfo + menuScreen.lastUnlockedMap;

                ByteArrayOutputStream arrayOutput = new ByteArrayOutputStream();
                DataOutputStream dataOutput = new DataOutputStream(arrayOutput);
                dataOutput.writeUTF(saveString);
                byte[] inputBytes = arrayOutput.toByteArray();

                if ((store == null) || (store.getNumRecords() == 0)) {
                    store.addRecord(inputBytes, 0, inputBytes.length);
                } else {
                    store.setRecord(1, inputBytes, 0, inputBytes.length);
                }
                dataOutput.close();
                arrayOutput.close();
                store.closeRecordStore();
            } catch (IOException e) {
                throw new RecordStoreException();
            }
        } catch (RecordStoreException e2) {
        }
    }

    /**
     * 启动动画
     */
     public void startApp() {
        // The splash constructor makes itself the current screen; its thread ends by calling
        // registerMidlet and then showMenu.
        SplashCanvas splashScreen = new SplashCanvas(this);
        splashScreen.start();
     }

   public  void registerMidlet() {
       GameController.midlet=this;
   }

	/**
	 * Calls startGame through the static GameController.midlet, so registerMidlet must have run
	 * first.
	 */
	public  void showMenu() {
		GameController.midlet.startGame();
	}
}
