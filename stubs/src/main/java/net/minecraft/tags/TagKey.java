// Stand-in for Minecraft 1.20.1's TagKey: a tag's id; Blocks says which blocks hold it.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/**
 * This holds no registry, unlike Minecraft's TagKey.
 */
public record TagKey<T>(ResourceLocation location) {
}
