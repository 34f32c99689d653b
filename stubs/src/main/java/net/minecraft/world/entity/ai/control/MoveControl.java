// Stand-in for Minecraft: turns a mob toward the position navigation wants and sets its speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        if (operation != Operation.JUMPING) operation = Operation.MOVE_TO;
    }

    public void tick() {
        if (operation == Operation.MOVE_TO) {
            operation = Operation.WAIT;
            double dx = wantedX - mob.getX();
            double dz = wantedZ - mob.getZ();
            double dy = wantedY - mob.getY();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                mob.setZza(0.0f);
                return;
            }
            float yaw = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0f;
            mob.setYRot(rotlerp(mob.getYRot(), yaw, 90.0f));
            mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
            if (dy > mob.getAttributeValue(Attributes.STEP_HEIGHT) && dx * dx + dz * dz < Math.max(1.0f, mob.getBbWidth())) {
                mob.getJumpControl().jump();
                operation = Operation.JUMPING;
            }
        } else if (operation == Operation.JUMPING) {
            mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
            if (mob.onGround()) operation = Operation.WAIT;
        } else {
            mob.setZza(0.0f);
        }
    }

    /** Turns from one angle toward another by at most max degrees. */
    protected float rotlerp(float from, float to, float max) {
        float diff = Mth.clamp(Mth.wrapDegrees(to - from), -max, max);
        // Unlike the game's, the result is not wrapped back into 0 to 360, so the stored yaw can
        // drift past that range.
        return from + diff;
    }

    public enum Operation { WAIT, MOVE_TO, STRAFE, JUMPING }
}
