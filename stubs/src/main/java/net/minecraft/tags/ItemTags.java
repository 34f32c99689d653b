// Stand-in for Minecraft: the item tags the code and the enchantments use, bound to vanilla items.
package net.minecraft.tags;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    public static final TagKey<Item> SWORDS = create("swords");
    public static final TagKey<Item> AXES = create("axes");
    public static final TagKey<Item> SPEARS = create("spears");

    // This loads Items after the fields above are set, so Items must not refer to ItemTags.
    static {
        BuiltInRegistries.ITEM.bindTag(SWORDS, Items.IRON_SWORD);
        BuiltInRegistries.ITEM.bindTag(AXES, Items.IRON_AXE);
    }

    private ItemTags() {}

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
    }
}
