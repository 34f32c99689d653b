// Stand-in for GeckoLib: a handler's answer: keep playing or stop.
package com.geckolib.animation.object;

public enum PlayState {
    CONTINUE,
    STOP
}
