package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 4: steering, speed, the shot, crashes, the three pickups and the clock, in one race.
 */
public class RaceTest extends EmulatorHarness {

    @Test
    public void steerSpeedShootCrashPickUpAndCountDown() {
        DeathChase_N60 game = startToMenu(new String[0]);
        holdTicker(game);
        ChaseCanvas race = toRace(game);
        clearRoad(race);

        race.keyPressed(-4);
        tick(game, 1);
        assertEquals(60, race.playerX);
        race.keyReleased(-4);
        race.keyPressed(52);
        tick(game, 1);
        assertEquals(52, race.playerX);
        race.keyReleased(52);
        int scroll = race.scrollOffset;
        race.keyPressed(50);
        tick(game, 1);
        assertEquals(scroll + 15, race.scrollOffset);
        race.keyReleased(50);
        race.keyPressed(56);
        tick(game, 1);
        assertEquals(scroll + 20, race.scrollOffset);
        race.keyReleased(56);

        // The shot meets an enemy ahead and wrecks it; the player takes no damage.
        race.enemyKinds[0] = 0;
        race.enemyStates[0] = 0;
        race.enemyXs[0] = race.playerX + 7;
        race.enemyYs[0] = 40;
        race.keyPressed(SELECT);
        assertEquals(1, race.shotActive);
        for (int i = 0; i < 10 && race.enemyStates[0] == 0; i++) {
            tick(game, 1);
        }
        assertEquals(2, race.enemyStates[0]);
        assertEquals(0, race.shotActive);
        assertEquals(0, race.destruction);

        // A crash adds 10 to the damage bar.
        crashAhead(race, 1, 3);
        tick(game, 1);
        assertEquals(10, race.destruction);
        assertEquals(1, race.enemyStates[1]);

        // Repair, then shield (no crash counts), then boost.
        placePickup(race, 3);
        tick(game, 1);
        assertEquals(0, race.destruction);
        for (int i = 0; i < 40 && race.pickupPhase != 0; i++) {
            tick(game, 1);
        }
        placePickup(race, 4);
        tick(game, 1);
        assertEquals(3, race.pickupPhase);
        crashAhead(race, 2, 5);
        tick(game, 1);
        assertEquals(0, race.destruction);
        for (int i = 0; i < 60 && race.pickupPhase != 0; i++) {
            tick(game, 1);
        }
        clearRoad(race);
        assertEquals(0, race.recoveryState);
        placePickup(race, 2);
        tick(game, 2);
        assertEquals(20, race.velocityY);

        int time = race.timeLeft;
        tick(game, 15);
        assertEquals(time - 1, race.timeLeft);
        assertEquals(race.timeLeft / 10, race.tensDigit);
        assertEquals(race.timeLeft % 10, race.onesDigit);
        assertTrue(race.scrollOffset > scroll);
    }

    /**
     * Drops a pickup of the given type just above the player, as the pickup cycle does.
     */
    private static void placePickup(ChaseCanvas race, int type) {
        race.spawnReady = 1;
        race.spawnType = type;
        race.projX = race.playerX;
        race.projY = race.playerY - 5;
    }
}
