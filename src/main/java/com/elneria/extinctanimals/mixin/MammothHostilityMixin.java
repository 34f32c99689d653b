/*
 * Adds a mammoth-hunting target goal to certain mobs as their goals are set up. After a mob's goal
 * registration finishes, its entity type's registry id is looked up. If the id's path names one of
 * five mob kinds, a goal that targets the nearest mammoth is added to the mob's target selector.
 */
package com.elneria.extinctanimals.mixin;

import com.elneria.extinctanimals.entity.MammothEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class MammothHostilityMixin {
  @Shadow @Final
  protected GoalSelector targetSelector;

  @Inject(method = "registerGoals", at = @At("TAIL"))
  private void extinctanimals$addMammothTarget(CallbackInfo ci) {
    Mob mob = (Mob) (Object) this;
    Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
    if (id == null) return;

    // Only the path is compared, so an entity type from any namespace whose path matches also gets
    // the goal.
    String path = id.getPath();
    boolean shouldTargetMammoth =
      path.equals("zombie") 
      || path.equals("skeleton") 
      || path.equals("stray") 
      || path.equals("drowned")
      || path.equals("polar_bear");

    if (shouldTargetMammoth) {
      this.targetSelector.addGoal(
        3,
        new NearestAttackableTargetGoal<>(
          mob,
          MammothEntity.class,
          10,
          true,
          false,
          null
        )
      );
    }
  }
}
