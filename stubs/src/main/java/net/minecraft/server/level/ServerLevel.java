// Stand-in for Minecraft 1.20.1's ServerLevel: a server world that ticks its entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private BlockPos spawnPos = BlockPos.f_121853_;
    /** Every particle sent here, in order. */
    public final List<ParticleOptions> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public StructureTemplateManager m_215082_() {
        return structureManager;
    }

    // Only the overworld stores a spawn; the others report the overworld's.
    public void m_8733_(BlockPos pos, float angle) {
        if (m_46472_().equals(Level.f_46428_)) {
            spawnPos = pos;
        }
    }

    public BlockPos getSharedSpawnPos() {
        return server.overworld().spawnPos;
    }

    /**
     * Only records the particle and returns count, while the game sends it to nearby players and
     * returns how many received it.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx,
            double dy, double dz, double speed) {
        particles.add(particle);
        return count;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved() && entity.m_9236_() == this) {
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::isRemoved);
        gameTime++;
    }
}
