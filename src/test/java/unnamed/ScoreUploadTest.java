/*
 * Takes a wrecked race to the upload form and checks that the form shows the typed name, ann@mail
 * and score 1. With no server listening, the first upload fails and the retry command replaces the
 * first one. A server then started on that port must receive the retried entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import javax.microedition.lcdui.ScreenCommands;

import org.junit.Test;

import scores.ScoreServer;

/**
 * Job 11: the upload form shows the entry, a failed upload shows the failure text and the retry
 * command, and a retry with the score server up sends the entry and returns to the menu.
 */
public class ScoreUploadTest extends EmulatorHarness {

    @Test
    public void failureOffersRetryThatReachesTheServer() throws Exception {
        int port = proxyToFreePort();
        DeathChase_N60 game = startToMenu(new String[0]);
        holdTicker(game);
        toRace(game);
        wreckToPrompt(game);
        game.menuScreen.keyPressed(LEFT_SOFT);
        ScoreEntryForm entry = game.scoreEntryForm;
        waitShown(entry);
        enter(entry, "Ann & Lee");
        ScoreUploadForm form = game.scoreUploadForm;
        waitShown(form);
        String text = text(form);
        assertTrue(text, text.indexOf("Ann & Lee") >= 0 && text.indexOf("ann@mail") >= 0
                && text.indexOf("Score: 1") >= 0);

        ScreenCommands.press(form, "\u597d");
        tickUntil(game, form, "\u8fde\u63a5\u5931\u8d25");
        assertNotNull(ScreenCommands.find(form, "\u518d\u8bd5\u4e00\u6b21"));
        assertNull(ScreenCommands.find(form, "\u597d"));

        ScoreServer server = new ScoreServer();
        server.start(port);
        try {
            ScreenCommands.press(form, "\u518d\u8bd5\u4e00\u6b21");
            // Bounded at 20 ticks so that a form that never closes cannot hang the test; the
            // assertions below then report the failure.
            for (int i = 0; i < 20 && form.isShown(); i++) {
                tick(game, 1);
            }
            assertEquals(2, DeathChase_N60.state);
            waitShown(game.menuScreen);
            InputStream reply = new URL("http://127.0.0.1:" + port
                    + "/backend/globalhighscore.asp?top=10").openStream();
            byte[] bytes = new byte[100];
            // When the reply is empty, read returns -1, and Math.max turns that into an empty
            // string, so the assertion fails instead of throwing.
            String top = new String(bytes, 0, Math.max(0, reply.read(bytes)), "UTF-8");
            reply.close();
            // ScoreServer splits queries on raw ampersands, so a whole name means the ampersand
            // arrived encoded; spaces come back as underscores.
            assertEquals("Ann_&_Lee~~1", top);
        } finally {
            server.stop();
        }
    }
}
