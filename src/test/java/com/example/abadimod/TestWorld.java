/*
 * Builds a server with the mod loaded in a new temporary directory, logs in a single player, and
 * gives tests short ways to act and to look. Actions go through that player: moveTo teleports,
 * hold fills the selected slot, and use and click call the player's gameMode with the main-hand
 * stack. Queries read the levels' entity lists and recorded sounds, and the player's messages and
 * inventory.
 */
package com.example.abadimod;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.event.ChatManager;
import com.example.abadimod.registry.ModDimensions;
import com.example.abadimod.registry.ModEntities;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod into the stand-in server as the example does and logs one player in. */
class TestWorld {
    final MinecraftServer server;
    final ServerPlayer player;

    /**
     * client goes straight to ModLoader.loadMods; mods load before the server exists, and any
     * checked failure is rethrown as IllegalStateException.
     */
    TestWorld(boolean client) {
        try {
            ModLoader.loadMods(client);
            server = new MinecraftServer(Files.createTempDirectory("world"));
            // The fake chat timer is static: start each test from zero so no chat lands mid-test.
            chatField("chatTimer").set(null, 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The player logs in only after the chat timer is reset.
        player = server.logIn();
    }

    TestWorld() {
        this(false);
    }

    /**
     * Looks up a ChatManager field by name and opens it to reflection; a renamed field throws
     * NoSuchFieldException.
     */
    static Field chatField(String name) throws NoSuchFieldException {
        Field field = ChatManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    ServerLevel overworld() {
        return server.overworld();
    }

    ServerLevel s6() {
        return server.m_129880_(ModDimensions.ART_MINERS_S6_LEVEL);
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
        }
    }

    /** Moves the player, across levels if needed; yRot 0 looks south (+z), -90 east, 90 west. */
    void moveTo(ServerLevel level, double x, double y, double z, float yRot) {
        player.m_8999_(level, x, y, z, yRot, 0.0F);
    }

    static void fill(Level level, int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
        // Both corners are inclusive and may come in any order: (0,0,0) to (1,0,1) sets four
        // blocks to the block's default state.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(x1, y1, z1), new BlockPos(x2, y2, z2))) {
            level.m_46597_(pos, block.m_49966_());
        }
    }

    static AnomalyEntity anomaly(Level level, double x, double y, double z) {
        AnomalyEntity anomaly = ModEntities.ANOMALY.get().m_20615_(level);
        anomaly.m_6034_(x, y, z);
        level.m_7967_(anomaly);
        return anomaly;
    }

    void hold(ItemStack stack) {
        // Overwrites whatever stack was in the selected slot.
        player.m_150109_().setItem(player.m_150109_().selected, stack);
    }

    InteractionResult use() {
        return player.gameMode.useItem(player, player.m_9236_(), player.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
    }

    InteractionResult click(BlockPos pos) {
        // The hit is on the centre of the top face: for (2,64,0) it is (2.5, 65, 0.5), face UP,
        // not inside the block.
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
        return player.gameMode.useItemOn(player, player.m_9236_(), player.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND, hit);
    }

    static long heard(Level level, SoundEvent sound) {
        // Counts every recorded play of the sound in the level, whatever its source.
        return level.sounds.stream().filter(s -> s.sound() == sound).count();
    }

    boolean told(String text) {
        // Matches a substring anywhere in any message.
        return player.messages.stream().anyMatch(m -> m.getString().contains(text));
    }

    static <T extends Entity> List<T> all(Level level, Class<T> type) {
        // Removed entities are skipped, so discarded ones no longer count; the result is an
        // unmodifiable list.
        return level.getAllEntities().stream().filter(e -> type.isInstance(e) && !e.isRemoved()).map(type::cast).toList();
    }

    int count(Item item) {
        int count = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            // Sums stack sizes over all slots: stacks of 3 and 2 give 5.
            count += stack.m_150930_(item) ? stack.m_41613_() : 0;
        }
        return count;
    }
}
