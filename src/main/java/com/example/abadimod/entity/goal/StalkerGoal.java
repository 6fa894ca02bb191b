/*
 * Moves a stalker-mode anomaly toward the nearest qualifying player within 40 blocks while keeping
 * it facing that player. Its navigation is stopped on every tick that the player is looking at it.
 * After more than 60 consecutive unwatched ticks it jumps 5 blocks closer on the horizontal plane.
 * Once the distance drops below 5 it clears the stalker flag and sets transformed. That makes
 * m_8036_ fail and makes the tick return early from then on.
 */
package com.example.abadimod.entity.goal;

import com.example.abadimod.entity.AnomalyEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class StalkerGoal extends Goal {
    private final AnomalyEntity anomaly;
    private Player targetPlayer;
    private int notLookedAtTicks = 0;

    public StalkerGoal(AnomalyEntity anomaly) {
        this.anomaly = anomaly;
        // Claiming MOVE and LOOK keeps other goals that use these controls from running while this
        // goal is active.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.anomaly.isStalker() && !this.anomaly.isTransformed()) {
            Player nearest = this.anomaly.m_9236_().m_45930_(this.anomaly, 40.0D);
            if (nearest != null && nearest.m_6084_() && !nearest.m_5833_()) {
                // The target is chosen once, when the goal starts. m_8037_ keeps using this player
                // and does not search for a nearer one.
                this.targetPlayer = nearest;
                return true;
            }
        }
        return false;
    }

    @Override
    public void m_8056_() {
        this.notLookedAtTicks = 0;
        this.anomaly.m_21573_().m_26573_(); // Stop moving at the start
    }

    @Override
    public void m_8037_() {
        if (targetPlayer == null || !targetPlayer.m_6084_() || this.anomaly.isTransformed()) {
            return;
        }

        double distance = this.anomaly.m_20270_(targetPlayer);

        // Look at player always
        this.anomaly.m_21563_().m_24960_(targetPlayer, 30.0F, 30.0F);

        // Transformation comes before the watch check, so a player within 5 blocks triggers it
        // even while looking at the anomaly.
        if (distance < 5.0) {
            // Close enough: stop stalking and transform
            this.anomaly.setStalker(false);
            this.anomaly.setTransformed(true);
            return;
        }

        boolean watched = isPlayerLookingAtMe(targetPlayer, this.anomaly);

        if (watched) {
            this.notLookedAtTicks = 0;
            this.anomaly.m_21573_().m_26573_(); // Freeze while watched
        } else {
            this.notLookedAtTicks++;
            
            // Teleport closer after 60 unwatched ticks
            if (this.notLookedAtTicks > 60) {
                // A single watched tick resets the counter to 0. With the > 60 test, the jump
                // happens on the 61st consecutive unwatched tick, and the count then starts again.
                teleportCloser();
                this.notLookedAtTicks = 0;
            }
        }
    }

    private boolean isPlayerLookingAtMe(Player player, AnomalyEntity me) {
        net.minecraft.world.phys.Vec3 viewVector = player.m_20252_(1.0F).m_82541_();
        net.minecraft.world.phys.Vec3 diffVector = new net.minecraft.world.phys.Vec3(
                me.m_20185_() - player.m_20185_(),
                me.m_20188_() - player.m_20188_(),
                me.m_20189_() - player.m_20189_());
        diffVector = diffVector.m_82541_();

        // Both vectors are unit length, so the dot product is the cosine of the angle between
        // them. A value above 0.5 means the anomaly is within about 60° of the player's view
        // direction. The line-of-sight check must also pass.
        double dotProduct = viewVector.m_82526_(diffVector);
        // Looking roughly towards me with line of sight
        return dotProduct > 0.5 && player.m_142582_(me);
    }

    private void teleportCloser() {
        // The Y component is set to 0 before normalizing, so the 5-block step is purely
        // horizontal. Example: anomaly at x 0, z 0 and player at x 30, z 40 gives a direction of
        // (0.6, 0, 0.8), so the new position is x 3, z 4 at the player's Y.
        net.minecraft.world.phys.Vec3 dir = new net.minecraft.world.phys.Vec3(
                targetPlayer.m_20185_() - anomaly.m_20185_(), 0, targetPlayer.m_20189_() - anomaly.m_20189_()).m_82541_();
        double newX = anomaly.m_20185_() + dir.f_82479_ * 5.0;
        double newZ = anomaly.m_20189_() + dir.f_82481_ * 5.0;
        double newY = targetPlayer.m_20186_();

        // Move 5 blocks towards the player, at the player's height
        anomaly.m_6021_(newX, newY, newZ);
    }
}
