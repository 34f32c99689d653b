package com.elneria.extinctanimals.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The mammoth tusk as a placeable block. Its look, sound and light come from the properties
 * ModBlocks passes in.
 */
public class MammothTuskBlock extends Block {

    public MammothTuskBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
