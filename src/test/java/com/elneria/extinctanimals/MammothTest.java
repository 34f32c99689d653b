/*
 * Runs mammoths in a flat snowy level. It checks a charge that breaks wood in its path and throws
 * its target, and hits that scale with difficulty and land on a fixed gap. It also checks whom a
 * mammoth hunts and who hunts it, that it neither freezes nor despawns, its idle animation, and
 * random loot over many kills. The checks read attributes, goals and targets directly.
 */
package com.elneria.extinctanimals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneria.extinctanimals.entity.MammothEntity;
import com.elneria.extinctanimals.entity.ModEntities;
import com.elneria.extinctanimals.item.ModItems;
import com.elneria.extinctanimals.sound.ModSounds;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The mammoth's charge, its loot, the mobs that hunt it and its truce with the tunic's wearer. */
class MammothTest {
    /**
     * Id of the movement speed modifier a charge adds. The first test checks that it is gone once
     * the charge ends.
     */
    private static final Identifier CHARGE_BOOST = Identifier.parse("extinctanimals:charging_speed_boost");
    private final ServerLevel level = Worlds.flat(Biomes.SNOWY_PLAINS);

    private MammothEntity mammoth() {
        return Worlds.spawn(level, ModEntities.MAMMOTH, 0.5, 64, 0.5);
    }

    @Test
    void aChargingMammothSmashesWoodReachesTheZombieAndThrowsIt() {
        // The zombie stands 8 blocks down the +z row. Leaves at z 4 and a log at z 5 lie between
        // it and the mammoth, while the stone at x 3 lies off the path.
        Zombie zombie = Worlds.spawn(level, EntityType.ZOMBIE, 0.5, 64, 8.5);
        MammothEntity mammoth = mammoth();
        // Without its stroll it starts the charge from where it stands, straight down the row.
        mammoth.getGoalSelector().removeAllGoals(goal -> goal instanceof WaterAvoidingRandomStrollGoal);
        level.setBlockAndUpdate(new BlockPos(0, 64, 4), Blocks.OAK_LEAVES.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(0, 64, 5), Blocks.OAK_LOG.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(3, 64, 4), Blocks.STONE.defaultBlockState());

        // Ticks until the zombie first loses health, for at most 200 ticks. Whenever the mammoth
        // is charging, its target must be the zombie and its speed 0.24.
        for (int i = 0; i < 200 && zombie.getHealth() == 20; i++) {
            Worlds.tick(level, 1);
            if (mammoth.isCharging()) {
                assertSame(zombie, mammoth.getTarget());
                assertEquals(0.24, mammoth.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
            }
        }

        // The hit takes the zombie from 20 to 13, which is 7 damage. It throws the zombie straight
        // along +z, 1.4 forward and 1.15 up.
        assertEquals(13, zombie.getHealth());
        Vec3 thrown = zombie.getDeltaMovement();
        assertEquals(0, thrown.x, 1e-6);
        assertEquals(1.15, thrown.y, 1e-6);
        assertEquals(1.4, thrown.z, 1e-6);
        assertTrue(level.entityEvents.stream().anyMatch(e -> e.entity() == mammoth && e.id() == 62));
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.MAMMOTH_GROWL));
        assertTrue(level.getBlockState(new BlockPos(0, 64, 4)).isAir());
        assertTrue(level.getBlockState(new BlockPos(0, 64, 5)).isAir());
        assertTrue(level.getBlockState(new BlockPos(3, 64, 4)).is(Blocks.STONE));

