// Stand-in for Minecraft 1.20.1's ListTag: a list of NBT values in memory.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
}
