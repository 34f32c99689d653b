// Stand-in for Minecraft: a mob that walks by navigation and can panic.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** True while a panic goal runs. */
    public boolean isPanicking() {
        return goalSelector.getRunningGoals().anyMatch(goal -> goal.getGoal() instanceof PanicGoal);
    }
}
