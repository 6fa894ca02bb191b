/*
 * While the anomaly is in phase 2, this goal fires every 100–199 ticks. Each time it samples up to
 * 20 random positions around the anomaly and changes the first one that matches. One block type is
 * swapped for the missing-texture block. Two other types are destroyed without drops, and a sound
 * plays there at pitch 0.5. tickDelay is the only state, counted down on each goal tick.
 */
package com.example.abadimod.entity.goal;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModBlocks;
import com.example.abadimod.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class ParanoiaGoal extends Goal {

    private final AnomalyEntity entity;
    private int tickDelay = 0;

    public ParanoiaGoal(AnomalyEntity entity) {
        this.entity = entity;
    }

    @Override
    public boolean m_8036_() {
        return entity.getPhase() == 2;
    }

    @Override
    public void m_8037_() {
        // The post-decrement means the first tick after the goal starts fires at once, since
        // tickDelay begins at 0. nextInt(100) gives 0–99, so the next wait is 100 to 199 ticks.
        if (tickDelay-- <= 0) {
            tickDelay = 100 + entity.m_217043_().m_188503_(100);

            Level level = entity.m_9236_();
            if (!level.m_5776_()) {
                BlockPos pos = entity.m_20183_();
                // Try up to 20 random nearby spots to change a block
                for (int i = 0; i < 20; i++) {
                    // nextInt(21) - 10 gives offsets from -10 to 10 on the horizontal axes, and
                    // nextInt(7) - 3 gives -3 to 3 vertically. Together they form a 21×7×21 box
                    // centred on the anomaly.
                    int x = pos.m_123341_() + entity.m_217043_().m_188503_(21) - 10;
                    int y = pos.m_123342_() + entity.m_217043_().m_188503_(7) - 3;
                    int z = pos.m_123343_() + entity.m_217043_().m_188503_(21) - 10;
                    BlockPos targetPos = new BlockPos(x, y, z);

                    if (level.m_8055_(targetPos).m_60713_(Blocks.f_50440_)) {
                        level.m_46597_(targetPos, ModBlocks.MISSING_TEXTURE_BLOCK.get().m_49966_());
                        // Both matching branches break out of the loop, so at most one block
                        // changes per cycle. If none of the 20 samples match, nothing changes
                        // until the next delay runs out.
                        break;
                    } else if (level.m_8055_(targetPos).m_60713_(Blocks.f_50081_) ||
                            level.m_8055_(targetPos).m_60713_(Blocks.f_50082_)) {
                        level.m_46961_(targetPos, false);
                        if (ModSounds.CREEPY_SOUND.get() != null) {
                            level.m_5594_(null, targetPos, ModSounds.CREEPY_SOUND.get(),
                                    net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 0.5F);
                        }
                        break;
                    }
                }
            }
        }
    }
}
