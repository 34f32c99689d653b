package com.elneria.extinctanimals.item;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Utility class for Mega Weapon curated enchantment logic.
 * Enforces:
 *  - Allowed enchantment list (curated per weapon type)
 *  - Mutual exclusivity (Sharpness/Smite/Bane, Mining Loot)
 *  - Vanilla exclusion sets
 */
public final class MegaEnchantment {

	private MegaEnchantment() {}

	// --- Allowed enchantments per weapon type (by short key) ---

	public static final Set<String> ALLOWED_SWORD_ENCHANTMENTS = Set.of(
		"sharpness", "smite", "bane_of_arthropods", "unbreaking", "mending",
		"fire_aspect", "looting", "knockback", "sweeping_edge", "vanishing_curse"
	);

	public static final Set<String> ALLOWED_AXE_ENCHANTMENTS = Set.of(
		"sharpness", "smite", "bane_of_arthropods", "unbreaking", "mending",
		"efficiency", "fortune", "silk_touch", "vanishing_curse"
	);

	public static final Set<String> ALLOWED_SPEAR_ENCHANTMENTS = Set.of(
		"sharpness", "smite", "bane_of_arthropods", "unbreaking", "mending",
		"looting", "knockback", "fire_aspect", "vanishing_curse"
	);

	// Damage enchantments that must be mutually exclusive
	public static final Set<String> DAMAGE_ENCHANTMENTS = Set.of(
		"sharpness", "smite", "bane_of_arthropods"
	);

	public static final Set<String> MINING_LOOT_ENCHANTMENTS = Set.of(
		"fortune", "silk_touch"
	);

	/**
	 * Returns true if the given item stack is a sword (vanilla sword tag or the Mega Sword).
	 */
	public static boolean isSword(ItemStack stack) {
		// The null checks let this be called before ModItems has assigned its weapon fields.
		return stack != null && !stack.isEmpty() && (stack.is(ItemTags.SWORDS) || (ModItems.MEGA_SWORD != null && stack.is(ModItems.MEGA_SWORD)));
	}

	/**
	 * Returns true if the given item stack is an axe (vanilla axe tag or the Mega Axe).
	 */
	public static boolean isAxe(ItemStack stack) {
		return stack != null && !stack.isEmpty() && (stack.is(ItemTags.AXES) || (ModItems.MEGA_AXE != null && stack.is(ModItems.MEGA_AXE)));
	}

	/**
	 * Returns true if the given item stack is a spear (vanilla spear tag or the Mega Spear).
	 */
	public static boolean isSpear(ItemStack stack) {
		return stack != null && !stack.isEmpty() && (stack.is(ItemTags.SPEARS) || (ModItems.MEGA_SPEAR != null && stack.is(ModItems.MEGA_SPEAR)));
	}

	/**
	 * Returns true if the given item stack is any of the restricted Mega Weapon types.
	 */
	public static boolean isRestrictedWeapon(ItemStack stack) {
		// isEnchantmentAllowed tests sword, then axe, then spear, so an item matching several
		// types uses the first matching list.
		return isSword(stack) || isAxe(stack) || isSpear(stack);
	}

	/**
	 * Extracts the short enchantment key from an Enchantment instance.
	 */
	public static String getEnchantmentId(Enchantment enchantment) {
		// "" means unrecognised. isEnchantmentAllowed rejects "", so unknown enchantments are
		// refused on restricted weapons.
		if (enchantment == null) return "";
		Component desc = enchantment.description();
		if (desc != null) {
			ComponentContents contents = desc.getContents();
			if (contents instanceof TranslatableContents tc) {
				String key = tc.getKey();
				if (key.startsWith("enchantment.minecraft.")) {
					// E.g. "enchantment.minecraft.fire_aspect" gives "fire_aspect". Other keys
					// keep only the last segment: "enchantment.foo.bar" gives "bar".
					return key.substring("enchantment.minecraft.".length()).toLowerCase();
				}
				int lastDot = key.lastIndexOf('.');
				if (lastDot >= 0) {
					return key.substring(lastDot + 1).toLowerCase();
				}
				return key.toLowerCase();
			}
			// Other component types: match on the display text
			String lowerText = desc.getString().toLowerCase();
			if (lowerText.contains("sharpness")) return "sharpness";
			if (lowerText.contains("smite")) return "smite";
			if (lowerText.contains("bane")) return "bane_of_arthropods";
			if (lowerText.contains("unbreaking")) return "unbreaking";
			if (lowerText.contains("mending")) return "mending";
			if (lowerText.contains("fire aspect")) return "fire_aspect";
			if (lowerText.contains("looting")) return "looting";
			if (lowerText.contains("knockback")) return "knockback";
			if (lowerText.contains("sweeping")) return "sweeping_edge";
			if (lowerText.contains("efficiency")) return "efficiency";
			if (lowerText.contains("fortune")) return "fortune";
			if (lowerText.contains("silk touch")) return "silk_touch";
			if (lowerText.contains("vanishing")) return "vanishing_curse";
		}
		return "";
	}

	/**
	 * Extracts the short enchantment key from an Enchantment instance wrapped in a Holder.
	 */
	public static String getEnchantmentId(Holder<Enchantment> holder) {
		if (holder == null) return "";
		Optional<ResourceKey<Enchantment>> keyOpt = holder.unwrapKey();
		if (keyOpt.isPresent()) {
			// The namespace is dropped, so "minecraft:sharpness" and "other:sharpness" both give
			// "sharpness".
			return keyOpt.get().identifier().getPath().toLowerCase();
		}
		// An unregistered holder has no key, so the description is used instead.
		return getEnchantmentId(holder.value());
	}

