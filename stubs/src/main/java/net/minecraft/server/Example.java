// Stand-in host's example: does the host's part and no more. It starts the Fabric loader
// stand-in as a client would, builds a small world (snowy land, then deep ocean), puts a player,
// a zombie and one of each of the mod's mobs there by registry id, ticks it and prints what
// happened.
package net.minecraft.server;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class Example {
    private Example() {}

    public static void main(String[] args) {
        Launcher.launch(true);
        ServerLevel level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD, new Level.Terrain() {
            public BlockState blockAt(int x, int y, int z) {
                if (x < 40) return (y < 64 ? Blocks.STONE : Blocks.AIR).defaultBlockState();
                return (y < 20 ? Blocks.STONE : y < 63 ? Blocks.WATER : Blocks.AIR).defaultBlockState();
            }

            public ResourceKey<Biome> biomeAt(int x, int z) { return x < 40 ? Biomes.SNOWY_PLAINS : Biomes.DEEP_OCEAN; }
        }, 63, -64, 320);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0, 64, 0);
        level.addFreshEntity(player);
        List<Mob> mobs = List.of(spawn(level, "extinctanimals:mammoth", 12, 64, 12), spawn(level, "extinctanimals:dodo", 2, 74, 0),
                spawn(level, "extinctanimals:megalodon", 90, 40, 0), spawn(level, "minecraft:zombie", 20, 64, 12));

        for (int i = 0; i < 200; i++) level.getServer().tickServer();

        for (Mob mob : mobs) {
            System.out.printf("%-26s at %s health %.0f/%.0f target %s%n", BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()), mob.position(),
                    mob.getHealth(), mob.getMaxHealth(), mob.getTarget() == null ? "none" : BuiltInRegistries.ENTITY_TYPE.getKey(mob.getTarget().getType()));
        }
        Map<Identifier, Integer> sounds = new TreeMap<>();
        level.sounds.forEach(s -> sounds.merge(s.sound().location(), 1, Integer::sum));
        System.out.println("sounds played: " + sounds);
        System.out.println("entity events: " + level.entityEvents.stream().map(e -> e.id() + " from " + e.entity()).toList());
    }

    private static Mob spawn(ServerLevel level, String id, double x, double y, double z) {
        Mob mob = (Mob) BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(id)).create(level);
        mob.setPos(x, y, z);
        level.addFreshEntity(mob);
        return mob;
    }
}
