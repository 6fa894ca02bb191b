// Stand-in for Minecraft 1.20.1's Tag (the game is not rebuilt): an NBT value in memory.
package net.minecraft.nbt;

public interface Tag {
}
