// Stand-in for Minecraft: a loaded chunk, by position.
package net.minecraft.world.level.chunk;

public record ChunkAccess(int x, int z) {}
