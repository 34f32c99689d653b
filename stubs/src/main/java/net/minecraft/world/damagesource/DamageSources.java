// Stand-in for Minecraft: makes the damage sources the host and the code deal.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(BuiltInRegistries.DAMAGE_TYPE.getOrThrow(key), direct, causing);
    }

    private DamageSource source(ResourceKey<DamageType> key) { return source(key, null, null); }

    /**
     * Each call builds a new source, while the game keeps one shared instance for each source with
     * no entity, such as generic and fall.
     */
    public DamageSource generic() { return source(DamageTypes.GENERIC); }

    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }

    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); }

    public DamageSource arrow(Entity arrow, Entity shooter) { return source(DamageTypes.ARROW, arrow, shooter); }

    public DamageSource fall() { return source(DamageTypes.FALL); }

    public DamageSource cactus() { return source(DamageTypes.CACTUS); }

    public DamageSource dryOut() { return source(DamageTypes.DRY_OUT); }
}
