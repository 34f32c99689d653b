// Stand-in for Minecraft: a block in the world (the stand-in's blocks have no properties, so
// each block has one state).
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() { return block; }

    public boolean is(Block other) { return block == other; }

    public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.isInTag(block, tag); }

    public boolean isAir() { return block.properties().isAir(); }

    /** True where an entity collides with the block. */
    public boolean blocksMotion() { return block.properties().hasCollision(); }

    public FluidState getFluidState() {
        return block instanceof LiquidBlock liquid ? liquid.getFluid().defaultFluidState() : FluidState.EMPTY;
    }

    @Override
    public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(block) + "}"; }
}
