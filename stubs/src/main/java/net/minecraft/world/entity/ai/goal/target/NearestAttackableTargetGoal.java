// Stand-in for Minecraft 1.20.1's NearestAttackableTargetGoal: targets the nearest player in follow range (in sight if asked).
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final boolean mustSee;
    private Player target;

    /**
     * targetType is ignored and only players are found, whereas Minecraft searches for the given
     * type and starts only on a random check.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        target = mob.m_9236_().m_45930_(mob, mob.getAttributeValue(Attributes.f_22277_));
        return target != null && (!mustSee || mob.m_142582_(target));
    }

    @Override
    public boolean m_8045_() {
        return target.m_6084_() && mob.m_20270_(target) <= mob.getAttributeValue(Attributes.f_22277_)
                && (!mustSee || mob.m_142582_(target));
    }

    @Override
    public void m_8056_() {
        mob.setTarget(target);
    }

    @Override
    public void m_8041_() {
        mob.setTarget(null);
    }
}
