// Stand-in for Minecraft: the sound events the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final String field_24061 = "field_24061";
    public static final String field_24063 = "field_24063";
    public static final String field_24064 = "field_24064";
    public static final String field_24065 = "field_24065";
}
