// Stand-in for Minecraft: a mob targets whoever last hurt it.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp = -1;

    /**
     * The classes to ignore are unused here; in Minecraft, attackers of those classes are not
     * targeted.
     */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob);
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        return mob.getLastHurtByMob() != null && mob.getLastHurtByMobTimestamp() != timestamp
                && canAttack(mob.getLastHurtByMob());
    }

    @Override
    public void start() {
        targetMob = mob.getLastHurtByMob();
        timestamp = mob.getLastHurtByMobTimestamp();
        mob.setTarget(targetMob);
    }
}
