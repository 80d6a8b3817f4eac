package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 1: the splash, the one-time start, the loading bar and the intro, then the main menu.
 */
public class StartTest extends EmulatorHarness {

    @Test
    public void splashThenLoadingBarThenIntroThenMenu() throws Exception {
        DeathChase_N60 game = launch(new String[0]);
        waitSplash(game);
        waitMenu(game);
        GameCanvas menu = game.menuScreen;
        assertTrue(DeathChase_N60.state == 0 || DeathChase_N60.state == 1);
        waitState(1);
        // A second start, as the host's resume makes it: the splash, then the same screens.
        MIDletBridge.getMIDletAccess(game).startApp();
        waitSplash(game);
        waitShown(menu);
        assertSame(menu, game.menuScreen);
        waitState(1);
        game.menuScreen.keyPressed(SELECT);
        assertEquals(2, DeathChase_N60.state);
    }

    /**
     * Waits until the splash is the current screen.
     */
    private static void waitSplash(DeathChase_N60 game) {
        long end = System.currentTimeMillis() + 5000;
        while (!(Display.getDisplay(game).getCurrent() instanceof SplashCanvas)) {
            assertTrue("the splash was not shown", System.currentTimeMillis() < end);
            pause(10);
        }
    }
}
