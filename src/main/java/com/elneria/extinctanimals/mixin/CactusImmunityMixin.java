/*
 * Keeps cactus blocks from acting on dropped item entities that hold one of four specific mod
 * items, by cancelling the cactus's entity-contact handler before any of its body runs. Every
 * other entity, and every other dropped item, reaches the normal cactus logic unchanged.
 */
package com.elneria.extinctanimals.mixin;

import com.elneria.extinctanimals.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CactusBlock.class)
public class CactusImmunityMixin {
  @Inject(method = "entityInside", at = @At("HEAD"), cancellable = true)
  private void extinctanimals$protectMegaItems(
    BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean isPrecise, CallbackInfo ci
  ) {
    if (entity instanceof ItemEntity itemEntity) {
      Item item = itemEntity.getItem().getItem();
      // The check compares the item itself, so the stack's size and any components play no part.
      if (
        item == ModItems.MEGA_BLOCK_ITEM
          || item == ModItems.MEGA_SWORD
          || item == ModItems.MEGA_AXE
          || item == ModItems.MEGA_SPEAR
      ) {
        ci.cancel();
      }
    }
  }
}
