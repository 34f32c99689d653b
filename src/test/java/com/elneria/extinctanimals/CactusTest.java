/*
 * Drops five item entities into the cactus's block, runs 100 ticks and checks which are left. The
 * four mega items come first in the list and the dodo feather comes last, so the checks below
 * index by that order.
 */
package com.elneria.extinctanimals;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneria.extinctanimals.item.ModItems;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Dropped mega items are not destroyed by a cactus; other dropped items are. */
class CactusTest {
    @Test
    void megaItemsSurviveACactusAndAFeatherDoesNot() {
        ServerLevel level = Worlds.flat(Biomes.DESERT);
        level.setBlockAndUpdate(new BlockPos(0, 64, 0), Blocks.CACTUS.defaultBlockState());
        // Every drop spawns at 0.5, 64, 0.5, the centre of the cactus block, so each one touches
        // the cactus from the first tick.
        List<ItemEntity> drops = Stream.of(ModItems.MEGA_BLOCK_ITEM, ModItems.MEGA_SWORD, ModItems.MEGA_AXE, ModItems.MEGA_SPEAR,
                ModItems.DODO_FEATHER).map(item -> new ItemEntity(level, 0.5, 64, 0.5, new ItemStack(item))).toList();
        drops.forEach(level::addFreshEntity);

        Worlds.tick(level, 100);

        // Indices 0 to 3 are the four mega items in stream order, and index 4 is the feather.
        for (ItemEntity drop : drops.subList(0, 4)) assertTrue(drop.isAlive(), drop.getItem() + " survived");
        assertTrue(drops.get(4).isRemoved());
    }
}
