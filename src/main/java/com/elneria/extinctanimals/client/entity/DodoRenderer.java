/*
 * Draws the dodo through GeckoLib with DodoModel and a ground shadow of radius 0.4 blocks. Each
 * renderer the registry builds gets its own model instance.
 */
package com.elneria.extinctanimals.client.entity;

import com.geckolib.renderer.GeoEntityRenderer;
import com.elneria.extinctanimals.entity.DodoEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class DodoRenderer extends GeoEntityRenderer<DodoEntity, EntityRenderState> {

    public DodoRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DodoModel());
        this.shadowRadius = 0.4f;
    }
}
