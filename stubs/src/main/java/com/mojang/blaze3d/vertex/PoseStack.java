// Stand-in for Minecraft: the stack of transforms a renderer draws with, on JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f()));
    }

    /** Saves the current transform; popPose brings it back. */
    public void pushPose() { poses.addLast(new Pose(new Matrix4f(last().pose()))); }

    public void popPose() { poses.removeLast(); }

    public Pose last() { return poses.getLast(); }

    public void translate(double x, double y, double z) { last().pose().translate((float) x, (float) y, (float) z); }

    public void scale(float x, float y, float z) { last().pose().scale(x, y, z); }

    /** Turns what is drawn next by the rotation. */
    public void mulPose(Quaternionf rotation) { last().pose().rotate(rotation); }

    public record Pose(Matrix4f pose) {}
}
