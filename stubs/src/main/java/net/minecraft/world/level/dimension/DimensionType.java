// Stand-in for Minecraft 1.20.1's DimensionType (the game is not rebuilt): only a type for registry keys.
package net.minecraft.world.level.dimension;

public class DimensionType {
}
