// Stand-in for Minecraft 1.20.1's Rotation: structure rotation.
package net.minecraft.world.level.block;

public enum Rotation {
    /**
     * Only NONE here, while Minecraft also has the three clockwise and counter-clockwise turns.
     */
    NONE
}
