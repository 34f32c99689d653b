/*
 * Checks the mod's natural spawning in small worlds from Worlds. It covers three things: the
 * creature spawn lists that Fabric's biome modifications hold for each biome, the placement rules
 * SpawnPlacements applies at a single point, and the megalodons that appear by themselves as the
 * server ticks. Each test builds a world first, because building one runs the launcher that
 * registers the content these checks read.
 */
package com.elneria.extinctanimals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneria.extinctanimals.entity.MegalodonEntity;
import com.elneria.extinctanimals.entity.ModEntities;
import java.util.List;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import org.junit.jupiter.api.Test;

/** Natural spawn entries and rules, and the megalodon's ocean spawning. */
class SpawningTest {

    /**
     * Reads the CREATURE category only, so the megalodon's spawning is checked through placement
     * rules and ticking instead.
     */
    private static List<SpawnerData> creatures(ResourceKey<Biome> biome) {
        return BiomeModifications.getSpawns(biome, MobCategory.CREATURE);
    }

    private static boolean allowed(EntityType<?> type, ServerLevel level, int x, int y, int z) {
        // NATURAL is the spawn reason passed, so rules that depend on the reason are tested as
        // they apply to natural spawning; a new random source is made on each call.
        return SpawnPlacements.checkSpawnRules(type, level, EntitySpawnReason.NATURAL, new BlockPos(x, y, z), RandomSource.create());
    }

    @Test
    void mammothsSpawnInSnowyBiomesAndDodosInGreenAndWetOnes() {
        // The plains world is built only to run the launcher; the spawn lists are read by biome
        // key, not from this level.
        Worlds.flat(Biomes.PLAINS);
        for (ResourceKey<Biome> snowy : List.of(Biomes.SNOWY_PLAINS, Biomes.SNOWY_SLOPES, Biomes.SNOWY_TAIGA, Biomes.ICE_SPIKES, Biomes.FROZEN_PEAKS, Biomes.GROVE)) {
            // The whole list is compared, so the check fails if any second creature entry shares
            // one of these biomes.
            assertEquals(List.of(new SpawnerData(ModEntities.MAMMOTH, 2, 1, 3)), creatures(snowy));
        }
        for (ResourceKey<Biome> green : List.of(Biomes.FOREST, Biomes.SPARSE_JUNGLE, Biomes.BEACH, Biomes.FROZEN_RIVER, Biomes.SWAMP)) {
            // As for mammoths: in each of these biomes, the dodo entry must be the only creature
            // entry.
            assertEquals(List.of(new SpawnerData(ModEntities.DODO, 30, 2, 4)), creatures(green));
        }
        // Plains and desert must end up with no creature entries at all.
        assertTrue(creatures(Biomes.PLAINS).isEmpty());
        assertTrue(creatures(Biomes.DESERT).isEmpty());
    }

    @Test
    void mammothsNeedRoomAndDodosNeedGround() {
        ServerLevel snow = Worlds.flat(Biomes.SNOWY_PLAINS);
        // Four mammoths stand 90 blocks east at z 0, 20, 40 and 60, and with them in place the
        // origin still passes.
        for (int i = 0; i < 4; i++) Worlds.spawn(snow, ModEntities.MAMMOTH, 90, 64, i * 20);
        assertTrue(allowed(ModEntities.MAMMOTH, snow, 0, 64, 0));
        // A fifth mammoth, 90 blocks west, turns the same spot from allowed to refused, so the
        // rule depends on the mammoths already nearby.
        Worlds.spawn(snow, ModEntities.MAMMOTH, -90, 64, 0);
        assertFalse(allowed(ModEntities.MAMMOTH, snow, 0, 64, 0));

        // A dodo may spawn on the stone top at y 64 but not six blocks up in the air at y 70.
        assertTrue(allowed(ModEntities.DODO, snow, 0, 64, 0));
        assertFalse(allowed(ModEntities.DODO, snow, 0, 70, 0));
    }

    @Test
    void megalodonsSpawnOnlyDeepAndFarFromPlayersAndEachOther() {
        ServerLevel deep = Worlds.ocean(Biomes.DEEP_OCEAN);
        // At y 40 in deep ocean the spawn passes. At y 58, five blocks under sea level, it fails,
        // and y 40 in plain OCEAN fails as well, so both depth and biome decide.
        assertTrue(allowed(ModEntities.MEGALODON, deep, 0, 40, 0));
        assertFalse(allowed(ModEntities.MEGALODON, deep, 0, 58, 0));
        assertFalse(allowed(ModEntities.MEGALODON, Worlds.ocean(Biomes.OCEAN), 0, 40, 0));

        // A player 1500 blocks away blocks the origin. A spot 4000 blocks out, which is 2500 from
        // the player, still passes.
        Worlds.player(deep, 1500, 62, 0);
        assertFalse(allowed(ModEntities.MEGALODON, deep, 0, 40, 0));
        assertTrue(allowed(ModEntities.MEGALODON, deep, 4000, 40, 0));
        // A megalodon 200 blocks from that spot makes it refused.
        Worlds.spawn(deep, ModEntities.MEGALODON, 4200, 40, 0);
        assertFalse(allowed(ModEntities.MEGALODON, deep, 4000, 40, 0));
    }

    /**
     * Scans every entity in the level, so the count includes megalodons anywhere in the world.
     */
    private static List<MegalodonEntity> megalodons(ServerLevel level) {
        return level.getAllEntities().stream().filter(e -> e instanceof MegalodonEntity).map(e -> (MegalodonEntity) e).toList();
    }

    @Test
    void everyHundredTicksAMegalodonAppearsFarOutInDeepWaterUpToTwo() {
        ServerLevel deep = Worlds.ocean(Biomes.DEEP_OCEAN);
        var player = Worlds.player(deep, 0, 62, 0);
        int ticks = 0;
        while (megalodons(deep).isEmpty() && ticks++ < 100) Worlds.tick(deep, 1);
        MegalodonEntity first = megalodons(deep).get(0);
        // Horizontal distance only; the height is checked separately and must be exactly 40.
        double distance = Math.sqrt(Math.pow(first.getX() - player.getX(), 2) + Math.pow(first.getZ() - player.getZ(), 2));
        assertTrue(distance >= 2000 && distance <= 4000, "distance " + distance);
        assertEquals(40, first.getY());

        // A second cycle of 100 ticks brings a second megalodon, and a third cycle still leaves
        // two.
        Worlds.tick(deep, 100);
        assertEquals(2, megalodons(deep).size());
        Worlds.tick(deep, 100);
        assertEquals(2, megalodons(deep).size());
    }

    @Test
    void noMegalodonAppearsWithoutPlayersOrOutsideDeepOcean() {
        ServerLevel empty = Worlds.ocean(Biomes.DEEP_OCEAN);
        ServerLevel shallow = Worlds.ocean(Biomes.OCEAN);
        Worlds.player(shallow, 0, 62, 0);
        // Two hundred ticks covers two of the 100-tick cycles. The deep level has no player, and
        // the shallow level has one but is not deep ocean.
        Worlds.tick(empty, 200);
        Worlds.tick(shallow, 200);
        assertTrue(megalodons(empty).isEmpty());
        assertTrue(megalodons(shallow).isEmpty());
    }
}
