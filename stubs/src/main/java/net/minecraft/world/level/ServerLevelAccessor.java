// Stand-in for Minecraft 1.20.1's ServerLevelAccessor: a server-side level.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends BlockGetter {
}
