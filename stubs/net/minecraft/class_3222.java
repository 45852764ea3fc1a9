// Stand-in for Minecraft: a player on the server, joined with its own client; each player's client learns of the others.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_310 client;

    public class_3222(MinecraftServer server, String name, class_243 pos) {
        super(server.world, UUID.randomUUID(), name, pos);
        client = new class_310(uuid, name, pos);
        for (class_1309 entity : server.world.entities) {
            if (entity instanceof class_3222 other && other != this) {
                new class_1657(client.world, other.uuid, other.name, other.pos);
                new class_1657(other.client.world, uuid, name, pos);
            }
        }
    }
}
