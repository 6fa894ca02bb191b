// Stand-in for Minecraft 1.20.1's ServerPlayer: a logged-in player that records its chat.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    /** System and action-bar messages received, in order. */
    public final List<Component> messages = new ArrayList<>();
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    private BlockPos respawnPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.f_8924_ = server;
    }

    /**
     * Always false here, while the game returns true for a player in creative mode.
     */
    @Override
    public boolean m_7500_() {
        return false;
    }

    @Override
    public void m_213846_(Component message) {
        messages.add(message);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public BlockPos getRespawnPosition() {
        return respawnPosition;
    }

    public ResourceKey<Level> getRespawnDimension() {
        return respawnDimension;
    }

    /**
     * Keeps only dimension and position, while the game also stores angle and forced and can send
     * a chat message.
     */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        respawnDimension = dimension;
        respawnPosition = pos;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        setYRot(yRot);
        setXRot(xRot);
        m_6034_(x, y, z);
        ServerLevel from = (ServerLevel) m_9236_();
        if (level != from) {
            from.removeEntity(this);
            setLevel(level);
            level.m_7967_(this);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), level.m_46472_()));
        }
    }
}
