// Stand-in for Minecraft 1.20.1's TicketType: why a chunk is kept loaded.
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;

public class TicketType<T> {
    public static final TicketType<ChunkPos> f_9445_ = new TicketType<>();
}
