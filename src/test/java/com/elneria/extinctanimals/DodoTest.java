/*
 * Puts dodos through a flat forest level. Seeds heal a dodo up to a limit that survives saving,
 * and other items do nothing. Only a hungry dodo is tempted, a hurt one panics, a fall neither
 * hurts it nor goes unslowed, and it feeds when idle. It dies with a single poof and a fixed
 * experience orb. Each check reads the entity events, sounds and particles that the level records.
 */
package com.elneria.extinctanimals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneria.extinctanimals.entity.DodoEntity;
import com.elneria.extinctanimals.entity.ModEntities;
import com.elneria.extinctanimals.sound.ModSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.storage.ValueOutput;
import org.junit.jupiter.api.Test;

/** Feeding the dodo, its fall, idle feeding, death and lead. */
class DodoTest {
    /**
     * JUnit creates a new instance for each test method by default, so every test gets a fresh
     * level.
     */
    private final ServerLevel level = Worlds.flat(Biomes.FOREST);

    private ServerPlayer player(ItemStack held) {
        ServerPlayer p = Worlds.player(level, 0, 64, 0);
        p.setItemInHand(InteractionHand.MAIN_HAND, held);
        return p;
    }

    /**
     * Counts the entity events with the given id that were sent for this dodo. Event 60 appears
     * once for each seed fed and once for an idle feed.
     */
    private long events(DodoEntity dodo, int id) {
        return level.entityEvents.stream().filter(e -> e.entity() == dodo && e.id() == id).count();
    }

