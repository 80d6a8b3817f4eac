package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless host, as the program is joined on a phone, and
 * waits on what its screens show. Each test class runs in a JVM of its own.
 */
public abstract class EmulatorHarness {

    static final int SELECT = 53;
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    /**
     * Starts the MIDlet with the given extra emulator arguments and waits for the main menu.
     */
    static DeathChase_N60 startToMenu(String[] extra) {
        DeathChase_N60 game = start(extra);
        waitState(1);
        game.menuScreen.keyPressed(SELECT);
        waitState(2);
        return game;
    }

    /**
     * Starts the MIDlet and waits for its menu canvas (waitMenu).
     */
    static DeathChase_N60 start(String[] extra) {
        return waitMenu(launch(extra));
    }

    /**
     * Waits until the started MIDlet's startGame has run (screens built, ticker scheduled).
     */
    static DeathChase_N60 waitMenu(DeathChase_N60 game) {
        long end = System.currentTimeMillis() + 20000;
        while (game.timer == null || game.menuScreen == null || !game.menuScreen.isShown()) {
            if (System.currentTimeMillis() > end) {
                fail("the MIDlet never reached its menu canvas");
            }
            pause(20);
        }
        return game;
    }

    /**
     * Hands the arguments to MicroEmulator's headless host and returns the new MIDlet once the
     * host has started it.
     */
    static DeathChase_N60 launch(String[] extra) {
        String[] args = new String[extra.length + 3];
        System.arraycopy(extra, 0, args, 0, extra.length);
        args[extra.length] = "--appclassloader";
        args[extra.length + 1] = "system";
        args[extra.length + 2] = "unnamed.DeathChase_N60";
        Object before = MIDletBridge.getCurrentMIDlet();
        Headless.main(args);
        long end = System.currentTimeMillis() + 20000;
        while (!(MIDletBridge.getCurrentMIDlet() instanceof DeathChase_N60)
                || MIDletBridge.getCurrentMIDlet() == before) {
            if (System.currentTimeMillis() > end) {
                fail("the host did not start the MIDlet");
            }
            pause(20);
        }
        return (DeathChase_N60) MIDletBridge.getCurrentMIDlet();
    }

    static void waitState(int state) {
        long end = System.currentTimeMillis() + 20000;
        while (DeathChase_N60.state != state) {
            if (System.currentTimeMillis() > end) {
                fail("state " + DeathChase_N60.state + " never became " + state);
            }
            pause(20);
        }
    }

    static void waitShown(Displayable screen) {
        long end = System.currentTimeMillis() + 20000;
        while (!screen.isShown()) {
            if (System.currentTimeMillis() > end) {
                fail(screen + " was never shown");
            }
            pause(20);
        }
    }

    /**
     * Waits until the form's text holds the given words, and returns that text.
     */
    static String waitText(Form form, String words) {
        long end = System.currentTimeMillis() + 20000;
        String text = text(form);
        while (text.indexOf(words) < 0) {
            if (System.currentTimeMillis() > end) {
                fail("the form shows \"" + text + "\", not \"" + words + "\"");
            }
            pause(20);
            text = text(form);
        }
        return text;
    }

    static String text(Form form) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < form.size(); i++) {
            Item item = form.get(i);
            if (item instanceof StringItem) {
                text.append(((StringItem) item).getText()).append('|');
            }
        }
        return text.toString();
    }

    /**
     * Stops the MIDlet's own 100 ms timer, so that the test runs each tick itself.
     */
    static void holdTicker(DeathChase_N60 game) {
        game.timer.cancel();
    }

    /**
     * Runs the MIDlet's GameTicker the given number of times, waiting for each paint.
     */
    static void tick(DeathChase_N60 game, int ticks) {
        for (int i = 0; i < ticks; i++) {
            game.gameTicker.run();
            game.menuScreen.serviceRepaints();
        }
    }

    /**
     * From the main menu's row 0, through the story and help pages, into a race that has run
     * its first tick.
     */
    static ChaseCanvas toRace(DeathChase_N60 game) {
        game.menuScreen.keyPressed(SELECT);
        game.menuScreen.keyPressed(SELECT);
        game.menuScreen.keyPressed(SELECT);
        waitShown(game.gameScreen);
        tick(game, 1);
        return game.gameScreen;
    }

    /**
     * Moves the four enemies and the pickup far up the road, so only what a test places meets
     * the player.
     */
    static void clearRoad(ChaseCanvas race) {
        for (int i = 0; i < race.enemyYs.length; i++) {
            race.enemyYs[i] = -5000;
        }
        race.spawnReady = 1;
        race.spawnType = 0;
        race.projY = -5000;
    }

    /**
     * Puts the enemy of the given slot and kind just above the player, so that the next tick
     * crashes into it.
     */
    static void crashAhead(ChaseCanvas race, int slot, int kind) {
        race.enemyStates[slot] = 0;
        race.enemyKinds[slot] = kind;
        race.enemyXs[slot] = race.playerX;
        race.enemyYs[slot] = race.playerY - 5;
    }

    /**
     * Wrecks the running race with a last crash, placed again until it lands, and plays on to
     * the upload prompt.
     */
    static void wreckToPrompt(DeathChase_N60 game) {
        ChaseCanvas race = game.gameScreen;
        clearRoad(race);
        race.destruction = 90;
        for (int i = 0; i < 40 && race.isShown(); i++) {
            if (race.state == 1) {
                crashAhead(race, 0, 0);
            }
            tick(game, 1);
        }
        endTextToPrompt(game);
    }

    /**
     * Plays a lost race on until it hands over to the menu canvas, then through the game-over
     * screen (9) and the end text (555) to the upload prompt (13).
     */
    static void endTextToPrompt(DeathChase_N60 game) {
        for (int i = 0; i < 40 && game.gameScreen.isShown(); i++) {
            tick(game, 1);
        }
        waitState(9);
        game.menuScreen.keyPressed(SELECT);
        assertEquals(555, DeathChase_N60.state);
        game.menuScreen.keyPressed(SELECT);
        assertEquals(13, DeathChase_N60.state);
    }

    /**
     * Fills the score entry form with the name, email ann@mail and country cn, and presses OK.
     */
    static void enter(ScoreEntryForm form, String name) {
        form.nameField.setString(name);
        form.emailField.setString("ann@mail");
        form.countryField.setString("cn");
        form.commandAction(form.okCommand, form);
    }

    /**
     * Draws the race once into an image of the screen's size and returns one pixel's colour.
     */
    static int pixel(DeathChase_N60 game, int x, int y) {
        Image frame = Image.createImage(game.screenWidth, game.screenHeight);
        game.gameScreen.paint(frame.getGraphics());
        int[] rgb = new int[1];
        frame.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * Points the JVM's HTTP proxy setting, which the emulator's HttpConnection honours, at a free
     * port on this machine, and returns that port; nothing listens there yet.
     */
    static int proxyToFreePort() throws IOException {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        return port;
    }

    /**
     * Runs ticks until the form's text holds the given words, and returns that text.
     */
    static String tickUntil(DeathChase_N60 game, Form form, String words) {
        for (int i = 0; i < 40 && text(form).indexOf(words) < 0; i++) {
            tick(game, 1);
        }
        return waitText(form, words);
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
