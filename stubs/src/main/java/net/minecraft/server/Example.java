// Stand-in host's example: does the host's part and no more. It starts the Fabric loader
// stand-in as a client would, builds a small world (land with a zombie, a shore, deep sea), puts
// one of each of the mod's mobs near a player by registry id, ticks it and prints what happened.
package net.minecraft.server;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

public final class Example {
    private Example() {}

    public static void main(String[] args) {
        Launcher.launch(true);
        MinecraftServer server = new MinecraftServer();
        // Land at y 63 and below for x < 40; beyond it a deep ocean with its floor at y 20.
        ServerLevel level = new ServerLevel(server, Level.OVERWORLD, new Level.Terrain() {
            public net.minecraft.world.level.block.state.BlockState blockAt(int x, int y, int z) {
                if (x < 40) return (y < 64 ? Blocks.STONE : Blocks.AIR).defaultBlockState();
                return (y < 20 ? Blocks.STONE : y < 63 ? Blocks.WATER : Blocks.AIR).defaultBlockState();
            }

            public net.minecraft.resources.ResourceKey<net.minecraft.world.level.biome.Biome> biomeAt(int x, int z) {
                return x < 40 ? Biomes.SNOWY_PLAINS : Biomes.DEEP_OCEAN;
            }
        }, 63, -64, 320);

        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0, 64, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT_SEEDS, 3));
        level.addFreshEntity(player);
        Mob mammoth = spawn(level, "extinctanimals:mammoth", 12, 64, 12);
        Mob dodo = spawn(level, "extinctanimals:dodo", 2, 64, 0);
        Mob megalodon = spawn(level, "extinctanimals:megalodon", 90, 40, 0);
        Mob zombie = spawn(level, "minecraft:zombie", 20, 64, 12);

        dodo.hurtServer(level, level.damageSources().generic(), 4.0f);
        float hurt = dodo.getHealth();
        System.out.println("player feeds the dodo: " + player.interactOn(dodo, InteractionHand.MAIN_HAND)
                + ", health " + hurt + " -> " + dodo.getHealth() + ", seeds left " + player.getMainHandItem().getCount());

        for (int i = 0; i < 200; i++) server.tickServer();

        for (Mob mob : List.of(mammoth, dodo, megalodon, zombie)) {
            LivingEntity target = mob.getTarget();
            System.out.printf("%-26s at %s health %.0f/%.0f target %s%n", BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()),
                    mob.position(), mob.getHealth(), mob.getMaxHealth(), target == null ? "none" : BuiltInRegistries.ENTITY_TYPE.getKey(target.getType()));
        }
        Map<Identifier, Integer> sounds = new TreeMap<>();
        level.sounds.forEach(s -> sounds.merge(s.sound().location(), 1, Integer::sum));
        System.out.println("sounds played: " + sounds);
        System.out.println("entity events: " + level.entityEvents.stream().map(e -> e.id() + " from " + e.entity().getClass().getSimpleName()).toList());
        System.out.println("entities after 200 ticks: " + level.getAllEntities().stream().map(Entity::toString).toList());
    }

    private static Mob spawn(ServerLevel level, String id, double x, double y, double z) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(id));
        Mob mob = (Mob) type.create(level);
        mob.setPos(x, y, z);
        level.addFreshEntity(mob);
        return mob;
    }
}
