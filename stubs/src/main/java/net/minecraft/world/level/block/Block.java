// Stand-in for Minecraft: a block type.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this);
    private Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public BlockBehaviour.Properties properties() { return properties; }

    public BlockState defaultBlockState() { return defaultState; }

    public void setItem(Item item) { this.item = item; }

    /**
     * A block that no BlockItem has set gives null here, unlike Minecraft, which gives air.
     */
    @Override
    public Item asItem() { return item; }

    /** Called each tick for every entity whose box is inside this block. */
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean isPrecise) {
    }

    public static void callEntityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        state.getBlock().entityInside(state, level, pos, entity, InsideBlockEffectApplier.NOOP, true);
    }
}
