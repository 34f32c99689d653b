/*
 * Builds single-biome server levels from a shape that names the block at each position, and adds
 * entities and players to them. Every level build first runs the launcher without the client side,
 * then makes a new MinecraftServer and an overworld ServerLevel over the shape. Tests therefore
 * build a level before touching registered content.
 */
package com.elneria.extinctanimals;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Small worlds for the tests, made the way the host makes them, after the launcher has run. */
public final class Worlds {
    private Worlds() {}

    /** Stone up to y 63 (so the ground is at 64), air above, one biome. */
    public static ServerLevel flat(ResourceKey<Biome> biome) {
        // Because y < 64 is stone, y 63 is the top stone block, and anything placed at y 64 stands
        // on the ground.
        return level(biome, (x, y, z) -> y < 64 ? Blocks.STONE : Blocks.AIR);
    }

    /** Stone below y 20, water up to sea level 63, air above, one biome. */
    public static ServerLevel ocean(ResourceKey<Biome> biome) {
        // Water fills y 20 to 62, so a point at y 40 is 20 blocks above the sea floor and well
        // below the top water block.
        return level(biome, (x, y, z) -> y < 20 ? Blocks.STONE : y < 63 ? Blocks.WATER : Blocks.AIR);
    }

    public interface Shape {
        Block at(int x, int y, int z);
    }

    public static ServerLevel level(ResourceKey<Biome> biome, Shape shape) {
        // Called on every level build. The false argument starts without the client side, whereas
        // ClientRenderingTest passes true.
        Launcher.launch(false);
        // Each level gets its own new MinecraftServer, and tick reaches it through
        // level.getServer().
        return new ServerLevel(new MinecraftServer(), Level.OVERWORLD, new Level.Terrain() {
            // The shape gives a Block and the level sees only its default state, so a shape cannot
            // place any other block state.
            public BlockState blockAt(int x, int y, int z) { return shape.at(x, y, z).defaultBlockState(); }

            public ResourceKey<Biome> biomeAt(int x, int z) { return biome; }
        }, 63, -64, 320);
    }

    public static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        // The position is set before addFreshEntity, so the entity joins the level already in
        // place.
        T entity = type.create(level);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, y, z);
        level.addFreshEntity(player);
        return player;
    }

    public static void tick(ServerLevel level, int ticks) {
        // Each step is a whole server tick, unlike the client tests, which call only the level's
        // tickEntities.
        for (int i = 0; i < ticks; i++) level.getServer().tickServer();
    }
}
