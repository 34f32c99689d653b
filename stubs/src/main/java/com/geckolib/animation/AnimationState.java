// Stand-in for GeckoLib: what a controller's handler sees on a render pass, and how it picks.
package com.geckolib.animation;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animation.object.PlayState;

public record AnimationState<T extends GeoEntity>(T animatable, boolean isMoving, AnimationController<T> controller) {
    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
