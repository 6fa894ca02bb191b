// Stand-in for Minecraft 1.20.1's Mirror: structure mirroring.
package net.minecraft.world.level.block;

public enum Mirror {
    /**
     * Only NONE here, while Minecraft also has LEFT_RIGHT and FRONT_BACK.
     */
    NONE
}
