// Stand-in for Fabric API: the event the server fires at the end of each tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = new Event<>(handlers -> server -> handlers.forEach(h -> h.onEndTick(server)));

    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }
}
