/*
 * Implements a block whose use depends on the dimension, and it acts only on the server for a
 * ServerPlayer. In the art_miners_s6 level it takes three corrupted hard drives and sends the
 * player to a freshly built platform high above the overworld origin. There gravity is off, a
 * 200-tick timer is stored in persistent data, and two 200-tick effects are applied. In the
 * overworld it either starts ModEvents.startAbduction or spawns an anomaly near a spot chosen by
 * findSpawnPosNear.
 */
package com.example.abadimod.registry;

import com.example.abadimod.event.ModEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class OldComputerBlock extends Block {

    public OldComputerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // The pattern match yields the ServerPlayer needed for teleporting and the action-bar
        // message. Any other case skips straight to the sided result at the end.
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {

            // Inside the Art Miners S6 dimension
            if (level.m_46472_().equals(ModDimensions.ART_MINERS_S6_LEVEL)) {
                // Check if player has 3 corrupted hard drives
                int driveCount = 0;
                // Sums stack sizes over every slot the inventory reports, so three drives split
                // 1+2 across two slots also qualify.
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    if (stack.m_150930_(ModItems.CORRUPTED_HARD_DRIVE.get())) {
                        driveCount += stack.m_41613_();
                    }
                }

                if (driveCount >= 3) {
                    // Remove 3 drives
                    int remainingToRemove = 3;
                    for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                        ItemStack stack = player.m_150109_().m_8020_(i);
                        if (stack.m_150930_(ModItems.CORRUPTED_HARD_DRIVE.get())) {
                            // Takes from matching slots in order. With 2 drives in the first slot
                            // and 5 in a later one, the first slot is emptied and the later one
                            // keeps 4. The count check above guarantees all three are found.
                            int toRemove = Math.min(remainingToRemove, stack.m_41613_());
                            stack.m_41774_(toRemove);
                            remainingToRemove -= toRemove;
                            if (remainingToRemove <= 0)
                                break;
                        }
                    }

                    // Exit the dimension
                    level.m_5594_(null, pos, net.minecraft.sounds.SoundEvents.f_12287_, SoundSource.BLOCKS, 2.0f, 1.0f);

                    // Teleport to overworld and ensure chunk exists
                    // Null only if the overworld is not loaded, in which case drives are already
                    // spent but no teleport happens.
                    ServerLevel overworld = serverPlayer.f_8924_.m_129880_(Level.f_46428_);

                    if (overworld != null) {
                        // Arrival point high above the world origin
                        double px = 0.5;
                        // The player arrives at y=200, standing on the layer placed at y=199, with
                        // the two cleared layers giving head room. The x and z values of 0.5
                        // centre the player on block (0, 0), the middle of the platform.
                        double py = 200.0;
                        double pz = 0.5;

                        // Keep the origin chunk loaded
                        overworld.m_7726_().m_8387_(
                                net.minecraft.server.level.TicketType.f_9445_,
                                new net.minecraft.world.level.ChunkPos(0, 0),
                                2,
                                new net.minecraft.world.level.ChunkPos(0, 0));

                        // Build a 15x15 platform at y=199 with two layers of air above it
                        System.out.println("BUILDING MASSIVE SKY ARENA AT 0, 200, 0...");
                        // Offsets -7 to 7 give 15 columns each way, 225 in all. They lie in chunk
                        // (0,0) and its neighbours, which the radius-2 ticket keeps loaded while
                        // the blocks are written.
                        for (int ox = -7; ox <= 7; ox++) {
                            for (int oz = -7; oz <= 7; oz++) {
                                overworld.m_46597_(new BlockPos(ox, 199, oz),
                                        net.minecraft.world.level.block.Blocks.f_50723_.m_49966_());
                                overworld.m_46597_(new BlockPos(ox, 200, oz),
                                        net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
                                overworld.m_46597_(new BlockPos(ox, 201, oz),
                                        net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
                            }
                        }

                        // Teleport player
                        serverPlayer.m_8999_(overworld, px, py, pz, 0, 0);

                        // Gravity is switched off so the player hangs in place. The stored timer
                        // of 200 matches the 200-tick duration of both effects below.
                        serverPlayer.m_20242_(true);
                        serverPlayer.getPersistentData().m_128405_("ReturnSequenceTimer", 200);

                        // Hold the player in place for the return sequence
                        serverPlayer.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                                net.minecraft.world.effect.MobEffects.f_19597_, 200, 255, false, false));
                        // The amplifiers 255 and 4 set each effect's strength. The two false flags
                        // make the effects neither ambient nor visible as particles.
                        serverPlayer.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                                net.minecraft.world.effect.MobEffects.f_19606_, 200, 4, false, false));
                    }

                    return InteractionResult.SUCCESS;
                } else {
                    // The true flag sends the message to the action bar rather than to chat. No
                    // drives are taken on this path.
                    serverPlayer
                            .m_5661_(Component.m_237113_("§4SYSTEM OFFLINE: 3 Corrupted Hard Drives Required."), true);
                    return InteractionResult.FAIL;
                }
            }

            // Overworld: either start an abduction or spawn an anomaly nearby
            if (level.m_46472_().equals(Level.f_46428_)) {
                // A draw below 0.4 starts an abduction, so about 40% of uses abduct the player and
                // the rest spawn an anomaly.
                if (level.f_46441_.m_188501_() < 0.4f) {
                    ModEvents.startAbduction(serverPlayer);
                    level.m_5594_(null, pos, net.minecraft.sounds.SoundEvents.f_11738_, SoundSource.BLOCKS, 2.0f,
                            0.5f);
                } else {
                    level.m_5594_(null, pos, ModSounds.CREEPY_SOUND.get(), SoundSource.BLOCKS, 1.0f, 0.5f);
                    ServerLevel serverLevel = (ServerLevel) level;
                    // findSpawnPosNear falls back to a position instead of null, so a spawn is
                    // always attempted.
                    BlockPos spawnPos = findSpawnPosNear(serverLevel, pos, 5);
                    if (spawnPos != null) {
                        com.example.abadimod.entity.AnomalyEntity anomaly = ModEntities.ANOMALY.get()
                                .m_20615_(serverLevel);
                        if (anomaly != null) {
                            // Adding 0.5 to x and z puts the anomaly in the middle of the found
                            // block; y is the floor block's own level.
                            anomaly.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(),
                                    spawnPos.m_123343_() + 0.5);
                            serverLevel.m_7967_(anomaly);
                        }
                    }
                }
            }
        }
        // Every path that did not return earlier ends here: the client, a player that is not a
        // ServerPlayer, both overworld branches and other dimensions. The result depends only on
        // which side is running.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    /**
     * Makes 20 random picks, but dx and dz are each only +radius or -radius, so the candidates are
     * the four diagonal columns, (±5, ±5) for radius 5. Each column is scanned upward from 3 below
     * to 3 above the centre. A position is accepted when it and the block above pass the first
     * state check and the block below passes the second. If none qualifies, the block above the
     * centre is returned.
     */
    private BlockPos findSpawnPosNear(ServerLevel level, BlockPos center, int radius) {
        for (int i = 0; i < 20; i++) {
            int dx = level.f_46441_.m_188499_() ? radius : -radius;
            int dz = level.f_46441_.m_188499_() ? radius : -radius;
            BlockPos checkPos = center.m_7918_(dx, 0, dz);
            for (int yOffset = -3; yOffset <= 3; yOffset++) {
                BlockPos floorPos = checkPos.m_6630_(yOffset);
                if (level.m_8055_(floorPos).m_60795_() &&
                        level.m_8055_(floorPos.m_7494_()).m_60795_() &&
                        level.m_8055_(floorPos.m_7495_()).m_60804_(level, floorPos.m_7495_())) {
                    return floorPos;
                }
            }
        }
        return center.m_7494_();
    }
}
