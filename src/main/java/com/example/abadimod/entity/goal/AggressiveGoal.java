package com.example.abadimod.entity.goal;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Melee chase that is active only in phase 2 or higher, or when transformed, and breaks glass that
 * blocks its path.
 */
public class AggressiveGoal extends MeleeAttackGoal {

    private final AnomalyEntity entity;

    public AggressiveGoal(AnomalyEntity entity) {
        // The false flag means the path is not kept once the target is out of sight.
        super(entity, 1.2D, false); // Speed 1.2
        this.entity = entity;
    }

    @Override
    public boolean m_8036_() {
        // Can only chase if transformed or in phase 2
        boolean canUse = super.m_8036_() && (this.entity.getPhase() >= 2 || this.entity.isTransformed());

        // Art Miner Logic: Can't attack if stared at (unless transformed)
        if (canUse && this.entity.m_9236_().m_46472_().equals(ModDimensions.ART_MINERS_S6_LEVEL)
                && !this.entity.isTransformed()) {
            // Only the nearest player within 20 blocks is tested; other players who are watching
            // do not stop it.
            Player target = this.entity.m_9236_().m_45930_(this.entity, 20.0D);
            if (target != null && isBeingLookedAtBy(target)) {
                return false; // Don't chase/attack while watched
            }
        }
        return canUse;
    }

    private boolean isBeingLookedAtBy(Player player) {
        net.minecraft.world.phys.Vec3 viewVector = player.m_20252_(1.0F).m_82541_();
        net.minecraft.world.phys.Vec3 diffVector = new net.minecraft.world.phys.Vec3(
                this.entity.m_20185_() - player.m_20185_(),
                this.entity.m_20188_() - player.m_20188_(),
                this.entity.m_20189_() - player.m_20189_());
        double distance = diffVector.m_82553_();
        diffVector = diffVector.m_82541_();
        double dotProduct = viewVector.m_82526_(diffVector); // 1.0 means looking directly at target

        // Threshold depends on distance (farther = wider cone)
        return dotProduct > (0.5 / distance) && player.m_142582_(this.entity);
    }

    @Override
    public boolean m_8045_() {
        // Applies the same phase rule as canUse, but without the stare check, so a chase that has
        // already started continues even while watched.
        return super.m_8045_() && (this.entity.getPhase() >= 2 || this.entity.isTransformed());
    }

    @Override
    public void m_8037_() {
        super.m_8037_();

        // If blocked horizontally, break glass in front
        if (!this.entity.m_9236_().m_5776_() && this.entity.f_19862_) { // f_19862_ = horizontalCollision
            Level level = this.entity.m_9236_();
            // Uses the block next to the feet in the facing direction; glass on a diagonal is not
            // checked.
            BlockPos pos = this.entity.m_20183_().m_121945_(this.entity.m_6350_()); // Position in front of entity

            // Check for glass blocks at feet and head level
            for (int y = 0; y <= 1; y++) {
                BlockPos targetPos = pos.m_6630_(y);
                net.minecraft.world.level.block.state.BlockState state = level.m_8055_(targetPos);
                if (state.m_60734_() instanceof net.minecraft.world.level.block.GlassBlock) {
                    // The false argument means the broken glass drops no item.
                    level.m_46961_(targetPos, false);
                }
            }
        }
    }
}
