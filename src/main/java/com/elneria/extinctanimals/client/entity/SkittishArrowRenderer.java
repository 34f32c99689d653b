/*
 * Draws SkittishArrowEntity with the vanilla arrow geometry and this mod's own texture. It creates
 * a plain ArrowRenderState for the arrow and returns one fixed texture whatever that state holds.
 */
package com.elneria.extinctanimals.client.entity;

import com.elneria.extinctanimals.entity.SkittishArrowEntity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.resources.Identifier;

public class SkittishArrowRenderer extends ArrowRenderer<SkittishArrowEntity, ArrowRenderState> {
    /**
     * Namespace extinctanimals plus this path resolves under the assets/extinctanimals folder of
     * the loaded resources.
     */
    public static final Identifier ARROW_LOCATION = Identifier.fromNamespaceAndPath("extinctanimals", "textures/entity/projectiles/skittish_arrow.png");

    public SkittishArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ArrowRenderState createRenderState() {
        return new ArrowRenderState();
    }

    @Override
    protected Identifier getTextureLocation(ArrowRenderState state) {
        return ARROW_LOCATION;
    }
}
