// Stand-in for Minecraft: now and then targets the nearest entity of a class that passes the
// selector, within the mob's follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    private final int randomInterval;
    private final TargetingConditions.Selector selector;

    /**
     * mustSee and mustReach are ignored here; in Minecraft they require line of sight and a
     * reachable path.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
            boolean mustReach, TargetingConditions.Selector selector) {
        super(mob);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    public Class<T> getTargetType() { return targetType; }

    @Override
    public boolean canUse() {
        if (randomInterval > 0 && mob.getRandom().nextInt(reducedTickDelay(randomInterval)) != 0) return false;
        if (!(mob.level() instanceof ServerLevel level)) return false;
        double range = getFollowDistance();
        targetMob = null;
        for (T candidate : mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range, 4.0, range))) {
            if (!canAttack(candidate) || (selector != null && !selector.test(candidate, level))) continue;
            if (targetMob == null || mob.distanceToSqr(candidate) < mob.distanceToSqr(targetMob)) targetMob = candidate;
        }
        return targetMob != null;
    }

    @Override
    public void start() { mob.setTarget(targetMob); }
}
