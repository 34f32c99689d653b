// Stand-in for Minecraft: straight-line navigation; each tick it hands the goal position to the
// move control until the mob is there.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Vec3 target;
    private double speed;
    private int ticksWithoutProgress;
    private double bestDistance;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * Always true here, since no path is searched; in Minecraft it returns false when no path to
     * the point is found.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        this.speed = speed;
        ticksWithoutProgress = 0;
        bestDistance = Double.MAX_VALUE;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed); }

    public boolean isDone() { return target == null; }

    public void stop() { target = null; }

    public Vec3 getTargetPos() { return target; }

    /** Ground mobs reach a point by x and z alone. */
    protected double distanceLeft() {
        double dx = target.x - mob.getX(), dz = target.z - mob.getZ();
        return Math.sqrt(dx * dx + dz * dz);
    }

    public void tick() {
        if (target == null) return;
        double reach = mob.getBbWidth() > 0.75f ? mob.getBbWidth() / 2.0 : 0.75 - mob.getBbWidth() / 2.0;
        double left = distanceLeft();
        if (left < reach) {
            stop();
            return;
        }
        if (left < bestDistance - 0.01) {
            bestDistance = left;
            ticksWithoutProgress = 0;
        } else if (++ticksWithoutProgress > 60) {
            stop();
            return;
        }
        mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speed);
    }
}