        // With the target gone, two ticks end the charge and remove the speed modifier.
        zombie.discard();
        Worlds.tick(level, 2);
        assertFalse(mammoth.isCharging());
        assertNull(mammoth.getAttribute(Attributes.MOVEMENT_SPEED).getModifier(CHARGE_BOOST));
    }

    @Test
    void withMobGriefingOffAChargeBreaksNothing() {
        level.getGameRules().set(GameRules.MOB_GRIEFING, false);
        Worlds.spawn(level, EntityType.ZOMBIE, 0.5, 64, 8.5);
        mammoth().getGoalSelector().removeAllGoals(goal -> goal instanceof WaterAvoidingRandomStrollGoal);
        level.setBlockAndUpdate(new BlockPos(0, 64, 5), Blocks.OAK_LOG.defaultBlockState());
        Worlds.tick(level, 100);
        assertTrue(level.getBlockState(new BlockPos(0, 64, 5)).is(Blocks.OAK_LOG));
    }

    @Test
    void theHitDependsOnDifficulty() {
        // Calling doHurtTarget directly bypasses goals and cooldown. On Easy the zombie goes from
        // 20 to 15, and on Hard from 15 to 5, which is 5 and then 10 damage.
        MammothEntity mammoth = mammoth();
        Zombie zombie = Worlds.spawn(level, EntityType.ZOMBIE, 3, 64, 0.5);
        level.setDifficulty(Difficulty.EASY);
        mammoth.doHurtTarget(level, zombie);
        assertEquals(15, zombie.getHealth());
        level.setDifficulty(Difficulty.HARD);
        mammoth.doHurtTarget(level, zombie);
        assertEquals(5, zombie.getHealth());
    }

    @Test
    void hitsOnATargetKeptInReachLand21TicksApart() {
        // Fills x 3 to 5, y 64 to 66, z -1 to 1 with stone, leaving only x 4, z 0 at y 64 and 65
        // open. The zombie is boxed in there and stays within the mammoth's reach.
        for (int x = 3; x <= 5; x++) for (int y = 64; y <= 66; y++) for (int z = -1; z <= 1; z++) {
            if (x != 4 || z != 0 || y == 66) level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
        }
        Zombie caged = Worlds.spawn(level, EntityType.ZOMBIE, 4.5, 64, 0.5);
        mammoth();
        // firstHit 0 means no hit yet; this works because i is already 1 at the first check. The
        // loop ends when health reaches 6, after two hits of 7, or when i reaches 200.
        int firstHit = 0, i = 0;
        while (caged.getHealth() > 6 && ++i < 200) {
            Worlds.tick(level, 1);
            if (firstHit == 0 && caged.getHealth() < 20) firstHit = i;
        }
        assertEquals(6, caged.getHealth());
        assertEquals(21, i - firstHit);
    }

    /**
     * Ticks one at a time until the mob has a target or the ticks run out, then returns that
     * target, or null if there is none.
     */
    private Object firstTarget(Mob mob, int ticks) {
        for (int i = 0; i < ticks && mob.getTarget() == null; i++) Worlds.tick(level, 1);
        return mob.getTarget();
    }

    @Test
    void mammothsHuntPlayersWithoutTheTunicButNotCowsOrMammoths() {
        // The cow, a second mammoth and a player wearing the tunic are all nearby, yet none
        // becomes the target within 100 ticks.
        MammothEntity mammoth = mammoth();
        Worlds.spawn(level, EntityType.COW, 6, 64, 0.5);
        Worlds.spawn(level, ModEntities.MAMMOTH, -8, 64, 0.5);
        ServerPlayer warm = Worlds.player(level, 0.5, 64, -8);
        warm.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.WOOLY_TUNIC));
        assertNull(firstTarget(mammoth, 100));

        ServerPlayer cold = Worlds.player(level, 0.5, 64, 12);
        assertSame(cold, firstTarget(mammoth, 100));
    }

    @Test
    void mammothsNeitherFreezeNorDespawn() {
        Worlds.player(level, 0, 64, 0);
        MammothEntity mammoth = mammoth();
        var cow = Worlds.spawn(level, EntityType.COW, 10.5, 64, 0.5);
        // Powder snow fills the block of both the mammoth and the cow. After one tick only the
        // cow's frozen ticks have gone up.
        level.setBlockAndUpdate(new BlockPos(0, 64, 0), Blocks.POWDER_SNOW.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(10, 64, 0), Blocks.POWDER_SNOW.defaultBlockState());
        // Both far mobs are about 300 blocks from the only player, at the origin. One tick removes
        // the zombie but not the mammoth.
        MammothEntity far = Worlds.spawn(level, ModEntities.MAMMOTH, 300, 64, 0);
        Zombie farZombie = Worlds.spawn(level, EntityType.ZOMBIE, 300, 64, 20);
        level.tick();
        assertEquals(0, mammoth.getTicksFrozen());
        assertEquals(1, cow.getTicksFrozen());
        assertFalse(far.isRemoved());
        assertTrue(farZombie.isRemoved());
    }

    @Test
    void aStillMammothPlaysAnIdleAnimation() {
        MammothEntity mammoth = mammoth();
        // With all goals removed the mammoth stands still, and within 600 ticks it sends entity
        // event 60 or 61.
        mammoth.getGoalSelector().removeAllGoals(goal -> true);
        Worlds.tick(level, 600);
        assertTrue(level.entityEvents.stream().anyMatch(e -> e.entity() == mammoth && (e.id() == 60 || e.id() == 61)));
    }

    @Test
    void aKilledMammothDropsMeatAndSometimesTunicsAndTusks() {
        ServerPlayer hunter = Worlds.player(level, 0, 64, 0);
        // Each mammoth spawns 10 blocks further along x, starting at 1000, so one kill's drops and
        // orb never fall inside another kill's bounding box.
        int kills = 400, tunics = 0, tuskDrops = 0, doubleTusks = 0;
        for (int i = 0; i < kills; i++) {
            MammothEntity mammoth = Worlds.spawn(level, ModEntities.MAMMOTH, 1000 + i * 10, 64, 0);
            // 1000 damage from the player kills it at once. Its drops and experience orb are then
            // looked up inside its bounding box.
            mammoth.hurtServer(level, level.damageSources().playerAttack(hunter), 1000);
            List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, mammoth.getBoundingBox());
            int meat = 0;
            for (ItemEntity drop : drops) {
                ItemStack stack = drop.getItem();
                if (stack.is(ModItems.MAMMOTH_MEAT)) meat += stack.getCount();
                if (stack.is(ModItems.WOOLY_TUNIC)) tunics++;
                if (stack.getItem() == com.elneria.extinctanimals.block.ModBlocks.MAMMOTH_TUSK_ITEM) {
                    tuskDrops++;
                    if (stack.getCount() == 2) doubleTusks++;
                }
            }
            assertTrue(meat >= 4 && meat <= 8, "meat " + meat);
            assertEquals(100, level.getEntitiesOfClass(ExperienceOrb.class, mammoth.getBoundingBox()).get(0).getValue());
        }
        // Bands over the 400 kills: tunics strictly between 40 and 120, tusk drops between 260 and
        // 340, and double tusks between 40 and 140.
        assertTrue(tunics > 40 && tunics < 120, "tunics " + tunics);
        assertTrue(tuskDrops > 260 && tuskDrops < 340, "tusk drops " + tuskDrops);
        assertTrue(doubleTusks > 40 && doubleTusks < 140, "double tusks " + doubleTusks);
    }

    /**
     * Creates a mob of the type without adding it to the level, then looks for a
     * NearestAttackableTargetGoal aimed at MammothEntity among its target goals.
     */
    private boolean huntsMammoths(EntityType<? extends Mob> type) {
        return type.create(level).getTargetSelector().getAvailableGoals().stream()
                .anyMatch(g -> g.getGoal() instanceof NearestAttackableTargetGoal<?> t && t.getTargetType() == MammothEntity.class);
    }

    @Test
    void zombiesSkeletonsStraysDrownedAndPolarBearsHuntMammothsOthersDoNot() {
        for (EntityType<? extends Mob> type : List.of(EntityType.ZOMBIE, EntityType.SKELETON, EntityType.STRAY, EntityType.DROWNED, EntityType.POLAR_BEAR)) {
            assertTrue(huntsMammoths(type), type.toString());
        }
        assertFalse(huntsMammoths(EntityType.COW));
        assertFalse(huntsMammoths(EntityType.HUSK));
        assertFalse(huntsMammoths(ModEntities.MAMMOTH));

        // A zombie 11.5 blocks away must really pick the mammoth as its target within 100 ticks.
        MammothEntity mammoth = mammoth();
        Zombie zombie = Worlds.spawn(level, EntityType.ZOMBIE, 12, 64, 0.5);
        assertSame(mammoth, firstTarget(zombie, 100));
    }
}
