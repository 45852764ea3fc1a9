// Stand-in for Minecraft: a world (server or client side) with its entities and the stacks dropped in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1937 {
    public final List<class_1309> entities = new ArrayList<>();
    public final List<class_1799> drops = new ArrayList<>();
    private final boolean client;

    public class_1937(boolean client) { this.client = client; }
    public boolean method_8608() { return client; }

    public class_1657 method_18470(UUID uuid) {
        for (class_1309 entity : entities) {
            if (entity instanceof class_1657 player && player.method_5667().equals(uuid)) return player;
        }
        return null;
    }
}
