// Stand-in for Minecraft: an enchantment, with the items it goes on and the ones it excludes.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final Component description;
    private final Predicate<Item> supportedItems;
    private final Predicate<Item> primaryItems;
    private final HolderSet<Enchantment> exclusiveSet;

    /** primaryItems narrows supportedItems to the items an enchanting table offers it for. */
    public Enchantment(Component description, Predicate<Item> supportedItems, Predicate<Item> primaryItems,
            HolderSet<Enchantment> exclusiveSet) {
        this.description = description;
        this.supportedItems = supportedItems;
        this.primaryItems = primaryItems;
        this.exclusiveSet = exclusiveSet;
    }

    public Component description() { return description; }

    public HolderSet<Enchantment> exclusiveSet() { return exclusiveSet; }

    /** Whether an anvil may put this on the stack. */
    public boolean canEnchant(ItemStack stack) {
        return isSupportedItem(stack);
    }

    public boolean isSupportedItem(ItemStack stack) {
        return !stack.isEmpty() && supportedItems.test(stack.getItem());
    }

    /** Whether an enchanting table may offer this for the stack. */
    public boolean isPrimaryItem(ItemStack stack) {
        return isSupportedItem(stack) && primaryItems.test(stack.getItem());
    }

    /** Two different enchantments go together unless either one's exclusive set holds the other. */
    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        return !first.equals(second)
                && !first.value().exclusiveSet().contains(second)
                && !second.value().exclusiveSet().contains(first);
    }

    @Override
    public String toString() { return "Enchantment{" + description.getString() + "}"; }
}
