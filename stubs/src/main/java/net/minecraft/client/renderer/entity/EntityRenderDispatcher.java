// Stand-in for Minecraft: the client's renderers, one per entity type from its factory, and drawing an entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();

    /** Makes the renderers, as the client does once the mods' client entrypoints have run. */
    public EntityRenderDispatcher() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        EntityRendererRegistry.factories().forEach((type, factory) -> renderers.put(type, factory.create(context)));
    }

    public EntityRenderer<?, ?> getRenderer(Entity entity) {
        EntityRenderer<?, ?> renderer = renderers.get(entity.getType());
        if (renderer == null) throw new IllegalStateException("No renderer for " + entity.getType());
        return renderer;
    }

    /** Draws the entity for a camera at camX, camY, camZ; null when its renderer culls it. */
    @SuppressWarnings("unchecked")
    public EntityRenderer.Drawn render(Entity entity, Frustum frustum, double camX, double camY, double camZ,
            float partialTick, PoseStack poseStack) {
        EntityRenderer<Entity, EntityRenderState> renderer = (EntityRenderer<Entity, EntityRenderState>) getRenderer(entity);
        if (!renderer.shouldRender(entity, frustum, camX, camY, camZ)) return null;
        EntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(entity, state, partialTick);
        poseStack.pushPose();
        poseStack.translate(state.x - camX, state.y - camY, state.z - camZ);
        EntityRenderer.Drawn drawn = renderer.render(state, poseStack);
        poseStack.popPose();
        return drawn;
    }
}
