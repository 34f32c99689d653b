// Stand-in for GeckoLib: a named controller whose handler picks (or stops) its animation.
package com.geckolib.animation;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animation.object.PlayState;

public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;

    /** No blending between animations here, so transitionTicks is unused. */
    public AnimationController(String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }

    /** Null when stopped. */
    public RawAnimation getCurrentRawAnimation() { return currentAnimation; }

    void setAnimation(RawAnimation animation) { currentAnimation = animation; }

    @SuppressWarnings("unchecked")
    public void process(GeoEntity animatable, boolean moving) {
        if (handler.handle(new AnimationState<>((T) animatable, moving, this)) == PlayState.STOP) currentAnimation = null;
    }

    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
