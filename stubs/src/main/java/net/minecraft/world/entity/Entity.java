// Stand-in for Minecraft: an entity in a level; position, motion with gravity and block
// collision, falling, water, freezing, riding, synced data, sounds and saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    private EntityDimensions dimensions;
    private AABB bb;
    protected boolean onGround;
    public boolean horizontalCollision;
    public double fallDistance;
    public boolean hurtMarked;
    public int tickCount;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private boolean removed;
    private boolean noGravity;
    private int ticksFrozen;
    private boolean inWater;
    private boolean inPowderSnow;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public int getId() { return id; }

    public RandomSource getRandom() { return random; }

    public SynchedEntityData getEntityData() { return entityData; }

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    public double getZ() { return position.z; }

    public Vec3 position() { return position; }

    public BlockPos blockPosition() { return BlockPos.containing(position); }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = dimensions.makeBoundingBox(x, y, z);
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    public AABB getBoundingBox() { return bb; }

    public float getBbWidth() { return dimensions.width(); }

    public float getBbHeight() { return dimensions.height(); }

    public float getEyeHeight() { return dimensions.eyeHeight(); }

    public double getEyeY() { return getY() + getEyeHeight(); }

    public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }

    /**
     * Always takes the standing pose, while Minecraft uses the entity's current pose.
     */
    public void refreshDimensions() {
        dimensions = getDimensions(Pose.STANDING);
        setPos(position);
    }

    public double getRandomX(double scale) { return getX() + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale; }

    public double getRandomZ(double scale) { return getZ() + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale; }

    public float getYRot() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public float getXRot() { return xRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    public float getViewYRot(float partialTicks) { return Mth.rotLerp(partialTicks, yRotO, yRot); }

    public float getViewXRot(float partialTicks) { return Mth.lerp(partialTicks, xRotO, xRot); }

    public Vec3 getLookAngle() {
        float yawRad = getYRot() * Mth.DEG_TO_RAD;
        float pitchRad = getXRot() * Mth.DEG_TO_RAD;
        return new Vec3(-Mth.sin(yawRad) * Mth.cos(pitchRad), -Mth.sin(pitchRad), Mth.cos(yawRad) * Mth.cos(pitchRad));
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x, dy = getY() - y, dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }

    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }

    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }

    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public boolean onGround() { return onGround; }

    public boolean isNoGravity() { return noGravity; }

    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

    public Vec3 getLeashOffset() { return new Vec3(0.0, getEyeHeight(), getBbWidth() * 0.4); }

    public boolean shouldRenderAtSqrDistance(double distance) {
        // Uses only the box's x size and no view scale; Minecraft averages all three edges and
        // scales by a view scale.
        double size = bb.getXsize() * 64.0;
        return distance < size * size;
    }

    public boolean isAlive() { return !removed; }

    public boolean isRemoved() { return removed; }

    /** Takes the entity out of its level; riders are set down. */
    public void discard() {
        removed = true;
        for (Entity passenger : List.copyOf(passengers)) passenger.stopRiding();
        stopRiding();
    }

    public boolean isSpectator() { return false; }

    public boolean isPushable() { return false; }

    public boolean isPushedByFluid() { return true; }

    /** Damage from the server's side; an entity with no health ignores it. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    public DamageSources damageSources() { return level.damageSources(); }

    public void handleEntityEvent(byte id) {
    }

    public boolean isEffectiveAi() { return !level.isClientSide(); }

    public int getTicksFrozen() { return ticksFrozen; }

    public void setTicksFrozen(int ticks) { ticksFrozen = ticks; }

    public boolean canFreeze() { return true; }

    public boolean isInWater() { return inWater; }

    public boolean startRiding(Entity vehicle) {
        // Refuses while already riding and checks only self-riding, whereas Minecraft dismounts
        // first and rejects a vehicle that rides this entity, directly or further down.
        if (vehicle == this || this.vehicle != null) return false;
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        positionOnVehicle();
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public Entity getVehicle() { return vehicle; }


    public boolean isPassenger() { return vehicle != null; }

    /** Sets a rider on top of its vehicle, at rest. */
    public void positionOnVehicle() {
        // Runs only when mounting, so the rider does not follow its vehicle later, as Minecraft's
        // per-tick riding update makes it do.
        setPos(vehicle.getX(), vehicle.getY() + vehicle.getBbHeight(), vehicle.getZ());
        setDeltaMovement(Vec3.ZERO);
    }

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        xRotO = xRot;
        yRotO = yRot;
        tickCount++;
        inWater = false;
        inPowderSnow = false;
        AABB inside = bb.deflate(0.001);
        BlockPos.betweenClosedStream(inside).forEach(pos -> {
            BlockState state = level.getBlockState(pos);
            if (state.getFluidState().is(FluidTags.WATER)) inWater = true;
            if (state.is(Blocks.POWDER_SNOW)) inPowderSnow = true;
        });
        if (inWater) fallDistance = 0;
        // Frozen ticks only grow here; Minecraft lowers them by two each tick a living entity
        // spends outside powder snow.
        if (inPowderSnow && canFreeze()) ticksFrozen++;
    }

    /** Gives each block the entity is inside its entityInside call; the level runs it each tick. */
    public void applyEffectsFromBlocks() {
        BlockPos.betweenClosedStream(bb.deflate(1.0E-5)).forEach(pos -> {
            if (!removed) Block.callEntityInside(level.getBlockState(pos), level, pos, this);
        });
    }

    /** Moves by the vector, stopped by blocks that collide, and takes fall damage on landing. */
    public void move(MoverType type, Vec3 movement) {
        // Step height is ignored, so any raised block stops horizontal motion; Minecraft lets an
        // entity climb rises up to its step height.
        List<AABB> blocks = new ArrayList<>();
        BlockPos.betweenClosedStream(bb.expandTowards(movement).inflate(1.0E-7)).forEach(pos -> {
            if (level.getBlockState(pos).blocksMotion()) blocks.add(new AABB(pos));
        });
        AABB box = bb;
        double dy = clip(box, movement.y, 1, blocks);
        box = box.move(0, dy, 0);
        double dx = clip(box, movement.x, 0, blocks);
        box = box.move(dx, 0, 0);
        double dz = clip(box, movement.z, 2, blocks);
        setPos(getX() + dx, getY() + dy, getZ() + dz);

        horizontalCollision = dx != movement.x || dz != movement.z;
        boolean verticalCollision = dy != movement.y;
        onGround = verticalCollision && movement.y < 0;
        setDeltaMovement(dx != movement.x ? 0 : deltaMovement.x, verticalCollision ? 0 : deltaMovement.y, dz != movement.z ? 0 : deltaMovement.z);

        if (onGround) {
            if (fallDistance > 0) {
                causeFallDamage(fallDistance, 1.0f, damageSources().fall());
                fallDistance = 0;
            }
        } else if (dy < 0) {
            fallDistance -= dy;
        }
    }

    private static double clip(AABB box, double d, int axis, List<AABB> blocks) {
        for (AABB b : blocks) {
            boolean overlapX = box.maxX > b.minX + 1.0E-7 && box.minX < b.maxX - 1.0E-7;
            boolean overlapY = box.maxY > b.minY + 1.0E-7 && box.minY < b.maxY - 1.0E-7;
            boolean overlapZ = box.maxZ > b.minZ + 1.0E-7 && box.minZ < b.maxZ - 1.0E-7;
            double lo = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
            double hi = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
            double bLo = axis == 0 ? b.minX : axis == 1 ? b.minY : b.minZ;
            double bHi = axis == 0 ? b.maxX : axis == 1 ? b.maxY : b.maxZ;
            boolean overlapOthers = axis == 0 ? overlapY && overlapZ : axis == 1 ? overlapX && overlapZ : overlapX && overlapY;
            if (!overlapOthers) continue;
            if (d > 0 && hi <= bLo + 1.0E-7) d = Math.min(d, bLo - hi);
            else if (d < 0 && lo >= bHi - 1.0E-7) d = Math.max(d, bHi - lo);
        }
        return d;
    }

    /** Landing after a fall; entities without health take no damage. */
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) { return false; }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    public void saveWithoutId(ValueOutput output) {
        // Position and rotation go under their own keys and motion is not saved, unlike
        // Minecraft's Pos, Motion and Rotation lists.
        output.putDouble("X", getX());
        output.putDouble("Y", getY());
        output.putDouble("Z", getZ());
        output.putFloat("Yaw", yRot);
        output.putFloat("Pitch", xRot);
        output.putDouble("fall_distance", fallDistance);
        output.putInt("TicksFrozen", ticksFrozen);
        output.putBoolean("NoGravity", noGravity);
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        setPos(input.getDoubleOr("X", 0), input.getDoubleOr("Y", 0), input.getDoubleOr("Z", 0));
        yRot = input.getFloatOr("Yaw", 0);
        xRot = input.getFloatOr("Pitch", 0);
        fallDistance = input.getDoubleOr("fall_distance", 0);
        ticksFrozen = input.getIntOr("TicksFrozen", 0);
        noGravity = input.getBooleanOr("NoGravity", false);
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + position;
    }
}
