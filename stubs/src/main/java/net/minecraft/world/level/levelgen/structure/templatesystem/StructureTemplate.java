// Stand-in for Minecraft 1.20.1's StructureTemplate: no template is shipped, so none is read.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

public class StructureTemplate {
    // The .nbt format is not read by the stand-in, so a found template places no blocks.
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
            RandomSource random, int flags) {
        return false;
    }
}
