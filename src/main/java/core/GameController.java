package core;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.DeathChase_N60;

/**
 * Switches the MIDlet's screens and ends it. registerMidlet sets midlet before anything else
 * is called here.
 */
public final class GameController {

    public static DeathChase_N60 midlet;

    /**
     * Makes the given screen current.
     */
    public static void show(Displayable next) {
        Display.getDisplay(midlet).setCurrent(next);
    }

    /**
     * Shows the alert, then the given screen once the alert is dismissed or times out.
     */
    public static void show(Alert alert, Displayable next) {
        Display.getDisplay(midlet).setCurrent(alert, next);
    }

    /**
     * State 4 ends the MIDlet.
     */
    public static void setState(int state) {
        if (state == 4) {
            midlet.notifyDestroyed();
        }
    }
}
