package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 8: the upload prompt's yes and no, the score entry form's refusal of an empty name, the
 * new score sorted into the table, and Cancel.
 */
public class ScoreEntryTest extends EmulatorHarness {

    @Test
    public void yesNoEmptyNameSortingAndCancel() {
        DeathChase_N60 game = startToMenu(new String[0]);
        holdTicker(game);
        ScoreEntryForm form = game.scoreEntryForm;
        GameCanvas menu = game.menuScreen;

        // Yes: the form refuses an empty name, then sorts the score in and goes on to upload.
        toRace(game);
        game.gameScreen.levelScoreA = 40;
        game.gameScreen.terrain = 2;
        wreckToPrompt(game);
        assertEquals(41, game.gameScreen.score);
        menu.keyPressed(LEFT_SOFT);
        waitShown(form);
        form.commandAction(form.okCommand, form);
        assertTrue(form.isShown());
        assertEquals(13, DeathChase_N60.state);
        enter(form, "Ann");
        assertEquals(11, DeathChase_N60.state);
        waitShown(game.scoreUploadForm);
        assertEquals("Ann", menu.scoreNames[0]);
        assertEquals(41, menu.scores[0]);
        assertEquals("Ann::ann@mail::cn::", game.playerInfo);
        game.scoreUploadForm.commandAction(game.scoreUploadForm.backCommand, game.scoreUploadForm);
        waitShown(menu);

        // No, with a score that reaches the table: the form, then the menu.
        toRace(game);
        wreckToPrompt(game);
        assertEquals(1, game.gameScreen.score);
        menu.keyPressed(RIGHT_SOFT);
        waitShown(form);
        assertEquals("Ann", form.nameField.getString());
        form.nameField.setString("Bob");
        form.commandAction(form.okCommand, form);
        assertEquals(2, DeathChase_N60.state);
        waitShown(menu);
        assertEquals("Ann", menu.scoreNames[0]);
        assertEquals("Bob", menu.scoreNames[1]);
        assertEquals(1, menu.scores[1]);

        // No, with a score below the whole table: straight back to the menu.
        menu.parseScores("A@50/B*40~C^30(D)20!E#10%F&0");
        toRace(game);
        wreckToPrompt(game);
        menu.keyPressed(RIGHT_SOFT);
        assertEquals(2, DeathChase_N60.state);

        // Cancel on the form returns to the menu and keeps the table.
        toRace(game);
        wreckToPrompt(game);
        menu.keyPressed(LEFT_SOFT);
        waitShown(form);
        form.commandAction(form.cancelCommand, form);
        assertEquals(2, DeathChase_N60.state);
        waitShown(menu);
        assertEquals(50, menu.scores[0]);
    }
}
