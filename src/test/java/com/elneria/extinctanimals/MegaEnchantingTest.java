/*
 * Asks Enchantment itself, through canEnchant, isPrimaryItem and areCompatible, which enchantments
 * mega weapons take. It checks each weapon's list, that damage enchantments exclude each other and
 * that mining-loot enchantments do too, and that plain items get the usual answers. Helpers look
 * up each enchantment by key in the built-in registry.
 */
package com.elneria.extinctanimals;

import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneria.extinctanimals.item.MegaEnchantment;
import com.elneria.extinctanimals.item.ModItems;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Mega weapons take only their curated enchantments, checked as the host asks Enchantment. */
class MegaEnchantingTest {
    /**
     * Runs once before any test in the class, and every helper below reads BuiltInRegistries after
     * it.
     */
    @BeforeAll
    static void start() {
        Launcher.launch(false);
    }

    /**
     * getOrThrow fails at once if the key is not registered.
     */
    private static Holder<Enchantment> e(ResourceKey<Enchantment> key) {
        return BuiltInRegistries.ENCHANTMENT.getOrThrow(key);
    }

    /**
     * Enchants a fresh single item with each key at level 1, in the given order, without checking
     * compatibility itself.
     */
    @SafeVarargs
    private static ItemStack stack(Item item, ResourceKey<Enchantment>... enchantments) {
        ItemStack stack = new ItemStack(item);
        for (ResourceKey<Enchantment> key : enchantments) stack.enchant(e(key), 1);
        return stack;
    }

    /**
     * canEnchant is asked about the stack, so enchantments already on it count. primary, by
     * contrast, asks about a bare stack.
     */
    private static boolean can(ResourceKey<Enchantment> key, ItemStack stack) {
        return e(key).value().canEnchant(stack);
    }

    private static boolean primary(ResourceKey<Enchantment> key, Item item) {
        return e(key).value().isPrimaryItem(new ItemStack(item));
    }

    @Test
    void eachMegaWeaponTakesOnlyItsCuratedList() {
        ItemStack sword = stack(ModItems.MEGA_SWORD), axe = stack(ModItems.MEGA_AXE), spear = stack(ModItems.MEGA_SPEAR);
        // Sword: Sharpness, Looting and Sweeping Edge but no mining enchantments. Axe: Efficiency
        // and Fortune but no Looting. Spear: Looting but neither Sweeping Edge nor Efficiency.
        assertTrue(can(SHARPNESS, sword) && can(LOOTING, sword) && can(SWEEPING_EDGE, sword));
        assertFalse(can(EFFICIENCY, sword) || can(FORTUNE, sword));
        assertTrue(can(EFFICIENCY, axe) && can(FORTUNE, axe));
        assertFalse(can(LOOTING, axe));
        assertTrue(can(LOOTING, spear));
        assertFalse(can(SWEEPING_EDGE, spear) || can(EFFICIENCY, spear));
        // Sharpness is primary on a mega axe though the usual rule offers it on swords only.
        assertTrue(primary(SHARPNESS, ModItems.MEGA_AXE));
        assertFalse(primary(EFFICIENCY, ModItems.MEGA_SWORD));
    }

    @Test
    void damageAndMiningLootEnchantmentsExcludeEachOther() {
        // A sword that already has Sharpness refuses Smite and Bane of Arthropods but still
        // accepts Sharpness itself.
        ItemStack sharpSword = stack(ModItems.MEGA_SWORD, SHARPNESS);
        assertFalse(can(SMITE, sharpSword) || can(BANE_OF_ARTHROPODS, sharpSword));
        assertTrue(can(SHARPNESS, sharpSword));
        // Fortune already on a mega axe rules out Silk Touch in the same way.
        assertFalse(can(SILK_TOUCH, stack(ModItems.MEGA_AXE, FORTUNE)));
        assertFalse(Enchantment.areCompatible(e(SHARPNESS), e(SMITE)));
        assertTrue(Enchantment.areCompatible(e(SHARPNESS), e(UNBREAKING)));
        // stack() puts Sharpness and Smite on one sword, and hasOnlyAllowedEnchantments rejects
        // the pair.
        assertFalse(MegaEnchantment.hasOnlyAllowedEnchantments(stack(ModItems.MEGA_SWORD, SHARPNESS, SMITE)));
    }

    @Test
    void otherItemsKeepTheUsualRules() {
        // Sticks and books still refuse Sharpness, and a bow still takes Unbreaking.
        assertFalse(can(SHARPNESS, stack(Items.STICK)) || can(SHARPNESS, stack(Items.BOOK)));
        assertTrue(can(UNBREAKING, stack(Items.BOW)));
        // A vanilla axe counts as an axe for the curated list but is no mega item, so is not primary.
        assertFalse(primary(SHARPNESS, Items.IRON_AXE));
    }
}
