// Stand-in for Minecraft 1.20.1's LookControl: turns the mob toward what it was told to watch.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;
    private Entity wanted;
    private float maxYRot, maxXRot;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float maxYRot, float maxXRot) {
        wanted = entity;
        this.maxYRot = maxYRot;
        this.maxXRot = maxXRot;
    }

    public void tick() {
        if (wanted != null) {
            mob.m_21391_(wanted, maxYRot, maxXRot);
            wanted = null;
        }
    }
}
