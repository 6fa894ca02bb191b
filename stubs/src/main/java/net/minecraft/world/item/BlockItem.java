// Stand-in for Minecraft 1.20.1's BlockItem: places its block beside the clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // Always places beside the clicked face, while Minecraft places into a replaceable clicked
        // block and checks for entities in the way.
        BlockPos pos = context.getClickedPos().m_121945_(context.getClickedFace());
        if (!level.m_46859_(pos)) {
            return InteractionResult.FAIL;
        }
        level.m_46597_(pos, block.m_49966_());
        if (context.m_43723_() == null || !context.m_43723_().m_7500_()) {
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
