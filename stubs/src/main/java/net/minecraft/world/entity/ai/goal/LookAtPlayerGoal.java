// Stand-in for Minecraft 1.20.1's LookAtPlayerGoal: looks at the nearest player in range.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final float range;
    private Player lookAt;

    /**
     * lookAtType is ignored and only players are watched, and there is no random start chance or
     * look time as in Minecraft.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float range) {
        this.mob = mob;
        this.range = range;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        lookAt = mob.m_9236_().m_45930_(mob, range);
        return lookAt != null;
    }

    @Override
    public void m_8037_() {
        mob.m_21563_().m_24960_(lookAt, 10.0F, 10.0F);
    }
}
