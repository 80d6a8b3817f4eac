/*
 * Walks the main menu with the direction keys and the 2 and 8 number keys. It checks that the
 * selection wraps between rows 0 and 6, and that selecting the sound row twice flips its label and
 * back while staying in state 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Job 2: moving over the seven rows, wrapping at both ends, and the sound row's toggle.
 */
public class MainMenuTest extends EmulatorHarness {

    @Test
    public void rowsWrapAndSoundLabelToggles() {
        DeathChase_N60 game = startToMenu(new String[0]);
        GameCanvas menu = game.menuScreen;
        menu.keyPressed(UP);
        assertEquals(6, menu.mainSelection);
        menu.keyPressed(56);
        assertEquals(0, menu.mainSelection);
        menu.keyPressed(DOWN);
        menu.keyPressed(DOWN);
        String soundOn = menu.mainMenuItems[2];
        menu.keyPressed(SELECT);
        assertEquals(2, DeathChase_N60.state);
        assertEquals("\u58f0\u97f3 \u5173", menu.mainMenuItems[2]);
        menu.keyPressed(SELECT);
        assertEquals(soundOn, menu.mainMenuItems[2]);
        // From row 2, two presses of key 8 and one of key 2 land on row 3.
        menu.keyPressed(56);
        menu.keyPressed(56);
        menu.keyPressed(50);
        assertEquals(3, menu.mainSelection);
    }
}
