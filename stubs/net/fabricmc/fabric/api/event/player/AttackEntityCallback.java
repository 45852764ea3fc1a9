// Stand-in for Fabric API: runs when a player hits an entity; the first result other than pass decides, and only a pass lets the hit land.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public interface AttackEntityCallback {
    Event<AttackEntityCallback> EVENT = new Event<>(handlers -> (player, world, hand, entity, hitResult) -> {
        for (AttackEntityCallback handler : handlers) {
            class_1269 result = handler.interact(player, world, hand, entity, hitResult);
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    });

    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_1309 entity, Object hitResult);
}
