// Stand-in for GeckoLib: a sequence of named animations, each played once or looped.
package com.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public record RawAnimation(List<String> stages) {
    public static RawAnimation begin() { return new RawAnimation(new ArrayList<>()); }

    public RawAnimation thenPlay(String animationName) {
        stages.add("play " + animationName);
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        stages.add("loop " + animationName);
        return this;
    }
}
