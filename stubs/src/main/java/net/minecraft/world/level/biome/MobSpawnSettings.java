// Stand-in for Minecraft: natural spawn entries of a biome.
package net.minecraft.world.level.biome;

import net.minecraft.world.entity.EntityType;

public final class MobSpawnSettings {
    private MobSpawnSettings() {}

    public record SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {}
}
