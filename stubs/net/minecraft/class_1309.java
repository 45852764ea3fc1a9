// Stand-in for Minecraft: a living entity in a world, with a UUID, a name, a position and health.
package net.minecraft;

import java.util.UUID;

public class class_1309 {
    public final UUID uuid;
    public final String name;
    public class_243 pos;
    public float health = 20;
    private final class_1937 world;

    public class_1309(class_1937 world, UUID uuid, String name, class_243 pos) {
        this.world = world;
        this.uuid = uuid;
        this.name = name;
        this.pos = pos;
        world.entities.add(this);
    }

    public class_1937 method_37908() { return world; }
    public UUID method_5667() { return uuid; }
    public class_2561 method_5477() { return class_2561.method_43471(name); }

    public double method_5858(class_1309 other) {
        double dx = pos.x() - other.pos.x(), dy = pos.y() - other.pos.y(), dz = pos.z() - other.pos.z();
        return dx * dx + dy * dy + dz * dz;
    }
}
