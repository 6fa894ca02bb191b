// Stand-in for Minecraft 1.20.1's MobCategory: the spawn category the mod uses.
package net.minecraft.world.entity;

/**
 * Only two of vanilla's spawn categories exist here.
 */
public enum MobCategory {
    MONSTER, MISC
}
