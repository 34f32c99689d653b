// Stand-in for Minecraft: how far a chunk is generated; the stand-in's worlds are whole at once.
package net.minecraft.world.level.chunk.status;

public enum ChunkStatus { EMPTY, FULL }
