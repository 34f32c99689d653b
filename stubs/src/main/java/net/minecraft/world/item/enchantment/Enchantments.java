// Stand-in for Minecraft: the keys of the vanilla enchantments the jobs use, registered on first use.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class Enchantments {
    /**
     * Enchantments are registered here in a built-in registry when this class loads; in Minecraft
     * they come from data into a dynamic registry, and these constants are only keys.
     */
    private static final Registry<Enchantment> REGISTRY = BuiltInRegistries.ENCHANTMENT;
    private static final TagKey<Enchantment> EXCLUSIVE_DAMAGE = exclusive("damage");
    private static final TagKey<Enchantment> EXCLUSIVE_MINING = exclusive("mining");

    private static final Predicate<Item> SWORDS = tag(ItemTags.SWORDS);
    private static final Predicate<Item> AXES = tag(ItemTags.AXES);
    private static final Predicate<Item> WEAPONS = SWORDS.or(AXES);
    private static final Predicate<Item> DURABLE = item -> item.properties().durability() > 0;

    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness", WEAPONS, SWORDS, EXCLUSIVE_DAMAGE);
    public static final ResourceKey<Enchantment> SMITE = register("smite", WEAPONS, SWORDS, EXCLUSIVE_DAMAGE);
    public static final ResourceKey<Enchantment> BANE_OF_ARTHROPODS = register("bane_of_arthropods", WEAPONS, SWORDS, EXCLUSIVE_DAMAGE);
    public static final ResourceKey<Enchantment> LOOTING = register("looting", SWORDS, SWORDS, null);
    public static final ResourceKey<Enchantment> SWEEPING_EDGE = register("sweeping_edge", SWORDS, SWORDS, null);
    /**
     * Efficiency, Silk Touch and Fortune accept only axes in this stub; in Minecraft they also go
     * on pickaxes, shovels and hoes.
     */
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency", AXES, AXES, null);
    public static final ResourceKey<Enchantment> SILK_TOUCH = register("silk_touch", AXES, AXES, EXCLUSIVE_MINING);
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune", AXES, AXES, EXCLUSIVE_MINING);
    public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking", DURABLE, DURABLE, null);

    private Enchantments() {}

    private static ResourceKey<Enchantment> register(String name, Predicate<Item> supported, Predicate<Item> primary,
            TagKey<Enchantment> exclusive) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
        HolderSet<Enchantment> exclusiveSet = exclusive == null ? HolderSet.empty() : new HolderSet.Named<>(REGISTRY, exclusive);
        Enchantment enchantment = Registry.register(REGISTRY, key,
                new Enchantment(Component.translatable("enchantment.minecraft." + name), supported, primary, exclusiveSet));
        if (exclusive != null) REGISTRY.bindTag(exclusive, enchantment);
        return key;
    }

    private static TagKey<Enchantment> exclusive(String name) {
        return TagKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("exclusive_set/" + name));
    }

    private static Predicate<Item> tag(TagKey<Item> tag) {
        return item -> BuiltInRegistries.ITEM.isInTag(item, tag);
    }
}
