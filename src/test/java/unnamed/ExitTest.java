/*
 * Starts the MIDlet, presses up on the first menu row to wrap to the last row, and selects it. It
 * then checks that the host no longer holds this MIDlet and that its menu canvas is gone.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 12: the main menu's last row ends the MIDlet.
 */
public class ExitTest extends EmulatorHarness {

    @Test
    public void lastRowEndsTheMidlet() {
        DeathChase_N60 game = startToMenu(new String[0]);
        game.menuScreen.keyPressed(UP);
        game.menuScreen.keyPressed(SELECT);
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds for the host to let go of this MIDlet.
        while (MIDletBridge.getCurrentMIDlet() == game && System.currentTimeMillis() < end) {
            pause(20);
        }
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());
        assertNull(game.menuScreen);
    }
}
