/*
 * Shows a summary of the score and uploads it to the score server. showResult fills the form and
 * adds OK. The first OK sets uploading to 1, each tick raises it, and upload runs on the tick that
 * brings it to 10. Success clears the form and returns to the menu. Failure lists an error, swaps
 * OK for Retry and resets attempts so Retry can start a new countdown.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import core.GameController;

/**
 * 分数上传表单
 */
public final class ScoreUploadForm extends Form implements CommandListener {

    private static final String HEX = "0123456789ABCDEF";

    public Command backCommand;

    public Command okCommand;

    public Command retryCommand;

    public String playerName;

    /**
     * Counts presses of OK or Retry; only the press that brings it to 1 starts an upload.
     * showResult, Back and a failed upload reset it.
     */
    public int attempts;

    /**
     * Zero means idle. After upload runs it stays at 10 and keeps rising, so each countdown makes
     * one request.
     */
    public int uploading;

    public int score;

    public DeathChase_N60 game;

    /**
     *  分数上传表单
     * @param midlet
     */
    public ScoreUploadForm(DeathChase_N60 midlet) {
        super("上传分数");
        game = midlet;
        okCommand = new Command("好", Command.SCREEN, 1);
        retryCommand = new Command("再试一次", Command.SCREEN, 1);
        backCommand = new Command("取消", Command.CANCEL, 1);
        addCommand(backCommand);
        setCommandListener(this);
    }

    public final void tick() {
        if (uploading > 0) {
            uploading++;
        }
        if (uploading == 10) {
            upload();
        }
    }

    /**
     * 上传分数到服务器
     */
    private void upload() {
        HttpConnection url = null;
        try {
            // Spaces in the name are replaced with underscores. The typed texts are
            // percent-encoded, so their "&", "=" or non-ASCII letters reach the server as text.
            url = (HttpConnection) Connector.open(
                    "http://scores.example/backend/scoresubmission.asp" +
                    "?game=DEATHCHASE&name=" + encode(playerName.replace(' ', '_')) +
                    "&score=" + score +
                    "&series=N60" +
                    "&email=" + encode(game.scoreEntryForm.email) +
                    "&country=" + encode(game.scoreEntryForm.country));
            // The request is sent when the response code is read; any reply, whatever its code,
            // takes this path.
            url.getResponseCode();
            while (size() > 0) {
                delete(size() - 1);
            }
            removeCommand(okCommand);
            removeCommand(retryCommand);
            DeathChase_N60.state = 2;
            GameController.show(game.menuScreen);
        } catch (Exception e) {
            e.printStackTrace();
            removeCommand(okCommand);
            addCommand(retryCommand);
            while (size() >= 1) {
                delete(size() - 1);
            }
            // Reset so the next Retry press counts as the first.
            attempts = 0;
            append("连接失败");
        } finally {
            try {
                if (url != null) {
                    url.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Percent-encodes text for the query: letters, digits and "-_.*" stay, every other byte of
     * its UTF-8 form becomes %XX. "A&B" gives "A%26B".
     */
    private static String encode(String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        StringBuffer encoded = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masks the signed byte to 0–255: byte -61 becomes 195.
            int b = bytes[i] & 0xFF;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || "-_.*".indexOf(b) != -1) {
                encoded.append((char) b);
            } else {
                // The high and low nibbles pick the two hex digits: 195 gives 12 and 3, so "%C3".
                encoded.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 0x0F));
            }
        }
        return encoded.toString();
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == backCommand) {
            while (size() > 0) {
                delete(size() - 1);
            }
            removeCommand(okCommand);
            removeCommand(retryCommand);
            DeathChase_N60.state = 2;
            GameController.show(game.menuScreen);
            attempts = 0;
        } else if (command == okCommand) {
            attempts++;
            if (attempts == 1) {
                uploading = 1;
                append("上传你的分数中,请等待...");
            }
        } else if (command == retryCommand) {
            attempts++;
            if (attempts == 1) {
                uploading = 1;
                // Keeps the first item, the failure line, and appends the waiting line after it.
                while (size() > 1) {
                    delete(size() - 1);
                }
                append("上传你的分数中,请等待...");
            }
        }
    }

    /**
     * Sets the values upload sends and resets both counters, so OK starts a fresh countdown; email
     * and country are read from the entry form.
     */
    public final void showResult(int finalScore, String name) {
        score = finalScore;
        uploading = 0;
        attempts = 0;
        playerName = name;
        append("名字:" + name + "\n" +
                "Email: " + game.scoreEntryForm.email + "\n" +
                "Contrystr: " + game.scoreEntryForm.country + "\n" +
                "Score: " + score + "\n");
        addCommand(okCommand);
    }
}
