// Stand-in for Minecraft 1.20.1's MeleeAttackGoal: chases the target and hits it within reach.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Starts on any living target, while Minecraft also waits between checks and needs a path to
     * the target or the target within reach.
     */
    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.getTarget();
        return target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.getTarget();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        return followingTargetEvenIfNotSeen || !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().moveTo(mob.getTarget(), speedModifier);
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.getTarget();
        if (target == null) {
            return;
        }
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // Repaths on every tick; Minecraft recalculates the path only every few ticks.
        mob.m_21573_().moveTo(target, speedModifier);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        double reach = mob.getType().getWidth() * 2.0F * mob.getType().getWidth() * 2.0F + target.getType().getWidth();
        double dx = target.m_20185_() - mob.m_20185_(), dy = target.m_20186_() - mob.m_20186_(), dz = target.m_20189_() - mob.m_20189_();
        if (dx * dx + dy * dy + dz * dz <= reach && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = 20;
            mob.doHurtTarget(target);
        }
    }
}
