/*
 * Starts the client through the launcher and builds a client level. It renders entities through
 * EntityRenderDispatcher for a fixed camera, checking each renderer's shadow radius, pose and
 * texture, and checks that an entity behind the camera is not drawn. AnimationTest shares its
 * clientLevel, add and draw helpers.
 */
package com.elneria.extinctanimals.client;

import static com.elneria.extinctanimals.entity.ModEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer.Drawn;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

/** The client start binds the renderers; what they draw, seen from a camera. */
class ClientRenderingTest {
    /** Starts the client; a client level with stone below y 64. */
    static ClientLevel clientLevel() {
        // Passing true starts the client side, whose entrypoint binds the renderers these tests
        // draw with.
        Launcher.launch(true);
        return new ClientLevel(new Level.Terrain() {
            public BlockState blockAt(int x, int y, int z) { return (y < 64 ? Blocks.STONE : Blocks.AIR).defaultBlockState(); }

            public ResourceKey<Biome> biomeAt(int x, int z) { return Biomes.PLAINS; }
        }, 63, -64, 320);
    }

    /**
     * Follows the same steps as Worlds.spawn, but on a ClientLevel.
     */
    static <T extends Entity> T add(ClientLevel level, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    /** Draws for a camera at (0, 70, 0) looking north (-Z). */
    static Drawn draw(Entity entity) {
        // Uses a 1.2 radian vertical field of view, aspect 1, and a near and far range of 0.05 to
        // 512, looking toward -Z. Entities at negative z are in front of the camera and those at
        // positive z are behind it.
        Frustum view = new Frustum(new Matrix4f().perspective(1.2f, 1, 0.05f, 512).lookAt(0, 70, 0, 0, 70, -1, 0, 1, 0));
        // A partial tick of 0 makes interpolated values, such as the body turn taken from
        // yBodyRotO, the previous tick's values.
        return new EntityRenderDispatcher().render(entity, view, 0, 70, 0, 0.0f, new PoseStack());
    }

    /** The megalodon's pose: X turn, Z turn, the 90 degree Y turn, then scale 5. */
    private static void assertPose(Drawn drawn, float x, float z) {
        // JOML applies each rotate on the right, so this order must match the order in which the
        // renderer turns the pose; swapping two turns gives a different matrix.
        Matrix3f expected = new Matrix3f().rotateX((float) Math.toRadians(x)).rotateZ((float) Math.toRadians(z))
                .rotateY((float) Math.PI / 2).scale(5);
        // Only the 3x3 part is compared, so translation is ignored; the 0.001 tolerance absorbs
        // float rounding.
        assertTrue(expected.equals(drawn.pose().get3x3(new Matrix3f()), 1.0E-3f));
    }

    @Test
    void clientStartBindsTheRenderers() {
        var level = clientLevel();
        var dodo = add(level, DODO, 0, 64, -20);
        var living = add(level, MEGALODON, 0, 64, -60);
        var dying = add(level, MEGALODON, 0, 64, 60); // behind the camera
        living.setXRot(20);
        dying.setHealth(0);
        // Ten ticks move the X turn into the old-tick value read at partial tick 0 and advance the
        // dying megalodon's death time, which shows in its pose below.
        for (int i = 0; i < 10; i++) level.tickEntities();

        // The mammoth is added and drawn straight away, with no ticks.
        assertEquals(2.5f, draw(add(level, MAMMOTH, 10, 64, -40)).shadowRadius());
        assertEquals(0.4f, draw(dodo).shadowRadius());
        Drawn alive = draw(living);
        assertEquals(8.0f, alive.shadowRadius());
        assertPose(alive, 20, 0);
        // The dying megalodon at z 60 is still drawn, while the dodo moved behind the camera below
        // gives null.
        assertPose(draw(dying), -76.37f, 76.37f);
        dodo.setPos(0, 64, 20);
        assertNull(draw(dodo));
        // The texture is compared as the full namespaced id string.
        assertEquals("extinctanimals:textures/entity/projectiles/skittish_arrow.png",
                draw(add(level, SKITTISH_ARROW, 0, 70, -5)).texture().toString());
    }
}
