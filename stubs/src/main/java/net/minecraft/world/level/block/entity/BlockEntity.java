// Stand-in for Minecraft 1.20.1's BlockEntity: per-block data with Forge's persistent tag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final CompoundTag persistentData = new CompoundTag();

    /**
     * Position and state are dropped here, while Minecraft's block entity keeps both.
     */
    public BlockEntity(BlockPos pos, BlockState state) {
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
