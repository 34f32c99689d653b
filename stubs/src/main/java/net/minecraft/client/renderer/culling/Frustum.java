// Stand-in for Minecraft: the camera's view volume, from its projection-view matrix (JOML).
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;
import org.joml.FrustumIntersection;
import org.joml.Matrix4fc;

public class Frustum {
    private final FrustumIntersection intersection;

    public Frustum(Matrix4fc projectionView) {
        this.intersection = new FrustumIntersection(projectionView);
    }

    public boolean isVisible(AABB box) {
        return intersection.testAab((float) box.minX, (float) box.minY, (float) box.minZ,
                (float) box.maxX, (float) box.maxY, (float) box.maxZ);
    }
}
