// Stand-in for GeckoLib: an animatable's controllers, by name, run together on each render pass.
package com.geckolib.animatable.manager;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animation.AnimationController;
import java.util.LinkedHashMap;
import java.util.Map;

public class AnimatableManager {
    private final GeoEntity animatable;
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoEntity animatable) {
        this.animatable = animatable;
        animatable.registerControllers(new ControllerRegistrar());
    }

    public AnimationController<?> getController(String name) { return controllers.get(name); }

    /** One render pass: each controller runs its handler, in the order they were added. */
    public void processAnimations(boolean moving) {
        for (AnimationController<?> controller : controllers.values()) controller.process(animatable, moving);
    }

    public final class ControllerRegistrar {
        public ControllerRegistrar add(AnimationController<?>... added) {
            for (AnimationController<?> controller : added) {
                if (controllers.putIfAbsent(controller.getName(), controller) != null) {
                    throw new IllegalArgumentException("Two controllers named " + controller.getName());
                }
            }
            return this;
        }
    }
}
