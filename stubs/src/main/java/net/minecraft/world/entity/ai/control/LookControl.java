// Stand-in for Minecraft: turns a mob's head toward a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;
    private double wantedX, wantedY, wantedZ;
    private boolean looking;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(double x, double y, double z) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        looking = true;
    }

    public void setLookAt(Entity entity) { setLookAt(entity.getX(), entity.getEyeY(), entity.getZ()); }

    public void tick() {
        // An idle head stays put here and pitch is never set; the game turns the head back toward
        // the body and also sets pitch.
        if (!looking) return;
        looking = false;
        double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ();
        float yaw = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0f;
        mob.yHeadRot = Mth.approachDegrees(mob.yHeadRot, yaw, mob.getHeadRotSpeed());
        float diff = Mth.clamp(Mth.degreesDifference(mob.yBodyRot, mob.yHeadRot), -mob.getMaxHeadYRot(), mob.getMaxHeadYRot());
        mob.yHeadRot = mob.yBodyRot + diff;
    }
}
