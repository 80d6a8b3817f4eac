/*
 * Opens three pages from the main menu in turn and checks that each select returns to state 2.
 * These are the help pages (21), whose index stops at 2 after four downs, the high-score table
 * (23) at view 0, and the about pages (25), whose index stops at 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Job 7: the help pages, the high-score table and the about pages, each left by select.
 */
public class PagesTest extends EmulatorHarness {

    @Test
    public void helpScoresAndAboutReturnToTheMenu() {
        DeathChase_N60 game = startToMenu(new String[0]);
        GameCanvas menu = game.menuScreen;
        menu.keyPressed(DOWN);
        menu.keyPressed(SELECT);
        assertEquals(21, DeathChase_N60.state);
        for (int i = 0; i < 4; i++) {
            menu.keyPressed(DOWN);
        }
        assertEquals(2, menu.pageIndex);
        menu.keyPressed(SELECT);
        assertEquals(2, DeathChase_N60.state);

        // The menu keeps row 1 after the help pages, so two downs reach row 3, the table. Two more
        // downs later reach row 5, the about pages.
        menu.keyPressed(DOWN);
        menu.keyPressed(DOWN);
        menu.keyPressed(SELECT);
        assertEquals(23, DeathChase_N60.state);
        assertEquals(0, menu.scoreTableState);
        menu.keyPressed(SELECT);
        assertEquals(2, DeathChase_N60.state);

        menu.keyPressed(DOWN);
        menu.keyPressed(DOWN);
        menu.keyPressed(SELECT);
        assertEquals(25, DeathChase_N60.state);
        menu.keyPressed(DOWN);
        menu.keyPressed(DOWN);
        assertEquals(1, menu.pageIndex);
        menu.keyPressed(SELECT);
        assertEquals(2, DeathChase_N60.state);
    }
}
