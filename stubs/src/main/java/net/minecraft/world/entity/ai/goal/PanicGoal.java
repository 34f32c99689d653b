// Stand-in for Minecraft: a hurt mob runs to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private Vec3 pos;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // Only being hurt by a mob starts a panic in this stub; the game's goal also makes a mob
        // panic when it is burning or freezing.
        if (mob.getLastHurtByMob() == null) return false;
        pos = DefaultRandomPos.getPos(mob, 5, 4);
        return pos != null;
    }

    @Override
    public void start() { mob.getNavigation().moveTo(pos.x, pos.y, pos.z, speedModifier); }

    @Override
    public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }
}
