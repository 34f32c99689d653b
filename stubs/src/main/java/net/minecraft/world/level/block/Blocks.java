// Stand-in for Minecraft: the vanilla blocks, with their tags, that the code and the worlds of
// the tests and the example use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().sound(SoundType.GRASS)));
    /**
     * Dirt sounds as grass here; in Minecraft it has the gravel sound.
     */
    public static final Block DIRT = register("dirt", new Block(Properties.of().sound(SoundType.GRASS)));
    public static final Block SAND = register("sand", new Block(Properties.of()));
    public static final Block OBSIDIAN = register("obsidian", new Block(Properties.of()));
    public static final Block LANTERN = register("lantern", new Block(Properties.of().sound(SoundType.LANTERN).lightLevel(s -> 15)));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().noCollision()));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(Properties.of().sound(SoundType.GRASS)));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.of().sound(SoundType.WOOD)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of().sound(SoundType.WOOD)));
    /**
     * Plain full blocks here; Minecraft gives each its own class with shapes and states.
     */
    public static final Block OAK_FENCE = register("oak_fence", new Block(Properties.of().sound(SoundType.WOOD)));
    public static final Block OAK_DOOR = register("oak_door", new Block(Properties.of().sound(SoundType.WOOD)));
    public static final Block OAK_TRAPDOOR = register("oak_trapdoor", new Block(Properties.of().sound(SoundType.WOOD)));
    public static final Block OAK_STAIRS = register("oak_stairs", new Block(Properties.of().sound(SoundType.WOOD)));
    public static final Block OAK_SLAB = register("oak_slab", new Block(Properties.of().sound(SoundType.WOOD)));
    public static final Block OAK_PRESSURE_PLATE = register("oak_pressure_plate", new Block(Properties.of().noCollision()));
    public static final Block ICE = register("ice", new Block(Properties.of()));
    public static final Block PACKED_ICE = register("packed_ice", new Block(Properties.of()));
    public static final Block BLUE_ICE = register("blue_ice", new Block(Properties.of()));
    public static final Block FROSTED_ICE = register("frosted_ice", new Block(Properties.of()));
    /**
     * A plain block here, where Minecraft's snow is a layered block.
     */
    public static final Block SNOW = register("snow", new Block(Properties.of()));
    public static final Block POWDER_SNOW = register("powder_snow", new Block(Properties.of().noCollision()));
    public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of()));
    // Entities stand inside a cactus in the stand-in, so its touch reaches entityInside.
    public static final Block CACTUS = register("cactus", new CactusBlock(Properties.of().noCollision()));

    static {
        Registry<Block> r = BuiltInRegistries.BLOCK;
        r.bindTag(BlockTags.LEAVES, OAK_LEAVES);
        r.bindTag(BlockTags.LOGS, OAK_LOG);
        // The dirt tag holds only these two here; in Minecraft it also holds podzol, coarse dirt,
        // mycelium, rooted dirt, moss and mud.
        r.bindTag(BlockTags.DIRT, DIRT, GRASS_BLOCK);
        r.bindTag(BlockTags.PLANKS, OAK_PLANKS);
        r.bindTag(BlockTags.FENCES, OAK_FENCE);
        r.bindTag(BlockTags.WOODEN_DOORS, OAK_DOOR);
        r.bindTag(BlockTags.WOODEN_TRAPDOORS, OAK_TRAPDOOR);
        r.bindTag(BlockTags.WOODEN_STAIRS, OAK_STAIRS);
        r.bindTag(BlockTags.WOODEN_SLABS, OAK_SLAB);
        r.bindTag(BlockTags.WOODEN_PRESSURE_PLATES, OAK_PRESSURE_PLATE);
    }

    private Blocks() {}

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
    }
}
