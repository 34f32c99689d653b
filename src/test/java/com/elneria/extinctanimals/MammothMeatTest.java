/*
 * Eats mammoth meat by calling the item's use and then finishUsingItem, and checks the effects,
 * the food gained and that only one item is used. On a full stomach the meat can still be started
 * while the dodo drumstick fails.
 */
package com.elneria.extinctanimals;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elneria.extinctanimals.item.ModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import org.junit.jupiter.api.Test;

/** Eating mammoth meat. */
class MammothMeatTest {
    private final ServerLevel level = Worlds.flat(Biomes.SNOWY_PLAINS);

    @Test
    void eatingMeatGivesRegenerationAndStrengthAndFeedsTen() {
        ServerPlayer player = new ServerPlayer(level);
        ItemStack meat = new ItemStack(ModItems.MAMMOTH_MEAT, 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, meat);
        // Food level 5 leaves room to eat. The level ends at 15, so one piece of meat feeds 10.
        player.getFoodData().setFoodLevel(5);

        assertEquals(InteractionResult.CONSUME, meat.getItem().use(level, player, InteractionHand.MAIN_HAND));
        meat.getItem().finishUsingItem(meat, level, player);

        MobEffectInstance regeneration = player.getEffect(MobEffects.REGENERATION);
        MobEffectInstance strength = player.getEffect(MobEffects.STRENGTH);
        assertEquals(0, regeneration.getAmplifier());
        // Durations are in ticks: 600 for regeneration and 1200 for strength, both at amplifier 0,
        // which is the first level.
        assertEquals(600, regeneration.getDuration());
        assertEquals(0, strength.getAmplifier());
        assertEquals(1200, strength.getDuration());
        assertEquals(15, player.getFoodData().getFoodLevel());
        assertEquals(1, meat.getCount());
    }

    @Test
    void onlyTheMeatCanBeEatenOnAFullStomach() {
        // The food level is left as a new player has it, unlike the first test, which is what
        // makes the drumstick fail here.
        ServerPlayer player = new ServerPlayer(level);
        ItemStack meat = new ItemStack(ModItems.MAMMOTH_MEAT);
        ItemStack drumstick = new ItemStack(ModItems.DODO_DRUMSTICK);
        player.setItemInHand(InteractionHand.MAIN_HAND, meat);
        player.setItemInHand(InteractionHand.OFF_HAND, drumstick);

        assertEquals(InteractionResult.CONSUME, meat.getItem().use(level, player, InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.FAIL, drumstick.getItem().use(level, player, InteractionHand.OFF_HAND));
    }
}
