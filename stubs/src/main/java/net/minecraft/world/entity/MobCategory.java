// Stand-in for Minecraft 1.20.1's MobCategory (the game is not rebuilt): the spawn category the mod uses.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, MISC
}