	/**
	 * Returns true if the two enchantment IDs are mutually exclusive per curated rules.
	 */
	public static boolean areMutuallyExclusive(String ench1, String ench2) {
		// An identical or empty id is never exclusive, so re-adding an enchantment at another
		// level is not blocked here.
		if (ench1 == null || ench2 == null || ench1.isEmpty() || ench2.isEmpty() || ench1.equals(ench2)) {
			return false;
		}
		if (DAMAGE_ENCHANTMENTS.contains(ench1) && DAMAGE_ENCHANTMENTS.contains(ench2)) return true;
		if (MINING_LOOT_ENCHANTMENTS.contains(ench1) && MINING_LOOT_ENCHANTMENTS.contains(ench2)) return true;
		return false;
	}

	/**
	 * Checks if the given enchantment key is in the allowed list for the given weapon.
	 */
	public static boolean isEnchantmentAllowed(ItemStack stack, String enchId) {
		if (enchId == null || enchId.isEmpty()) return false;
		if (isSword(stack)) {
			return ALLOWED_SWORD_ENCHANTMENTS.contains(enchId);
		} else if (isAxe(stack)) {
			return ALLOWED_AXE_ENCHANTMENTS.contains(enchId);
		} else if (isSpear(stack)) {
			return ALLOWED_SPEAR_ENCHANTMENTS.contains(enchId);
		}
		// Items outside the three weapon types accept any non-empty id.
		return true; // not a restricted weapon
	}

	public static boolean isEnchantmentAllowed(ItemStack stack, Enchantment enchantment) {
		return isEnchantmentAllowed(stack, getEnchantmentId(enchantment));
	}

	public static boolean isEnchantmentAllowed(ItemStack stack, Holder<Enchantment> holder) {
		return isEnchantmentAllowed(stack, getEnchantmentId(holder));
	}

	/**
	 * Checks whether adding the given enchantment would violate mutual exclusivity.
	 * Returns true if the enchantment can be applied.
	 */
	public static boolean checkExclusivity(ItemStack stack, String enchId, Enchantment enchantment) {
		ItemEnchantments enchantments = stack.getEnchantments();
		for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
			Holder<Enchantment> existingHolder = entry.getKey();
			String existingId = getEnchantmentId(existingHolder);
			// Skipping the same id lets an existing enchantment be re-applied or raised in level.
			if (existingId.equals(enchId)) continue;

			// Check curated rules, then vanilla exclusive sets in both directions
			if (areMutuallyExclusive(enchId, existingId)) return false;
			// Vanilla exclusive sets are tested both ways because they need not be symmetric.
			if (enchantment != null && enchantment.exclusiveSet() != null && enchantment.exclusiveSet().contains(existingHolder)) return false;
			if (existingHolder != null && existingHolder.value() != null && existingHolder.value().exclusiveSet() != null) {
				for (Holder<Enchantment> ex : existingHolder.value().exclusiveSet()) {
					if (getEnchantmentId(ex).equals(enchId)) return false;
				}
			}
		}
		return true;
	}

	/**
	 * Returns true if this item can receive the given enchantment.
	 */
	public static boolean canApplyEnchantment(ItemStack stack, Enchantment enchantment) {
		// Non-restricted items skip all curated checks, including vanilla exclusivity.
		if (!isRestrictedWeapon(stack)) return true;
		String enchId = getEnchantmentId(enchantment);
		if (!isEnchantmentAllowed(stack, enchId)) return false;
		return checkExclusivity(stack, enchId, enchantment);
	}

	/**
	 * Returns true if this item can receive the given enchantment (Holder variant).
	 */
	public static boolean canApplyEnchantment(ItemStack stack, Holder<Enchantment> holder) {
		if (!isRestrictedWeapon(stack)) return true;
		String enchId = getEnchantmentId(holder);
		if (!isEnchantmentAllowed(stack, enchId)) return false;
		return checkExclusivity(stack, enchId, holder != null ? holder.value() : null);
	}

	/**
	 * Iterates over the item's current enchantments and verifies all are still
	 * allowed and that no mutually-exclusive enchantments are present.
	 * Returns true if the stack's enchantments are valid (no broken compat).
	 */
	public static boolean hasOnlyAllowedEnchantments(ItemStack stack) {
		if (!isRestrictedWeapon(stack)) return true;

		ItemEnchantments enchantments = stack.getEnchantments();
		String foundDamage = null;
		String foundMiningLoot = null;

		// Only the first damage and first mining-loot id are remembered, and a different second
		// one fails. E.g. sharpness with smite returns false, sharpness alone returns true.
		for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
			Holder<Enchantment> holder = entry.getKey();
			String id = getEnchantmentId(holder);
			if (!isEnchantmentAllowed(stack, id)) return false;

			if (DAMAGE_ENCHANTMENTS.contains(id)) {
				if (foundDamage != null && !foundDamage.equals(id)) return false;
				foundDamage = id;
			}
			if (MINING_LOOT_ENCHANTMENTS.contains(id)) {
				if (foundMiningLoot != null && !foundMiningLoot.equals(id)) return false;
				foundMiningLoot = id;
			}
		}
		return true;
	}
}
