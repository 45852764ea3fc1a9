// Stand-in for Minecraft: a client's own player.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    public class_746(class_1937 world, UUID uuid, String name, class_243 pos) { super(world, uuid, name, pos); }
}
