/*
 * Runs a race under manual ticks and opens the pause menu (state 100) three times. Continue
 * resumes without resetting the scroll. Main menu shows the menu with its first row taken from the
 * pause menu's first item. New game restarts at the story pages with the scroll back at zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 6: * in the race opens the pause menu; continue, main menu with the resume row, and new
 * game.
 */
public class PauseMenuTest extends EmulatorHarness {

    @Test
    public void continueMainMenuResumeAndNewGame() {
        DeathChase_N60 game = startToMenu(new String[0]);
        holdTicker(game);
        ChaseCanvas race = toRace(game);
        tick(game, 3);
        int scroll = race.scrollOffset;
        race.keyPressed(42);
        waitState(100);
        GameCanvas menu = game.menuScreen;
        // Up from row 0 wraps to row 3, so the down that follows brings the selection back to row
        // 0, continue.
        menu.keyPressed(UP);
        assertEquals(3, menu.pauseSelection);
        menu.keyPressed(DOWN);
        menu.keyPressed(SELECT);
        waitShown(race);
        assertTrue(race.scrollOffset >= scroll);

        // The left soft key opens the same pause menu that * does.
        race.keyPressed(LEFT_SOFT);
        waitState(100);
        menu.keyPressed(DOWN);
        menu.keyPressed(DOWN);
        menu.keyPressed(SELECT);
        assertEquals(2, DeathChase_N60.state);
        assertEquals(menu.pauseMenuItems[0], menu.mainMenuItems[0]);
        menu.keyPressed(SELECT);
        waitShown(race);
        assertTrue(race.scrollOffset >= scroll);

        race.keyPressed(42);
        waitState(100);
        menu.keyPressed(DOWN);
        menu.keyPressed(SELECT);
        assertEquals(20, DeathChase_N60.state);
        assertEquals(0, race.scrollOffset);
    }
}
