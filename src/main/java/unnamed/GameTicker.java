package unnamed;

import java.util.TimerTask;

/**
 * The 100 ms heartbeat that startGame schedules. Each run ticks the canvas that is shown and
 * the two online forms, whose counters pace their network calls.
 */
public class GameTicker extends TimerTask {

    private DeathChase_N60 midlet;

    public GameTicker(DeathChase_N60 midlet) {
        this.midlet = midlet;
    }

    public void run() {
        if (midlet.menuScreen != null && midlet.menuScreen.isShown()) {
            midlet.menuScreen.tick();
        } else if (midlet.gameScreen != null && midlet.gameScreen.isShown()) {
            // One game tick: the race advances in paint.
            midlet.gameScreen.repaintArea();
        }
        midlet.globalScoreForm.tick();
        midlet.scoreUploadForm.tick();
    }
}
