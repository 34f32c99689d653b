/*
 * Fires skittish arrows, from a bow through createArrow and from a dispenser through asProjectile.
 * A hit must clear the mob's target and add one SkittishFleeGoal that carries it away for a
 * bounded time. A warden must be left unchanged, and a second hit must replace the goal. Helpers
 * build and aim an arrow, tick until it lands and list a mob's flee goals.
 */
package com.elneria.extinctanimals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneria.extinctanimals.entity.SkittishArrowEntity.SkittishFleeGoal;
import com.elneria.extinctanimals.item.ModItems;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** A skittish arrow, shot from a bow or dispensed, scatters a non-boss mob. */
class SkittishArrowTest {
    /**
     * The registered item cast to ArrowItem to reach createArrow and asProjectile.
     */
    private static final ArrowItem SKITTISH = (ArrowItem) ModItems.SKITTISH_ARROW;

    /** The arrow a bow makes from a stack of skittish arrows, aimed at the mob's middle. */
    private static AbstractArrow shootAt(ServerPlayer player, Mob mob) {
        // The ammo stack holds 8, but createArrow keeps a single arrow as the pickup. The shot
        // goes from the arrow's spawn point toward the box centre at speed 3.0 with no spread.
        AbstractArrow arrow = SKITTISH.createArrow(player.level(), new ItemStack(SKITTISH, 8), player, new ItemStack(Items.BOW));
        Vec3 aim = mob.getBoundingBox().getCenter().subtract(arrow.position());
        arrow.shoot(aim.x, aim.y, aim.z, 3.0f, 0.0f);
        player.level().addFreshEntity(arrow);
        return arrow;
    }

    /** Ticks until the arrow has hit (and is gone) and checks the mob took the hit. */
    private static void hit(ServerLevel level, AbstractArrow arrow, Mob mob) {
        float health = mob.getHealth();
        // Up to 20 ticks. The arrow is removed when it hits, which ends the loop early.
        for (int i = 0; i < 20 && !arrow.isRemoved(); i++) Worlds.tick(level, 1);
        assertTrue(mob.getHealth() < health, "the arrow hit");
    }

    private static List<Goal> fleeGoals(Mob mob) {
        return mob.getGoalSelector().getAvailableGoals().stream().map(WrappedGoal::getGoal)
                .filter(goal -> goal instanceof SkittishFleeGoal).toList();
    }

    @Test
    void aBowShotMakesAZombieFleeTwentyBlocksButNotAWarden() {
        ServerLevel level = Worlds.flat(Biomes.PLAINS);
        ServerPlayer player = Worlds.player(level, 0.5, 64, 0.5);
        Zombie zombie = Worlds.spawn(level, EntityType.ZOMBIE, 10.5, 64, 0.5);
        zombie.setTarget(player);
        Vec3 stood = zombie.position();

        AbstractArrow arrow = shootAt(player, zombie);
        assertTrue(arrow.getPickupItem().is(SKITTISH));
        hit(level, arrow, zombie);
        // The hit clears both the target and the last attacker and adds exactly one flee goal.
        assertNull(zombie.getTarget());
        assertNull(zombie.getLastHurtByMob());
        assertEquals(1, fleeGoals(zombie).size());
        // The goal starts on the next tick and runs for at most 200.
        Worlds.tick(level, 201);
        assertTrue(fleeGoals(zombie).isEmpty());
        assertTrue(zombie.position().distanceTo(stood) >= 20, "fled to " + zombie.position());

        Warden warden = Worlds.spawn(level, EntityType.WARDEN, -10.5, 64, 0.5);
        warden.setTarget(player);
        // The warden takes the hit but keeps the player as its target and gets no flee goal.
        hit(level, shootAt(player, warden), warden);
        assertSame(player, warden.getTarget());
        assertTrue(fleeGoals(warden).isEmpty());
    }

    @Test
    void aDispensedArrowFliesFromTheDispenserAndScattersTheMobAgainOnASecondHit() {
        ServerLevel level = Worlds.flat(Biomes.PLAINS);
        ServerPlayer player = Worlds.player(level, -5.5, 64, 0.5);
        Zombie zombie = Worlds.spawn(level, EntityType.ZOMBIE, 5.5, 64, 0.5);
        zombie.setTarget(player);
        Vec3 mouth = new Vec3(1.2, 65.0, 0.5);

        // asProjectile spawns the arrow exactly at the given point, between the player and the
        // zombie.
        AbstractArrow arrow = dispense(level, mouth);
        assertEquals(mouth, arrow.position());
        hit(level, arrow, zombie);
        assertNull(zombie.getTarget());
        Goal first = fleeGoals(zombie).get(0);

        // Hit again while fleeing, from close by: the flee restarts with one goal.
        Worlds.tick(level, 5);
        // Five ticks in, a second arrow fired from one block west of and one block above the
        // fleeing zombie hits it. It still has one flee goal, but a different object.
        hit(level, dispense(level, zombie.position().add(-1, 1, 0)), zombie);
        assertEquals(1, fleeGoals(zombie).size());
        assertNotSame(first, fleeGoals(zombie).get(0));
    }

    private static AbstractArrow dispense(ServerLevel level, Vec3 mouth) {
        AbstractArrow arrow = SKITTISH.asProjectile(level, mouth, new ItemStack(SKITTISH), Direction.EAST);
        // Aimed east with a slight rise, at speed 1.1 and no spread, toward the zombie.
        arrow.shoot(1, 0.1, 0, 1.1f, 0.0f);
        level.addFreshEntity(arrow);
        return arrow;
    }
}
