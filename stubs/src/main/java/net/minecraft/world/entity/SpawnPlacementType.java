// Stand-in for Minecraft: where a mob type spawns (on the ground, in water).
package net.minecraft.world.entity;

public interface SpawnPlacementType {
}
