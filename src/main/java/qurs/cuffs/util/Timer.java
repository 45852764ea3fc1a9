/*
 * Runs keyed callbacks after a delay counted in server ticks. delayed stores a TimerAction that
 * falls due at currentTick plus time. Once registerEvents has hooked the end of the server tick,
 * each tick advances currentTick, then runs and drops every action that is due.
 */
package qurs.cuffs.util;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2960;

public class Timer {

    public static int currentTick = 0;
    private static final Map<class_2960, TimerAction> actions = new HashMap<>();


    public static void delayed(class_2960 id, float time, Runnable callback) {
        // Scheduling an id that is already pending replaces the earlier action, so only the latest
        // callback for that id runs.
        actions.remove(id);
        // Example: at currentTick 100 with time 20, the action is due at 120.0 and runs at the end
        // of the tick that brings currentTick to 120.
        actions.put(id, new TimerAction(currentTick + time, callback));
    }

    public static void registerEvents() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            currentTick++;
            actions.entrySet().removeIf(entry -> {
                TimerAction action = entry.getValue();
                if (action.test()) {
                    action.call();
                    return true;
                }
                return false;
            });
        });
    }
}
