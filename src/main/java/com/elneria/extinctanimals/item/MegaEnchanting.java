package com.elneria.extinctanimals.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Lets an item decide per stack which enchantments it accepts. MegaWeapon answers through
 * MegaEnchantment.
 */
public interface MegaEnchanting {
	/**
	 * Checks if the given enchantment can be applied to this item stack.
	 *
	 * @param stack The item stack to apply the enchantment to.
	 * @param enchantment The enchantment to apply.
	 * @return True if the enchantment can be applied, false otherwise.
	 */
	boolean canApplyEnchantment(ItemStack stack, Enchantment enchantment);
}
