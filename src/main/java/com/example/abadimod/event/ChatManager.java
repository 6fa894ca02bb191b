/*
 * Sends a fake chat line to a player at random intervals on the server and, for one message, plays
 * a heartbeat and tries to spawn an AnomalyEntity in a dark spot nearby. tickServer advances a
 * shared static timer and calls triggerRandomChat when the delay runs out; triggerHeIsInsideEvent
 * relies on findDarkCorner and spawns nothing when that search fails.
 */
package com.example.abadimod.event;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ChatManager {

    private static final String[] MESSAGES = {
            "Look behind you",
            "He's in the water",
            "Don't go left",
            "I see you",
            "He's already inside"
    };

    private static final String[] USERNAMES = {
            "<MinecraftFan>",
            "<User_404>",
            "<3BaaDi_Ghost>",
            "<System>",
            "<Unknown>"
    };

    private static final Random RANDOM = new Random();
    /**
     * Static, so every player passed to tickServer advances the same timer; with several players
     * the delay elapses faster.
     */
    private static int chatTimer = 0;
    /**
     * nextInt(6000) yields 0 to 5999, so each delay is 6000 to 11999 ticks.
     */
    private static int nextChatDelay = 6000 + RANDOM.nextInt(6000);

    public static void tickServer(Player player) {
        if (player.m_9236_().f_46443_) return; // Server only logic for event trigger

        chatTimer++;
        // The timer is reset and a fresh delay drawn before the message goes out, so each message
        // starts a new wait.
        if (chatTimer >= nextChatDelay) {
            chatTimer = 0;
            nextChatDelay = 6000 + RANDOM.nextInt(6000); // 5-10 minutes roughly (20 ticks/sec * 300 = 6000 ticks = 5 mins)

            triggerRandomChat(player);
        }
    }

    private static void triggerRandomChat(Player player) {
        String username = USERNAMES[RANDOM.nextInt(USERNAMES.length)];
        String messageText = MESSAGES[RANDOM.nextInt(MESSAGES.length)];

        // Fake chat message
        // Format: "<Username> Message"
        String fullMessage = "§e" + username + " §f" + messageText;

        // The § codes give the name and the text different colours; the line is sent only to this
        // player.
        player.m_213846_(Component.m_237113_(fullMessage));

        // Matched by exact text, so changing that entry in MESSAGES means changing this string
        // too.
        if (messageText.equals("He's already inside")) {
            triggerHeIsInsideEvent(player);
        }
    }

    private static void triggerHeIsInsideEvent(Player player) {
        Level level = player.m_9236_();
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Play Heartbeat
        serverLevel.m_5594_(null, player.m_20183_(), ModSounds.HEARTBEAT.get(), SoundSource.HOSTILE, 1.0F, 1.0F);

        // Find a dark spot near the player by random search
        BlockPos spawnPos = findDarkCorner(serverLevel, player.m_20183_(), 15);

        // The heartbeat plays even when no spot is found; only the spawn depends on
        // findDarkCorner.
        if (spawnPos != null) {
            AnomalyEntity anomaly = ModEntities.ANOMALY.get().m_20615_(serverLevel);
            if (anomaly != null) {
                anomaly.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
                serverLevel.m_7967_(anomaly);
            }
        }
    }

    private static BlockPos findDarkCorner(ServerLevel level, BlockPos center, int radius) {
        // Try 50 times to find a spot
        for (int i = 0; i < 50; i++) {
            // With radius 15, nextInt(30) - 15 gives offsets -15 to 14 on x and z, and dy ranges
            // from -5 to 4.
            int dx = RANDOM.nextInt(radius * 2) - radius;
            int dz = RANDOM.nextInt(radius * 2) - radius;
            int dy = RANDOM.nextInt(10) - 5; // +/- 5 height

            BlockPos checkPos = center.m_7918_(dx, dy, dz);

            // Dark, empty space with air above and a solid block below
            if (level.m_46803_(checkPos) <= 7 &&
                    level.m_8055_(checkPos).m_60795_() &&
                    level.m_8055_(checkPos.m_7494_()).m_60795_() &&
                    level.m_8055_(checkPos.m_7495_()).m_60804_(level, checkPos.m_7495_())) {
                return checkPos;
            }
        }
        // Reached after 50 samples all fail a condition, in which case the caller spawns nothing.
        return null;
    }
}
