// Stand-in for Minecraft: the stack of transforms a renderer draws with, on JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

    public void pushPose() { poses.addLast(new Matrix4f(last())); }

    public void popPose() { poses.removeLast(); }

    public Matrix4f last() { return poses.getLast(); }

    public void scale(float x, float y, float z) { last().scale(x, y, z); }

    public void mulPose(Quaternionf rotation) { last().rotate(rotation); }
}
