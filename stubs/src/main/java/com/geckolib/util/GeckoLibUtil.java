// Stand-in for GeckoLib: makes an animatable's instance cache.
package com.geckolib.util;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;

public final class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoEntity animatable) {
        return new AnimatableInstanceCache(animatable);
    }
}
