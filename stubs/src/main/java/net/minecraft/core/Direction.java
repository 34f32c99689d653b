// Stand-in for Minecraft: the six block faces, such as the one a dispenser faces.
package net.minecraft.core;

public enum Direction {
    DOWN,
    UP,
    NORTH,
    SOUTH,
    WEST,
    EAST
}
