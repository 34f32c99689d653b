/*
 * A small pathfinding mob, animated through GeckoLib, that wanders, panics, follows a player
 * holding its food and can be hand-fed up to four times before it runs off. On the server, tick
 * counts idle time and fires entity event 60; clients turn that event into a 50-tick feeding
 * countdown that the animation controller reads. aiStep sets a synced slow-falling flag after a
 * fall of more than three blocks and clears it on landing. While set, the flag damps the descent
 * and switches the animation. A custom move control locks body and head yaw to the walking
 * direction and jumps up ledges, and soundCooldown gates both the idle eat sound and the ambient
 * sound.
 */
package com.elneria.extinctanimals.entity;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.util.GeckoLibUtil;
import com.elneria.extinctanimals.sound.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class DodoEntity extends PathfinderMob implements GeoEntity {
    /**
     * Synced boolean so that clients see the slow-fall state read by the cloud particles in aiStep
     * and by the animation controller. It starts false via defineSynchedData.
     */
    private static final EntityDataAccessor<Boolean> DATA_SLOW_FALLING =
            SynchedEntityData.defineId(DodoEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * GeckoLib animation state for this entity, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Server-side count of consecutive near-stationary ticks. Movement resets it to 0, and so does
     * passing the random idle bar.
     */
    public int idleTimer = 0;
    /**
     * Client-side countdown set to 50 by entity event 60. While it is positive and the dodo stands
     * still, the controller plays the feeding animation; any movement zeroes it.
     */
    public int feedingTicks = 0;
    /** Tracks how much food this dodo has eaten. After 4 items it no longer accepts food. */
    public int fedCount = 0;
    /** Cooldown between ambient/feed sounds (ticks). Prevents spam. */
    private int soundCooldown = 0;
    /**
     * Turns true the first time the dodo is seen dead or dying, so the poof burst in tick is sent
     * only once; nothing in this class sets it back.
     */
    private boolean deathEffectsPlayed = false;

    public DodoEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Replaces the default move control, so every navigation step is steered by
        // DodoMoveControl below.
        this.moveControl = new DodoMoveControl(this);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_SLOW_FALLING, false);
    }

    public boolean isSlowFalling() {
        return this.entityData.get(DATA_SLOW_FALLING);
    }

    public void setSlowFalling(boolean slowFalling) {
        this.entityData.set(DATA_SLOW_FALLING, slowFalling);
    }

    /**
     * STEP_HEIGHT of 1.0 lets the dodo walk up full blocks, and DodoMoveControl also uses it as
     * the height above which it jumps.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 12.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.0D)
                .add(Attributes.FOLLOW_RANGE, 16.0D)
                .add(Attributes.TEMPT_RANGE, 16.0D)
                .add(Attributes.STEP_HEIGHT, 1.0D);
    }

    /**
     * Returns true if the given item stack is something the dodo can eat.
     * Currently: vanilla seeds and pitcher pods.
     */
    public static boolean isFood(ItemStack stack) {
        // Shared by the tempt goal and mobInteract, so the items that lure the dodo are the same
        // ones it accepts by hand.
        return stack.is(Items.WHEAT_SEEDS)
                || stack.is(Items.MELON_SEEDS)
                || stack.is(Items.PUMPKIN_SEEDS)
                || stack.is(Items.BEETROOT_SEEDS)
                || stack.is(Items.TORCHFLOWER_SEEDS)
                || stack.is(Items.PITCHER_POD);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence when goals compete: staying afloat first, then panic, then
        // following food, then wandering and looking.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.2D));
        // Follows a player holding food only while fedCount is below 4. The final false keeps
        // sudden player movement from scaring the dodo off.
        this.goalSelector.addGoal(2, new TemptGoal(this, 1.0D, DodoEntity::isFood, false) {
            @Override
            public boolean canUse() {
                return DodoEntity.this.fedCount < 4 && super.canUse();
            }

            @Override
            public boolean canContinueToUse() {
                return DodoEntity.this.fedCount < 4 && super.canContinueToUse();
            }

            @Override
            public void stop() {
                // A dodo that has just been fed its 4th item keeps the flee path from mobInteract.
                if (DodoEntity.this.fedCount < 4) {
                    // The base stop clears the mob's current path. The guards above end the goal
                    // as soon as mobInteract raises fedCount to 4, so skipping it then keeps the
                    // flee route alive.
                    super.stop();
                }
            }
        });
        this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 6.0F));
        // Random look-around is allowed only while navigation has no path, so it cannot twist the
        // dodo mid-walk.
        this.goalSelector.addGoal(5, new GatedRandomLookAroundGoal(this));
    }

    /**
     * Dodo is a small flightless bird ~1 block tall.
     */
    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        // Box 0.99 wide and 1.0 tall, with the eyes placed at the very top.
        return EntityDimensions.scalable(0.99f, 1.0f).withEyeHeight(1.0f);
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        // Together with calculateFallDamage returning 0, this keeps falls of any height from
        // hurting the dodo.
        return false; // Immune to fall damage
    }

    @Override
    protected int calculateFallDamage(double fallDistance, float damageMultiplier) {
        return 0;
    }

    @Override
    public boolean canBeLeashed() {
        return true;
    }

    @Override
    public Vec3 getLeashOffset() {
        // Leash on the front of the head, moved forward by 0.15 blocks.
        return new Vec3(0.0D, 0.65D, 0.15D);
    }

    @Override
    public int getBaseExperienceReward(ServerLevel level) {
        return 12;
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // Runs after the base step and resets body and head yaw to the entity's own yaw, so they
        // do not drift away from it.
        this.yBodyRot = this.getYRot();
        this.yHeadRot = this.getYRot();

        // Slow falling for dodo-unique trait
        if (this.onGround()) {
            if (this.isSlowFalling()) {
                this.setSlowFalling(false);
            }
        } else {
            if (this.fallDistance > 3.0D) {
                this.setSlowFalling(true);
            }

            if (this.isSlowFalling()) {
                Vec3 deltaMovement = this.getDeltaMovement();
                if (deltaMovement.y < 0.0D) {
                    // Only downward speed is scaled, to 60% each tick; for example, -0.5 becomes
                    // -0.3 while horizontal motion is unchanged.
                    this.setDeltaMovement(deltaMovement.multiply(1.0D, 0.6D, 1.0D));
                }
                // Cloud particles are added locally on the client only, since the server copy has
                // nothing to show.
                if (this.level().isClientSide()) {
                    this.level().addParticle(ParticleTypes.CLOUD, this.getRandomX(0.4D), this.getY() + 0.2D, this.getRandomZ(0.4D), 0.0D, 0.01D, 0.0D);
                }
            }
        }
    }

    @Override
    public void tick() {
        // Normalises every yaw field to the -180 to 180 range before the base tick, so turning and
        // interpolation work on small angles rather than ever-growing ones.
        this.setYRot(Mth.wrapDegrees(this.getYRot()));
        this.yBodyRot = Mth.wrapDegrees(this.yBodyRot);
        this.yHeadRot = Mth.wrapDegrees(this.yHeadRot);
        this.yRotO = Mth.wrapDegrees(this.yRotO);
        super.tick();

        // Tick down the sound cooldown every tick
        if (this.soundCooldown > 0) {
            // Counts down on both sides. The idle eat sound and playAmbientSound both wait for it
            // to reach 0.
            this.soundCooldown--;
        }

        if (!this.level().isClientSide()) {
            // Idle detection: occasionally trigger the feeding animation and sound while stationary
            if (!this.isDeadOrDying()) {
                // A horizontal speed squared below 0.01, meaning less than 0.1 blocks per tick,
                // counts as standing still.
                if (this.getDeltaMovement().horizontalDistanceSqr() < 0.01D) {
                    this.idleTimer++;
                    // The bar is re-rolled every tick between 200 and 399. A still dodo therefore
                    // passes it some time after 200 ticks, and at the latest when the count
                    // reaches 400.
                    if (this.idleTimer > 200 + this.getRandom().nextInt(200)) {
                        this.idleTimer = 0;
                        // ~1/100 chance per idle-check to make the "eat" sound (also serves as
                        // the visual eat animation trigger)
                        if (this.soundCooldown <= 0 && this.getRandom().nextInt(100) == 0) {
                            // Sends entity event 60 to clients, where handleEntityEvent starts the
                            // 50-tick feeding countdown.
                            this.level().broadcastEntityEvent(this, (byte) 60); // feed/idle sound+anim
                            this.playSound(ModSounds.DODO_AMBIENCE, 1.0f, this.getVoicePitch());
                            // Blocks both this sound and the ambient sound for a further 400 to
                            // 799 ticks.
                            this.soundCooldown = 400 + this.getRandom().nextInt(400);
                        }
                    }
                } else {
                    this.idleTimer = 0;
                }
            }

            // Poof particles on death
            if (this.isDeadOrDying() && !this.deathEffectsPlayed) {
                // Set before sending so that the remaining dying ticks skip the burst.
                this.deathEffectsPlayed = true;
                if (this.level() instanceof ServerLevel serverLevel) {
                    // Sends 20 poof particles around mid-height, spread over 30% of the box size
                    // on each axis, with speed 0.05.
                    serverLevel.sendParticles(
                        ParticleTypes.POOF,
                        this.getX(), this.getY() + this.getBbHeight() * 0.5D, this.getZ(),
                        20, this.getBbWidth() * 0.3D, this.getBbHeight() * 0.3D, this.getBbWidth() * 0.3D,
                        0.05D
                    );
                }
            }
        } else {
            if (this.feedingTicks > 0) {
                // Runs only on the client, where event 60 set this countdown.
                this.feedingTicks--;
            }
        }
    }

    @Override
    public int getAmbientSoundInterval() {
        // Built-in ambient interval; playAmbientSound additionally gates on soundCooldown.
        return 400;
    }

    @Override
    public void playAmbientSound() {
        // Only play ambient if the soundCooldown allows it
        if (this.soundCooldown <= 0) {
            // The base ambient timer still decides when this is called; the cooldown can only veto
            // a call. A sound that does play pushes the next allowed one 400 to 799 ticks away.
            super.playAmbientSound();
            this.soundCooldown = 400 + this.getRandom().nextInt(400);
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Event 60 is consumed here and not passed on; every other id goes to the default handler.
        if (id == 60) {
            this.feedingTicks = 50;
        } else {
            super.handleEntityEvent(id);
        }
    }

    /**
     * Feeding the dodo.
     * Each food item heals it and plays the feeding effects; after the 4th item
     * it stops accepting food and runs away from the player.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Food in hand is always handled here. It is accepted while fedCount is below 4 and
        // answered with PASS once the count is full, while non-food items fall through to the
        // default interaction.
        ItemStack itemStack = player.getItemInHand(hand);

        if (isFood(itemStack)) {
            if (this.fedCount < 4) {
                if (!player.getAbilities().instabuild) {
                    // Runs on whichever side handles the click. A creative player keeps the item,
                    // and a survival player loses one per feeding.
                    itemStack.shrink(1);
                }

                if (!this.level().isClientSide()) {
                    // The count, healing, effects and flee decision happen on the server only.
                    ++this.fedCount;

                    // Feeding heals 2 health each time
                    this.heal(2.0F);

                    this.level().broadcastEntityEvent(this, (byte) 60);
                    this.playSound(ModSounds.DODO_AMBIENCE, 1.0f, this.getVoicePitch());
                    this.soundCooldown = 100; // Short cooldown after eating

                    // Heart particles around the middle of the body.
                    if (this.level() instanceof ServerLevel serverLevel) {
                        serverLevel.sendParticles(
                            ParticleTypes.HEART,
                            this.getRandomX(0.6D), this.getY() + this.getBbHeight() * 0.5D, this.getRandomZ(0.6D),
                            5,
                            0.2D, 0.2D, 0.2D,
                            0.02D
                        );
                    }

                    if (this.fedCount >= 4) {
                        // Picks a random spot up to 16 blocks away horizontally and 7 vertically,
                        // on the far side from the player. When getPosAway finds none it returns
                        // null and the dodo stays put.
                        Vec3 fleePos = DefaultRandomPos.getPosAway(this, 16, 7, player.position());
                        if (fleePos != null) {
                            this.getNavigation().moveTo(fleePos.x, fleePos.y, fleePos.z, 1.2D);
                        }
                    }
                }
                // Returns SUCCESS on both sides once food is accepted, so the hand interaction
                // completes even though only the server changes state.
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }

        return super.mobInteract(player, hand);
    }

    @Override
    public void addAdditionalSaveData(ValueOutput valueOutput) {
        super.addAdditionalSaveData(valueOutput);
        // Only fedCount is saved; timers, the cooldown and the slow-fall flag start from their
        // defaults after loading.
        valueOutput.putInt("FedCount", this.fedCount);
    }

    @Override
    public void readAdditionalSaveData(ValueInput valueInput) {
        super.readAdditionalSaveData(valueInput);
        // A missing FedCount key yields 0, so such a dodo accepts four more items.
        this.fedCount = valueInput.getIntOr("FedCount", 0);
    }

    // --- Sound Events ---

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.DODO_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return ModSounds.DODO_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.DODO_DEATH;
    }

    // --- GeckoLib ---

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Blends between animations over 5 ticks. Branch order sets precedence: slow falling beats
        // movement, movement beats feeding, and the idle loop is the fallback.
        data.add(new AnimationController<>("controller", 5, state -> {
            DodoEntity dodo = (DodoEntity) state.animatable();
            if (dodo.isSlowFalling()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("slow_falling"));
            } else if (state.isMoving()) {
                // Zeroing here means movement cancels any pending feeding animation, so it does
                // not replay when the dodo stops.
                dodo.feedingTicks = 0;
                // Runs instead of walking while it remembers an attacker or is panicking.
                if (dodo.getLastHurtByMob() != null || dodo.isPanicking()) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("run"));
                } else {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
                }
            } else {
                if (dodo.feedingTicks > 0) {
                    // Plays feeding once, then continues straight into the idle loop.
                    return state.setAndContinue(RawAnimation.begin().thenPlay("feeding").thenLoop("idle"));
                } else {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
                }
            }
        }));
    }

    /**
     * Head-turn limits: 30° either side, turn speed of 10 per tick.
     */
    @Override
    public int getMaxHeadYRot() {
        return 30;
    }

    @Override
    public int getHeadRotSpeed() {
        return 10;
    }

    private static class GatedRandomLookAroundGoal extends RandomLookAroundGoal {
        private final DodoEntity dodo;

        public GatedRandomLookAroundGoal(DodoEntity dodo) {
            super(dodo);
            this.dodo = dodo;
        }

        @Override
        public boolean canUse() {
            // Navigation counts as done when there is no path, so the look-around starts only when
            // the dodo is idle and ends as soon as a new path appears.
            return dodo.getNavigation().isDone() && super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            return dodo.getNavigation().isDone() && super.canContinueToUse();
        }
    }

    /**
     * Movement control that keeps body and head aligned with the walking direction.
     *
     * 1. Body orientation — while the destination is farther than half the body width
     *    the dodo turns its body toward the movement direction. Closer than that it
     *    turns toward its target entity, if it has one.
     *
     * 2. Rotation cap (30°/tick) — constrains how quickly the body can turn.
     *
     * 3. Height-aware step-up — if the destination is higher than the step height
     *    and horizontally close, the dodo jumps.
     */
    private static class DodoMoveControl extends MoveControl {

        public DodoMoveControl(Mob mob) {
            super(mob);
        }

        @Override
        public void tick() {
            // A MOVE_TO request is consumed by switching to WAIT, so navigation must issue it
            // again each tick to keep the dodo moving.
            if (this.operation == Operation.MOVE_TO) {
                this.operation = Operation.WAIT;

                double dx = this.wantedX - this.mob.getX();
                double dz = this.wantedZ - this.mob.getZ();
                double dy = this.wantedY - this.mob.getY();
                double distSq = dx * dx + dy * dy + dz * dz;
                double horizDistSq = dx * dx + dz * dz;

                // A squared distance under 2.5e-7, meaning within 0.0005 blocks, counts as arrived
                // and stops forward input.
                if (distSq < 2.500000277905201E-7D) {
                    this.mob.setZza(0.0F);
                    return;
                }

                // ── 1. Determine desired body yaw ────────────────────────────────
                float desiredYaw;
                float maxRotLimit;

                // Half the body width, squared. With width 0.99 this is about 0.245, so the dodo
                // stops steering by its path inside roughly 0.495 blocks horizontally.
                double closeEnoughSq = this.mob.getBbWidth() / 2.0D * (this.mob.getBbWidth() / 2.0D);
                if (horizDistSq > closeEnoughSq) {
                    // Still en-route: body faces movement direction.
                    desiredYaw = (float)(Mth.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
                    maxRotLimit = 30.0F;
                } else {
                    // Close to destination: rotate body to face the target entity.
                    LivingEntity lookAt = this.mob.getTarget();
                    if (lookAt != null) {
                        double tdx = lookAt.getX() - this.mob.getX();
                        double tdz = lookAt.getZ() - this.mob.getZ();
                        desiredYaw = (float)(Mth.atan2(tdz, tdx) * (180.0D / Math.PI)) - 90.0F;
                    } else {
                        // With no target the yaw is kept as it is, so the body does not turn on
                        // arrival.
                        desiredYaw = this.mob.getYRot();
                    }
                    maxRotLimit = 30.0F;
                }

                // Smoothly interpolate body yaw toward the desired angle.
                this.mob.setYRot(this.rotlerp(this.mob.getYRot(), desiredYaw, maxRotLimit));
                // Head and body are pinned to the new yaw, in step with what aiStep does.
                this.mob.yBodyRot = this.mob.getYRot();
                this.mob.yHeadRot = this.mob.getYRot();

                // ── 2. Speed ─────────────────────────────────────────────────────
                float speed = (float)(this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
                this.mob.setSpeed(speed);

                // ── 3. Step-up for higher obstacles ──────────────────────────────
                if (dy > this.mob.getAttributeValue(Attributes.STEP_HEIGHT) && horizDistSq < Math.max(1.0F, this.mob.getBbWidth())) {
                    this.mob.getJumpControl().jump();
                    // Speed is already set above; jumping helps navigate obstacles.
                }

            } else if (this.operation == Operation.JUMPING) {
                // While a jump is under way, forward speed is held until the dodo lands, then
                // control drops back to WAIT.
                this.mob.setSpeed((float)(this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
                if (this.mob.onGround()) {
                    this.operation = Operation.WAIT;
                }
            } else {
                // WAIT and any other state zero the forward input, so the dodo halts.
                this.mob.setZza(0.0F);
            }
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
