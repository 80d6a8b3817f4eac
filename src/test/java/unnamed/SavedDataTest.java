package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

/**
 * Job 9: the high-score table, the player info and the unlocked-map count come back when the
 * MIDlet is started again on the same record stores.
 */
public class SavedDataTest extends EmulatorHarness {

    @Test
    public void tablePlayerInfoAndMapCountSurviveARestart() {
        // File record stores of an emulator id of this run's own.
        String[] host = new String[] {
            "--rms", "file", "--id", "saved" + System.currentTimeMillis()};
        DeathChase_N60 game = startToMenu(host);
        holdTicker(game);
        ChaseCanvas race = toRace(game);

        // Finish terrain 1, then fire on terrain 2, which unlocks and saves the second map.
        clearRoad(race);
        race.scrollOffset = 9990;
        for (int i = 0; i < 30 && race.terrain == 1; i++) {
            tick(game, 1);
        }
        assertEquals(2, race.terrain);
        race.keyPressed(SELECT);
        assertEquals(1, game.menuScreen.lastUnlockedMap);

        wreckToPrompt(game);
        int score = game.gameScreen.score;
        game.menuScreen.keyPressed(LEFT_SOFT);
        ScoreEntryForm form = game.scoreEntryForm;
        waitShown(form);
        // A country holding the "::" separator must not stop the next start.
        form.nameField.setString("Ann");
        form.emailField.setString("ann@mail");
        form.countryField.setString("cn::x::y");
        form.commandAction(form.okCommand, form);
        waitShown(game.scoreUploadForm);

        DeathChase_N60 again = start(host);
        assertNotSame(game, again);
        assertEquals("Ann", again.menuScreen.scoreNames[0]);
        assertEquals(score, again.menuScreen.scores[0]);
        assertEquals("A", again.menuScreen.scoreNames[1]);
        assertEquals(1, again.menuScreen.lastUnlockedMap);
        assertEquals("Ann", again.scoreEntryForm.nameField.getString());
        assertEquals("ann@mail", again.scoreEntryForm.emailField.getString());
        assertEquals("cn", again.scoreEntryForm.countryField.getString());
    }
}
