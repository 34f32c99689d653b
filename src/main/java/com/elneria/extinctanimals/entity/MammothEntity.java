/*
 * A large mob that hunts a fixed set of undead mobs, polar bears, and players not wearing the
 * wooly tunic in the chest slot. While it has a target it runs faster, growls, and tramples soft
 * blocks in front of it. The server tick decides the charging flag, speed boost, growls, block
 * breaking and idle-animation choice, then passes them to clients through one synced boolean and
 * entity events 60, 61 and 62, which handleEntityEvent turns into fields. The GeckoLib controller
 * reads those fields each frame to pick an animation. A custom move control turns the body
 * smoothly and, near a waypoint, turns it to face the target.
 */
package com.elneria.extinctanimals.entity;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.util.GeckoLibUtil;
import com.elneria.extinctanimals.block.ModBlocks;
import com.elneria.extinctanimals.item.ModItems;
import com.elneria.extinctanimals.sound.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MammothEntity extends PathfinderMob implements GeoEntity {

    /**
     * Id of the transient charge speed modifier; tick looks it up, adds it and removes it by this
     * id, so at most one copy is ever attached.
     */
    private static final Identifier CHARGE_SPEED_MODIFIER_ID =
            Identifier.parse("extinctanimals:charging_speed_boost");

    /**
     * Written by the server each tick from whether a target exists, and read on clients by the
     * animation controller to choose between the charge and walk loops.
     */
    private static final EntityDataAccessor<Boolean> DATA_CHARGING =
            SynchedEntityData.defineId(MammothEntity.class, EntityDataSerializers.BOOLEAN);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Counts server ticks spent nearly still; a move resets it to zero.
     */
    public int idleTimer = 0;
    /**
     * 0 means no idle variant, 1 the trumpet idle, 2 the shrug; the server sets it, and clients
     * get the same value through events 60 and 61.
     */
    public int currentIdleAnimation = 0;
    /**
     * Client-side countdown set to 20 by event 62; the attack animation plays while it is above
     * zero.
     */
    public int attackAnimationTicks = 0;
    /**
     * Ticks until the next growl while charging; reset to 0 when not charging, so a new target
     * gets an immediate growl.
     */
    private int growlTimer = 0;
    /**
     * Set once on the first dying tick and never cleared, so the death particles are sent only
     * once.
     */
    private boolean deathEffectsPlayed = false;

    public MammothEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Replaces the default mover with SmoothMoveControl, defined at the end of this class.
        this.moveControl = new SmoothMoveControl(this);
        this.xpReward = 100;
    }

    /**
     * Matches on the registry path only, ignoring the namespace, so another namespace's entity
     * with path "zombie" also counts; an unregistered type returns false.
     */
    private static boolean isMammothPrey(Entity entity) {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        if (id == null) {
            return false;
        }
        String path = id.getPath();
        return path.equals("zombie")
                || path.equals("husk")
                || path.equals("drowned")
                || path.equals("skeleton")
                || path.equals("stray")
                || path.equals("polar_bear");
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_CHARGING, false);
    }

    public boolean isCharging() {
        return this.entityData.get(DATA_CHARGING);
    }

    /**
     * Step height 2 lets it walk up two-block rises, and knockback resistance 1.0 cancels
     * knockback. doHurtTarget uses its own difficulty table instead of the 7.0 attack damage here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 150.0)
                .add(Attributes.MOVEMENT_SPEED, 0.20)
                .add(Attributes.ATTACK_DAMAGE, 7.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.ARMOR, 4.0)
                .add(Attributes.ARMOR_TOUGHNESS, 0.0)
                .add(Attributes.FOLLOW_RANGE, 40.0)
                .add(Attributes.STEP_HEIGHT, 2.0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win: floating beats attacking, and attacking beats strolling and looking
        // around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MammothAttackGoal(this, 1.2));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(3, new SelectiveLookGoal(this, LivingEntity.class, 15.0F));
        this.goalSelector.addGoal(4, new GatedRandomLookAroundGoal(this));

        // Retaliation takes precedence over the prey search below.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The 10 is the random interval between searches. Other mammoths are never chosen, and a
        // player is skipped only while the chest slot holds the wooly tunic.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class,
                10, false, false, (entity, level) -> {
            if (entity instanceof MammothEntity) {
                return false;
            }
            if (entity instanceof Player player) {
                return !player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.WOOLY_TUNIC);
            }
            return isMammothPrey(entity);
        }));
    }

    @Override
    public boolean isPushedByFluid() {
        return false;
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        return true;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.MAMMOTH_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.MAMMOTH_HIT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.MAMMOTH_DEATH;
    }

    @Override
    public void tick() {
        // Wraps all yaw values into [-180, 180) before the vanilla tick reads them, so repeated
        // turning cannot push them to large multiples of 360; for example 370 becomes 10.
        this.setYRot(Mth.wrapDegrees(this.getYRot()));
        this.yBodyRot = Mth.wrapDegrees(this.yBodyRot);
        this.yHeadRot = Mth.wrapDegrees(this.yHeadRot);
        this.yRotO = Mth.wrapDegrees(this.yRotO);

        super.tick();

        if (!this.level().isClientSide()) {
            LivingEntity target = this.getTarget();
            // Charging means having any target at all, whatever its distance.
            boolean isCurrentlyCharging = target != null;
            this.entityData.set(DATA_CHARGING, isCurrentlyCharging);

            AttributeInstance speedAttr = this.getAttribute(Attributes.MOVEMENT_SPEED);
            if (speedAttr != null) {
                // The base speed is 0.20, so the +0.04 flat modifier gives 0.24 while charging.
                // Checking first avoids attaching a second modifier with the same id.
                boolean hasModifier = speedAttr.getModifier(CHARGE_SPEED_MODIFIER_ID) != null;

                if (isCurrentlyCharging && !hasModifier) {
                    speedAttr.addTransientModifier(new AttributeModifier(
                            CHARGE_SPEED_MODIFIER_ID, 0.04, AttributeModifier.Operation.ADD_VALUE));
                } else if (!isCurrentlyCharging && hasModifier) {
                    speedAttr.removeModifier(CHARGE_SPEED_MODIFIER_ID);
                }
            }

            if (isCurrentlyCharging) {
                // The timer is set to 40 and counts down to 0 before the next growl, so growls
                // come once every 41 ticks while a target is held.
                if (this.growlTimer <= 0) {
                    this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                            ModSounds.MAMMOTH_GROWL, this.getSoundSource(), 1.0F, this.getVoicePitch());
                    this.growlTimer = 40;
                } else {
                    this.growlTimer--;
                }

                // Only breaks blocks at a horizontal speed above about 0.14 blocks per tick (0.02
                // squared), so a standing or slowly turning mammoth leaves terrain alone, and only
                // where the mob-griefing game rule allows it.
                if (this.getDeltaMovement().horizontalDistanceSqr() > 0.02
                        && ((ServerLevel) this.level()).getGameRules().get(GameRules.MOB_GRIEFING)) {
                    // Normalises the horizontal part of the look vector; for example x 0.3, z 0.4
                    // gives hLen 0.5 and direction (0.6, 0.8). Looking straight up or down gives
                    // zero, so the box is not stretched.
                    Vec3 look = this.getLookAngle();
                    double hLen = Math.sqrt(look.x * look.x + look.z * look.z);
                    double fwdX = hLen > 0.0001 ? look.x / hLen : 0.0;
                    double fwdZ = hLen > 0.0001 ? look.z / hLen : 0.0;

                    // Stretches the body box 1.5 blocks toward the front and widens it by 0.3 on
                    // each horizontal side, leaving its height unchanged. With direction (0.6,
                    // 0.8) the box grows 0.9 in x and 1.2 in z.
                    AABB breakBox = this.getBoundingBox()
                            .expandTowards(fwdX * 1.5, 0, fwdZ * 1.5)
                            .inflate(0.3, 0, 0.3);

                    BlockPos.betweenClosedStream(breakBox).forEach(pos -> {
                        BlockState state = this.level().getBlockState(pos);
                        if (isBreakableWhileCharging(state)) {
                            // Passes drop=true and the mammoth as breaker, so broken blocks drop
                            // their items.
                            this.level().destroyBlock(pos, true, this);
                        }
                    });
                }
            } else {
                this.growlTimer = 0;
            }

            if (!this.isDeadOrDying()) {
                // The threshold 200 + nextInt(300) is drawn again every tick, so a trigger is
                // possible once the count passes 200 and certain by 500, since the draw never
                // exceeds 499.
                if (this.getDeltaMovement().horizontalDistanceSqr() < 0.01) {
                    this.idleTimer++;
                    if (this.idleTimer > 200 + this.getRandom().nextInt(300)) {
                        this.currentIdleAnimation = this.getRandom().nextBoolean() ? 1 : 2;
                        this.idleTimer = 0;
                        // Event 60 or 61 carries the chosen variant to clients; only variant 1
                        // also trumpets.
                        this.level().broadcastEntityEvent(this, (byte) (this.currentIdleAnimation == 1 ? 60 : 61));
                        if (this.currentIdleAnimation == 1) {
                            this.playSound(ModSounds.MAMMOTH_TRUMPET, 1.0F, this.getVoicePitch());
                        }
                    }
                } else {
                    this.idleTimer = 0;
                    this.currentIdleAnimation = 0;
                }
            }

            if (this.isDeadOrDying() && !this.deathEffectsPlayed) {
                this.deathEffectsPlayed = true;
                if (this.level() instanceof ServerLevel serverLevel) {
                    // Sends 25 poof particles from mid-height, spread across 30 percent of the box
                    // size on each axis.
                    serverLevel.sendParticles(ParticleTypes.POOF,
                            this.getX(), this.getY() + this.getBbHeight() * 0.5, this.getZ(),
                            25, this.getBbWidth() * 0.3, this.getBbHeight() * 0.3, this.getBbWidth() * 0.3, 0.05);
                }
            }

        } else {
            // Only the client counts this down, because only events, not the server tick, set it.
            if (this.attackAnimationTicks > 0) {
                this.attackAnimationTicks--;
            }
        }
    }

    /**
     * Soft natural and wooden blocks the charge may destroy; anything not listed blocks the
     * charge.
     */
    private boolean isBreakableWhileCharging(BlockState state) {
        return state.is(BlockTags.LEAVES)
                || state.is(BlockTags.FENCES)
                || state.is(BlockTags.LOGS)
                || state.is(BlockTags.DIRT)
                || state.is(Blocks.ICE)
                || state.is(Blocks.PACKED_ICE)
                || state.is(Blocks.BLUE_ICE)
                || state.is(Blocks.FROSTED_ICE)
                || state.is(Blocks.SNOW)
                || state.is(Blocks.SNOW_BLOCK)
                || state.is(BlockTags.PLANKS)
                || state.is(BlockTags.WOODEN_DOORS)
                || state.is(BlockTags.WOODEN_TRAPDOORS)
                || state.is(BlockTags.WOODEN_STAIRS)
                || state.is(BlockTags.WOODEN_SLABS)
                || state.is(BlockTags.WOODEN_PRESSURE_PLATES);
    }

    @Override
    public void handleEntityEvent(byte id) {
        // The ids match the broadcasts in tick (60, 61) and doHurtTarget (62); any other id goes
        // to the superclass so vanilla events keep working.
        if (id == 60) {
            this.currentIdleAnimation = 1;
        } else if (id == 61) {
            this.currentIdleAnimation = 2;
        } else if (id == 62) {
            this.attackAnimationTicks = 20;
        } else {
            super.handleEntityEvent(id);
        }
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Easy deals 5, Hard deals 10, and any other difficulty, Peaceful included, deals 7.
        float baseDamage;
        var difficulty = level.getDifficulty();
        if (difficulty == Difficulty.EASY) {
            baseDamage = 5.0F;
        } else if (difficulty == Difficulty.HARD) {
            baseDamage = 10.0F;
        } else {
            baseDamage = 7.0F;
        }

        boolean hit = target.hurtServer(level, this.damageSources().mobAttack(this), baseDamage);
        if (hit && target instanceof LivingEntity) {
            double dx = target.getX() - this.getX();
            double dz = target.getZ() - this.getZ();
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Launches the target straight away from the mammoth, replacing its motion: a target 3
            // east and 4 south gives distance 5 and velocity (0.84, 1.15, 1.12). A target directly
            // above gets only the upward 1.15.
            double nx = dist > 0.0001 ? dx / dist : 0.0;
            double nz = dist > 0.0001 ? dz / dist : 0.0;
            target.setDeltaMovement(nx * 1.4, 1.15, nz * 1.4);
            // Marks the velocity as changed so the server sends the new motion to the client.
            target.hurtMarked = true;

            // Lets clients start the 20-tick attack animation.
            level.broadcastEntityEvent(this, (byte) 62);
            this.playSound(ModSounds.MAMMOTH_TRUMPET, 1.0F, this.getVoicePitch());
        }
        return hit;
    }

    @Override
    public boolean canFreeze() {
        return false;
    }

    @Override
    public boolean isPushable() {
        return true;
    }

    @Override
    protected void doPush(Entity entity) {
        // Only calls the superclass; pushing stays vanilla.
        super.doPush(entity);
    }

    @Override
    public boolean canBeLeashed() {
        return false;
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        
        // 20 percent chance of a tunic.
        if (this.random.nextFloat() < 0.20F) {
            this.spawnAtLocation(level, new ItemStack(ModItems.WOOLY_TUNIC));
        }

        // Always drops 4 to 8 meat.
        int heavyMeatAmount = 4 + this.random.nextInt(5);
        this.spawnAtLocation(level, new ItemStack(ModItems.MAMMOTH_MEAT, heavyMeatAmount));
        
        // Tusks: 25 percent none, 52.5 percent one (0.75 × 0.70), and 22.5 percent two (0.75 ×
        // 0.30).
        if (this.random.nextFloat() < 0.75F) {
            int tuskAmount = 1;
            if (this.random.nextFloat() < 0.30F) {
                tuskAmount = 2;
            }
            this.spawnAtLocation(level, new ItemStack(ModBlocks.MAMMOTH_TUSK_ITEM, tuskAmount));
        }
    }

    @Override
    public int getBaseExperienceReward(ServerLevel level) {
        return 100;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Checks run in order: death, then attack, then movement (charge or walk, chosen by the
        // synced flag), then idle. The 0 is the transition length, so switches are immediate.
        // Moving clears the client's copy of the idle variant.
        data.add(new AnimationController<>("controller", 0, state -> {
            MammothEntity mammoth = (MammothEntity) state.animatable();

            if (mammoth.isDeadOrDying()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("death"));
            }

            if (mammoth.attackAnimationTicks > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            if (state.isMoving()) {
                mammoth.currentIdleAnimation = 0;
                if (mammoth.isCharging()) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("charge"));
                } else {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
                }
            } else {
                if (mammoth.currentIdleAnimation == 1) {
                    // The chosen idle variant plays once, then idle_base loops until movement
                    // clears the variant.
                    return state.setAndContinue(RawAnimation.begin().thenPlay("idle_animated").thenLoop("idle_base"));
                } else if (mammoth.currentIdleAnimation == 2) {
                    return state.setAndContinue(RawAnimation.begin().thenPlay("idle_shrug").thenLoop("idle_base"));
                } else {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("idle_base"));
                }
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public int getMaxHeadYRot() {
        return 30;
    }

    @Override
    public int getHeadRotSpeed() {
        return 5;
    }

    /**
     * Looks at nearby living entities only while there is no target and at least one non-creative
     * player is within 15 blocks. The entity looked at is chosen by the superclass and need not be
     * that player.
     */
    private static class SelectiveLookGoal extends LookAtPlayerGoal {

        private final MammothEntity mammoth;

        public SelectiveLookGoal(MammothEntity mammoth, Class<? extends LivingEntity> lookAtType, float lookDistance) {
            super(mammoth, lookAtType, lookDistance);
            this.mammoth = mammoth;
        }

        @Override
        public boolean canUse() {
            if (this.mammoth.getTarget() != null) {
                return false;
            }
            if (!super.canUse()) {
                return false;
            }
            List<Player> nearbyPlayers = this.mammoth.level().getEntitiesOfClass(
                    Player.class, this.mammoth.getBoundingBox().inflate(15.0));
            for (Player player : nearbyPlayers) {
                if (!player.isCreative()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean canContinueToUse() {
            return this.mammoth.getTarget() == null && super.canContinueToUse();
        }
    }

    /**
     * Random glancing is suppressed while a target is held.
     */
    private static class GatedRandomLookAroundGoal extends RandomLookAroundGoal {

        private final MammothEntity mammoth;

        public GatedRandomLookAroundGoal(MammothEntity mammoth) {
            super(mammoth);
            this.mammoth = mammoth;
        }

        @Override
        public boolean canUse() {
            return this.mammoth.getTarget() == null && super.canUse();
        }
    }

    /**
     * Each MOVE_TO request is used up at once by switching to WAIT, so the path navigation must
     * request it again every tick for movement to go on. Body and head snap to the new yaw so the
     * large model turns as one piece.
     */
    private static class SmoothMoveControl extends MoveControl {

        public SmoothMoveControl(Mob mob) {
            super(mob);
        }

        @Override
        public void tick() {
            if (this.operation == Operation.MOVE_TO) {
                this.operation = Operation.WAIT;

                double dx = this.wantedX - this.mob.getX();
                double dz = this.wantedZ - this.mob.getZ();
                double dy = this.wantedY - this.mob.getY();
                double distSqr = dx * dx + dy * dy + dz * dz;
                double horizDistSqr = dx * dx + dz * dz;

                // Stops when within about 0.0005 blocks of the waypoint, the square root of this
                // threshold.
                if (distSqr < 2.500000277905201E-7) {
                    this.mob.setZza(0.0F);
                    return;
                }

                // Half the box width, squared; a box 3 wide gives 2.25, so a waypoint more than
                // 1.5 blocks away horizontally uses the path heading.
                double radiusSq = (this.mob.getBbWidth() / 2.0) * (this.mob.getBbWidth() / 2.0);
                float targetYaw;
                float turnSpeed;

                if (horizDistSqr > radiusSq) {
                    // atan2 measures from +x, and minus 90 converts that to Minecraft yaw, where 0
                    // faces +z: dx 0, dz 1 gives 90 - 90 = 0.
                    targetYaw = (float) (Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
                    // Turns at most 15 degrees per tick toward the path; the target-facing branch
                    // below allows 30.
                    turnSpeed = 15.0F;
                } else {
                    // Close to the waypoint: face the target instead of the path
                    LivingEntity target = this.mob.getTarget();
                    if (target != null) {
                        double lookDx = target.getX() - this.mob.getX();
                        double lookDz = target.getZ() - this.mob.getZ();
                        targetYaw = (float) (Mth.atan2(lookDz, lookDx) * (180.0 / Math.PI)) - 90.0F;
                    } else {
                        targetYaw = this.mob.getYRot();
                    }
                    turnSpeed = 30.0F;
                }

                this.mob.setYRot(this.rotlerp(this.mob.getYRot(), targetYaw, turnSpeed));
                this.mob.yBodyRot = this.mob.getYRot();
                this.mob.yHeadRot = this.mob.getYRot();

                this.mob.setSpeed((float) (this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));

                // Jumps only when the waypoint is higher than the 2-block step height and its
                // squared horizontal distance is below the larger of 1 and the box width.
                if (dy > this.mob.getAttributeValue(Attributes.STEP_HEIGHT) && horizDistSqr < Math.max(1.0F, this.mob.getBbWidth())) {
                    this.mob.getJumpControl().jump();
                }
            } else if (this.operation == Operation.JUMPING) {
                // Keeps its speed through the jump and returns to WAIT on landing.
                this.mob.setSpeed((float) (this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
                if (this.mob.onGround()) {
                    this.operation = Operation.WAIT;
                }
            } else {
                // Any other operation clears forward input so the mob stops.
                this.mob.setZza(0.0F);
            }
        }
    }
}
