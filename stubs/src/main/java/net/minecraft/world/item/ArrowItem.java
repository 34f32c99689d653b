// Stand-in for Minecraft: an arrow item, which makes the arrow a bow shoots or a dispenser fires.
// The stand-in has no plain arrow entity, so each arrow item makes its own.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class ArrowItem extends Item implements ProjectileItem {
    public ArrowItem(Item.Properties properties) {
        super(properties);
    }

    /** The arrow a bow (the weapon) shoots for the shooter, using up the ammo stack. */
    public abstract AbstractArrow createArrow(Level level, ItemStack ammo, LivingEntity shooter, @Nullable ItemStack weapon);
}
