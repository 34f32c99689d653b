// Stand-in for Minecraft: an arrow item; each one makes its own arrow entity.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class ArrowItem extends Item implements ProjectileItem {
    public ArrowItem(Item.Properties properties) {
        super(properties);
    }

    /** The arrow a bow (the weapon) shoots for the shooter from the ammo stack. */
    public abstract AbstractArrow createArrow(Level level, ItemStack ammo, LivingEntity shooter, @Nullable ItemStack weapon);
}
