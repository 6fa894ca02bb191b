// Stand-in for Minecraft 1.20.1's MinecraftServer: the overworld plus one level per mod dimension file.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;

public class MinecraftServer {
    private final Path worldFolder;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    // Load the mods first (ModLoader.loadMods): their data/<modid>/dimension/<name>.json files become levels.
    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        ModList.get().forEachModFile(file -> {
            try (Stream<Path> files = Files.find(file.findResource("data"), 3, (p, a) -> p.toString().endsWith(".json")
                    && p.getParent().getFileName().toString().equals("dimension"))) {
                files.sorted().forEach(p -> {
                    String name = p.getFileName().toString();
                    ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(
                            p.getParent().getParent().getFileName().toString(), name.substring(0, name.length() - 5)));
                    levels.put(key, new ServerLevel(this, key));
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public Path m_129843_(LevelResource resource) {
        return worldFolder.resolve(resource.getId()).normalize();
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerLevel overworld() {
        return levels.get(Level.f_46428_);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    // Puts a new player at the overworld spawn, then tells the mods that it logged in.
    public ServerPlayer logIn() {
        ServerLevel overworld = overworld();
        ServerPlayer player = new ServerPlayer(this, overworld);
        player.m_20035_(overworld.getSharedSpawnPos(), 0.0F, 0.0F);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    // Respawns a dead player as the game does: a new player at its respawn point (else the world
    // spawn) that keeps that point and, through Forge, only the persisted part of its data.
    public ServerPlayer respawn(ServerPlayer dead) {
        // The stored point is used as is. Minecraft checks that the bed or anchor still stands and
        // posts a PlayerRespawnEvent; this does neither.
        BlockPos pos = dead.getRespawnPosition();
        ServerLevel level = pos == null ? overworld() : m_129880_(dead.getRespawnDimension());
        ServerPlayer player = new ServerPlayer(this, level);
        player.m_9158_(dead.getRespawnDimension(), pos, 0.0F, true, false);
        CompoundTag persisted = dead.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
        dead.m_146870_();
        // Minecraft scatters a world-spawn respawn within the spawn radius, but here the player
        // lands at the block's centre.
        player.m_20035_(pos == null ? level.getSharedSpawnPos() : pos, 0.0F, 0.0F);
        level.m_7967_(player);
        return player;
    }

    public void tick() {
        for (ServerLevel level : levels.values()) {
            level.tick();
        }
    }
}
