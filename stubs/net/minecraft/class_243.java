// Stand-in for Minecraft: a position or vector.
package net.minecraft;

public record class_243(double x, double y, double z) {}
