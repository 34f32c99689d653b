// Stand-in for Minecraft: draws one kind of entity; what it drew is kept in a Drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import org.joml.Matrix4f;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTick) {
        state.partialTick = partialTick;
    }

    public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ) {
        // Only the frustum is tested here; Minecraft also checks render distance and inflates the
        // culling box by half a block.
        return frustum.isVisible(entity.getBoundingBox());
    }

    protected abstract Identifier getTextureLocation(S state);

    public Drawn render(S state, PoseStack poseStack) {
        return new Drawn(getTextureLocation(state), shadowRadius, new Matrix4f(poseStack.last()));
    }

    public record Drawn(Identifier texture, float shadowRadius, Matrix4f pose) {}
}
