package javax.microedition.lcdui;

import java.util.Vector;

/**
 * Test helper beside MicroEmulator's lcdui: picks a command that a screen shows by its label,
 * as a player does with a soft key.
 */
public final class ScreenCommands {

    /**
     * Returns the command with the given label that the screen shows, or null.
     */
    public static Command find(Displayable screen, String label) {
        Vector commands = screen.getCommands();
        for (int i = 0; i < commands.size(); i++) {
            Command command = (Command) commands.elementAt(i);
            if (command.getLabel().equals(label)) {
                return command;
            }
        }
        return null;
    }

    /**
     * Hands the shown command with the given label to the screen's listener.
     */
    public static void press(Displayable screen, String label) {
        Command command = find(screen, label);
        if (command == null) {
            throw new AssertionError("no command " + label + " on " + screen);
        }
        screen.getCommandListener().commandAction(command, screen);
    }
}
