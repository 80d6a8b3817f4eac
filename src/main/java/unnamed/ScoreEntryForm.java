/*
 * Collects a name, email and country after a game and records the score. The constructor prefills
 * the fields from the MIDlet's playerInfo. OK puts the game score into slot 5 of the menu canvas
 * tables and sorts them. It then builds a delimited score text followed by the rebuilt playerInfo
 * and passes it to ScoreStore.submitScore. Depending on the menu canvas's pendingSubmit flag, it
 * moves to the upload form or the menu; Cancel goes straight back to the menu.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import core.GameController;

public final class ScoreEntryForm extends Form implements CommandListener {

    public Command cancelCommand;

    public Command okCommand;

    public DeathChase_N60 game;

    /**
     * Holds the raw stored score text read in startGame, and after OK the text passed to
     * submitScore.
     */
    public String scoreText;

    public String playerName;

    public String email;

    public String country;

    public String rawData;

    /**
     * Up to four "::"-separated parts of playerInfo; only the first three reach the text fields.
     */
    private String[] fields = new String[4];

    public int swapTemp;

    public int swapCount;

    public TextField nameField;

    public TextField emailField;

    public TextField countryField;

    public String swapNameTemp;

    /**
     * 上传分数
     * @param midlet
     */
    public ScoreEntryForm(DeathChase_N60 midlet) {
        super("上传你的分数");
        game = midlet;
        okCommand = new Command("好", Command.SCREEN, 1);
        cancelCommand = new Command("取消", Command.CANCEL, 1);
        nameField = new TextField("你的名字:", "", 15, TextField.ANY);
        emailField = new TextField("伊妹儿:", "", 30, TextField.ANY);
        countryField = new TextField("国家:", "", 15, TextField.ANY);
        if ((game.playerInfo != null) && (game.playerInfo != "")) {
            rawData = game.playerInfo;
            // Each pass takes the text before the next "::". "bob::b@x::cn::" yields bob, b@x and
            // cn. The trailing "::" is what lets the last field be read. Parts past the four
            // slots, left by a "::" typed into a field, are dropped.
            for (int i = 0; i < fields.length && rawData.indexOf("::") != -1; i++) {
                fields[i] = rawData.substring(0, rawData.indexOf("::"));
                rawData = rawData.substring(rawData.indexOf("::") + 2);
            }
            nameField.setString(fields[0]);
            emailField.setString(fields[1]);
            countryField.setString(fields[2]);
        }
        addCommand(okCommand);
        addCommand(cancelCommand);
        append(nameField);
        append(emailField);
        append(countryField);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable nextScreen) {
        if (command == okCommand) {
            // An empty name keeps the form open and changes nothing.
            if (nameField.getString().length() == 0) {
                return;
            } else {
                playerName = nameField.getString();
            }
            email = emailField.getString();
            country = countryField.getString();
            // Slot 5 holds the new entry after the five ranked ones; sorting moves it to its rank.
            game.menuScreen.scores[5] = game.gameScreen.score;
            game.menuScreen.scoreNames[5] = playerName;
            sortScores();
            // The five ranked pairs use the stored-record delimiters, then the entry in slot 5
            // follows "%" and "&", and "$" comes before playerInfo.
            scoreText = game.menuScreen.scoreNames[0] + "@" + game.menuScreen.scores[0] + "/" +
                    game.menuScreen.scoreNames[1] + "*" + game.menuScreen.scores[1] + "~" +
                    game.menuScreen.scoreNames[2] + "^" + game.menuScreen.scores[2] + "(" +
                    game.menuScreen.scoreNames[3] + ")" + game.menuScreen.scores[3] + "!" +
                    game.menuScreen.scoreNames[4] + "#" + game.menuScreen.scores[4] + "%" +
                    game.menuScreen.scoreNames[5] + "&" + game.menuScreen.scores[5];

            // Rebuilt with a trailing "::", which the constructor's parse needs to read the
            // country field.
            game.playerInfo = nameField.getString() + "::" +
                    email + "::" + country + "::";
            scoreText += "$" + game.playerInfo;
            ScoreStore.submitScore(scoreText);
            // State 11 goes with the upload form, which showResult fills first; otherwise state 2
            // goes with the menu.
            if (game.menuScreen.pendingSubmit) {
                DeathChase_N60.state = 11;
                game.scoreUploadForm.showResult(game.gameScreen.score, playerName);
                nextScreen = game.scoreUploadForm;
            } else {
                DeathChase_N60.state = 2;
                nextScreen = game.menuScreen;
            }
        } else if (command == cancelCommand) {
            DeathChase_N60.state = 2;
            nextScreen = game.menuScreen;
        } else {
            return;
        }
        GameController.show(nextScreen);
    }

    /**
     * Bubble sort, largest first, moving names with their scores and stopping after a pass with no
     * swaps; equal scores keep their order. [50, 40, 30, 20, 10, 35] moves 35 one place per pass
     * and ends as [50, 40, 35, 30, 20, 10] after the fourth pass, which swaps nothing.
     */
    private void sortScores() {
        for (int k = 0; k < game.menuScreen.scores.length; k++) {
            swapCount = 0;
            for (int j = 0; j < game.menuScreen.scores.length - k - 1; j++) {
                if (game.menuScreen.scores[j] < game.menuScreen.scores[j + 1]) {
                    swapTemp = game.menuScreen.scores[j];
                    swapNameTemp = game.menuScreen.scoreNames[j];
                    game.menuScreen.scores[j] = game.menuScreen.scores[j + 1];
                    game.menuScreen.scoreNames[j] = game.menuScreen.scoreNames[j + 1];
                    game.menuScreen.scores[j + 1] = swapTemp;
                    game.menuScreen.scoreNames[j + 1] = swapNameTemp;
                    swapCount++;
                }
            }
            if (swapCount == 0) {
                return;
            }
        }
    }
}
