/*
 * Draws the mammoth through GeckoLib using a new MammothModel, with a shadow radius of 2.5 blocks.
 */
package com.elneria.extinctanimals.client.entity;

import com.geckolib.renderer.GeoEntityRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class MammothRenderer extends GeoEntityRenderer {

    public MammothRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MammothModel());
        this.shadowRadius = 2.5f; // Large shadow radius for the mammoth
    }
}
