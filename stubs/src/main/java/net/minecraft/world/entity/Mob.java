// Stand-in for Minecraft: a mob with goal and target selectors, navigation and controls, a
// target, a lead, ambient sounds, despawning and spawn rules.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected MoveControl moveControl;
    protected JumpControl jumpControl;
    protected LookControl lookControl;
    protected PathNavigation navigation;
    protected int xpReward;
    private LivingEntity target;
    private Entity leashHolder;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        moveControl = new MoveControl(this);
        jumpControl = new JumpControl(this);
        lookControl = new LookControl(this);
        navigation = createNavigation(level);
        if (level != null && !level.isClientSide()) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    protected void registerGoals() {
    }

    protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }

    public GoalSelector getGoalSelector() { return goalSelector; }

    public GoalSelector getTargetSelector() { return targetSelector; }

    public PathNavigation getNavigation() { return navigation; }

    public MoveControl getMoveControl() { return moveControl; }

    public JumpControl getJumpControl() { return jumpControl; }

    public LookControl getLookControl() { return lookControl; }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }

    public int getMaxHeadYRot() { return 75; }

    public int getHeadRotSpeed() { return 10; }

    /** A mob walks forward at the speed it is given. */
    public void setSpeed(float speed) {
        // Only the forward input is set here; the game's Mob.setSpeed also stores the speed that
        // LivingEntity movement reads.
        setZza(speed);
    }

    /**
     * Parity is taken from tickCount alone here; the game adds the entity id, so its mobs pick
     * goals on staggered ticks rather than all on the same ones.
     */
    @Override
    protected void serverAiStep() {
        // Goals are chosen and all ticked every other tick; in between, only those that ask to be.
        if (tickCount % 2 != 0 && tickCount > 1) {
            targetSelector.tickRunningGoals(false);
            goalSelector.tickRunningGoals(false);
        } else {
            targetSelector.tick();
            goalSelector.tick();
        }
        navigation.tick();
        moveControl.tick();
        lookControl.tick();
        jumpControl.tick();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
            ambientSoundTime = -getAmbientSoundInterval();
            playAmbientSound();
        }
    }

    public int getAmbientSoundInterval() { return 80; }

    public void playAmbientSound() {
        SoundEvent sound = getAmbientSound();
        if (sound != null) playSound(sound, 1.0f, getVoicePitch());
    }

    protected SoundEvent getAmbientSound() { return null; }

    /** A plain melee hit for the mob's attack damage. */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target.hurtServer(level, damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Override
    public int getBaseExperienceReward(ServerLevel level) { return xpReward; }

    /** A player's use on the mob: a lead ties it if it can be leashed, otherwise mobInteract. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(Items.LEAD) && leashHolder == null) {
            if (!canBeLeashed()) return InteractionResult.PASS;
            leashHolder = player;
            stack.consume(1, player);
            return InteractionResult.SUCCESS;
        }
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean canBeLeashed() { return true; }

    public Entity getLeashHolder() { return leashHolder; }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }

    /** Discards the mob when every player is over 128 blocks away and it may despawn. */
    public void checkDespawn() {
        // Only the 128-block limit applies here; the game also despawns idle mobs beyond 32 blocks
        // at random and skips persistent ones.
        Player nearest = null;
        for (Player player : level().players()) {
            if (nearest == null || distanceToSqr(player) < distanceToSqr(nearest)) nearest = player;
        }
        if (nearest != null) {
            double d = distanceToSqr(nearest);
            if (d > 128.0 * 128.0 && removeWhenFarAway(d)) discard();
        }
    }

    public boolean checkSpawnObstruction(LevelReader level) { return level.isUnobstructed(this); }

    /** The usual rule for a mob on land: a block below it that collides. */
    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level,
            EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        // The reason is ignored here; the game lets spawner spawns through and asks the block
        // below whether this type may spawn on it.
        return level.getBlockState(pos.below()).blocksMotion();
    }
}
