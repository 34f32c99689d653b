// Stand-in for Minecraft: an item a dispenser fires, made at the dispenser's position.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.level.Level;

public interface ProjectileItem {
    AbstractArrow asProjectile(Level level, Position pos, ItemStack stack, Direction direction);
}
