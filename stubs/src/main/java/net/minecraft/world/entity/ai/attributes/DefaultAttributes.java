// Stand-in for Minecraft: default attributes per mob type, consulted when a mob is made.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        // Skeletons and strays get the zombie values here (follow range 35, attack damage 3),
        // which the game gives only zombie kinds; its skeletons keep 16 and 2.
        AttributeSupplier monster = Monster.createMonsterAttributes().add(Attributes.FOLLOW_RANGE, 35.0).add(Attributes.ATTACK_DAMAGE, 3.0).build();
        for (EntityType<?> type : new EntityType<?>[] {EntityType.ZOMBIE, EntityType.HUSK, EntityType.DROWNED, EntityType.SKELETON, EntityType.STRAY}) {
            put(type, monster);
        }
        put(EntityType.PLAYER, Player.createAttributes().build());
        put(EntityType.COW, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.2).build());
        put(EntityType.POLAR_BEAR, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 30.0).add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.ATTACK_DAMAGE, 6.0).build());
        put(EntityType.WARDEN, Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 500.0).add(Attributes.MOVEMENT_SPEED, 0.3).build());
        put(EntityType.WITHER, Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 300.0).build());
        put(EntityType.ELDER_GUARDIAN, Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 80.0).build());
        put(EntityType.ENDER_DRAGON, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 200.0).build());
    }

    private DefaultAttributes() {}

    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No default attributes for " + type);
        return supplier;
    }
}