    @Test
    void fourSeedsHealAndCountThenTheDodoRunsAndRefusesMore() {
        ServerPlayer feeder = player(new ItemStack(Items.WHEAT_SEEDS, 3));
        DodoEntity dodo = Worlds.spawn(level, ModEntities.DODO, 1, 64, 0);
        dodo.setHealth(4);
        // Without its stroll, nothing but the flee moves it after the 4th seed.
        dodo.getGoalSelector().removeAllGoals(goal -> goal instanceof RandomStrollGoal);
        Worlds.tick(level, 5);
        assertTrue(tempted(dodo), "it follows the seeds while it is being fed");
        // Three seeds raise health from 4 to 10, so each seed heals 2. All three are used up and
        // each one sends one event 60.
        for (int i = 0; i < 3; i++) assertEquals(InteractionResult.SUCCESS, feeder.interactOn(dodo, InteractionHand.MAIN_HAND));
        assertEquals(10, dodo.getHealth());
        assertEquals(0, feeder.getMainHandItem().getCount());
        assertEquals(3, events(dodo, 60));

        feeder.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.MELON_SEEDS, 2));
        // The fourth seed brings health to 12 and fedCount to 4. The fifth is refused with PASS
        // and leaves one melon seed in the hand.
        feeder.interactOn(dodo, InteractionHand.MAIN_HAND);
        assertEquals(4, dodo.fedCount);
        assertEquals(InteractionResult.PASS, feeder.interactOn(dodo, InteractionHand.MAIN_HAND));
        assertEquals(1, feeder.getMainHandItem().getCount());
        assertEquals(12, dodo.getHealth());
        Worlds.tick(level, 40);
        assertTrue(dodo.distanceTo(feeder) > 4, "the fed-up dodo moves away from the player");

        // A save and load round trip keeps fedCount at 4, so a dodo that is full stays full after
        // a reload.
        ValueOutput saved = new ValueOutput();
        dodo.saveWithoutId(saved);
        DodoEntity loaded = ModEntities.DODO.create(level);
        loaded.load(saved.toInput());
        assertEquals(4, loaded.fedCount);
    }

    @Test
    void creativeSeedsStayAndOtherItemsDoNothing() {
        ServerPlayer creative = player(new ItemStack(Items.WHEAT_SEEDS, 1));
        creative.getAbilities().instabuild = true;
        DodoEntity dodo = Worlds.spawn(level, ModEntities.DODO, 1, 64, 0);
        // With instabuild the seed is counted but not taken from the stack. A stick afterwards
        // gets PASS and leaves fedCount at 1.
        creative.interactOn(dodo, InteractionHand.MAIN_HAND);
        assertEquals(1, dodo.fedCount);
        assertEquals(1, creative.getMainHandItem().getCount());

        creative.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        assertEquals(InteractionResult.PASS, creative.interactOn(dodo, InteractionHand.MAIN_HAND));
        assertEquals(1, dodo.fedCount);
    }

    /**
     * True while a TemptGoal is among the running goals. The callers tick the level first so that
     * the selector can start it.
     */
    private static boolean tempted(DodoEntity dodo) {
        return dodo.getGoalSelector().getRunningGoals().anyMatch(g -> g.getGoal() instanceof TemptGoal);
    }

    @Test
    void onlyAHungryDodoFollowsSeedsAndAHurtOnePanics() {
        player(new ItemStack(Items.WHEAT_SEEDS));
        DodoEntity hungry = Worlds.spawn(level, ModEntities.DODO, 8, 64, 0);
        DodoEntity full = Worlds.spawn(level, ModEntities.DODO, 0, 64, 8);
        // fedCount 4 is the limit the first test reaches, so this dodo counts as full and ignores
        // the seeds.
        full.fedCount = 4;
        Worlds.tick(level, 5);
        assertTrue(tempted(hungry));
        assertFalse(tempted(full));

        // One point of player-attack damage makes the full dodo panic within two ticks.
        full.hurtServer(level, level.damageSources().playerAttack(player(ItemStack.EMPTY)), 1);
        Worlds.tick(level, 2);
        assertTrue(full.isPanicking());
    }

    @Test
    void aFallingDodoSlowFallsAndLandsUnhurtWhereAZombieIsHurt() {
        // Spawned 10 blocks above the floor beside a zombie at the same height. The loop ticks
        // until the dodo lands, for at most 100 ticks, and records whether it was ever slow
        // falling.
        DodoEntity dodo = Worlds.spawn(level, ModEntities.DODO, 0, 74, 0);
        Zombie zombie = Worlds.spawn(level, EntityType.ZOMBIE, 5, 74, 0);
        boolean slowFell = false;
        for (int i = 0; i < 100 && !dodo.onGround(); i++) {
            Worlds.tick(level, 1);
            slowFell |= dodo.isSlowFalling();
        }
        // The extra ticks let the zombie land as well. The dodo keeps its full 12 health while the
        // zombie loses some.
        Worlds.tick(level, 40);
        assertTrue(slowFell);
        assertEquals(12, dodo.getHealth());
        assertTrue(zombie.getHealth() < 20);
    }

    @Test
    void anIdleDodoFeedsAndADeadOnePoofsOnceAndGivesExperience() {
        DodoEntity dodo = Worlds.spawn(level, ModEntities.DODO, 0, 64, 0);
        // With every goal removed, only the dodo's own idle feeding can send event 60. The loop
        // stops at the first one, after at most two million ticks.
        dodo.getGoalSelector().removeAllGoals(goal -> true);
        for (int i = 0; i < 2_000_000 && events(dodo, 60) == 0; i++) level.tick();
        assertEquals(1, events(dodo, 60));
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.DODO_AMBIENCE));

        // Twenty damage kills it. Thirty ticks later exactly one POOF particle has been recorded,
        // and the orb near its body is worth 12.
        dodo.hurtServer(level, level.damageSources().playerAttack(player(ItemStack.EMPTY)), 20);
        Worlds.tick(level, 30);
        assertEquals(1, level.particles.stream().filter(p -> p.particle() == ParticleTypes.POOF).count());
        assertEquals(12, level.getEntitiesOfClass(ExperienceOrb.class, dodo.getBoundingBox().inflate(2)).get(0).getValue());
    }

    @Test
    void aLeadTiesTheDodoButNotTheMammoth() {
        ServerPlayer holder = player(new ItemStack(Items.LEAD, 2));
        DodoEntity dodo = Worlds.spawn(level, ModEntities.DODO, 1, 64, 0);
        // From a stack of two leads, one leashes the dodo to the holder, while using one on the
        // mammoth leaves it unleashed.
        holder.interactOn(dodo, InteractionHand.MAIN_HAND);
        assertSame(holder, dodo.getLeashHolder());

        var mammoth = Worlds.spawn(level, ModEntities.MAMMOTH, 5, 64, 0);
        holder.interactOn(mammoth, InteractionHand.MAIN_HAND);
        assertNull(mammoth.getLeashHolder());
    }
}
