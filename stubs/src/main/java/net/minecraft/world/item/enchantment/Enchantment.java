// Stand-in for Minecraft: an enchantment, with the items it goes on and the ones it excludes.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Holds only a description, item tests and an exclusive set; Minecraft's enchantment also carries
 * a definition with levels, costs and slots, and its effects.
 */
public class Enchantment {
    private final Component description;
    private final Predicate<Item> supportedItems;
    // Narrows the supported items to those an enchanting table offers it for.
    private final Predicate<Item> primaryItems;
    private final HolderSet<Enchantment> exclusiveSet;

    public Enchantment(Component description, Predicate<Item> supportedItems, Predicate<Item> primaryItems,
            HolderSet<Enchantment> exclusiveSet) {
        this.description = description;
        this.supportedItems = supportedItems;
        this.primaryItems = primaryItems;
        this.exclusiveSet = exclusiveSet;
    }

    public Component description() { return description; }

    public HolderSet<Enchantment> exclusiveSet() { return exclusiveSet; }

    public boolean canEnchant(ItemStack stack) { return isSupportedItem(stack); }

    public boolean isSupportedItem(ItemStack stack) {
        return !stack.isEmpty() && supportedItems.test(stack.getItem());
    }

    public boolean isPrimaryItem(ItemStack stack) {
        return isSupportedItem(stack) && primaryItems.test(stack.getItem());
    }

    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        return !first.equals(second)
                && !first.value().exclusiveSet().contains(second)
                && !second.value().exclusiveSet().contains(first);
    }
}
