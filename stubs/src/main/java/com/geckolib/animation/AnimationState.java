// Stand-in for GeckoLib: what a controller's handler sees on a render pass, and how it picks.
package com.geckolib.animation;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animation.object.PlayState;

public class AnimationState<T extends GeoEntity> {
    private final T animatable;
    private final boolean moving;
    private final AnimationController<T> controller;

    AnimationState(T animatable, boolean moving, AnimationController<T> controller) {
        this.animatable = animatable;
        this.moving = moving;
        this.controller = controller;
    }

    public T animatable() { return animatable; }

    public boolean isMoving() { return moving; }

    /** Sets the controller's animation (kept going if it is already the one playing). */
    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
