// Stand-in for Minecraft: draws one kind of entity (cull, frame state, draw); keeps what it drew in a Drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import org.joml.Matrix4f;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    /** The shadow's radius in blocks. */
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTick) {
        state.x = entity.getX();
        state.y = entity.getY();
        state.z = entity.getZ();
        state.partialTick = partialTick;
    }

    /** Culled when the entity's box is out of view. */
    public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return frustum.isVisible(entity.getBoundingBox());
    }

    protected abstract Identifier getTextureLocation(S state);

    /** Draws the state with its texture at the current pose, and its shadow. */
    public Drawn render(S state, PoseStack poseStack) {
        return new Drawn(getTextureLocation(state), shadowRadius, new Matrix4f(poseStack.last().pose()));
    }

    /** What one entity was drawn as: its texture, shadow radius and model pose. */
    public record Drawn(Identifier texture, float shadowRadius, Matrix4f pose) {}
}
