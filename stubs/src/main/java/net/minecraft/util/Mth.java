// Stand-in for Minecraft: the few math helpers the code calls.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    public static final float RAD_TO_DEG = (float) (180.0 / Math.PI);

    private Mth() {}

    /**
     * Uses the exact Math.sin and Math.cos here, while the game reads sine and cosine from a
     * lookup table, so results differ slightly.
     */
    public static float sin(float r) { return (float) Math.sin(r); }

    public static float cos(float r) { return (float) Math.cos(r); }

    public static float sqrt(float f) { return (float) Math.sqrt(f); }

    public static double atan2(double y, double x) { return Math.atan2(y, x); }

    public static int floor(double d) { return (int) Math.floor(d); }

    public static float clamp(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }

    public static double clamp(double v, double min, double max) { return Math.max(min, Math.min(max, v)); }

    /** An angle brought into [-180, 180). */
    public static float wrapDegrees(float deg) {
        float d = deg % 360.0f;
        if (d >= 180.0f) d -= 360.0f;
        if (d < -180.0f) d += 360.0f;
        return d;
    }

    public static double wrapDegrees(double deg) {
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    public static float degreesDifference(float from, float to) { return wrapDegrees(to - from); }

    public static float rotLerp(float t, float from, float to) { return from + t * wrapDegrees(to - from); }

    public static float lerp(float t, float a, float b) { return a + t * (b - a); }

    /** Moves value toward target by at most step. */
    public static float approach(float value, float target, float step) {
        step = Math.abs(step);
        return value < target ? Math.min(value + step, target) : Math.max(value - step, target);
    }

    /** Turns an angle toward target by at most step, the short way round. */
    public static float approachDegrees(float angle, float target, float step) {
        float diff = degreesDifference(angle, target);
        return approach(angle, angle + diff, step);
    }
}
