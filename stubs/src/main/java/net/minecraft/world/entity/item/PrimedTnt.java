// Stand-in for Minecraft 1.20.1's PrimedTnt: counts its fuse down and goes; no explosion.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    private int fuse = 80;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    public void m_32085_(int fuse) {
        this.fuse = fuse;
    }

    @Override
    public void m_8119_() {
        if (--fuse <= 0) {
            m_146870_();
        }
    }
}
