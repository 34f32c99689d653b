// Stand-in for Minecraft: picks random ground positions for a mob to walk to.
package net.minecraft.world.entity.ai.util;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
    private DefaultRandomPos() {}

    /** A ground position within horizontal range and vertical range of the mob, or null. */
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        return find(mob, horizontal, vertical, mob.getRandom().nextDouble() * Math.PI * 2, Math.PI);
    }

    /** Like getPos, but on the side of the mob facing away from the given point. */
    public static Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 away) {
        Vec3 dir = mob.position().subtract(away);
        double angle = dir.horizontalDistanceSqr() < 1.0E-4 ? mob.getRandom().nextDouble() * Math.PI * 2
                : Math.atan2(dir.z, dir.x);
        return find(mob, horizontal, vertical, angle, Math.PI / 2);
    }

    private static Vec3 find(PathfinderMob mob, int horizontal, int vertical, double angle, double spread) {
        for (int attempt = 0; attempt < 10; attempt++) {
            double a = angle + (mob.getRandom().nextDouble() * 2 - 1) * spread;
            double d = horizontal * (0.5 + 0.5 * mob.getRandom().nextDouble());
            double x = mob.getX() + Math.cos(a) * d;
            double z = mob.getZ() + Math.sin(a) * d;
            int y = mob.level().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mth.floor(x), Mth.floor(z));
            if (Math.abs(y - mob.getY()) <= vertical) return new Vec3(x, y, z);
        }
        return null;
    }
}
