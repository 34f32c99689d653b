// Stand-in for Minecraft: keeps a mob swimming up in water.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean canUse() { return mob.isInWater(); }

    @Override
    public void tick() {
        if (mob.getRandom().nextFloat() < 0.8f) mob.getJumpControl().jump();
    }
}
