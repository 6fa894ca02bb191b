// Stand-in for Minecraft 1.20.1's BedBlock: a bed, with its block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BedBlock extends Block implements EntityBlock {
    public BedBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A plain BlockEntity here, while Minecraft's bed makes a BedBlockEntity.
        return new BlockEntity(pos, state);
    }
}
