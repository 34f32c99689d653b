/*
 * Client-side setup that Fabric runs once when the client starts. It binds each of the four entity
 * types in ModEntities to the renderer that draws it. The constructors are passed as factories, so
 * the registry builds each renderer later from a renderer context.
 */
package com.elneria.extinctanimals.client;

import com.elneria.extinctanimals.client.entity.DodoRenderer;
import com.elneria.extinctanimals.client.entity.MammothRenderer;
import com.elneria.extinctanimals.client.entity.MegalodonRenderer;
import com.elneria.extinctanimals.client.entity.SkittishArrowRenderer;
import com.elneria.extinctanimals.entity.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class ExtinctanimalsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.MAMMOTH, MammothRenderer::new);
        EntityRendererRegistry.register(ModEntities.MEGALODON, MegalodonRenderer::new);
        EntityRendererRegistry.register(ModEntities.DODO, DodoRenderer::new);
        EntityRendererRegistry.register(ModEntities.SKITTISH_ARROW, SkittishArrowRenderer::new);
    }
}
