/*
 * Implements a very large swimming predator mob that hunts players who are in water or riding
 * something, and drives its GeckoLib animations. Two AI goals share the MOVE flag and never want
 * to run together: the hunt goal runs while the target is valid, and the patrol goal runs
 * otherwise. Both only rotate the mob, and travel() turns yaw and pitch into forward thrust. On
 * the server, aiStep decides each tick whether the mob is hunting, syncs that through
 * DATA_HUNTING, adjusts speed, applies drying damage, plays sounds and holds a swallowed player.
 * doHurtTarget deals damage by difficulty, then either knocks a surviving player back or swallows
 * a killed one for 10 ticks; entity event 62 tells clients to start the attack animation.
 */
package com.elneria.extinctanimals.entity;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.animation.object.PlayState;
import com.geckolib.util.GeckoLibUtil;
import com.elneria.extinctanimals.item.ModItems;
import com.elneria.extinctanimals.sound.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MegalodonEntity extends PathfinderMob implements GeoEntity {
    /**
     * GeckoLib animation state for this entity, handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts down from 20. It is set by doHurtTarget on the server and by entity event 62 on
     * clients, is decremented only on the client in aiStep, and the attack controller plays while
     * it is positive.
     */
    public int attackAnimationTicks = 0;

    /**
     * Fixed id, so aiStep can add the hunting speed modifier exactly once and later find and
     * remove the same one.
     */
    private static final Identifier HUNTING_SPEED_MODIFIER_ID = Identifier.parse("extinctanimals:megalodon_hunting_speed");

    /**
     * Written by the server on every aiStep from the same test the hunt goal uses.
     */
    private static final EntityDataAccessor<Boolean> DATA_HUNTING =
            SynchedEntityData.defineId(MegalodonEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Network id of the player being held in the mouth, or -1 when none; spitOutPlayer resets it
     * to -1.
     */
    private static final EntityDataAccessor<Integer> DATA_SWALLOWED_PLAYER_ID =
            SynchedEntityData.defineId(MegalodonEntity.class, EntityDataSerializers.INT);

    /**
     * Ticks left to hold the swallowed player. doHurtTarget sets it to 10, aiStep counts it down,
     * and the player is released on the tick it reaches 0.
     */
    private int swallowTicks = 0;

    /**
     * Starts at 0, so the first server aiStep plays the ambient sound at once.
     */
    private int ambientSoundCooldown = 0;
    /**
     * Consecutive server ticks spent out of water; it goes back to 0 as soon as isSwimmingInWater
     * is true again.
     */
    private int outOfWaterTicks = 0;
    
    public MegalodonEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Without gravity the mob does not sink; all vertical movement in water comes from pitch
        // in travel().
        this.setNoGravity(true);
        this.xpReward = 12000;
        // Applies the 20 by 12 size from getDefaultDimensions right away, instead of the size
        // registered for the type.
        this.refreshDimensions();
    }
    
    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        // A box 20 blocks wide and 12 tall, with eyes 9 blocks above the feet.
        return EntityDimensions.scalable(20.0f, 12.0f).withEyeHeight(9.0f);
    }
    
    @Override
    public boolean checkSpawnObstruction(LevelReader level) {
        return level.isUnobstructed(this);
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }

    @Override
    public boolean isPushedByFluid() {
        return false;
    }

    @Override
    public boolean canBeLeashed() {
        return false;
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    /**
     * Damage is blocked only in these cases: the superclass already blocks it, or the direct
     * source is a living non-player. Example: a zombie's bite is ignored, but an arrow from a
     * skeleton lands, because the arrow is the direct entity and is not living. Drowning, freezing
     * and damage with no direct entity always go through.
     */
    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        if (super.isInvulnerableTo(level, source)) return true;
        if (source.is(DamageTypeTags.IS_DROWNING) || source.is(DamageTypeTags.IS_FREEZING)) return false;
        Entity direct = source.getDirectEntity();
        if (direct == null) return false;
        // Only direct hits from non-player living entities are ignored.
        return !(direct instanceof Player) && direct instanceof LivingEntity;
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // Water-bound navigation matches a mob that only swims; the goals here steer by rotation
        // rather than by paths.
        return new WaterBoundPathNavigation(this, level);
    }

    @Override
    protected void registerGoals() {
        // Hunt and patrol both claim MOVE, and their canUse tests are exact opposites, so at most
        // one of them is active at any time.
        this.goalSelector.addGoal(0, new MegalodonHuntGoal(this));
        this.goalSelector.addGoal(1, new MegalodonWhalePatrolGoal(this));
        // Picks up survival and adventure players that it can see (mustSee true, mustReach false),
        // checking at a random interval of 10.
        this.targetSelector.addGoal(
                1,
                new NearestAttackableTargetGoal<>(
                        this,
                        Player.class,
                        10,
                        true,
                        false,
                        (entity, level) -> entity instanceof Player p && !p.isCreative() && !p.isSpectator()
                )
        );
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_HUNTING, false);
        // -1 is the "nothing swallowed" value that aiStep and spitOutPlayer check for.
        builder.define(DATA_SWALLOWED_PLAYER_ID, -1);
    }

    public boolean isHunting() {
        return entityData.get(DATA_HUNTING);
    }

    public int getSwallowedPlayerId() {
        return entityData.get(DATA_SWALLOWED_PLAYER_ID);
    }

    /**
     * travel() uses MOVEMENT_SPEED directly as blocks per tick of thrust: 0.25 on patrol, and 0.30
     * while the hunting modifier adds 0.05.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 400.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE, 60.0)
                .add(Attributes.ATTACK_DAMAGE, 30.0)
                .add(Attributes.STEP_HEIGHT, 0.0); // no walking — swims only
    }

    /**
     * Counts as swimming if the vanilla in-water test passes or if water is found at the feet
     * block or at 2 or 6 blocks above the feet on the center column; any single hit is enough.
     */
    private boolean isSwimmingInWater() {
        if (this.isInWater()) return true;
        double cx = this.getX();
        double cz = this.getZ();
        if (this.level().getFluidState(BlockPos.containing(cx, this.getY() + 2.0, cz)).is(FluidTags.WATER)) return true;
        if (this.level().getFluidState(BlockPos.containing(cx, this.getY() + 6.0, cz)).is(FluidTags.WATER)) return true;
        return this.level().getFluidState(this.blockPosition()).is(FluidTags.WATER);
    }

    /**
     * Each tick the velocity is replaced by a unit look vector times speed, so there is no
     * momentum and travelVector is ignored. Example: yaw 0 and pitch 0 give (0, 0, 1) times 0.25,
     * which moves 0.25 blocks toward +Z; pitch -90 gives fy = 1, straight up. Outside water, or
     * without effective AI, vanilla travel takes over.
     */
    @Override
    public void travel(Vec3 travelVector) {
        if (this.isEffectiveAi() && isSwimmingInWater()) {
            float speed = (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED);
            float yawRad = this.getYRot() * Mth.DEG_TO_RAD;
            float pitchRad = this.getXRot() * Mth.DEG_TO_RAD;

            double fx = -Mth.sin(yawRad) * Mth.cos(pitchRad);
            double fy = -Mth.sin(pitchRad);
            double fz = Mth.cos(yawRad) * Mth.cos(pitchRad);
            Vec3 thrust = new Vec3(fx, fy, fz).scale(speed);

            this.setDeltaMovement(thrust);
            this.move(MoverType.SELF, this.getDeltaMovement());
        } else {
            super.travel(travelVector);
        }
    }

    @Override
    public float getViewYRot(float partialTicks) {
        // Interpolates straight from the previous yaw to the current one, so the rendered facing
        // follows yRot with no extra smoothing.
        return partialTicks == 1.0f ? this.getYRot() : Mth.rotLerp(partialTicks, this.yRotO, this.getYRot());
    }

    @Override
    public float getViewXRot(float partialTicks) {
        return partialTicks == 1.0f ? this.getXRot() : Mth.rotLerp(partialTicks, this.xRotO, this.getXRot());
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // Keep body synced — always, so the model never freezes on one side during turning.
        this.yBodyRot = this.getYRot();
        this.yHeadRot = this.getYRot();
        // Setting the previous-tick body and head yaw to the current yaw leaves the renderer
        // nothing to interpolate, which keeps the model in line with the swim direction.
        this.yBodyRotO = this.getYRot();
        this.yHeadRotO = this.getYRot();

        if (!this.level().isClientSide()) {
            // Dry out of water: 4 hearts (8 dmg) per second after grace
            if (this.isSwimmingInWater()) {
                outOfWaterTicks = 0;
            } else {
                outOfWaterTicks++;
                // The first multiple of 20 above 60 is 80, so the first 8 damage lands after 80
                // ticks on dry ground and repeats every 20 ticks after that.
                if (outOfWaterTicks > 60 && (outOfWaterTicks % 20) == 0) {
                    this.hurtServer((ServerLevel) this.level(), this.damageSources().dryOut(), 8.0f);
                }
            }

            // Broadcast hunting state; disengage from landlocked players
            LivingEntity target = this.getTarget();
            // Same test as MegalodonHuntGoal.canUse: the target must be alive and either in water
            // or riding a vehicle.
            boolean hunting = target != null
                    && target.isAlive()
                    && (target.isInWater() || target.getVehicle() != null);
            // Drops a target that is dead or standing on land, which lets the patrol goal take
            // over on the next goal update.
            if (target != null && !hunting) {
                this.setTarget(null);
            }
            this.entityData.set(DATA_HUNTING, hunting);

            // Speed boost applied directly from hunting state — doesn't depend on
            // whether the hunt goal ran this tick, so it can't desync.
            AttributeInstance speedAttr = this.getAttribute(Attributes.MOVEMENT_SPEED);
            if (speedAttr != null) {
                // The check for an existing modifier stops it from being added twice; only one
                // +0.05 ever applies, giving 0.25 + 0.05 = 0.30.
                boolean hasMod = speedAttr.getModifier(HUNTING_SPEED_MODIFIER_ID) != null;
                if (hunting && !hasMod) {
                    speedAttr.addTransientModifier(new AttributeModifier(
                        HUNTING_SPEED_MODIFIER_ID, 0.05, AttributeModifier.Operation.ADD_VALUE));
                } else if (!hunting && hasMod) {
                    speedAttr.removeModifier(HUNTING_SPEED_MODIFIER_ID);
                }
            }


            // Ambient: fires only when the 200-400 tick cooldown runs out
            if (ambientSoundCooldown <= 0) {
                this.playSound(ModSounds.MEGALODON_AMBIENT, 2.0f, this.getVoicePitch());
                // nextInt(200) returns 0 to 199, so the next ambient sound comes after 200 to 399
                // ticks.
                ambientSoundCooldown = 200 + this.random.nextInt(200);
            } else {
                ambientSoundCooldown--;
            }

            // Angry: periodic while actively hunting
            if (hunting && this.tickCount % 80 == 0) {
                this.playSound(ModSounds.MEGALODON_ANGRY, 2.0f, this.getVoicePitch());
            }

            // Hold the swallowed player in the megalodon's mouth until swallowTicks runs out
            if (swallowTicks > 0) {
                // Decrements before the hold, so a value of 10 holds the player for 10 ticks, and
                // the release happens in the same pass where the count reaches 0.
                swallowTicks--;
                int playerId = getSwallowedPlayerId();
                if (playerId != -1) {
                    // The lookup can give null if the entity is gone; spitOutPlayer is still
                    // called then and clears the id.
                    Entity entity = ((ServerLevel) this.level()).getEntity(playerId);
                    if (entity instanceof Player player) {
                        float yawRad = this.getYRot() * Mth.DEG_TO_RAD;
                        float pitchRad = this.getXRot() * Mth.DEG_TO_RAD;
                        double forwardX = -Mth.sin(yawRad) * Mth.cos(pitchRad);
                        double forwardY = -Mth.sin(pitchRad);
                        double forwardZ = Mth.cos(yawRad) * Mth.cos(pitchRad);
                        // 18 blocks along the full look vector plus 10 up. With yaw 0 and pitch 0
                        // that is (x, y + 10, z + 18), which is 8 blocks beyond the front of the
                        // 20-wide box.
                        Vec3 mouth = this.position()
                                .add(new Vec3(forwardX, forwardY, forwardZ).scale(18.0))
                                .add(0.0, 10.0, 0.0);
                        player.teleportTo(mouth.x, mouth.y, mouth.z);
                        player.setDeltaMovement(Vec3.ZERO);
                        player.fallDistance = 0f;
                        // 40-tick blindness and darkness at amplifier 5, with no particles or
                        // icon, renewed every held tick so they never run out while the player is
                        // held.
                        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 5, false, false, false));
                        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 5, false, false, false));
                        if (!player.isAlive()) {
                            // Stop the player-side blindness/darkness timers so the death screen is clear
                            player.removeEffect(MobEffects.BLINDNESS);
                            player.removeEffect(MobEffects.DARKNESS);
                        }
                    }
                    // entity may be null or not a player here; spitOutPlayer handles both cases.
                    if (swallowTicks <= 0) {
                        spitOutPlayer(entity);
                    }
                }
            }
        } else {
            // Client: tick animation counter
            if (attackAnimationTicks > 0) {
                attackAnimationTicks--;
            }
        }
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return ModSounds.MEGALODON_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.MEGALODON_DEATH;
    }

    /**
     * The swallowed id is cleared first, so a missing or dead entity still leaves no stale id. A
     * living entity is thrown horizontally away from the mob's center at 4 blocks per tick and 0.6
     * upward. Example: an offset of 3 east and 4 south gives dist 5 and a push of (2.4, 0.6, 3.2).
     * Within 0.001 blocks of the center, the look direction is used instead.
     */
    private void spitOutPlayer(Entity entity) {
        this.entityData.set(DATA_SWALLOWED_PLAYER_ID, -1);
        if (entity != null && entity.isAlive()) {
            double dx = entity.getX() - this.getX();
            double dz = entity.getZ() - this.getZ();
            double dist = Math.sqrt(dx * dx + dz * dz);
            double normX = dist > 0.001 ? dx / dist : this.getLookAngle().x;
            double normZ = dist > 0.001 ? dz / dist : this.getLookAngle().z;
            entity.setDeltaMovement(normX * 4.0, 0.6, normZ * 4.0);
            // For a server player the motion packet is sent directly, so the client applies the
            // push right away.
            entity.hurtMarked = true;
            if (entity instanceof ServerPlayer sp) {
                sp.connection.send(new ClientboundSetEntityMotionPacket(sp));
            }
        }
    }

    /**
     * Returns whether the damage landed. The attack animation is started and event 62 is broadcast
     * even when it did not. A player who survives the hit is blinded and knocked back; a player
     * killed by it is recorded as swallowed for 10 ticks.
     */
    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Easy=30, Normal=50, Hard=70
        float damage;
        var diff = level.getDifficulty();
        if (diff == Difficulty.EASY) {
            damage = 30.0f;
        } else if (diff == Difficulty.HARD) {
            damage = 70.0f;
        } else {
            damage = 50.0f; // Normal and Peaceful
        }

        Player player = target instanceof Player p ? p : null;
        if (player != null && player.getVehicle() != null) {
            // The vehicle is discarded outright before the hit, so a player in a boat loses the
            // boat and takes the full damage.
            player.getVehicle().discard();
        }

        boolean hurt = target.hurtServer(level, this.damageSources().mobAttack(this), damage);
        this.attackAnimationTicks = 20;
        // Entity event 62 is handled in handleEntityEvent so that clients start the same 20-tick
        // attack animation.
        level.broadcastEntityEvent(this, (byte)62);

        if (hurt && player != null) {
            if (player.isAlive()) {
                player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 5, false, false, false));
                player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 5, false, false, false));

                double dx = player.getX() - this.getX();
                double dz = player.getZ() - this.getZ();
                double dist = Math.sqrt(dx * dx + dz * dz);
                double normX = dist > 0.001 ? dx / dist : this.getLookAngle().x;
                double normZ = dist > 0.001 ? dz / dist : this.getLookAngle().z;
                // Same direction rule as spitOutPlayer, but with a 1.2 upward launch instead of
                // 0.6.
                player.setDeltaMovement(normX * 4.0, 1.2, normZ * 4.0);
                player.hurtMarked = true;
                if (player instanceof ServerPlayer sp) {
                    sp.connection.send(new ClientboundSetEntityMotionPacket(sp));
                }
            } else {
                // Only a player who died from this hit is held; the countdown in aiStep then moves
                // them to the mouth.
                this.entityData.set(DATA_SWALLOWED_PLAYER_ID, player.getId());
                swallowTicks = 10;
                player.setDeltaMovement(Vec3.ZERO);
            }
        }

        return hurt;
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Client-side mirror of the server's attackAnimationTicks = 20 in doHurtTarget; any other
        // event id goes to the superclass.
        if (id == 62) {
            this.attackAnimationTicks = 20;
        } else {
            super.handleEntityEvent(id);
        }
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);
        // Two MEGA_BLOCK_ITEM drops, on top of whatever the superclass drops.
        this.spawnAtLocation(level, new ItemStack(ModItems.MEGA_BLOCK_ITEM, 2));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Plays the death animation once the mob is dying; otherwise the swim animation loops.
        data.add(new AnimationController("swim_controller", 0, state -> {
            if (this.isDeadOrDying()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("death"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("swim"));
        }));

        // Runs alongside the swim controller and plays the attack animation only while
        // attackAnimationTicks is positive, stopping otherwise.
        data.add(new AnimationController("attack_controller", 0, state -> {
            if (this.attackAnimationTicks > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Wanders between random waypoints about 6 blocks below sea level by turning the mob toward
     * them; travel() supplies the actual forward motion.
     */
    private static class MegalodonWhalePatrolGoal extends Goal {
        private final MegalodonEntity mob;
        /**
         * The current waypoint. It starts at the mob's spawn position until start() picks a real
         * one.
         */
        private double targetX, targetY, targetZ;
        /**
         * Ticks until a new waypoint is forced, 120 to 199 after each reset.
         */
        private int interval;

        MegalodonWhalePatrolGoal(MegalodonEntity mob) {
            this.mob = mob;
            this.setFlags(EnumSet.of(Flag.MOVE));
            targetX = mob.getX();
            targetY = mob.getY();
            targetZ = mob.getZ();
        }

        @Override
        public boolean canUse() {
            LivingEntity target = mob.getTarget();
            // The exact negation of MegalodonHuntGoal.canUse, so patrol runs whenever hunting does
            // not.
            return target == null
                    || !target.isAlive()
                    || !target.isInWater() && target.getVehicle() == null;
        }

        @Override
        public void start() {
            interval = 0;
            pickWaypoint();
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }

        @Override
        public void tick() {
            // The post-decrement compares the old value. Because start() sets interval to 0, the
            // first tick picks another waypoint and sets a 120 to 199 tick interval.
            if (interval-- <= 0) {
                interval = 120 + mob.getRandom().nextInt(80);
                pickWaypoint();
            } else if (mob.horizontalCollision && interval > 30) {
                // hit a wall — pick a new target now and shorten the next interval
                interval = 30;
                pickWaypoint();
            }

            double dx = targetX - mob.getX();
            double dy = targetY - mob.getY();
            double dz = targetZ - mob.getZ();
            double horizontalDist = Math.sqrt(dx * dx + dz * dz);
            // Within 8 blocks horizontally counts as arrival; a new waypoint is picked and
            // steering waits until the next tick.
            if (horizontalDist < 8.0) {
                pickWaypoint();
                return;
            }

            // Converts the direction to the game's yaw, where 0 faces +Z, to match travel().
            // Example: a target straight toward +Z gives atan2(1, 0) = 90 degrees, and 90 - 90 =
            // 0. A target above gives a negative pitch, which travel() turns into upward thrust.
            float targetYaw = (float)(Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            float targetPitch = (float)-(Mth.atan2(dy, horizontalDist) * (180.0 / Math.PI));
            // Turns by at most 1.5 degrees of yaw and 1 degree of pitch per tick, so a full
            // about-face takes 120 ticks.
            mob.setYRot(Mth.approachDegrees(mob.getYRot(), targetYaw, 1.5f));
            mob.setXRot(Mth.approach(mob.getXRot(), targetPitch, 1.0f));
            mob.yBodyRot = mob.getYRot();
            mob.yHeadRot = mob.getYRot();
        }

        /** Water at the center and at the ends of a 13-block horizontal cross. */
        private boolean isAreaClear(Level level, double x, double y, double z) {
            // All five sampled blocks must be water; nothing above or below them is checked.
            final int R = 6;
            BlockPos center = BlockPos.containing(x, y, z);
            if (!level.getFluidState(center).is(FluidTags.WATER)) return false;
            if (!level.getFluidState(center.offset( R, 0, 0)).is(FluidTags.WATER)) return false;
            if (!level.getFluidState(center.offset(-R, 0, 0)).is(FluidTags.WATER)) return false;
            if (!level.getFluidState(center.offset(0, 0,  R)).is(FluidTags.WATER)) return false;
            if (!level.getFluidState(center.offset(0, 0, -R)).is(FluidTags.WATER)) return false;
            return true;
        }

        /**
         * Up to 10 random tries at 25 to 45 blocks in any direction, with a height within 1 block
         * of sea level minus 6. The first try whose area is clear is used. If none is clear, the
         * waypoint is set 24 blocks straight ahead without any water check.
         */
        private void pickWaypoint() {
            Level level = mob.level();
            double seaLevel = level.getSeaLevel();
            // Aim 6 blocks below surface, only at points with water around them
            double preferredY = seaLevel - 6.0;

            for (int attempt = 0; attempt < 10; attempt++) {
                double angle = mob.getRandom().nextDouble() * Math.PI * 2.0;
                double dist = 25.0 + mob.getRandom().nextDouble() * 20.0;
                double px = mob.getX() + Math.cos(angle) * dist;
                double pz = mob.getZ() + Math.sin(angle) * dist;
                // (nextDouble - 0.5) * 2 lies in [-1, 1), so with sea level 63 the height falls
                // between 56 and 58.
                double py = preferredY + (mob.getRandom().nextDouble() - 0.5) * 2.0;
                if (isAreaClear(level, px, py, pz)) {
                    targetX = px;
                    targetY = py;
                    targetZ = pz;
                    return;
                }
            }

            // Fallback: head in the direction the mob is currently facing
            float yawRad = mob.getYRot() * Mth.DEG_TO_RAD;
            double fx = -Mth.sin(yawRad);
            double fz =  Mth.cos(yawRad);
            targetX = mob.getX() + fx * 24.0;
            targetY = preferredY;
            targetZ = mob.getZ() + fz * 24.0;
        }
    }

    /**
     * Chases the current target by aiming at a point below it. It strikes when the mob's box,
     * grown by 3 blocks, touches the target and the target is in front of the mob.
     */
    private static class MegalodonHuntGoal extends Goal {
        private final MegalodonEntity mob;
        /**
         * Ticks until the next strike is allowed. It counts down only while this goal ticks and is
         * not reset when the goal stops.
         */
        private int attackCooldown = 0;

        MegalodonHuntGoal(MegalodonEntity mob) {
            this.mob = mob;
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            LivingEntity target = mob.getTarget();
            return target != null && target.isAlive() && (target.isInWater() || target.getVehicle() != null);
        }

        @Override
        public boolean canContinueToUse() {
            return canUse();
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }

        @Override
        public void tick() {
            LivingEntity target = mob.getTarget();
            if (target == null) return;

            double seaLevel = mob.level().getSeaLevel();
            // Aim 4 blocks below the target, but stay at least 2 blocks under sea level.
            double targetY = target.getY() - 4.0;
            if (targetY > seaLevel - 2.0) {
                targetY = seaLevel - 2.0;
            }
            // Stay at least 10 blocks above the world's minimum height.
            double minHuntY = mob.level().getMinY() + 10.0;
            // Example: with a minimum build height of -64, the aim height never goes below -54.
            if (targetY < minHuntY) targetY = minHuntY;

            double dx = target.getX() - mob.getX();
            double dy = targetY - mob.getY();
            double dz = target.getZ() - mob.getZ();
            double horizontalDist = Math.sqrt(dx * dx + dz * dz);

            float targetYaw = (float)(Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            float targetPitch = (float)-(Mth.atan2(dy, horizontalDist) * (180.0 / Math.PI));

            // Near sea level, don't point head up
            if (mob.getY() >= seaLevel - 3.0 && targetPitch < 0.0f) {
                targetPitch = 0.0f;
            }

            // Turns twice as fast as when patrolling: 3 degrees of yaw and 2 degrees of pitch per
            // tick.
            mob.setYRot(Mth.approachDegrees(mob.getYRot(), targetYaw, 3.0f));
            mob.setXRot(Mth.approach(mob.getXRot(), targetPitch, 2.0f));
            mob.yBodyRot = mob.getYRot();
            mob.yHeadRot = mob.getYRot();

            if (attackCooldown <= 0) {
                // When a vehicle is involved, check against the combined bounds of both
                // so the 20-block-wide megalodon gets enough range to actually hit.
                Entity vehicle = target.getVehicle();
                // minmax gives one box that covers both the rider and the vehicle.
                AABB targetBox = vehicle != null
                    ? target.getBoundingBox().minmax(vehicle.getBoundingBox())
                    : target.getBoundingBox();

                // inflate grows the box by 3 blocks on every side, vertically too.
                if (mob.getBoundingBox().inflate(3.0).intersects(targetBox)) {
                    Vec3 look = mob.getLookAngle();
                    Vec3 toTarget = target.position().subtract(mob.position());
                    // A positive horizontal dot product means the target is within 90 degrees of
                    // either side of the facing direction; height does not matter.
                    if (look.x * toTarget.x + look.z * toTarget.z > 0.0) {
                        // The same tick's decrement takes it to 34, and the next strike comes when
                        // it reaches 0, so strikes are 35 ticks apart.
                        attackCooldown = 35;
                        mob.swing(InteractionHand.MAIN_HAND);
                        mob.doHurtTarget((ServerLevel) mob.level(), target);
                    }
                }
            }
            if (attackCooldown > 0) attackCooldown--;
        }
    }
}
