/*
 * Puts the tunic on one player's chest and in another player's main hand and sets both to 100
 * frozen ticks. After one server tick, only the wearer should be thawed.
 */
package com.elneria.extinctanimals;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elneria.extinctanimals.item.ModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import org.junit.jupiter.api.Test;

/** The wooly tunic in the chest slot thaws its wearer every server tick. */
class WoolyTunicTest {

    @Test
    void theTunicOnTheChestThawsItsWearerAndNoOneElse() {
        ServerLevel level = Worlds.flat(Biomes.SNOWY_PLAINS);
        ServerPlayer wearer = Worlds.player(level, 0, 64, 0);
        ServerPlayer inHand = Worlds.player(level, 4, 64, 0);
        wearer.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.WOOLY_TUNIC));
        inHand.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.WOOLY_TUNIC));
        wearer.setTicksFrozen(100);
        inHand.setTicksFrozen(100);

        // In this single tick the wearer drops from 100 straight to 0, while the holder keeps all
        // 100.
        Worlds.tick(level, 1);

        assertEquals(0, wearer.getTicksFrozen());
        assertEquals(100, inHand.getTicksFrozen());
    }
}
