// Stand-in for Minecraft: rotations about the positive X, Y and Z axes, as JOML quaternions.
package com.mojang.math;

import net.minecraft.util.Mth;
import org.joml.Quaternionf;

public interface Axis {
    Axis XP = radians -> new Quaternionf().rotationX(radians);
    Axis YP = radians -> new Quaternionf().rotationY(radians);
    Axis ZP = radians -> new Quaternionf().rotationZ(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation(degrees * Mth.DEG_TO_RAD); }
}
