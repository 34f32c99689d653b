// Stand-in for Minecraft: the sounds a block makes.
package net.minecraft.world.level.block;

/**
 * Name only here; Minecraft's SoundType holds sounds, volume and pitch.
 */
public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType LANTERN = new SoundType("lantern");
    public static final SoundType BONE_BLOCK = new SoundType("bone_block");
}
