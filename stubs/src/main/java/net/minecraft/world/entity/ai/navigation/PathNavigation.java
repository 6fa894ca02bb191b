// Stand-in for Minecraft 1.20.1's PathNavigation: walks straight at the target; a block stops it.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class PathNavigation {
    private final Mob mob;
    private double targetX, targetZ;
    private double speedModifier;
    private boolean moving;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always returns true; Minecraft's version returns false when no path to the point is found.
     */
    public boolean m_26519_(double x, double y, double z, double speedModifier) {
        targetX = x;
        targetZ = z;
        this.speedModifier = speedModifier;
        moving = true;
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speedModifier);
    }

    public boolean m_26571_() {
        return !moving;
    }

    public void m_26573_() {
        moving = false;
    }

    public void tick() {
        if (!moving) {
            return;
        }
        double dx = targetX - mob.m_20185_(), dz = targetZ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = speedModifier * mob.getAttributeValue(Attributes.f_22279_);
        if (distance < 1.0E-3) {
            moving = false;
            return;
        }
        mob.setYRot((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        double nx = mob.m_20185_() + dx / distance * Math.min(step, distance);
        double nz = mob.m_20189_() + dz / distance * Math.min(step, distance);
        BlockPos feet = BlockPos.m_274561_(nx, mob.m_20186_(), nz);
        Level level = mob.m_9236_();
        mob.f_19862_ = !level.m_8055_(feet).m_60795_() || !level.m_8055_(feet.m_7494_()).m_60795_();
        if (!mob.f_19862_) {
            mob.m_6034_(nx, mob.m_20186_(), nz);
            moving = step < distance;
        }
    }
}
