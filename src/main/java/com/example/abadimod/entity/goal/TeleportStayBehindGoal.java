/*
 * Teleports the anomaly four blocks behind a player it is already behind, then waits a random
 * cooldown before it can do so again. m_8036_ checks phase, cooldown, the player's m_7500_ and
 * m_5833_ flags, a minimum distance of 15 and a negative dot between the player's look and the
 * direction to the anomaly; m_8056_ makes the jump, plays the whisper and sets the cooldown.
 */
package com.example.abadimod.entity.goal;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class TeleportStayBehindGoal extends Goal {
    private final AnomalyEntity entity;
    private Player targetPlayer;
    /**
     * Counts down only inside m_8036_ and only on calls that pass the phase check, so it measures
     * checks made rather than time elapsed.
     */
    private int cooldown = 0;

    public TeleportStayBehindGoal(AnomalyEntity entity) {
        this.entity = entity;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (entity.getPhase() != 1 || entity.isTransformed()) return false;

        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }

        this.targetPlayer = entity.m_9236_().m_45930_(entity, 50.0D);

        if (this.targetPlayer != null && !this.targetPlayer.m_7500_() && !this.targetPlayer.m_5833_()) {
            if (entity.m_20270_(targetPlayer) < 15.0D) return false;

            Vec3 lookVec = targetPlayer.m_20154_();
            Vec3 toAnomaly = entity.m_20182_().m_82546_(targetPlayer.m_20182_()).m_82541_();

            double dot = lookVec.m_82526_(toAnomaly);

            // Only when the anomaly is behind the player
            return dot < 0.0D;
        }

        return false;
    }

    @Override
    public void m_8056_() {
        if (this.targetPlayer == null) return;

        Vec3 playerLook = this.targetPlayer.m_20154_();
        Vec3 teleportPos = this.targetPlayer.m_20182_().m_82546_(playerLook.m_82490_(4.0D));

        BlockPos targetBlock = BlockPos.m_274561_(teleportPos.f_82479_, this.targetPlayer.m_20186_(), teleportPos.f_82481_);

        // Raises the spot while m_46859_ is false and y is below the player's y plus 3: for a
        // player at y 64.5 the block starts at 64 and stops at 67 at most, where the anomaly is
        // placed even if still blocked.
        while (!entity.m_9236_().m_46859_(targetBlock) && targetBlock.m_123342_() < this.targetPlayer.m_20186_() + 3) {
            targetBlock = targetBlock.m_7494_();
        }

        entity.m_6021_(targetBlock.m_123341_() + 0.5, targetBlock.m_123342_(), targetBlock.m_123343_() + 0.5);
        entity.m_21391_(this.targetPlayer, 180, 180);

        if (ModSounds.WHISPER.get() != null) {
            entity.m_9236_().m_5594_(null, targetBlock, ModSounds.WHISPER.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
        }

        // Set after every teleport to 200 plus a random extra, so consecutive jumps are at least
        // 200 passing checks apart.
        this.cooldown = 200 + entity.m_217043_().m_188503_(200);
    }
}
