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
    public static final TagKey<Item> PICKAXES = create("pickaxes");

    // Runs after the fields above and loads Items, so Items itself must not refer to ItemTags.
    static {
        BuiltInRegistries.ITEM.bindTag(SWORDS, Items.IRON_SWORD);
        BuiltInRegistries.ITEM.bindTag(AXES, Items.IRON_AXE);
        BuiltInRegistries.ITEM.bindTag(PICKAXES, Items.IRON_PICKAXE);
    }

    private ItemTags() {}

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
    }
}
