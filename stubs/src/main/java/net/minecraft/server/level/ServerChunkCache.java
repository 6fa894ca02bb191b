// Stand-in for Minecraft 1.20.1's ServerChunkCache: keeps the chunks asked for by tickets.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
    public final Set<ChunkPos> ticketedChunks = new HashSet<>();

    /**
     * Only the position is kept; type, distance and value are ignored.
     */
    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {
        ticketedChunks.add(pos);
    }
}
