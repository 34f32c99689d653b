// Stand-in for Minecraft: an integer block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BlockPos {
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public static BlockPos containing(Vec3 v) { return containing(v.x, v.y, v.z); }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }


    public BlockPos below() { return offset(0, -1, 0); }

    public Vec3 getCenter() { return new Vec3(x + 0.5, y + 0.5, z + 0.5); }

    /** Every block position the box touches. */
    public static Stream<BlockPos> betweenClosedStream(AABB box) {
        // Each element is a new position, so keeping them is harmless here; Minecraft's stream
        // reuses one mutable position, which must be copied before keeping.
        List<BlockPos> list = new ArrayList<>();
        for (int i = Mth.floor(box.minX); i <= Mth.floor(box.maxX); i++)
            for (int j = Mth.floor(box.minY); j <= Mth.floor(box.maxY); j++)
                for (int k = Mth.floor(box.minZ); k <= Mth.floor(box.maxZ); k++)
                    list.add(new BlockPos(i, j, k));
        return list.stream();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x * 961; }

    @Override
    public String toString() { return "BlockPos{" + x + ", " + y + ", " + z + "}"; }
}
