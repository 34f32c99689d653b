/*
 * Sets up the mod's content and spawning: it registers the mod's blocks, items, entities and
 * sounds, then gives each of the three creatures default attributes, a spawn-placement rule and
 * biome spawn entries. A server tick listener runs two jobs. On every tick it clears freeze ticks
 * for players wearing the wooly tunic. Every 100th tick, counted by the static
 * megalodonSpawnTimer, it calls trySpawnMegalodon. That method picks a random player, tries up to
 * 30 points 2000 to 4000 blocks away, and filters them through isFarOffDeepOcean and checks on
 * water depth and open water before adding at most one megalodon.
 */
package com.elneria.extinctanimals;

import com.elneria.extinctanimals.block.ModBlocks;
import com.elneria.extinctanimals.entity.DodoEntity;
import com.elneria.extinctanimals.entity.MammothEntity;
import com.elneria.extinctanimals.entity.MegalodonEntity;
import com.elneria.extinctanimals.entity.ModEntities;
import com.elneria.extinctanimals.item.ModItems;
import com.elneria.extinctanimals.sound.ModSounds;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class Extinctanimals implements ModInitializer {
    public static final String MOD_ID = "extinctanimals";

    /**
     * Counts server ticks since the last megalodon attempt; it is reset to 0 on reaching 100, so
     * an attempt runs once per 100 ticks.
     */
    private static int megalodonSpawnTimer = 0;

    @Override
    public void onInitialize() {
        ModBlocks.registerModBlocks();
        ModItems.registerModItems();
        ModEntities.registerModEntities();
        ModSounds.registerModSounds();

        // The entity types are read here only after registerModEntities has run above; each type
        // gets the attribute set built by its own entity class.
        FabricDefaultAttributeRegistry.register(ModEntities.MAMMOTH, MammothEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.MEGALODON, MegalodonEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.DODO, DodoEntity.createAttributes());

        SpawnPlacements.register(ModEntities.MAMMOTH, SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) -> {
                    if (!Mob.checkMobSpawnRules(type, level, spawnType, pos, random)) return false;
                    // Caps crowding: a 1×1×1 box inflated by 100 on every side spans 201 blocks,
                    // and spawning is refused once 5 mammoths are already inside it.
                    return level.getEntitiesOfClass(MammothEntity.class,
                            new AABB(pos).inflate(100)).size() < 5;
                });

        SpawnPlacements.register(ModEntities.MEGALODON, SpawnPlacementTypes.IN_WATER,
                Heightmap.Types.OCEAN_FLOOR,
                (type, level, spawnType, pos, random) -> {
                    // Natural megalodon placement requires a water block at pos that also lies in
                    // a deep ocean biome.
                    if (!level.getFluidState(pos).is(FluidTags.WATER)) return false;

                    Holder<Biome> biome = level.getBiome(pos);
                    if (!isDeepOceanBiome(biome)) return false;

                    // Water depth check: measure from pos upward to surface
                    int surfaceY = pos.getY();
                    // Climbs from pos while the block above is still water, stopping at sea level
                    // + 5; for example, pos at y 50 with water up to y 62 gives surfaceY 62, a
                    // depth of 12, which passes the 7-block minimum.
                    while (surfaceY < level.getSeaLevel() + 5
                            && level.getFluidState(new BlockPos(pos.getX(), surfaceY + 1, pos.getZ())).is(FluidTags.WATER)) {
                        surfaceY++;
                    }
                    if (surfaceY - pos.getY() < 7) return false;

                    // Must be at least 2000 blocks from all players
                    for (Player player : level.getLevel().players()) {
                        // Compares squared 3D distance with 2000² to avoid a square root; any
                        // single player closer than 2000 blocks blocks the spawn.
                        if (player.distanceToSqr(pos.getX(), pos.getY(), pos.getZ()) < 2000.0 * 2000.0) {
                            return false;
                        }
                    }

                    // Succeeds only when no megalodon lies within 250 blocks along each axis.
                    return level.getEntitiesOfClass(MegalodonEntity.class,
                            new AABB(pos).inflate(250)).isEmpty();
                });

        // Dodos use only the standard mob spawn rules, with no crowding cap.
        SpawnPlacements.register(ModEntities.DODO, SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) -> Mob.checkMobSpawnRules(type, level, spawnType, pos, random));

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Wooly tunic: cancel powder snow freeze effect when wearing the chest piece
            for (Player player : server.getPlayerList().getPlayers()) {
                // Zeroing frozen ticks at the end of every tick keeps powder snow freezing from
                // building up while the tunic is worn.
                if (player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.WOOLY_TUNIC)
                        && player.getTicksFrozen() > 0) {
                    player.setTicksFrozen(0);
                }
            }

            megalodonSpawnTimer++;
            if (megalodonSpawnTimer >= 100) {
                megalodonSpawnTimer = 0;
                // Only the overworld is used; if it is not available, the attempt for this cycle
                // is skipped.
                ServerLevel overworld = server.getLevel(Level.OVERWORLD);
                if (overworld != null) {
                    trySpawnMegalodon(overworld);
                }
            }
        });

        // Mammoths: snowy biomes only — surface
        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(
                        Biomes.SNOWY_PLAINS, Biomes.SNOWY_SLOPES, Biomes.SNOWY_TAIGA,
                        Biomes.ICE_SPIKES, Biomes.FROZEN_PEAKS, Biomes.GROVE),
                MobCategory.CREATURE, ModEntities.MAMMOTH, 2, 1, 3);

        // Dodos: group of 2-4, common across green biomes + beaches and rivers
        BiomeModifications.addSpawn(
                BiomeSelectors.tag(BiomeTags.IS_FOREST)
                        .or(BiomeSelectors.tag(BiomeTags.IS_JUNGLE))
                        .or(BiomeSelectors.tag(BiomeTags.IS_BEACH))
                        .or(BiomeSelectors.tag(BiomeTags.IS_RIVER))
                        .or(BiomeSelectors.includeByKey(
                                Biomes.FOREST, Biomes.BIRCH_FOREST, Biomes.OLD_GROWTH_BIRCH_FOREST,
                                Biomes.DARK_FOREST, Biomes.FLOWER_FOREST,
                                Biomes.SWAMP, Biomes.MANGROVE_SWAMP,
                                Biomes.JUNGLE, Biomes.SPARSE_JUNGLE, Biomes.BAMBOO_JUNGLE,
                                Biomes.BEACH, Biomes.RIVER)),
                MobCategory.CREATURE, ModEntities.DODO, 30, 2, 4);
    }

    /**
     * True when the biome carries the deep-ocean tag or matches any of the four listed deep ocean
     * keys.
     */
    private static boolean isDeepOceanBiome(Holder<Biome> biome) {
        return biome.is(BiomeTags.IS_DEEP_OCEAN)
                || biome.is(Biomes.DEEP_OCEAN)
                || biome.is(Biomes.DEEP_COLD_OCEAN)
                || biome.is(Biomes.DEEP_LUKEWARM_OCEAN)
                || biome.is(Biomes.DEEP_FROZEN_OCEAN);
    }

    /**
     * Samples a 5×5 grid of biome positions at y 60, spaced 50 blocks apart and covering 200×200
     * blocks; for x 3000, z 0 it checks x and z from 2900 to 3100 and -100 to 100, and every point
     * must be deep ocean.
     */
    private static boolean isFarOffDeepOcean(ServerLevel level, int x, int z) {
        int[] offsets = {-100, -50, 0, 50, 100};
        for (int ox : offsets) {
            for (int oz : offsets) {
                if (!isDeepOceanBiome(level.getBiome(new BlockPos(x + ox, 60, z + oz)))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void trySpawnMegalodon(ServerLevel level) {
        List<ServerPlayer> players = level.players();
        // With no players in the overworld there is no point to measure distances from.
        if (players.isEmpty()) return;

        // Scans every entity in the level and stops if two or more living megalodons already
        // exist.
        int megalodonCount = 0;
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof MegalodonEntity meg && meg.isAlive()) megalodonCount++;
        }
        if (megalodonCount >= 2) return;

        // One random player serves as the anchor for all 30 attempts.
        ServerPlayer player = players.get(level.getRandom().nextInt(players.size()));
        double px = player.getX();
        double pz = player.getZ();

        for (int attempt = 0; attempt < 30; attempt++) {
            // Distance is uniform over 2000 to 4000 and the angle over a full circle; with px 0,
            // pz 0, dist 2500 and angle 0 the target is x 2500, z 0.
            double dist = 2000 + level.getRandom().nextDouble() * 2000;
            double angle = level.getRandom().nextDouble() * Math.PI * 2;
            int targetX = (int) Math.floor(px + Math.cos(angle) * dist);
            int targetZ = (int) Math.floor(pz + Math.sin(angle) * dist);

            // Must still be 2000+ blocks from every player
            boolean tooClose = false;
            // The target can still fall within 2000 blocks of another player, so every player is
            // checked again using horizontal distance only.
            for (ServerPlayer p : players) {
                double dx = targetX - p.getX();
                double dz = targetZ - p.getZ();
                if (dx * dx + dz * dz < 2000.0 * 2000.0) {
                    tooClose = true;
                    break;
                }
            }
            if (tooClose) continue;

            // The biome check runs before the chunk is loaded at FULL status, so rejected points
            // do not load or generate their chunk.
            if (!isFarOffDeepOcean(level, targetX, targetZ)) continue;

            // Load the target chunk fully
            level.getChunk(targetX >> 4, targetZ >> 4, ChunkStatus.FULL, true);

            // Find ocean surface
            int seaLevel = level.getSeaLevel();
            // Scans down from seaLevel + 2 to seaLevel - 10 for the first water block; surfaceY
            // stays -1 if none is found.
            int surfaceY = -1;
            for (int y = seaLevel + 2; y >= seaLevel - 10; y--) {
                if (level.getFluidState(new BlockPos(targetX, y, targetZ)).is(FluidTags.WATER)) {
                    surfaceY = y;
                    break;
                }
            }
            // A valid surface must lie no more than 2 blocks below sea level and have air directly
            // above it.
            if (surfaceY < seaLevel - 2) continue;
            if (!level.getBlockState(new BlockPos(targetX, surfaceY + 1, targetZ)).isAir()) continue;

            // Find floor
            int floorY = level.getMinY();
            // If the whole column down to minY + 5 is water, floorY keeps the level's minimum Y.
            for (int y = surfaceY - 1; y >= level.getMinY() + 5; y--) {
                if (!level.getFluidState(new BlockPos(targetX, y, targetZ)).is(FluidTags.WATER)) {
                    floorY = y;
                    break;
                }
            }
            int waterDepth = surfaceY - floorY;
            // For example, a surface at 62 and a floor at 30 give a depth of 32, which passes the
            // 20-block minimum.
            if (waterDepth < 20) continue;

            // Megalodon spawns in the lower mid-water — well clear of surface and floor
            int maxSpawnY = surfaceY - 7;
            int minSpawnY = floorY + 4;
            if (maxSpawnY < minSpawnY) continue;
            // Uses the midpoint, capped at 7 below the surface; with a surface at 62 and a floor
            // at 30, the midpoint 46 is below the cap of 55, so the spawn is at y 46.
            int spawnY = Math.min(maxSpawnY, (surfaceY + floorY) / 2);

            // Column from spawn point up to the surface must be open water
            boolean clearWater = true;
            // Every block from spawnY up to and including surfaceY must be water.
            for (int y = spawnY; y <= surfaceY; y++) {
                if (!level.getFluidState(new BlockPos(targetX, y, targetZ)).is(FluidTags.WATER)) {
                    clearWater = false;
                    break;
                }
            }
            if (!clearWater) continue;

            // 13×13 horizontal open-water space, sampled every 6 blocks
            for (int hx = -6; hx <= 6 && clearWater; hx += 6) {
                // Checks offsets -6, 0 and 6 on both axes at spawnY and spawnY + 6, 18 samples in
                // all; the break leaves only this inner loop, and the outer loop's clearWater
                // condition then stops it too.
                for (int hz = -6; hz <= 6; hz += 6) {
                    if (!level.getFluidState(new BlockPos(targetX + hx, spawnY, targetZ + hz)).is(FluidTags.WATER)
                            || !level.getFluidState(new BlockPos(targetX + hx, spawnY + 6, targetZ + hz)).is(FluidTags.WATER)) {
                        clearWater = false;
                        break;
                    }
                }
            }
            if (!clearWater) continue;

            // No Megalodon already nearby
            if (!level.getEntitiesOfClass(MegalodonEntity.class,
                    new AABB(new BlockPos(targetX, spawnY, targetZ)).inflate(500)).isEmpty()) continue;

            // The megalodon is centred in its block with a random yaw, and the method returns
            // after the first success, so each call adds at most one.
            MegalodonEntity meg = new MegalodonEntity(ModEntities.MEGALODON, level);
            meg.setPos(targetX + 0.5, spawnY, targetZ + 0.5);
            meg.setYRot(level.getRandom().nextFloat() * 360f);
            level.addFreshEntity(meg);
            return;
        }
    }
}
