/*
 * Registers two blocks and a matching block item for each in the built-in registries, all under
 * the mod's namespace. Registration happens while the static fields initialize, and each block is
 * created before the item that wraps it. registerModBlocks also adds both items to the Ingredients
 * creative tab.
 */
package com.elneria.extinctanimals.block;

import com.elneria.extinctanimals.Extinctanimals;

import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {

    /**
     * Copies lantern properties but forces light level 0, turns off occlusion and uses bone block
     * sounds; the key passed in becomes the block's id.
     */
    public static final Block MAMMOTH_TUSK = registerBlock("mammoth_tusk",
            key -> new MammothTuskBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.LANTERN)
                    .lightLevel(state -> 0).noOcclusion()
                    .sound(SoundType.BONE_BLOCK).setId(key)));

    /**
     * Uses the same name as the block, so the item and block ids match.
     */
    public static final Item MAMMOTH_TUSK_ITEM = registerBlockItem("mammoth_tusk", MAMMOTH_TUSK, new Item.Properties());

    public static final Block MEGA_BLOCK = registerBlock("mega_block",
            key -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.OBSIDIAN).noOcclusion()
                    .sound(SoundType.BONE_BLOCK).setId(key)));

    /**
     * The only one of the two items given a rarity, set to EPIC.
     */
    public static final Item MEGA_BLOCK_ITEM = registerBlockItem("mega_block", MEGA_BLOCK, new Item.Properties().rarity(Rarity.EPIC));

    private static Block registerBlock(String name, Function<ResourceKey<Block>, Block> blockFactory) {
        // Builds the key "extinctanimals:<name>" and hands it to the factory, so the properties
        // carry their id before the block is built, then registers the block under that same key.
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, Identifier.parse(Extinctanimals.MOD_ID + ":" + name));
        Block block = blockFactory.apply(blockKey);
        return Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
    }

    private static Item registerBlockItem(String name, Block block, Item.Properties properties) {
        ResourceKey<Item> blockItemKey = ResourceKey.create(Registries.ITEM, Identifier.parse(Extinctanimals.MOD_ID + ":" + name));
        // The item key is set on the properties before the BlockItem is built and registered.
        return Registry.register(BuiltInRegistries.ITEM, blockItemKey, new BlockItem(block, properties.setId(blockItemKey)));
    }

    /**
     * Calling this static method first runs the class's static field initializers, which is when
     * the blocks and items are registered.
     */
    public static void registerModBlocks() {
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(creativeTab -> {
            creativeTab.accept(MAMMOTH_TUSK_ITEM);
            creativeTab.accept(MEGA_BLOCK_ITEM);
        });
    }
}
