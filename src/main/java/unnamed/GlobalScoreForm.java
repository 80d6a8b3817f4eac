/*
 * Fetches the global top ten over HTTP and lists it in a form. Once refreshCountdown is made
 * positive, each tick raises it by one: at 1 a waiting line is appended, and at 10 fetchScores
 * runs. The body is read into rawData, then parseScores splits it into name and score pairs and
 * shows ten lines with a Back command. A failed fetch shows an error alert and then the menu
 * canvas.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import core.GameController;

/**
 * 全球记分管理表
 */
public final class GlobalScoreForm extends Form implements CommandListener {

    private String[][] scoreTable;

    private String rawData;


    private Command backCommand;

    private Alert errorAlert;

    /**
     * Zero stops tick. parseScores resets it to 0 after a good fetch; after a failed one it keeps
     * rising past 10, so no second fetch starts.
     */
    public int refreshCountdown;

    public HttpConnection connection;

    public DeathChase_N60 game;

    public GlobalScoreForm(DeathChase_N60 midlet) {
        super("全球的记分卡");
        game = midlet;
        backCommand = new Command("返回", Command.BACK, 1);
        errorAlert = new Alert("连接错误");
        errorAlert.setString("不能'从网络获取数据");
        errorAlert.setType(AlertType.ERROR);
        errorAlert.setTimeout(3000);
        setCommandListener(this);
    }

    /**
     * 得到的全球分数
     */
    public final void tick() {
        // The fetch check runs before the increment, so the fetch happens on the tick that finds
        // the count at 10.
        if (refreshCountdown == 10) {
            fetchScores();
        }
        if (refreshCountdown == 1) {
            append("正在获取在线得分,请等待...");
        }
        if (refreshCountdown > 0) {
            refreshCountdown++;
        }
    }

    /**
     * 从服务器获取全球排行的 分数
     */
    private void fetchScores() {
        InputStream input = null;
        try {
            // Eleven rows: with ten pairs ending in "~~", the last separator opens row 10 before
            // the loop ends.
            scoreTable = new String[11][2];
            rawData = "";
            connection = (HttpConnection) Connector.open(
                    "http://scores.example/backend/" +
                    "globalhighscore.asp?game=DEATHCHASE&series=N60&top=10");
            input = connection.openInputStream();
            // With a known length, at most that many bytes are read; with -1 the stream is read to
            // its end. Each byte becomes one char.
            int length = (int) connection.getLength();
            connection.getResponseCode();
            if (length > 0) {
                int ch;
                for (int i = 0; i < length && (ch = input.read()) != -1; i++) {
                    rawData += (char) ch;
                }
            } else {
                int ch;
                while ((ch = input.read()) != -1) {
                    rawData += (char) ch;
                }
            }
            parseScores();
        } catch (Exception e) {
            //退回-errorAlert-主菜单
            DeathChase_N60.state = 2;
            GameController.show(errorAlert, game.menuScreen);
            while (size() > 0) {
                delete(size() - 1);
            }
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                connection.close();
                connection = null;
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 分解分数
     */
    private void parseScores() {
        try {
            int rowPos = 0;
            int colPos = 0;
            // Removes the waiting line appended when the count was 1.
            delete(0);
            scoreTable[rowPos][colPos] = "";
            for (int i = 0; i < rawData.length(); i++) {
                // Each "~~" ends a cell: after a name it moves to the score column, and after a
                // score it opens the next row. "a~~5~~b~~3" gives rows (a, 5) and (b, 3). i is
                // advanced once more to skip the second "~".
                if ((rawData.charAt(i) == '~') && (rawData.charAt(i + 1) == '~')) {
                    if (colPos == 1) {
                        rowPos++;
                        colPos = 0;
                    } else {
                        colPos++;
                    }
                    scoreTable[rowPos][colPos] = "";
                    i++;
                } else {
                    scoreTable[rowPos][colPos] += rawData.charAt(i);
                }
            }
            while (size() > 0) {
                delete(size() - 1);
            }
            append("前十名\n");
            for (int i = 0; i < 10; i++) {
                // Rows whose name is empty or the text "null" print a placeholder line instead.
                if ((scoreTable[i][0].length() != 0) && (!scoreTable[i][0].equals("null"))) {
                    append("" + (i + 1) + ". " + scoreTable[i][0] + " - " +
                            scoreTable[i][1] + "\n");
                } else if ((scoreTable[i][0].length() == 0) || (scoreTable[i][0].equals("null"))) {
                    append("没有玩家参与");
                }
            }
            refreshCountdown = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Added outside the try so Back is offered even when parsing fails.
        addCommand(backCommand);
    }

    /**
     * 退回主菜单
     * @param command
     * @param nextDisplayable
     */
    public final void commandAction(Command command, Displayable nextDisplayable) {
        // Closing is attempted in case a fetch still holds the connection; any error is printed
        // and ignored. Clearing the items and removing Back leaves the form empty for its next
        // use.
        if (command == backCommand) {
            try {
                game.globalScoreForm.connection.close();
                game.globalScoreForm.connection = null;
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
            DeathChase_N60.state = 2;
            GameController.show(game.menuScreen);
            while (size() > 0) {
                delete(size() - 1);
            }
            removeCommand(backCommand);
        }
    }
}
