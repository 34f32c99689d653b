package com.elneria.extinctanimals.item;

import com.elneria.extinctanimals.entity.SkittishArrowEntity;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Arrow item whose shot, from a bow or a dispenser, is a SkittishArrowEntity.
 */
public class SkittishArrowItem extends ArrowItem {

	public SkittishArrowItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public AbstractArrow createArrow(Level level, ItemStack ammo, LivingEntity shooter, @Nullable ItemStack weapon) {
		// One arrow of the stack is what can be picked up again.
		return new SkittishArrowEntity(level, shooter, ammo.copyWithCount(1), weapon);
	}

	@Override
	public AbstractArrow asProjectile(Level level, Position pos, ItemStack stack, Direction direction) {
		// Fired from the dispenser's position; the dispenser gives it its motion.
		return new SkittishArrowEntity(level, pos.x(), pos.y(), pos.z(), stack.copyWithCount(1), null);
	}
}
