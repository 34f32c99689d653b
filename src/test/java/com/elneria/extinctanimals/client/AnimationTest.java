/*
 * Drives the mod's animation controllers by changing a client entity's state and rendering it once
 * per check. The renderer runs every controller while it extracts render state, and the test then
 * compares a controller's current animation with the one expected. The charge case takes its
 * synced flag from a mammoth ticked on a server level.
 */
package com.elneria.extinctanimals.client;

import static com.elneria.extinctanimals.client.ClientRenderingTest.*;
import static com.elneria.extinctanimals.entity.ModEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elneria.extinctanimals.Worlds;
import com.geckolib.animatable.GeoEntity;
import com.geckolib.animation.RawAnimation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biomes;
import org.junit.jupiter.api.Test;

/** Each render pass runs the controllers, which pick from the client entity's state. */
class AnimationTest {
    /** Renders the entity once; the animation the named controller then plays. */
    private static RawAnimation pass(Entity entity, String controller) {
        draw(entity);
        // The controller is looked up by name, and a name that was never registered gives null, so
        // this line throws.
        return ((GeoEntity) entity).getAnimatableInstanceCache().getManager().getController(controller).getCurrentRawAnimation();
    }

    private static RawAnimation pass(Entity entity) { return pass(entity, "controller"); }

    /**
     * RawAnimation is a record over its stage list, so a value built here equals the controller's
     * only when the same play and loop stages come in the same order.
     */
    private static RawAnimation loop(String name) { return RawAnimation.begin().thenLoop(name); }

    private static RawAnimation play(String name) { return RawAnimation.begin().thenPlay(name); }

    @Test
    void controllersPickFromTheEntityState() {
        var level = clientLevel();
        var dodo = add(level, DODO, 0, 64, -20);
        assertEquals(loop("idle"), pass(dodo));
        // Entity event 60 makes the dodo play feeding once and then loop idle.
        dodo.handleEntityEvent((byte) 60);
        assertEquals(play("feeding").thenLoop("idle"), pass(dodo));
        // Moving 0.2 blocks a tick sideways is above the renderer's moving threshold, so walk
        // takes over from the feeding started by event 60.
        dodo.setDeltaMovement(0.2, 0, 0);
        assertEquals(loop("walk"), pass(dodo));
        // Having a last attacker turns walk into run even while the dodo is still moving.
        dodo.setLastHurtByMob(add(level, EntityType.ZOMBIE, 3, 64, -20));
        assertEquals(loop("run"), pass(dodo));

        var mammoth = add(level, MAMMOTH, 0, 64, -30);
        assertEquals(loop("idle_base"), pass(mammoth));
        mammoth.handleEntityEvent((byte) 60);
        assertEquals(play("idle_animated").thenLoop("idle_base"), pass(mammoth));
        mammoth.handleEntityEvent((byte) 61);
        assertEquals(play("idle_shrug").thenLoop("idle_base"), pass(mammoth));
        mammoth.setDeltaMovement(0.2, 0, 0);
        assertEquals(loop("walk"), pass(mammoth));
        // A server mammoth with a target charges; its synced flag reaches the client's mammoth.
        var server = Worlds.flat(Biomes.SNOWY_PLAINS);
        var charging = Worlds.spawn(server, MAMMOTH, 0, 64, 0);
        charging.setTarget(Worlds.spawn(server, EntityType.ZOMBIE, 4, 64, 0));
        Worlds.tick(server, 1);
        // The server tick comes before the copy, so the flag set while the server mammoth acts on
        // its target is among the values copied.
        mammoth.getEntityData().assignValues(charging.getEntityData());
        assertEquals(loop("charge"), pass(mammoth));
        // Event 62 replaces charge with attack, and zero health then replaces that with death.
        mammoth.handleEntityEvent((byte) 62);
        assertEquals(play("attack"), pass(mammoth));
        mammoth.setHealth(0);
        assertEquals(play("death"), pass(mammoth));

        // Placed 26 blocks above the stone top, this dodo falls while the level ticks below; it is
        // added before those ticks.
        var falling = add(level, DODO, 5, 90, -40);
        var shark = add(level, MEGALODON, 0, 64, -60);
        assertEquals(loop("swim"), pass(shark, "swim_controller"));
        shark.handleEntityEvent((byte) 62);
        assertEquals(play("attack"), pass(shark, "attack_controller"));
        // After 19 ticks the attack from event 62 is still playing, and one more tick below clears
        // it, so it lasts 20 ticks.
        for (int i = 0; i < 19; i++) level.tickEntities();
        // After 19 ticks of falling from y 90, the dodo is still in the air and loops
        // slow_falling.
        assertEquals(loop("slow_falling"), pass(falling));
        assertEquals(play("attack"), pass(shark, "attack_controller"));
        level.tickEntities();
        // Null means the handler returned STOP, which clears the controller's current animation.
        assertNull(pass(shark, "attack_controller"));
        shark.setHealth(0);
        // Death is played by swim_controller, not attack_controller.
        assertEquals(play("death"), pass(shark, "swim_controller"));
    }
}
