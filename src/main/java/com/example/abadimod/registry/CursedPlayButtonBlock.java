/*
 * Defines a thin, single-use block. When a player uses it on the server, it rings the bell sound,
 * sends that player a warning, spawns an anomaly about fifteen blocks opposite the player's look
 * direction, and then removes itself. The client side only reports success, so every effect
 * happens once, on the server.
 */
package com.example.abadimod.registry;

import com.example.abadimod.entity.AnomalyEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CursedPlayButtonBlock extends Block {

    /**
     * Box coordinates are in sixteenths of a block. The shape spans the full width and height but
     * only the first 2 of 16 units along z, so the block is a panel 1/8 block thick.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 16, 2);

    public CursedPlayButtonBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // Returning here on the client keeps the sound, the message, the spawn and the block
        // removal from running twice.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        // Play bell sound immediately
        level.m_5594_(null, pos, ModSounds.BELL_SOUND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);

        // Send the warning message
        player.m_213846_(Component.m_237113_("§4خليك معنا يا عزيزي المتابع..."));

        // Spawn the anomaly 15 blocks behind the player
        Vec3 lookVec = player.m_20154_();
        // Subtracting the look vector scaled by 15 moves away from where the player faces: facing
        // along +x from x=100 gives spawnX=85. A steep look up or down shrinks these horizontal
        // parts, so the anomaly lands nearer the player.
        double spawnX = player.m_20185_() - (lookVec.f_82479_ * 15);
        double spawnZ = player.m_20189_() - (lookVec.f_82481_ * 15);

        // The y coordinate is the player's own height, and the doubles are turned into whole block
        // coordinates here.
        BlockPos spawnPos = BlockPos.m_274561_(spawnX, player.m_20186_(), spawnZ);

        AnomalyEntity anomaly = ModEntities.ANOMALY.get().m_20615_(level);
        if (anomaly != null) {
            anomaly.m_20035_(spawnPos, 0.0F, 0.0F);
            anomaly.setPhase(1); // Start directly in phase 1
            level.m_7967_(anomaly);
        }

        // Destroy the block
        level.m_46961_(pos, false);

        // The block is gone by now, so the consumed result ends the interaction without further
        // handling.
        return InteractionResult.CONSUME;
    }
}
