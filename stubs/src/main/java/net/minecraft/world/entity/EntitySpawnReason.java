// Stand-in for Minecraft: why a mob is spawning.
package net.minecraft.world.entity;

public enum EntitySpawnReason { NATURAL, SPAWNER, COMMAND, EVENT }
