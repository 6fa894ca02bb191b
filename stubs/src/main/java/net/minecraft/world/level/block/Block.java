// Stand-in for Minecraft 1.20.1's Block: one default state and its tags.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this);
    /**
     * Tags are a plain field here; Minecraft reads them from the block's registry holder.
     */
    public Set<TagKey<Block>> tags = Set.of();

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public static VoxelShape m_49796_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(new AABB(minX / 16, minY / 16, minZ / 16, maxX / 16, maxY / 16, maxZ / 16));
    }

    public BlockState m_49966_() {
        return defaultState;
    }
}
