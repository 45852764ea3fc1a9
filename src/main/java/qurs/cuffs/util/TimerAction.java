/*
 * Pairs a callback with the tick at which it falls due. Timer calls test on each tick and calls
 * call once test returns true.
 */
package qurs.cuffs.util;

public class TimerAction {

    private final float endTime;
    private final Runnable callback;

    public TimerAction(float endTime, Runnable callback) {
        this.endTime = endTime;
        this.callback = callback;
    }

    public boolean test() {
        // An action counts as due once currentTick reaches endTime; the tick equal to endTime
        // already counts.
        if (Timer.currentTick < endTime) {
            return false;
        }
        return true;
    }

    public void call() {
        this.callback.run();
    }
}
