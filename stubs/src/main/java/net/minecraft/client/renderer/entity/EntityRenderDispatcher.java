// Stand-in for Minecraft: the client's renderers, made by the bound factories, and drawing an entity.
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

    /** Made once the mods' client entrypoints have run. */
    public EntityRenderDispatcher() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        // Renderers are built only here, once. Minecraft rebuilds them on each resource reload,
        // but in this stub a factory registered later gets no renderer, and rendering its type
        // throws.
        EntityRendererRegistry.factories().forEach((type, factory) -> renderers.put(type, factory.create(context)));
    }

    /** Null when the renderer culls the entity. */
    @SuppressWarnings("unchecked")
    public EntityRenderer.Drawn render(Entity entity, Frustum frustum, double camX, double camY, double camZ,
            float partialTick, PoseStack poseStack) {
        var renderer = (EntityRenderer<Entity, EntityRenderState>) renderers.get(entity.getType());
        if (renderer == null) throw new IllegalStateException("No renderer for " + entity.getType());
        if (!renderer.shouldRender(entity, frustum, camX, camY, camZ)) return null;
        EntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(entity, state, partialTick);
        return renderer.render(state, poseStack);
    }
}
