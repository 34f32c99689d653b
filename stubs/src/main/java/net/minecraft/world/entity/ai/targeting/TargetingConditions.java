// Stand-in for Minecraft: the extra test a targeting goal applies to a candidate.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public final class TargetingConditions {
    private TargetingConditions() {}

    @FunctionalInterface
    public interface Selector {
        boolean test(LivingEntity entity, ServerLevel level);
    }
}
