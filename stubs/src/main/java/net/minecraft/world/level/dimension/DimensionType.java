// Stand-in for Minecraft 1.20.1's DimensionType: only a type for registry keys.
package net.minecraft.world.level.dimension;

public class DimensionType {
}
