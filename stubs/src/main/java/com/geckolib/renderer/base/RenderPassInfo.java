// Stand-in for GeckoLib: what one render pass of an entity works from.
package com.geckolib.renderer.base;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public record RenderPassInfo<R extends EntityRenderState>(R renderState) {}
