/*
 * Pauses a race with # and checks that five ticks leave the scroll and frame count unchanged while
 * the overlay paints white at the left edge mid-screen. It then checks that the right soft key
 * resumes scrolling.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 5: # in the race shows the PAUSED overlay and stops everything until it is pressed again.
 */
public class PauseTest extends EmulatorHarness {

    @Test
    public void hashFreezesTheRaceUnderTheOverlay() {
        DeathChase_N60 game = startToMenu(new String[0]);
        holdTicker(game);
        ChaseCanvas race = toRace(game);
        race.keyPressed(35);
        assertTrue(race.paused);
        int scroll = race.scrollOffset;
        int frames = race.frameCount;
        tick(game, 5);
        assertEquals(scroll, race.scrollOffset);
        assertEquals(frames, race.frameCount);
        // Paints the race once into an off-screen image and reads that single pixel.
        assertEquals(0xFFFFFF, pixel(game, 5, game.screenHeight / 2));
        race.keyPressed(RIGHT_SOFT);
        tick(game, 1);
        assertTrue(race.scrollOffset > scroll);
    }
}
