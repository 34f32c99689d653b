// Stand-in for Minecraft: navigation for swimmers, which reach a point in all three axes.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WaterBoundPathNavigation extends PathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected double distanceLeft() { return Math.sqrt(mob.distanceToSqr(getTargetPos())); }
}
