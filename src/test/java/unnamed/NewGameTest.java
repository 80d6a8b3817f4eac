/*
 * Selects the first menu row. It checks that the story pages (state 20) stop at page 3 however far
 * down is pressed and step back on up. The help pages (state 221) then start at page 0, and a last
 * select opens a race on terrain 1 with 99 on the clock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Job 3: the story pages, the help pages, then the race on terrain 1.
 */
public class NewGameTest extends EmulatorHarness {

    @Test
    public void storyThenHelpThenRace() {
        DeathChase_N60 game = startToMenu(new String[0]);
        GameCanvas menu = game.menuScreen;
        menu.keyPressed(SELECT);
        assertEquals(20, DeathChase_N60.state);
        for (int i = 0; i < 5; i++) {
            menu.keyPressed(DOWN);
        }
        assertEquals(3, menu.pageIndex);
        menu.keyPressed(UP);
        assertEquals(2, menu.pageIndex);
        menu.keyPressed(SELECT);
        assertEquals(221, DeathChase_N60.state);
        assertEquals(0, menu.pageIndex);
        menu.keyPressed(SELECT);
        waitShown(game.gameScreen);
        assertEquals(1, game.gameScreen.terrain);
        assertEquals(99, game.gameScreen.timeLeft);
    }
}
