/*
 * Server-side lock picking: using the item on a cuffed player in range plays a sound and schedules
 * one attempt through Timer. The attempt re-checks state and succeeds when a random float is at
 * most 0.25. On success it releases the target through HandcuffsItem.uncuffPlayer with the
 * victim's message turned on.
 */
package qurs.cuffs;

import java.util.Random;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;

import qurs.cuffs.util.Timer;

public class LockpickItem extends class_1792 {

    // Squared distance limit
    private static final float maxDistance = 9.0f;
    /**
     * Kept separate from HandcuffsItem's timer key.
     */
    private static final class_2960 timerID = class_2960.method_60655(Cuffs.MOD_ID, "lockpick_timer");

    /**
     * Shared by all attempts; nextFloat is uniform in [0, 1).
     */
    private static final Random rnd = new Random();

    public LockpickItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        if (entity.method_5858(user) > maxDistance) return class_1269.field_5811;

        if (!user.method_37908().method_8608()) {
            if (entity instanceof class_1657 targetPlayer) {
                // An uncuffed target gets field_5811 with no sound and no timer.
                if (HandcuffsItem.isPlayerHandcuffed(targetPlayer)) {

                    user.method_56078(class_3417.field_24064);

                    Timer.delayed(timerID, 20, () -> {
                        if (user == null || targetPlayer == null) return;
                        // If the target was uncuffed before the callback runs, nothing happens and
                        // the lockpick is kept.
                        if (!HandcuffsItem.isPlayerHandcuffed(targetPlayer)) return;

                        // Success needs nextFloat() <= 0.25, about one in four: a roll of 0.1
                        // succeeds and 0.6 fails.
                        boolean fail = rnd.nextFloat() > 0.25;

                        boolean outOfReach = targetPlayer.method_5858(user) > maxDistance;
                        // Both outcomes show the same fail message. Being out of reach never uses
                        // up the lockpick, even with a winning roll.
                        if (outOfReach || fail) {
                            user.method_56078(class_3417.field_24061);
                            user.method_7353(class_2561.method_43471("message.cuffs.lockpick.fail"), true);

                            // A failed pick attempt breaks the lockpick
                            if (fail && !outOfReach) {
                                stack.method_7934(1);
                            }

                            return;
                        }

                        // Cuff remove moment
                        user.method_7353(class_2561.method_43469("message.cuffs.lockpick.success", targetPlayer.method_5477()), true);
                        // A successful pick also calls method_7934(1), just like a failure in
                        // reach.
                        stack.method_7934(1);
                        HandcuffsItem.uncuffPlayer(targetPlayer,true);

                    });


                } else return class_1269.field_5811;
                return class_1269.method_29236(true);
            }
        }

        return class_1269.field_5811;
    }
}
