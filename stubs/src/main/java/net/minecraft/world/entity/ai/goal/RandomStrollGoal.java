// Stand-in for Minecraft: now and then a mob walks to a random spot.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final int interval;
    private Vec3 pos;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    protected Vec3 getPosition() { return DefaultRandomPos.getPos(mob, 10, 7); }

    @Override
    public boolean canUse() {
        // The game also refuses while a passenger steers the mob or after 100 idle ticks; here
        // only the chance applies.
        if (mob.getRandom().nextInt(reducedTickDelay(interval)) != 0) return false;
        pos = getPosition();
        return pos != null;
    }

    @Override
    public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }

    @Override
    public void start() { mob.getNavigation().moveTo(pos.x, pos.y, pos.z, speedModifier); }

    @Override
    public void stop() { mob.getNavigation().stop(); }
}
