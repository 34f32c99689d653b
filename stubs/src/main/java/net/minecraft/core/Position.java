// Stand-in for Minecraft: a point in the world, such as where a dispenser fires from.
package net.minecraft.core;

public interface Position {
    double x();

    double y();

    double z();
}
