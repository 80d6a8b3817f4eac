/*
 * Drives races under manual ticks and forces their endings by writing canvas fields directly. The
 * first test finishes each of three terrains, adding each level's time left to the score, then
 * follows the win screens (10, 666) to the upload prompt. The second test loses by a wreck, by the
 * clock and by a rival far ahead, and declines the prompt each time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 4's endings: finishing first levels up through terrains 2 and 3 to the win screens; a
 * wreck, the clock running out or the rival finishing first lead to the losing screens.
 */
public class RaceEndTest extends EmulatorHarness {

    @Test
    public void finishingFirstLevelsUpToTheWinScreens() {
        DeathChase_N60 game = startToMenu(new String[0]);
        holdTicker(game);
        ChaseCanvas race = toRace(game);
        int total = 0;
        for (int terrain = 1; terrain <= 3; terrain++) {
            assertEquals(terrain, race.terrain);
            clearRoad(race);
            // With the scroll at 9990 and the rival at 0, one tick takes the player over the
            // finish first, which sets state 100.
            race.scrollOffset = 9990;
            race.targetY = 0;
            tick(game, 1);
            assertEquals(100, race.state);
            int time = race.timeLeft;
            total += time;
            // Ticks until the phase leaves 0; by then the time left has been added to the score.
            for (int i = 0; i < 20 && race.phase == 0; i++) {
                tick(game, 1);
            }
            assertEquals(total, race.score);
            if (terrain < 3) {
                // Five more ticks start the next terrain with phase 0 and a fresh 99 on the clock.
                tick(game, 5);
                assertEquals(0, race.phase);
                assertEquals(99, race.timeLeft);
            }
        }
        tick(game, 1);
        waitState(10);
        assertEquals(total, game.gameScreen.score);
        game.menuScreen.keyPressed(SELECT);
        assertEquals(666, DeathChase_N60.state);
        game.menuScreen.keyPressed(SELECT);
        assertEquals(13, DeathChase_N60.state);
    }

    @Test
    public void wreckTimeOutAndRivalFirstLose() {
        DeathChase_N60 game = startToMenu(new String[0]);
        holdTicker(game);
        ChaseCanvas race = toRace(game);
        clearRoad(race);
        // Damage of 90 plus the crash's 10 wrecks the car, giving state 99.
        race.destruction = 90;
        crashAhead(race, 0, 0);
        tick(game, 2);
        assertEquals(99, race.state);
        endTextToPrompt(game);
        assertEquals(1, race.score);
        decline(game);

        race = toRace(game);
        clearRoad(race);
        race.timeLeft = 1;
        for (int i = 0; i < 16 && race.timeLeft > 0; i++) {
            tick(game, 1);
        }
        assertEquals(0, race.timeLeft);
        endTextToPrompt(game);
        decline(game);

        race = toRace(game);
        clearRoad(race);
        // A rival far past the player's scroll ends the race in state 100, and the race is lost.
        race.targetY = 10000;
        tick(game, 1);
        assertEquals(100, race.state);
        assertTrue(race.targetY > race.scrollOffset);
        endTextToPrompt(game);
        decline(game);
    }

    /**
     * No at the upload prompt with a score that reaches the table, then Cancel on the form.
     */
    private static void decline(DeathChase_N60 game) {
        game.menuScreen.keyPressed(RIGHT_SOFT);
        waitShown(game.scoreEntryForm);
        game.scoreEntryForm.commandAction(game.scoreEntryForm.cancelCommand, game.scoreEntryForm);
        assertEquals(2, DeathChase_N60.state);
        waitShown(game.menuScreen);
    }
}
