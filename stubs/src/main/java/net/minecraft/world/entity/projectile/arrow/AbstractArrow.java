// Stand-in for Minecraft: an arrow; flies by its motion with a little gravity, stops in blocks
// and hurts the first entity on its path.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractArrow extends Entity {
    private static final double GRAVITY = 0.05;
    private static final double DRAG = 0.99;
    private static final double BASE_DAMAGE = 2.0;

    private ItemStack pickupItem;
    private Entity owner;
    private boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
        this.pickupItem = getDefaultPickupItem();
    }

    // The weapon only matters for enchantments, which these arrows do not read.
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level,
            ItemStack pickupItem, @Nullable ItemStack weapon) {
        this(type, level);
        setPos(x, y, z);
        if (pickupItem != null && !pickupItem.isEmpty()) this.pickupItem = pickupItem.copy();
    }

    // Starts at the shooter's eyes; the shooter owns it and is never hit by it.
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level,
            ItemStack pickupItem, @Nullable ItemStack weapon) {
        this(type, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level, pickupItem, weapon);
        this.owner = owner;
    }

    protected abstract ItemStack getDefaultPickupItem();

    public ItemStack getPickupItem() { return pickupItem.copy(); }

    /** Sets off along (x, y, z) at the given speed, spread a little by the inaccuracy. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.01 * inaccuracy;
        Vec3 dir = new Vec3(x, y, z).normalize().add(
                (random.nextDouble() - random.nextDouble()) * spread,
                (random.nextDouble() - random.nextDouble()) * spread,
                (random.nextDouble() - random.nextDouble()) * spread);
        setDeltaMovement(dir.scale(velocity));
    }

    @Override
    public void tick() {
        super.tick();
        if (inGround) return;
        Vec3 from = position();
        Vec3 motion = getDeltaMovement();

        // The share of the step (0 to 1) flown before a block is in the way; 2 if none is.
        double blockT = 2;
        int steps = Math.max(1, (int) Math.ceil(motion.length() / 0.1));
        for (int i = 1; i <= steps && blockT > 1; i++) {
            if (level().getBlockState(BlockPos.containing(from.add(motion.scale((double) i / steps)))).blocksMotion()) {
                blockT = (double) (i - 1) / steps;
            }
        }

        LivingEntity hit = null;
        double hitT = blockT;
        for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().expandTowards(motion).inflate(1.0))) {
            if (e == owner || !e.isAlive() || e.isSpectator()) continue;
            double t = clip(e.getBoundingBox().inflate(0.3), from, motion);
            if (t >= 0 && t < hitT) {
                hitT = t;
                hit = e;
            }
        }

        if (hit != null) {
            setPos(from.add(motion.scale(hitT)));
            onHitEntity(new EntityHitResult(hit));
        } else if (blockT <= 1) {
            setPos(from.add(motion.scale(blockT)));
            setDeltaMovement(Vec3.ZERO);
            inGround = true;
        } else {
            setPos(from.add(motion));
            setDeltaMovement(motion.scale(DRAG).add(0, isNoGravity() ? 0 : -GRAVITY, 0));
        }
    }

    // Where along the motion (0 to 1) it enters the box, or -1 if it misses.
    private static double clip(AABB box, Vec3 from, Vec3 motion) {
        double[] lo = {box.minX, box.minY, box.minZ};
        double[] hi = {box.maxX, box.maxY, box.maxZ};
        double[] start = {from.x, from.y, from.z};
        double[] delta = {motion.x, motion.y, motion.z};
        double enter = 0;
        double exit = 1;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-9) {
                if (start[axis] < lo[axis] || start[axis] > hi[axis]) return -1;
                continue;
            }
            double t1 = (lo[axis] - start[axis]) / delta[axis];
            double t2 = (hi[axis] - start[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) return -1;
        }
        return enter;
    }

    // Damage from the arrow's speed, then the arrow is gone.
    protected void onHitEntity(EntityHitResult result) {
        float damage = (float) Math.ceil(getDeltaMovement().length() * BASE_DAMAGE);
        if (level() instanceof ServerLevel serverLevel) {
            result.getEntity().hurtServer(serverLevel, damageSources().arrow(this, owner == null ? this : owner), damage);
        }
        discard();
    }
}
