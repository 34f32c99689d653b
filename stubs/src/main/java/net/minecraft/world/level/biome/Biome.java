// Stand-in for Minecraft: a biome; the stand-in's biomes carry no data of their own, only their
// key and tags in the biome registry.
package net.minecraft.world.level.biome;

public class Biome {
}
