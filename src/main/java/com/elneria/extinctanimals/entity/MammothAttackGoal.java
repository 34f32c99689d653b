/*
 * Melee chase goal for a pathfinding mob. While its target is alive, the mob paths toward it,
 * stops within reach and strikes at most once every 21 ticks. Path requests are throttled to one
 * per 10 ticks, unless navigation has sat idle for more than 5 ticks. After 30 idle ticks out of
 * reach, the mob is pushed straight at the target. tick casts the level to ServerLevel for the
 * hit, so the goal expects to run on the server.
 */
package com.elneria.extinctanimals.entity;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class MammothAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private int cooldown = 0;
    private int pathRecalcCooldown = 0;
    private int stuckTimer = 0;

    public MammothAttackGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        // Claiming MOVE and LOOK keeps other goals that need movement or look control from running
        // alongside this one.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        return this.canUse();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void start() {
        this.cooldown = 0;
        this.pathRecalcCooldown = 0;
        this.stuckTimer = 0;
    }

    @Override
    public void stop() {
        this.mob.getNavigation().stop();
        this.stuckTimer = 0;
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getTarget();
        if (target == null) return;

        double distSq = this.mob.distanceToSqr(target);
        // Melee reach: body half-widths + a small buffer so the tusks can hit.
        double reach = this.mob.getBbWidth() * 0.5 + target.getBbWidth() * 0.5 + 1.5;
        double reachSq = reach * reach;

        if (distSq <= reachSq) {
            // Close enough to strike — stop pathing to avoid jittering.
            this.mob.getNavigation().stop();
            this.stuckTimer = 0; // reached the target, not stuck
        } else {
            boolean isStuck = this.mob.getNavigation().isDone();
            // A new path is requested once the 10-tick countdown runs out, or early once
            // navigation has reported done for more than 5 straight ticks.
            if (this.pathRecalcCooldown > 0 && (!isStuck || this.stuckTimer <= 5)) {
                this.pathRecalcCooldown--;
            } else {
                this.mob.getNavigation().moveTo(target, this.speed);
                this.pathRecalcCooldown = 10; // Only recalculate path every 10 ticks (0.5s)
            }

            if (isStuck) {
                this.stuckTimer++;
            } else {
                this.stuckTimer = 0;
            }

            // After more than 30 idle ticks, the mob gets a horizontal velocity boost of 0.25
            // toward the target and the count starts over.
            if (this.stuckTimer > 30) { // If stuck for 1.5 seconds
                double dx = target.getX() - this.mob.getX();
                double dz = target.getZ() - this.mob.getZ();
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist > 0.0001) {
                    this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(dx / dist * 0.25, 0.0, dz / dist * 0.25));
                }
                this.stuckTimer = 0;
            }
        }

        // Swing and check hit when in range.
        if (distSq <= reachSq && this.cooldown <= 0) {
            this.cooldown = 20;
            this.mob.swing(InteractionHand.MAIN_HAND);
            this.mob.doHurtTarget((ServerLevel) this.mob.level(), target);
        } else if (this.cooldown > 0) {
            this.cooldown--;
        }
    }
}
