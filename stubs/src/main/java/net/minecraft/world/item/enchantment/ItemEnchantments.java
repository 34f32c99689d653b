// Stand-in for Minecraft: the enchantments on a stack with their levels, an immutable value.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import java.util.Collections;
import java.util.Set;
import net.minecraft.core.Holder;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntLinkedOpenHashMap<>());

    private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> levels;

    private ItemEnchantments(Object2IntLinkedOpenHashMap<Holder<Enchantment>> levels) {
        this.levels = levels;
    }

    /** A copy with the enchantment at this level, or at its present level if that is higher. */
    public ItemEnchantments with(Holder<Enchantment> enchantment, int level) {
        Object2IntLinkedOpenHashMap<Holder<Enchantment>> copy = new Object2IntLinkedOpenHashMap<>(levels);
        copy.put(enchantment, Math.max(level, copy.getInt(enchantment)));
        return new ItemEnchantments(copy);
    }

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return Collections.unmodifiableSet(levels.object2IntEntrySet());
    }
}
