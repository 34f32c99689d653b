/*
 * Draws the megalodon through GeckoLib at five times model scale with an 8-block shadow, and never
 * lets the culling check skip it. Its rotation step builds on the library's default rotations. A
 * living megalodon is pitched by its xRot, while a dying one rolls over along a square-root curve.
 * Every pass then ends with a fixed 90-degree yaw turn.
 */
package com.elneria.extinctanimals.client.entity;

import com.geckolib.renderer.GeoEntityRenderer;
import com.geckolib.renderer.base.RenderPassInfo;
import com.elneria.extinctanimals.entity.MegalodonEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.Mth;

public class MegalodonRenderer extends GeoEntityRenderer<MegalodonEntity, EntityRenderState> {

    public MegalodonRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MegalodonModel());
        this.shadowRadius = 8.0f;
        // Scales only the drawn model, five times on every axis; the entity's collision box is not
        // affected by a renderer setting.
        this.withScale(5.0f);
    }

    @Override
    public boolean shouldRender(MegalodonEntity animatable, Frustum frustum, double camX, double camY, double camZ) {
        // Returning true regardless of camera position bypasses the usual frustum and distance
        // test, so the scaled model is drawn even when the entity's box is off-screen.
        return true;
    }

    @Override
    protected void applyRotations(RenderPassInfo<EntityRenderState> passInfo, PoseStack poseStack, float partialTick) {
        // The library's standard rotations are applied first, and each mulPose below composes onto
        // that pose in order.
        super.applyRotations(passInfo, poseStack, partialTick);
        
        EntityRenderState state = passInfo.renderState();

        // Only living render states carry deathTime and xRot.
        if (state instanceof LivingEntityRenderState livingState) {
            if (livingState.deathTime > 0.0F) {
                // Roll the body over progressively while dying.
                float f = (livingState.deathTime - 1.0F) / 20.0F * 1.6F;
                f = Mth.sqrt(f);
                if (f > 1.0F) {
                    f = 1.0F;
                }
                
                // Roll up to 90 degrees on the X axis
                poseStack.mulPose(Axis.XP.rotationDegrees(-(f * 90.0F)));
                // And tilt it to the side (Z axis)
                poseStack.mulPose(Axis.ZP.rotationDegrees(f * 90.0F));
            } else {
                 // While alive, the whole model is pitched by the entity's xRot taken from the
                 // render state.
                 poseStack.mulPose(Axis.XP.rotationDegrees(livingState.xRot));
            }
        }
        
        // Rotate the model 90 degrees around the Y axis
        poseStack.mulPose(Axis.YP.rotationDegrees(90.0f));
    }
}
