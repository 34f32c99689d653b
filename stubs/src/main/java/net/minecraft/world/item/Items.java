// Stand-in for Minecraft: the vanilla items the code and the tests use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item WHEAT_SEEDS = register("wheat_seeds");
    public static final Item MELON_SEEDS = register("melon_seeds");
    public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds");
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds");
    public static final Item TORCHFLOWER_SEEDS = register("torchflower_seeds");
    public static final Item PITCHER_POD = register("pitcher_pod");
    public static final Item STICK = register("stick");
    public static final Item BOOK = register("book");
    public static final Item LEAD = register("lead");
    public static final Item ARROW = register("arrow");
    public static final Item BOW = register("bow", new Item.Properties().durability(384));
    /**
     * Iron sword and axe carry only durability here; in Minecraft they are built from the iron
     * tool material, which also sets attack, mining speed and repair items.
     */
    public static final Item IRON_SWORD = register("iron_sword", new Item.Properties().durability(250));
    public static final Item IRON_AXE = register("iron_axe", new Item.Properties().durability(250));
    public static final Item OAK_LEAVES = registerBlock(Blocks.OAK_LEAVES);
    public static final Item OAK_LOG = registerBlock(Blocks.OAK_LOG);
    public static final Item STONE = registerBlock(Blocks.STONE);
    public static final Item DIRT = registerBlock(Blocks.DIRT);
    public static final Item OAK_PLANKS = registerBlock(Blocks.OAK_PLANKS);
    public static final Item CACTUS = registerBlock(Blocks.CACTUS);

    private Items() {}

    private static Item register(String name) { return register(name, new Item.Properties()); }

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }

    private static Item registerBlock(Block block) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, BuiltInRegistries.BLOCK.getKey(block));
        return Registry.register(BuiltInRegistries.ITEM, key, new BlockItem(block, new Item.Properties().setId(key)));
    }
}
