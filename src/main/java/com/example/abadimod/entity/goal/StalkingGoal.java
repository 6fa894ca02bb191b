/*
 * Runs a five-state stalking routine for AnomalyEntity, keeping the current state on the entity
 * through setAIState and getAIState while stateTicks counts ticks since the last change. m_8036_
 * admits the goal only in phase 1 before transformation and stores the player from m_45930_, and
 * m_8056_ starts in WATCHING. Each m_8037_ call may first teleport behind the player, then may
 * switch to HIDING when watched, then runs the branch for the state read before that switch. Each
 * start helper resets stateTicks, and the HOVERING exit removes the entity.
 */
package com.example.abadimod.entity.goal;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class StalkingGoal extends Goal {
    private final AnomalyEntity entity;
    /**
     * Set only in m_8036_; m_8037_ keeps using this player until the goal is admitted again.
     */
    private Player targetPlayer;
    /**
     * Ticks spent in the current state; each transition resets it to 0, so the thresholds 40, 60,
     * 100 and 200 below all count from the latest state change.
     */
    private int stateTicks = 0;
    /**
     * Chosen by startHiding and left as is after hiding ends, until the next startHiding
     * overwrites it.
     */
    private BlockPos coverPos = null;

    /**
     * The state is kept on the entity rather than in this goal, so these values must stay distinct
     * for the switch in m_8037_ to tell them apart.
     */
    private static final int WATCHING = 1;
    private static final int PEEKING = 2;
    private static final int HIDING = 3;
    private static final int REPOSITIONING = 4;
    private static final int HOVERING = 5;

    public StalkingGoal(AnomalyEntity entity) {
        this.entity = entity;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (entity.getPhase() != 1 || entity.isTransformed()) return false;
        this.targetPlayer = entity.m_9236_().m_45930_(entity, 100.0D);
        return this.targetPlayer != null;
    }

    @Override
    public void m_8056_() {
        this.stateTicks = 0;
        entity.setAIState(WATCHING);
    }

    @Override
    public void m_8037_() {
        if (this.targetPlayer == null) return;

        double distance = entity.m_20270_(targetPlayer);
        double targetDist = entity.getTargetStalkingDistance();

        boolean isLooking = isPlayerLookingAtMe();
        // Incremented before any branch runs, so a state entered with 0 sees 1 on its first full
        // tick.
        this.stateTicks++;

        // Checked before the state logic and followed by a return, so nothing else happens on a
        // tick that teleports; it applies only beyond 20 blocks.
        if (entity.m_217043_().m_188503_(1000) == 0 && distance > 20) {
            teleportBehindPlayer();
            return;
        }

        // Read before the possible startHiding below, so on the tick hiding starts the switch
        // still runs the previous state's branch, with stateTicks already reset to 0.
        int currentState = entity.getAIState();

        // Being watched can interrupt WATCHING, PEEKING and REPOSITIONING, but not a hide already
        // under way or a hover, whose own exit reacts to the gaze.
        if (isLooking && currentState != HIDING && currentState != HOVERING) {
            if (entity.m_217043_().m_188503_(50) == 0) {
                startHiding();
            }
        }

        switch (currentState) {
            case WATCHING:
                entity.m_21563_().m_24960_(targetPlayer, 30.0F, 30.0F);
                entity.m_21573_().m_26573_();

                // WATCHING is left only after 100 ticks and two rolls, the inner one choosing
                // hovering on 0. If startHovering declines, the state stays WATCHING with
                // stateTicks not reset, so the roll repeats on later ticks.
                if (this.stateTicks > 100 && entity.m_217043_().m_188503_(50) == 0) {
                    if (entity.m_217043_().m_188503_(4) == 0) {
                        startHovering();
                    } else {
                        startRepositioning();
                    }
                }
                break;

            case PEEKING:
                entity.m_21563_().m_24960_(targetPlayer, 30.0F, 30.0F);
                // PEEKING is a timed look that falls back to WATCHING after 40 ticks.
                if (this.stateTicks > 40) {
                    entity.setAIState(WATCHING);
                    stateTicks = 0;
                }
                break;

            case HIDING:
                // findCover always returns a position, so this fallback only covers a HIDING state
                // entered without startHiding.
                if (coverPos != null) {
                    entity.m_21573_().m_26519_(coverPos.m_123341_(), coverPos.m_123342_(), coverPos.m_123343_(), 1.0);
                    // Hiding ends on reaching the cover or after 60 ticks, whichever comes first,
                    // so an unreachable coverPos cannot hold the state.
                    if (entity.m_20183_().m_123314_(coverPos, 2.0) || this.stateTicks > 60) {
                        entity.setAIState(WATCHING);
                        stateTicks = 0;
                        entity.m_21573_().m_26573_();
                    }
                } else {
                    startRepositioning();
                }
                break;

            case REPOSITIONING:
                // A new vantage point is picked on every 20th tick of the state or when m_26571_
                // is true; a null result leaves the previous path in place.
                if (stateTicks % 20 == 0 || entity.m_21573_().m_26571_()) {
                    BlockPos vantage = findVantagePoint(targetDist);
                    if (vantage != null) {
                        entity.m_21573_().m_26519_(vantage.m_123341_(), vantage.m_123342_(), vantage.m_123343_(), 0.8);
                    }
                }
                // Returns to WATCHING only after 100 ticks with the distance strictly within 2 of
                // targetDist, e.g. targetDist 16 needs a distance between 14 and 18, exclusive.
                if (distance < targetDist + 2 && distance > targetDist - 2 && stateTicks > 100) {
                    entity.setAIState(WATCHING);
                    stateTicks = 0;
                }
                break;

            case HOVERING:
                // Undone by m_20242_(false) in the exit below, in teleportBehindPlayer and in
                // m_8041_.
                entity.m_20242_(true);
                entity.m_21563_().m_24960_(targetPlayer, 30.0F, 30.0F);

                entity.m_20334_(0, 0, 0);

                // Hovering lasts at most 200 ticks, or ends after 40 once the player is watching;
                // both exits remove the entity.
                if (this.stateTicks > 200 || (isLooking && this.stateTicks > 40)) {
                    entity.m_20242_(false);
                    despawnEntity();
                }
                break;
        }
    }

    private void startHiding() {
        entity.setAIState(HIDING);
        stateTicks = 0;
        coverPos = findCover(entity.m_20183_());
    }

    private void startHovering() {
        // Starts only when m_45527_ holds for the current position, then lifts the entity 12
        // blocks; otherwise nothing changes.
        if (entity.m_9236_().m_45527_(entity.m_20183_())) {
            entity.setAIState(HOVERING);
            stateTicks = 0;
            entity.m_6021_(entity.m_20185_(), entity.m_20186_() + 12, entity.m_20189_());
            entity.m_21573_().m_26573_();
        }
    }

    private void startRepositioning() {
        entity.setAIState(REPOSITIONING);
        stateTicks = 0;
    }

    private boolean isPlayerLookingAtMe() {
        if (targetPlayer == null) return false;
        // Both conditions must hold: the view vector's dot with the unit direction to the entity's
        // eye height must exceed 0.5, and m_142582_ must also be true.
        Vec3 viewVec = targetPlayer.m_20252_(1.0F).m_82541_();
        Vec3 diffVec = new Vec3(entity.m_20185_() - targetPlayer.m_20185_(),
                entity.m_20188_() - targetPlayer.m_20188_(),
                entity.m_20189_() - targetPlayer.m_20189_());
        diffVec = diffVec.m_82541_();
        double dot = viewVec.m_82526_(diffVec);
        return dot > 0.5 && targetPlayer.m_142582_(entity);
    }

    private void teleportBehindPlayer() {
        Vec3 look = targetPlayer.m_20154_();
        // 3.5 blocks against the look vector; the block's y is taken from the player, not from
        // behind.
        Vec3 behind = targetPlayer.m_20182_().m_82546_(look.m_82490_(3.5));
        BlockPos pos = BlockPos.m_274561_(behind.f_82479_, targetPlayer.m_20186_(), behind.f_82481_);

        // Step (at most 5 blocks) until standing in air on top of something
        int i = 0;
        // Walks down through air, or up out of a solid block, at most 5 blocks until the spot is
        // air over a non-air block; after 5 steps it teleports there regardless.
        while (i < 5 && (!entity.m_9236_().m_8055_(pos).m_60795_() || entity.m_9236_().m_8055_(pos.m_7495_()).m_60795_())) {
            pos = entity.m_9236_().m_8055_(pos).m_60795_() ? pos.m_7495_() : pos.m_7494_();
            i++;
        }

        // The +0.5 centres the entity on the block in x and z; y is the block's integer height.
        entity.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        // The roll can land mid-hover; the entity must not stay weightless once it is watching.
        entity.m_20242_(false);
        entity.setAIState(WATCHING);
        stateTicks = 0;
        entity.m_21573_().m_26573_();
        entity.m_9236_().m_5594_(null, pos, SoundEvents.f_11852_, SoundSource.HOSTILE, 0.2f, 0.5f);
    }

    /**
     * Samples up to 10 random angles on a circle of radius dist around the player, taking the
     * heightmap top at each, and returns the first whose block passes m_60795_, or null after 10
     * misses.
     */
    private BlockPos findVantagePoint(double dist) {
        Level level = entity.m_9236_();
        for (int i = 0; i < 10; i++) {
            double angle = entity.m_217043_().m_188500_() * 2 * Math.PI;
            double x = targetPlayer.m_20185_() + Math.cos(angle) * dist;
            double z = targetPlayer.m_20189_() + Math.sin(angle) * dist;
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int)Math.floor(x), (int)Math.floor(z));
            BlockPos pos = BlockPos.m_274561_(x, y, z);
            if (level.m_8055_(pos).m_60795_()) return pos;
        }
        return null;
    }

    private BlockPos findCover(BlockPos current) {
        // toPlayer points from entity to player, so scaling by -d walks away from the player; the
        // int cast truncates toward zero, e.g. x 0.6 at d 2 gives -1 while x 0.3 at d 2 gives 0.
        Vec3 toPlayer = targetPlayer.m_20182_().m_82546_(entity.m_20182_()).m_82541_();
        for (int d = 2; d < 6; d++) {
            BlockPos check = current.m_7918_((int)(toPlayer.f_82479_ * -d), 0, (int)(toPlayer.f_82481_ * -d));
            // The first non-air block 2 to 5 steps away counts as cover and is then shifted by a
            // small random x and z offset; with none found a wider random offset around the
            // current position is used, so the result is never null.
            if (!entity.m_9236_().m_8055_(check).m_60795_()) {
                return check.m_7918_(entity.m_217043_().m_188503_(3) - 1, 0, entity.m_217043_().m_188503_(3) - 1);
            }
        }
        return current.m_7918_(entity.m_217043_().m_188503_(10)-5, 0, entity.m_217043_().m_188503_(10)-5);
    }

    private void despawnEntity() {
        // Effects and removal happen only where m_5776_ is false, which is why the cast to
        // ServerLevel follows.
        if (!entity.m_9236_().m_5776_()) {
            ServerLevel serverLevel = (ServerLevel) entity.m_9236_();

            if (ModSounds.CREEPY_SOUND.get() != null) {
                serverLevel.m_5594_(null, entity.m_20183_(), ModSounds.CREEPY_SOUND.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
            }

            // 50 particles centred one block above the feet, spread 0.5, 1.0 and 0.5 with speed
            // 0.05.
            serverLevel.m_8767_(ParticleTypes.f_123755_,
                    entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(),
                    50, 0.5, 1.0, 0.5, 0.05);

            // Removal comes last so the sound and particles are sent from the entity's final
            // position.
            entity.m_146870_();
        }
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        // Clears the m_20242_(true) set while HOVERING in case the goal stops mid-hover.
        entity.m_20242_(false);
    }
}
