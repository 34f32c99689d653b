// Stand-in for GeckoLib: a sequence of named animations, each played once or looped.
package com.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String animationName) {
        stages.add(new Stage(animationName, false));
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        stages.add(new Stage(animationName, true));
        return this;
    }

    @Override
    public boolean equals(Object o) { return o instanceof RawAnimation other && stages.equals(other.stages); }

    @Override
    public int hashCode() { return stages.hashCode(); }

    @Override
    public String toString() { return stages.toString(); }

    private record Stage(String animationName, boolean loop) {
        @Override
        public String toString() { return (loop ? "loop " : "play ") + animationName; }
    }
}
