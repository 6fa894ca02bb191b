// Stand-in for Minecraft 1.20.1's VoxelShape: one box in block units.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    final AABB bounds;

    public VoxelShape(AABB bounds) {
        this.bounds = bounds;
    }
}
