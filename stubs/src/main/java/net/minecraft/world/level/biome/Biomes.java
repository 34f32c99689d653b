// Stand-in for Minecraft: the vanilla biomes the code names, registered with their tags.
package net.minecraft.world.level.biome;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;

public final class Biomes {
    public static final ResourceKey<Biome> PLAINS = register("plains");
    public static final ResourceKey<Biome> DESERT = register("desert");
    /**
     * Snowy and mountain biomes get no tags here; in Minecraft snowy_taiga is in the taiga tag and
     * snowy_slopes and frozen_peaks in the mountain tag.
     */
    public static final ResourceKey<Biome> SNOWY_PLAINS = register("snowy_plains");
    public static final ResourceKey<Biome> SNOWY_SLOPES = register("snowy_slopes");
    public static final ResourceKey<Biome> SNOWY_TAIGA = register("snowy_taiga");
    public static final ResourceKey<Biome> ICE_SPIKES = register("ice_spikes");
    public static final ResourceKey<Biome> FROZEN_PEAKS = register("frozen_peaks");
    public static final ResourceKey<Biome> GROVE = register("grove");
    public static final ResourceKey<Biome> FOREST = register("forest", BiomeTags.IS_FOREST);
    public static final ResourceKey<Biome> BIRCH_FOREST = register("birch_forest", BiomeTags.IS_FOREST);
    public static final ResourceKey<Biome> OLD_GROWTH_BIRCH_FOREST = register("old_growth_birch_forest", BiomeTags.IS_FOREST);
    public static final ResourceKey<Biome> DARK_FOREST = register("dark_forest", BiomeTags.IS_FOREST);
    public static final ResourceKey<Biome> FLOWER_FOREST = register("flower_forest", BiomeTags.IS_FOREST);
    public static final ResourceKey<Biome> SWAMP = register("swamp");
    public static final ResourceKey<Biome> MANGROVE_SWAMP = register("mangrove_swamp");
    public static final ResourceKey<Biome> JUNGLE = register("jungle", BiomeTags.IS_JUNGLE);
    public static final ResourceKey<Biome> SPARSE_JUNGLE = register("sparse_jungle", BiomeTags.IS_JUNGLE);
    public static final ResourceKey<Biome> BAMBOO_JUNGLE = register("bamboo_jungle", BiomeTags.IS_JUNGLE);
    public static final ResourceKey<Biome> BEACH = register("beach", BiomeTags.IS_BEACH);
    public static final ResourceKey<Biome> RIVER = register("river", BiomeTags.IS_RIVER);
    public static final ResourceKey<Biome> FROZEN_RIVER = register("frozen_river", BiomeTags.IS_RIVER);
    public static final ResourceKey<Biome> OCEAN = register("ocean", BiomeTags.IS_OCEAN);
    public static final ResourceKey<Biome> DEEP_OCEAN = register("deep_ocean", BiomeTags.IS_OCEAN, BiomeTags.IS_DEEP_OCEAN);
    public static final ResourceKey<Biome> DEEP_COLD_OCEAN = register("deep_cold_ocean", BiomeTags.IS_OCEAN, BiomeTags.IS_DEEP_OCEAN);
    public static final ResourceKey<Biome> DEEP_LUKEWARM_OCEAN = register("deep_lukewarm_ocean", BiomeTags.IS_OCEAN, BiomeTags.IS_DEEP_OCEAN);
    public static final ResourceKey<Biome> DEEP_FROZEN_OCEAN = register("deep_frozen_ocean", BiomeTags.IS_OCEAN, BiomeTags.IS_DEEP_OCEAN);

    private Biomes() {}

    @SafeVarargs
    private static ResourceKey<Biome> register(String name, TagKey<Biome>... tags) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
        // Registered in a built-in registry in this stub; Minecraft loads biomes from data into a
        // dynamic registry.
        Biome biome = Registry.register(BuiltInRegistries.BIOME, key, new Biome());
        for (TagKey<Biome> tag : tags) BuiltInRegistries.BIOME.bindTag(tag, biome);
        return key;
    }
}
