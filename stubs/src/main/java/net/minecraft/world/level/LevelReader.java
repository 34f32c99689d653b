// Stand-in for Minecraft: what can be read from a level: blocks, fluids, biomes and entities.
package net.minecraft.world.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public interface LevelReader {
    BlockState getBlockState(BlockPos pos);

    FluidState getFluidState(BlockPos pos);

    Holder<Biome> getBiome(BlockPos pos);

    int getSeaLevel();

    int getMinY();

    boolean isUnobstructed(Entity entity);

    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box);
}
