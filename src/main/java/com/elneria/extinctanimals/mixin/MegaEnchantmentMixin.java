/*
 * Routes enchantment checks for restricted weapons to the mod's own rules, and blocks certain
 * enchantment pairings. Each hook runs at the head of an Enchantment method. When MegaEnchantment
 * reports the stack as restricted, the answer comes from MegaEnchantment and the vanilla body is
 * skipped; otherwise vanilla decides.
 */
package com.elneria.extinctanimals.mixin;

import com.elneria.extinctanimals.item.MegaEnchanting;
import com.elneria.extinctanimals.item.MegaEnchantment;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Enchantment.class)
public abstract class MegaEnchantmentMixin {
  @Inject(method = "canEnchant", at = @At("HEAD"), cancellable = true)
  private void extinctanimals$checkCanEnchant(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
    if (MegaEnchantment.isRestrictedWeapon(stack)) {
      cir.setReturnValue(MegaEnchantment.canApplyEnchantment(stack, (Enchantment)(Object) this));
    }
  }

  @Inject(method = "isSupportedItem", at = @At("HEAD"), cancellable = true)
  private void extinctanimals$checkIsSupportedItem(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
    if (MegaEnchantment.isRestrictedWeapon(stack)) {
      cir.setReturnValue(MegaEnchantment.isEnchantmentAllowed(stack, (Enchantment)(Object) this));
    }
  }

  /**
   * Only two outcomes are forced here: false when the enchantment is disallowed, and true when it
   * is allowed and the item implements MegaEnchanting. An allowed enchantment on any other
   * restricted item falls through to vanilla.
   */
  @Inject(method = "isPrimaryItem", at = @At("HEAD"), cancellable = true)
  private void extinctanimals$checkIsPrimaryItem(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
    if (MegaEnchantment.isRestrictedWeapon(stack)) {
      Enchantment self = (Enchantment)(Object) this;
      if (!MegaEnchantment.isEnchantmentAllowed(stack, self)) {
        cir.setReturnValue(false);
      } else if (stack.getItem() instanceof MegaEnchanting) {
        cir.setReturnValue(true);
      }
    }
  }

  /**
   * This hook can only veto a pairing, never permit one; null holders and ids that are not
   * mutually exclusive are left to the vanilla check.
   */
  @Inject(method = "areCompatible", at = @At("HEAD"), cancellable = true)
  private static void extinctanimals$checkAreCompatible(Holder<Enchantment> first, Holder<Enchantment> second, CallbackInfoReturnable<Boolean> cir) {
    if (first == null || second == null) return;

    String idA = MegaEnchantment.getEnchantmentId(first);
    String idB = MegaEnchantment.getEnchantmentId(second);

    if (MegaEnchantment.areMutuallyExclusive(idA, idB)) {
      cir.setReturnValue(false);
    }
  }
}
