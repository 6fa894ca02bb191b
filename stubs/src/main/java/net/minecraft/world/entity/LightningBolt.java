// Stand-in for Minecraft 1.20.1's LightningBolt: a visual-only bolt just goes.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    public boolean isVisualOnly() {
        return visualOnly;
    }

    @Override
    public void m_8119_() {
        // Removed on its first tick, with no fire or damage, unlike the game's bolt.
        m_146870_();
    }
}
