// Stand-in for Minecraft: an entity with health, attributes, effects, equipment, walking and
// swimming, fall damage, death with loot and experience.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public int deathTime;
    public int hurtTime;
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public float xxa;
    public float yya;
    public float zza;
    protected boolean jumping;
    protected boolean dead;
    public boolean swinging;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Player lastHurtByPlayer;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (Map.Entry<Holder<Attribute>, Double> e : DefaultAttributes.getSupplier(type).values().entrySet()) {
            attributes.put(e.getKey(), new AttributeInstance(e.getKey(), e.getValue()));
        }
        health = getMaxHealth();
        refreshDimensions();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS)
                .add(Attributes.STEP_HEIGHT).add(Attributes.GRAVITY);
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) { return getDefaultDimensions(pose); }

    public EntityDimensions getDefaultDimensions(Pose pose) { return getType().getDimensions(); }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance == null ? attribute.value().getDefaultValue() : instance.getValue();
    }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Mth.clamp(health, 0.0f, getMaxHealth()); }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public void heal(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    public boolean isDeadOrDying() { return health <= 0; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0; }

    public void setZza(float zza) { this.zza = zza; }

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    public float getVoicePitch() { return (random.nextFloat() - random.nextFloat()) * 0.2f + 1.0f; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    public void swing(InteractionHand hand) { swinging = true; }

    public boolean addEffect(MobEffectInstance effect) {
        // Always replaces any effect of the same kind and returns true; Minecraft keeps the longer
        // or stronger one and can refuse an effect.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect) != null; }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public void setLastHurtByMob(LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = tickCount;
    }

    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return false; }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Armor never reduces the amount, and there is no short invulnerability after a hit, both
        // of which Minecraft applies.
        if (isInvulnerableTo(level, source) || isRemoved() || isDeadOrDying()) return false;
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
            if (attacker instanceof Player player) lastHurtByPlayer = player;
        }
        hurtTime = 10;
        setHealth(health - amount);
        if (isDeadOrDying()) {
            SoundEvent death = getDeathSound();
            if (death != null) playSound(death, 1.0f, getVoicePitch());
            die(source);
        } else {
            SoundEvent hurt = getHurtSound(source);
            if (hurt != null) playSound(hurt, 1.0f, getVoicePitch());
        }
        return true;
    }

    protected SoundEvent getHurtSound(DamageSource source) { return null; }

    protected SoundEvent getDeathSound() { return null; }

    /** Drops loot and, when a player took part in the kill, experience. */
    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        if (level() instanceof ServerLevel serverLevel) {
            // The last player to hit is never forgotten here, while Minecraft drops it after a
            // hundred ticks, so experience can drop in cases where it would not there.
            boolean byPlayer = lastHurtByPlayer != null || source.getEntity() instanceof Player;
            dropCustomDeathLoot(serverLevel, source, byPlayer);
            int xp = getBaseExperienceReward(serverLevel);
            if (byPlayer && xp > 0) serverLevel.addFreshEntity(new ExperienceOrb(serverLevel, getX(), getY(), getZ(), xp));
        }
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    public int getBaseExperienceReward(ServerLevel level) { return 0; }

    /** The corpse stays for 20 ticks, then leaves the level. */
    protected void tickDeath() {
        if (++deathTime >= 20 && !isRemoved()) discard();
    }

    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        int damage = calculateFallDamage(fallDistance, multiplier);
        if (damage <= 0) return false;
        if (level() instanceof ServerLevel serverLevel) hurtServer(serverLevel, source, damage);
        return true;
    }

    /** Falls of up to 3 blocks are safe; each block beyond costs one point. */
    protected int calculateFallDamage(double fallDistance, float multiplier) {
        // The safe distance is fixed at 3 and no attribute scales the damage, whereas Minecraft
        // reads the safe fall distance and fall damage multiplier attributes.
        return (int) Math.ceil((fallDistance - 3.0) * multiplier);
    }

    public boolean canBreatheUnderwater() { return false; }

    protected void doPush(Entity entity) {
    }

    @Override
    public void tick() {
        super.tick();
        aiStep();
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (hurtTime > 0) hurtTime--;
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) {
            lastHurtByMob = null;
        }
        Iterator<MobEffectInstance> it = effects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().tick()) it.remove();
        }
        if (isDeadOrDying()) tickDeath();
    }

    public void aiStep() {
        if (isDeadOrDying()) {
            xxa = 0;
            zza = 0;
            jumping = false;
        } else if (isEffectiveAi()) {
            serverAiStep();
        }
        // A jump can start every tick while grounded; Minecraft waits ten ticks between jumps.
        if (jumping && (onGround() || isInWater())) {
            setDeltaMovement(getDeltaMovement().x, isInWater() ? 0.04 + Math.max(0, getDeltaMovement().y) : 0.42, getDeltaMovement().z);
        }
        travel(new Vec3(xxa, yya, zza));
    }

    protected void serverAiStep() {
    }

    /**
     * Plain walking: the horizontal motion eases toward the input, turned by the yaw, and gravity
     * pulls down; water slows everything and pulls less.
     */
    public void travel(Vec3 input) {
        boolean water = isInWater();
        // Block friction and the movement speed attribute are ignored, so the input itself is the
        // target speed, whereas Minecraft scales it by both.
        double keep = water ? 0.8 : onGround() ? 0.5 : 0.91;
        float yawRad = getYRot() * Mth.DEG_TO_RAD;
        double px = input.x * Mth.cos(yawRad) - input.z * Mth.sin(yawRad);
        double pz = input.z * Mth.cos(yawRad) + input.x * Mth.sin(yawRad);
        Vec3 dm = getDeltaMovement();
        setDeltaMovement(dm.x * keep + px * (1 - keep), dm.y, dm.z * keep + pz * (1 - keep));
        move(MoverType.SELF, getDeltaMovement());
        dm = getDeltaMovement();
        double dy = dm.y;
        if (!isNoGravity()) dy -= water ? 0.02 : getAttributeValue(Attributes.GRAVITY);
        setDeltaMovement(dm.x, dy * (water ? 0.8 : 0.98), dm.z);
    }
}
