/*
 * Handles using the cursed play button on a block. On the server with a player present, it plays a
 * bell sound, sends a chat line and spawns a phase 1 AnomalyEntity 15 blocks behind the player's
 * look direction. It then uses up one item from the stack.
 */
package com.example.abadimod.item;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CursedPlayButtonItem extends Item {

    public CursedPlayButtonItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();

        if (player != null && !level.m_5776_()) {
            // Play Bell sound
            level.m_5594_(null, player.m_20183_(), ModSounds.BELL_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);

            // Message
            player.m_213846_(Component.m_237113_("§4خليك معنا يا عزيزي المتابع..."));

            // Spawn Anomaly Phase 1 behind the player
            Vec3 lookVec = player.m_20154_();
            // Subtracting the look vector puts the spawn behind the player, and only X and Z are
            // used. For example, a player facing straight along +Z spawns it at z - 15. A player
            // looking straight down has X and Z near 0, so it spawns almost on top of them.
            double spawnX = player.m_20185_() - lookVec.f_82479_ * 15.0;
            double spawnZ = player.m_20189_() - lookVec.f_82481_ * 15.0;
            // The Y is the player's own height, and the point is turned into a block position.
            BlockPos spawnPos = BlockPos.m_274561_(spawnX, player.m_20186_(), spawnZ);

            AnomalyEntity anomaly = ModEntities.ANOMALY.get().m_20615_(level);
            if (anomaly != null) {
                // moveTo centres the spawn on the block and sets yaw and pitch to 0.
                anomaly.m_20035_(spawnPos, 0.0f, 0.0f);
                // The phase is set before the entity is added to the level.
                anomaly.setPhase(1); // Force Phase 1
                level.m_7967_(anomaly);
            }

            // Consume item
            context.m_43722_().m_41774_(1);
            return InteractionResult.SUCCESS;
        }

        // Without a player, or on the client, nothing happens and the result only reflects the
        // side.
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
