// Stand-in for GeckoLib: draws an entity: runs its controllers, turns it by body yaw, scales it.
package com.geckolib.renderer;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.model.DefaultedEntityGeoModel;
import com.geckolib.renderer.base.RenderPassInfo;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class GeoEntityRenderer<T extends Entity & GeoEntity, R extends EntityRenderState> extends EntityRenderer<T, R> {
    private final DefaultedEntityGeoModel<T> model;
    private float scale = 1.0f;

    public GeoEntityRenderer(EntityRendererProvider.Context context, DefaultedEntityGeoModel<T> model) {
        super(context);
        this.model = model;
    }

    /** Scales the drawn model only, not the entity. */
    public GeoEntityRenderer<T, R> withScale(float scale) {
        this.scale = scale;
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public R createRenderState() {
        return (R) new LivingEntityRenderState();
    }

    @Override
    public void extractRenderState(T entity, R state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        if (entity instanceof LivingEntity living && state instanceof LivingEntityRenderState livingState) {
            livingState.bodyRot = Mth.rotLerp(partialTick, living.yBodyRotO, living.yBodyRot);
            livingState.xRot = living.getViewXRot(partialTick);
            livingState.deathTime = living.deathTime > 0 ? living.deathTime + partialTick : 0.0f;
        }
        // Moving: over 0.01 blocks a tick across the ground.
        boolean moving = entity.getDeltaMovement().horizontalDistanceSqr() > 1.0E-4;
        entity.getAnimatableInstanceCache().getManager().processAnimations(moving);
    }

    /**
     * This stub turns the model by body yaw only; GeckoLib's own renderer also tips a dying entity
     * over according to its death time.
     */
    protected void applyRotations(RenderPassInfo<R> passInfo, PoseStack poseStack, float partialTick) {
        if (passInfo.renderState() instanceof LivingEntityRenderState livingState) {
            poseStack.mulPose(Axis.YP.rotationDegrees(-livingState.bodyRot));
        }
    }

    @Override
    protected Identifier getTextureLocation(R state) {
        return model.getTextureResource();
    }

    @Override
    public Drawn render(R state, PoseStack poseStack) {
        poseStack.pushPose();
        applyRotations(new RenderPassInfo<>(state), poseStack, state.partialTick);
        poseStack.scale(scale, scale, scale);
        Drawn drawn = super.render(state, poseStack);
        poseStack.popPose();
        return drawn;
    }
}
