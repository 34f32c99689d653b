/*
 * Makes an item that keeps a set of enchantment keys given at construction and leaves every
 * enchantability decision to MegaEnchantment's tag-based rules. The key lookup in extractKey is
 * passed on there as well.
 */
package com.elneria.extinctanimals.item;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class MegaWeapon extends Item implements MegaEnchanting {
	private final Set<String> allowedEnchants;

	public MegaWeapon(Item.Properties properties, Set<String> allowedEnchants) {
		super(properties);
		this.allowedEnchants = allowedEnchants;
	}

	/**
	 * Returns the set handed to the constructor.
	 */
	public Set<String> getAllowedEnchants() {
		return allowedEnchants;
	}

	/**
	 * Extracts the short enchantment key from an Enchantment instance.
	 */
	public static String extractKey(Enchantment enchantment) {
		return MegaEnchantment.getEnchantmentId(enchantment);
	}

	@Override
	public boolean canApplyEnchantment(ItemStack stack, Enchantment enchantment) {
		return MegaEnchantment.canApplyEnchantment(stack, enchantment);
	}
}
