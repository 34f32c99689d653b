package com.elneria.extinctanimals;

import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneria.extinctanimals.item.MegaEnchantment;
import com.elneria.extinctanimals.item.ModItems;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 12: mega weapons take only their curated enchantments, checked as the host asks Enchantment. */
class MegaEnchantingTest {
    @BeforeAll
    static void start() {
        Launcher.launch(false);
    }

    private static Holder<Enchantment> e(ResourceKey<Enchantment> key) {
        return BuiltInRegistries.ENCHANTMENT.getOrThrow(key);
    }

    @SafeVarargs
    private static ItemStack stack(Item item, ResourceKey<Enchantment>... enchantments) {
        ItemStack stack = new ItemStack(item);
        for (ResourceKey<Enchantment> key : enchantments) stack.enchant(e(key), 1);
        return stack;
    }

    private static boolean can(ResourceKey<Enchantment> key, ItemStack stack) {
        return e(key).value().canEnchant(stack);
    }

    /** An enchantment the host knows only by its description, that goes on any item. */
    private static Enchantment loose(Component description, HolderSet<Enchantment> exclusive) {
        return new Enchantment(description, item -> true, item -> true, exclusive);
    }

    @Test
    void eachMegaWeaponTakesOnlyItsCuratedList() {
        ItemStack sword = stack(ModItems.MEGA_SWORD), axe = stack(ModItems.MEGA_AXE), spear = stack(ModItems.MEGA_SPEAR);
        assertTrue(can(SHARPNESS, sword) && can(LOOTING, sword) && can(SWEEPING_EDGE, sword));
        assertFalse(can(EFFICIENCY, sword) || can(FORTUNE, sword));
        assertTrue(can(EFFICIENCY, axe) && can(FORTUNE, axe));
        assertFalse(can(LOOTING, axe));
        assertTrue(can(LOOTING, spear));
        assertFalse(can(SWEEPING_EDGE, spear) || can(EFFICIENCY, spear));
        assertFalse(MegaEnchantment.hasOnlyAllowedEnchantments(stack(ModItems.MEGA_SWORD, SHARPNESS, SMITE)));
        assertTrue(MegaEnchantment.hasOnlyAllowedEnchantments(stack(ModItems.MEGA_SWORD, SHARPNESS, LOOTING)));
    }

    @Test
    void damageAndMiningLootEnchantmentsExcludeEachOther() {
        ItemStack sharpSword = stack(ModItems.MEGA_SWORD, SHARPNESS);
        assertFalse(can(SMITE, sharpSword) || can(BANE_OF_ARTHROPODS, sharpSword));
        assertTrue(can(SHARPNESS, sharpSword) && can(UNBREAKING, sharpSword));
        assertFalse(can(SILK_TOUCH, stack(ModItems.MEGA_AXE, FORTUNE)));
        assertFalse(Enchantment.areCompatible(e(SHARPNESS), e(SMITE)));
        assertFalse(Enchantment.areCompatible(e(SILK_TOUCH), e(FORTUNE)));
        assertTrue(Enchantment.areCompatible(e(SHARPNESS), e(UNBREAKING)));
        assertFalse(Enchantment.areCompatible(e(LOOTING), e(LOOTING)));
    }

    @Test
    void aVanillaExclusiveSetIsHonouredBothWaysOnMegaWeapons() {
        // Knockback by its description, made exclusive with looting.
        Enchantment knockback = loose(Component.translatable("enchantment.minecraft.knockback"), HolderSet.direct(e(LOOTING)));
        assertFalse(knockback.canEnchant(stack(ModItems.MEGA_SWORD, LOOTING)));
        ItemStack knocking = stack(ModItems.MEGA_SWORD);
        knocking.enchant(Holder.direct(knockback), 1);
        assertFalse(can(LOOTING, knocking));
        assertTrue(can(FIRE_ASPECT, knocking));
    }

    @Test
    void unknownEnchantmentsAreRefusedOnMegaWeaponsOnly() {
        Enchantment mystery = loose(Component.literal("Mystery"), HolderSet.empty());
        Enchantment frost = loose(Component.translatable("enchantment.othermod.frost"), HolderSet.empty());
        for (Enchantment unknown : new Enchantment[] {mystery, frost}) {
            ItemStack sword = stack(ModItems.MEGA_SWORD);
            assertFalse(unknown.canEnchant(sword) || unknown.isSupportedItem(sword) || unknown.isPrimaryItem(sword));
            assertTrue(unknown.canEnchant(stack(Items.STICK)));
        }
        // A literal description is read by its text.
        assertTrue(loose(Component.literal("Sweeping Edge"), HolderSet.empty()).canEnchant(stack(ModItems.MEGA_SWORD)));
    }

    @Test
    void isPrimaryItemFollowsTheCuratedListOnMegaWeapons() {
        Enchantment sharpness = e(SHARPNESS).value();
        assertTrue(sharpness.isPrimaryItem(stack(ModItems.MEGA_AXE)));
        assertTrue(e(FORTUNE).value().isPrimaryItem(stack(ModItems.MEGA_AXE)));
        assertFalse(e(EFFICIENCY).value().isPrimaryItem(stack(ModItems.MEGA_SWORD)));
        assertFalse(e(SWEEPING_EDGE).value().isPrimaryItem(stack(ModItems.MEGA_SPEAR)));
        // A vanilla axe is not a MegaEnchanting item, so the usual rule (swords only) still decides.
        assertFalse(sharpness.isPrimaryItem(stack(Items.IRON_AXE)));
        assertTrue(sharpness.isPrimaryItem(stack(Items.IRON_SWORD)));
    }

    @Test
    void otherItemsKeepTheUsualRules() {
        ItemStack stick = stack(Items.STICK), book = stack(Items.BOOK);
        assertFalse(can(SHARPNESS, stick) || can(UNBREAKING, stick) || can(SHARPNESS, book));
        assertTrue(can(VANISHING_CURSE, stick) && can(VANISHING_CURSE, book));
        assertTrue(can(EFFICIENCY, stack(Items.IRON_PICKAXE)) && can(SILK_TOUCH, stack(Items.IRON_PICKAXE, FORTUNE)));
        assertFalse(can(LOOTING, stack(Items.IRON_PICKAXE)));
        assertTrue(MegaEnchantment.hasOnlyAllowedEnchantments(stack(Items.STICK, SHARPNESS, SMITE)));
    }
}
