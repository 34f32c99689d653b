/*
 * Makes an arrow whose hit on a mob, other than four boss types, clears that mob's target and last
 * attacker and, for pathfinding mobs, makes it run away from the point of impact. onHitEntity
 * builds a SkittishFleeGoal, removes any earlier one, adds the new one at top priority and starts
 * navigation at once. The goal picks its flee position once, in its constructor. It then clears
 * targets every tick and re-paths while stuck. It ends after 200 ticks, or once the mob is 20
 * blocks from its start and has either stopped moving or run past tick 60. Its stop() marks it
 * unusable and schedules its own removal.
 */
package com.elneria.extinctanimals.entity;

import com.elneria.extinctanimals.item.ModItems;

import java.util.EnumSet;

import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class SkittishArrowEntity extends AbstractArrow {

	public SkittishArrowEntity(EntityType<? extends AbstractArrow> entityType, Level level) {
		super(entityType, level);
	}

	public SkittishArrowEntity(Level level, LivingEntity shooter, ItemStack pickupItem,
			@Nullable ItemStack weapon) {
		super(ModEntities.SKITTISH_ARROW, shooter, level, pickupItem, weapon);
	}

	public SkittishArrowEntity(Level level, double x, double y, double z, ItemStack pickupItem,
			@Nullable ItemStack weapon) {
		super(ModEntities.SKITTISH_ARROW, x, y, z, level, pickupItem, weapon);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		// The vanilla hit handling runs before the flee effect; the sparkle is sent only where the
		// level is a ServerLevel.
		super.onHitEntity(result);

		if (result.getEntity() instanceof LivingEntity living) {
			if (level() instanceof ServerLevel serverLevel) {
				// Small sparkle burst on the hit entity
				serverLevel.sendParticles(ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, 0xFF33E5FF),
						living.getX(), living.getY() + living.getBbHeight() * 0.5, living.getZ(),
						25, 0.4, 0.4, 0.4, 0.05);
			}

			// Living entities that are not mobs, such as players, get only the particles.
			if (living instanceof Mob mob &&
					!(living instanceof EnderDragon) &&
					!(living instanceof WitherBoss) &&
					!(living instanceof Warden) &&
					!(living instanceof ElderGuardian)) {
				// Both the current target and the record of who hurt the mob are cleared.
				mob.setTarget(null);
				mob.setLastHurtByMob(null);

				if (mob instanceof PathfinderMob pathfinderMob) {
					// position() is the arrow's position at impact, which becomes the point to
					// flee from.
					SkittishFleeGoal fleeGoal = new SkittishFleeGoal(pathfinderMob, position(), 1.5);
					// Dropping earlier flee goals first means a second hit replaces the old goal
					// with one measured from the new impact, instead of stacking goals.
					pathfinderMob.getGoalSelector().removeAllGoals(goal -> goal instanceof SkittishFleeGoal);
					pathfinderMob.getGoalSelector().addGoal(0, fleeGoal);
					Vec3 target = fleeGoal.getFleePos();
					if (target != null) {
						// Navigation starts right away rather than waiting for the selector to
						// start the goal; the speed matches the goal's modifier.
						pathfinderMob.getNavigation().moveTo(target.x, target.y, target.z, 1.5);
					}
				}
			}
		}
	}

	@Override
	protected ItemStack getDefaultPickupItem() {
		return new ItemStack(ModItems.SKITTISH_ARROW);
	}

	public static class SkittishFleeGoal extends Goal {
		/**
		 * Horizontal range handed to getPosAway; minus 2 it is also the fallback flee distance of
		 * 22 blocks.
		 */
		private static final double FLEE_RADIUS = 24;
		private static final int FLEE_SEARCH_RADIUS = 8;
		private static final int MIN_TRAVEL_DIST_SQ = 400; // 20 blocks squared
		private static final int MAX_FLEE_TICKS = 200; // 10 seconds

		private final PathfinderMob mob;
		private final Vec3 fleeFrom;
		private final double speedModifier;
		private final Vec3 startPos;
		private Vec3 fleePos;
		private int ticksRan = 0;
		private boolean stopped;

		public SkittishFleeGoal(PathfinderMob mob, Vec3 fleeFrom, double speedModifier) {
			this.mob = mob;
			this.fleeFrom = fleeFrom;
			this.speedModifier = speedModifier;
			// Captured once; every distance check in the goal measures flight from this point.
			this.startPos = mob.position();
			this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.TARGET));

			Vec3 pos = DefaultRandomPos.getPosAway(mob, (int) FLEE_RADIUS, FLEE_SEARCH_RADIUS, fleeFrom);
			// Fallback when no position is found or it lies under 20 blocks away. Example: mob at
			// (0,64,0) and impact at (-3,65,4) give a flat direction (3,0,-4), normalized to
			// (0.6,0,-0.8), so the target is x 13.2, z -17.6.
			if (pos == null || pos.distanceToSqr(startPos) < MIN_TRAVEL_DIST_SQ) {
				Vec3 awayDir = mob.position().subtract(fleeFrom);
				// An impact at nearly the mob's own x and z (under about 0.03 blocks) gives no
				// usable direction, so a random horizontal one is taken.
				if (awayDir.horizontalDistanceSqr() < 0.001) {
					double angle = mob.getRandom().nextDouble() * Math.PI * 2;
					awayDir = new Vec3(Math.cos(angle), 0, Math.sin(angle));
				} else {
					awayDir = new Vec3(awayDir.x, 0, awayDir.z).normalize();
				}
				double targetX = mob.getX() + awayDir.x * (FLEE_RADIUS - 2);
				double targetZ = mob.getZ() + awayDir.z * (FLEE_RADIUS - 2);
				double targetY = mob.getY();
				if (mob.level() instanceof ServerLevel serverLevel) {
					// Y is the top surface of the target column, ignoring leaves; outside a
					// ServerLevel it stays at the mob's own height.
					targetY = serverLevel.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
							Mth.floor(targetX), Mth.floor(targetZ));
				}
				pos = new Vec3(targetX, targetY, targetZ);
			}
			this.fleePos = pos;
		}

		public Vec3 getFleePos() {
			return fleePos;
		}

		@Override
		public boolean canUse() {
			// Usable until stopped because the goal exists only after a hit. stop() also queues its
			// removal.
			return !stopped;
		}

		@Override
		public void start() {
			mob.setTarget(null);
			mob.setLastHurtByMob(null);
			if (fleePos != null) {
				mob.getNavigation().moveTo(fleePos.x, fleePos.y, fleePos.z, speedModifier);
			}
		}

		@Override
		public boolean requiresUpdateEveryTick() {
			return true;
		}

		@Override
		public void tick() {
			// Cleared every tick so that no other targeting sticks while the mob flees.
			mob.setTarget(null);
			mob.setLastHurtByMob(null);
			ticksRan++;

			// Periodically re-path if stuck and haven't fled far enough
			if (ticksRan % 15 == 0
					&& mob.getNavigation().isDone()
					&& mob.position().distanceToSqr(startPos) < MIN_TRAVEL_DIST_SQ
					&& fleePos != null) {
				mob.getNavigation().moveTo(fleePos.x, fleePos.y, fleePos.z, speedModifier);
			}
		}

		@Override
		public boolean canContinueToUse() {
			// Past 20 blocks the mob keeps fleeing only while still moving and up to tick 60, so
			// reaching that distance at tick 80 ends the goal that tick.
			if (ticksRan >= MAX_FLEE_TICKS) return false;
			if (mob.position().distanceToSqr(startPos) >= MIN_TRAVEL_DIST_SQ) {
				return !mob.getNavigation().isDone() && ticksRan <= 60;
			}
			return true;
		}

		@Override
		public void stop() {
			// The flag makes canUse false, so the goal cannot restart before the queued removal
			// runs.
			stopped = true;
			mob.getNavigation().stop();
			// Removal is queued on the server, as the selector may be going over its goals when it
			// stops this one.
			MinecraftServer server = ((ServerLevel) mob.level()).getServer();
			server.schedule(new TickTask(server.getTickCount(), () -> mob.getGoalSelector().removeGoal(this)));
		}
	}
}
