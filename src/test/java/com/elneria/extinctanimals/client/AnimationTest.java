package com.elneria.extinctanimals.client;

import static com.elneria.extinctanimals.client.ClientRenderingTest.*;
import static com.elneria.extinctanimals.entity.ModEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elneria.extinctanimals.Worlds;
import com.elneria.extinctanimals.entity.DodoEntity;
import com.elneria.extinctanimals.entity.MammothEntity;
import com.elneria.extinctanimals.entity.MegalodonEntity;
import com.geckolib.animatable.GeoEntity;
import com.geckolib.animation.RawAnimation;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Job 17: each render pass runs the controllers, which pick from the client entity's state. */
class AnimationTest {
    private final ClientLevel level = clientLevel();
    private final EntityRenderDispatcher renderers = new EntityRenderDispatcher();

    /** Renders the entity once; the animation the named controller then plays. */
    private RawAnimation pass(Entity entity, String controller) {
        draw(renderers, entity);
        return ((GeoEntity) entity).getAnimatableInstanceCache().getManager().getController(controller).getCurrentRawAnimation();
    }

    private static RawAnimation loop(String name) { return RawAnimation.begin().thenLoop(name); }

    private static RawAnimation once(String name, String... thenLoop) {
        RawAnimation animation = RawAnimation.begin().thenPlay(name);
        return thenLoop.length == 0 ? animation : animation.thenLoop(thenLoop[0]);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    @Test
    void dodoPicksIdleFeedingWalkRunAndSlowFalling() {
        DodoEntity dodo = add(level, DODO, 0, 64, -20);
        assertEquals(loop("idle"), pass(dodo, "controller"));
        level.handleEntityEvent(dodo, (byte) 60);
        assertEquals(once("feeding", "idle"), pass(dodo, "controller"));
        tick(50);
        assertEquals(loop("idle"), pass(dodo, "controller"));
        level.handleEntityEvent(dodo, (byte) 60);
        dodo.setDeltaMovement(0.2, 0, 0);
        assertEquals(loop("walk"), pass(dodo, "controller"));
        dodo.setDeltaMovement(Vec3.ZERO);
        assertEquals(loop("idle"), pass(dodo, "controller")); // walking cancelled the feeding
        dodo.setLastHurtByMob(add(level, EntityType.ZOMBIE, 3, 64, -20));
        dodo.setDeltaMovement(0.2, 0, 0);
        assertEquals(loop("run"), pass(dodo, "controller"));
        DodoEntity falling = add(level, DODO, 5, 90, -40);
        tick(15);
        assertEquals(loop("slow_falling"), pass(falling, "controller"));
    }

    @Test
    void mammothPicksIdlesWalkChargeAttackAndDeath() {
        MammothEntity mammoth = add(level, MAMMOTH, 0, 64, -30);
        assertEquals(loop("idle_base"), pass(mammoth, "controller"));
        level.handleEntityEvent(mammoth, (byte) 60);
        assertEquals(once("idle_animated", "idle_base"), pass(mammoth, "controller"));
        level.handleEntityEvent(mammoth, (byte) 61);
        assertEquals(once("idle_shrug", "idle_base"), pass(mammoth, "controller"));
        mammoth.setDeltaMovement(0.2, 0, 0);
        assertEquals(loop("walk"), pass(mammoth, "controller"));
        // The server's mammoth has a target; its synced charging flag reaches the client's copy.
        ServerLevel server = Worlds.flat(Biomes.SNOWY_PLAINS);
        MammothEntity charging = Worlds.spawn(server, MAMMOTH, 0, 64, 0);
        charging.setTarget(Worlds.spawn(server, EntityType.ZOMBIE, 4, 64, 0));
        Worlds.tick(server, 1);
        level.handleEntityData(mammoth, charging);
        assertEquals(loop("charge"), pass(mammoth, "controller"));
        level.handleEntityEvent(mammoth, (byte) 62);
        assertEquals(once("attack"), pass(mammoth, "controller"));
        mammoth.setHealth(0);
        assertEquals(once("death"), pass(mammoth, "controller"));
    }

    @Test
    void megalodonSwimsDiesAndPlaysItsAttackFor20Ticks() {
        MegalodonEntity shark = add(level, MEGALODON, 0, 64, -60);
        assertEquals(loop("swim"), pass(shark, "swim_controller"));
        assertNull(pass(shark, "attack_controller"));
        level.handleEntityEvent(shark, (byte) 62);
        assertEquals(once("attack"), pass(shark, "attack_controller"));
        tick(19);
        assertEquals(once("attack"), pass(shark, "attack_controller"));
        tick(1);
        assertNull(pass(shark, "attack_controller"));
        shark.setHealth(0);
        assertEquals(once("death"), pass(shark, "swim_controller"));
    }
}
