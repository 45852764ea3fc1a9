// Stand-in for Minecraft: a server whose world ticks its players' movement, then fires END_SERVER_TICK.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class MinecraftServer {
    public final class_1937 world = new class_1937(false);

    public void tick() {
        for (class_1309 entity : List.copyOf(world.entities)) { if (entity instanceof class_1657 player) player.tickMovement(); }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
