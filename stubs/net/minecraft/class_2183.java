// Stand-in for Minecraft: the entity anchors (feet, eyes).
package net.minecraft;

public final class class_2183 {
    public enum class_2184 { field_9853, field_9851 }
}
