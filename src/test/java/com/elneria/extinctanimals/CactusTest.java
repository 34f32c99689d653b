package com.elneria.extinctanimals;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneria.extinctanimals.item.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Job 13: dropped mega items are not destroyed by a cactus; other dropped items are. */
class CactusTest {

    private static ItemEntity dropInto(ServerLevel level, BlockPos pos, Item item) {
        ItemEntity drop = new ItemEntity(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, new ItemStack(item));
        level.addFreshEntity(drop);
        return drop;
    }

    @Test
    void megaItemsSurviveACactusAndAFeatherDoesNot() {
        ServerLevel level = Worlds.flat(Biomes.DESERT);
        BlockPos cactus = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(cactus, Blocks.CACTUS.defaultBlockState());
        List<ItemEntity> mega = List.of(ModItems.MEGA_BLOCK_ITEM, ModItems.MEGA_SWORD, ModItems.MEGA_AXE, ModItems.MEGA_SPEAR)
                .stream().map(item -> dropInto(level, cactus, item)).toList();
        ItemEntity feather = dropInto(level, cactus, ModItems.DODO_FEATHER);

        Worlds.tick(level, 100);

        for (ItemEntity drop : mega) assertTrue(drop.isAlive(), drop.getItem() + " survived");
        assertTrue(feather.isRemoved());
    }
}
