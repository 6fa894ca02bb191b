// Stand-in for Minecraft 1.20.1's BlockBehaviour: block properties, shape and use hooks.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final boolean canOcclude;

    protected BlockBehaviour(Properties properties) {
        this.canOcclude = properties.canOcclude;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Block.m_49796_(0, 0, 0, 16, 16, 16);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        boolean canOcclude = true;

        public static Properties m_284310_() {
            return new Properties();
        }

        /**
         * The strength is ignored here, unlike Minecraft, which keeps it for the block.
         */
        public Properties m_60978_(float strength) {
            return this;
        }

        /**
         * The sound type is dropped here, unlike Minecraft, which keeps it for the block.
         */
        public Properties m_60918_(SoundType soundType) {
            return this;
        }

        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }
    }

    public abstract static class BlockStateBase {
        private final Block block;

        protected BlockStateBase(Block block) {
            this.block = block;
        }

        public Block m_60734_() {
            return block;
        }

        public boolean m_60713_(Block block) {
            return this.block == block;
        }

        public boolean m_204336_(TagKey<Block> tag) {
            return block.tags.contains(tag);
        }

        /**
         * Air is identity with one block here, whereas Minecraft reads an air flag that cave and
         * void air also set.
         */
        public boolean m_60795_() {
            return block == Blocks.f_50016_;
        }

        // The stand-in's full opaque cube: any block that is not air and occludes.
        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            return !m_60795_() && ((BlockBehaviour) block).canOcclude;
        }
    }
}
