/*
 * Runs a megalodon in a deep ocean level. It hunts a swimmer at raised speed and bites with damage
 * scaled by difficulty, adding blindness and darkness. It throws a survivor, holds a killed player
 * in its mouth and wrecks boats. It also dries out on land, takes harm only from players, patrols
 * below the surface and drops mega blocks. Players get a set health so each bite's damage reads
 * off directly.
 */
package com.elneria.extinctanimals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneria.extinctanimals.entity.MegalodonEntity;
import com.elneria.extinctanimals.entity.ModEntities;
import com.elneria.extinctanimals.item.ModItems;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The megalodon's hunt, bite, swallow, drying out, hits and loot. */
class MegalodonTest {
    private final ServerLevel sea = Worlds.ocean(Biomes.DEEP_OCEAN);

    private MegalodonEntity megalodon(ServerLevel level, double y) {
        return Worlds.spawn(level, ModEntities.MEGALODON, 0.5, y, 0.5);
    }

    /**
     * Max health is set before health because setHealth clamps to the maximum.
     */
    private ServerPlayer player(double y, double z, float health) {
        ServerPlayer player = Worlds.player(sea, 0.5, y, z);
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        player.setHealth(health);
        return player;
    }

    @Test
    void itHuntsASwimmerBitesAndThrowsASurvivor() {
        // The megalodon is at y 40 and the swimmer at y 50, 24 blocks away along z. The loop ticks
        // until the swimmer is first hurt, for at most 400 ticks, and checks a speed of 0.30 while
        // hunting.
        MegalodonEntity megalodon = megalodon(sea, 40);
        ServerPlayer swimmer = player(50, 24, 100);
        boolean hunted = false;
        for (int i = 0; i < 400 && swimmer.getHealth() == 100; i++) {
            Worlds.tick(sea, 1);
            if (megalodon.isHunting()) {
                hunted = true;
                assertEquals(0.30, megalodon.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
            }
        }
        assertTrue(hunted);
        assertEquals(50, swimmer.getHealth());
        assertTrue(swimmer.hasEffect(MobEffects.BLINDNESS) && swimmer.hasEffect(MobEffects.DARKNESS));
        // The first packet sent to the player is the throw's motion packet: 4.0 horizontally and
        // 1.2 up.
        Vec3 thrown = ((ClientboundSetEntityMotionPacket) swimmer.connection.sent.get(0)).movement();
        assertEquals(4.0, thrown.horizontalDistance(), 1e-6);
        assertEquals(1.2, thrown.y, 1e-6);
    }

    @Test
    void theBiteDependsOnDifficulty() {
        MegalodonEntity megalodon = megalodon(sea, 40);
        ServerPlayer player = player(50, 12, 200);
        // Direct bites: Easy takes 200 to 170 and Hard 170 to 100, which is 30 and then 70 damage.
        sea.setDifficulty(Difficulty.EASY);
        megalodon.doHurtTarget(sea, player);
        assertEquals(170, player.getHealth());
        sea.setDifficulty(Difficulty.HARD);
        megalodon.doHurtTarget(sea, player);
        assertEquals(100, player.getHealth());
    }

    @Test
    void aKilledPlayerIsHeldInTheMouthForTenTicksThenSpatOut() {
        MegalodonEntity megalodon = megalodon(sea, 40);
        ServerPlayer player = player(50, 12, 20);
        // A 20-health player dies from the bite. For the next nine ticks it is held 18 blocks
        // along the look direction and 10 blocks up, and the tenth tick releases it, leaving the
        // id at -1.
        megalodon.doHurtTarget(sea, player);
        for (int i = 0; i < 9; i++) {
            Worlds.tick(sea, 1);
            assertEquals(player.getId(), megalodon.getSwallowedPlayerId());
            Vec3 mouth = megalodon.position().add(megalodon.getLookAngle().scale(18)).add(0, 10, 0);
            assertEquals(0, player.position().distanceTo(mouth), 1e-4);
        }
        Worlds.tick(sea, 1);
        assertEquals(-1, megalodon.getSwallowedPlayerId());
    }

    @Test
    void aBoatingPlayerIsHuntedAndUnseatedButALandedOneIsDropped() {
        MegalodonEntity megalodon = megalodon(sea, 40);
        Boat boat = Worlds.spawn(sea, EntityType.OAK_BOAT, 0.5, 63, 16);
        ServerPlayer rower = player(64, 16, 100);
        rower.startRiding(boat);
        // Ticks until the boat 16 blocks out is removed, for at most 600 ticks. After that the
        // rower is unseated and at 50 of 100 health.
        for (int i = 0; i < 600 && !boat.isRemoved(); i++) Worlds.tick(sea, 1);
        assertTrue(boat.isRemoved());
        assertNull(rower.getVehicle());
        assertEquals(50, rower.getHealth());

        // A player at y 80, set as the target by hand, is dropped after one tick.
        ServerPlayer climber = player(80, 0, 100);
        megalodon.setTarget(climber);
        Worlds.tick(sea, 1);
        assertNull(megalodon.getTarget());
    }

    @Test
    void outOfWaterItDriesOutAndOnlyPlayersHurtIt() {
        ServerLevel land = Worlds.flat(Biomes.PLAINS);
        // On land health stays at 400 for 79 ticks, drops 8 on the 80th tick and then 8 more every
        // 20 ticks.
        MegalodonEntity megalodon = megalodon(land, 64);
        Worlds.tick(land, 79);
        assertEquals(400, megalodon.getHealth());
        Worlds.tick(land, 1);
        assertEquals(392, megalodon.getHealth());
        Worlds.tick(land, 20);
        assertEquals(384, megalodon.getHealth());

        // A zombie's attack returns false and deals no damage, while a player's 10 damage lands,
        // taking health from 384 to 374.
        assertFalse(megalodon.hurtServer(land, land.damageSources().mobAttack(EntityType.ZOMBIE.create(land)), 10));
        assertTrue(megalodon.hurtServer(land, land.damageSources().playerAttack(Worlds.player(land, 0, 64, 30)), 10));
        assertEquals(374, megalodon.getHealth());
    }

    @Test
    void withoutTargetItPatrolsBelowTheSurfaceAndKilledItDropsMegaBlocks() {
        MegalodonEntity megalodon = megalodon(sea, 30);
        Worlds.tick(sea, 1500);
        // After 1500 ticks with no target it is within 3 blocks of six below sea level.
        assertEquals(sea.getSeaLevel() - 6, megalodon.getY(), 3);

        megalodon.hurtServer(sea, sea.damageSources().playerAttack(player(50, 60, 20)), 1000);
        ItemEntity drop = sea.getEntitiesOfClass(ItemEntity.class, megalodon.getBoundingBox()).get(0);
        assertTrue(drop.getItem().is(ModItems.MEGA_BLOCK_ITEM));
        assertEquals(2, drop.getItem().getCount());
    }
}
