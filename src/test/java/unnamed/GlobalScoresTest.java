/*
 * Runs a ScoreServer on a free local port that the JVM's HTTP proxy setting points at, and sends
 * it two uploads. It then drives the menu to the global score form and reads the form's text while
 * ticks pace the network call. A second pass stops the server and waits for an error alert in
 * place of the list, with the game back in menu state 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.ScreenCommands;

import org.junit.Test;

import scores.ScoreServer;

/**
 * Job 10: the info page, the global score form listing the score server's top entries highest
 * first, Back, and the error alert when the server cannot be reached.
 */
public class GlobalScoresTest extends EmulatorHarness {

    @Test
    public void listsUploadsHighestFirstAndAlertsWhenUnreachable() throws Exception {
        // The game's HTTP requests go through the proxy to this port, where the server below
        // listens.
        int port = proxyToFreePort();
        ScoreServer server = new ScoreServer();
        server.start(port);
        upload(port, "Ann", 50);
        upload(port, "Bob", 70);
        DeathChase_N60 game = startToMenu(new String[0]);
        // With the MIDlet's timer cancelled, the form's counter advances only through the tick
        // calls below.
        holdTicker(game);
        GameCanvas menu = game.menuScreen;
        GlobalScoreForm form = game.globalScoreForm;

        // Four moves down reach the info row (state 24), and the right soft key leaves it. A
        // second select followed by the left soft key opens the global score form.
        for (int i = 0; i < 4; i++) {
            menu.keyPressed(DOWN);
        }
        menu.keyPressed(SELECT);
        assertEquals(24, DeathChase_N60.state);
        menu.keyPressed(RIGHT_SOFT);
        assertEquals(2, DeathChase_N60.state);
        menu.keyPressed(SELECT);
        menu.keyPressed(LEFT_SOFT);
        waitShown(form);
        // Waiting for the lower entry means the whole list has arrived, so the order check that
        // follows compares complete text.
        String text = tickUntil(game, form, "Ann - 50");
        assertTrue(text, text.indexOf("1. Bob - 70") >= 0);
        assertTrue(text, text.indexOf("1. Bob - 70") < text.indexOf("2. Ann - 50"));
        ScreenCommands.press(form, "\u8fd4\u56de");
        assertEquals(2, DeathChase_N60.state);
        waitShown(menu);

        server.stop();
        menu.keyPressed(SELECT);
        menu.keyPressed(LEFT_SOFT);
        waitShown(form);
        // Up to twelve ticks, while the form is still shown, give its counter the chance to make
        // the request that now fails.
        for (int i = 0; i < 12 && form.isShown(); i++) {
            tick(game, 1);
        }
        long end = System.currentTimeMillis() + 5000;
        while (!(Display.getDisplay(game).getCurrent() instanceof Alert)) {
            assertTrue("no error alert", System.currentTimeMillis() < end);
            pause(10);
        }
        assertEquals(2, DeathChase_N60.state);
        waitShown(menu);
    }

    /**
     * Sends one entry to the stand-in score server, as the game's upload does.
     */
    private static void upload(int port, String name, int score) throws Exception {
        InputStream reply = new URL("http://127.0.0.1:" + port
                + "/backend/scoresubmission.asp?game=G&name=" + name + "&score=" + score
                + "&series=N60&email=e&country=c").openStream();
        reply.close();
    }
}
