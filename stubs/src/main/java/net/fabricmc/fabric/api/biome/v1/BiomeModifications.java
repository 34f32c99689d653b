// Stand-in for Fabric API: spawn entries added to the biomes a selector picks; the host asks
// which entries a biome has.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class BiomeModifications {
    private record Addition(Predicate<BiomeSelectionContext> selector, MobCategory category, MobSpawnSettings.SpawnerData data) {}

    private static final List<Addition> ADDITIONS = new ArrayList<>();

    private BiomeModifications() {}

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type,
            int weight, int minGroupSize, int maxGroupSize) {
        ADDITIONS.add(new Addition(selector, category, new MobSpawnSettings.SpawnerData(type, weight, minGroupSize, maxGroupSize)));
    }

    /** The entries of one category that were added to a biome. */
    public static List<MobSpawnSettings.SpawnerData> getSpawns(ResourceKey<Biome> biome, MobCategory category) {
        BiomeSelectionContext context = new BiomeSelectionContext(BuiltInRegistries.BIOME.getOrThrow(biome));
        List<MobSpawnSettings.SpawnerData> spawns = new ArrayList<>();
        for (Addition addition : ADDITIONS) {
            if (addition.category() == category && addition.selector().test(context)) spawns.add(addition.data());
        }
        return spawns;
    }
}
