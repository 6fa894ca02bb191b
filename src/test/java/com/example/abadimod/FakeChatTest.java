/*
 * Checks the fake chat end to end. Under a roof that keeps the area dark, the first message must
 * arrive between 6000 and 12000 ticks and read He's already inside after a name in angle brackets.
 * It must also come with one heartbeat sound and an anomaly within 16 blocks of the player.
 */
package com.example.abadimod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModSounds;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class FakeChatTest {

    @Test
    void fakeChatArrivesAfterItsDelayAndHeIsAlreadyInside() throws Exception {
        TestWorld world = new TestWorld();
        ServerLevel overworld = world.overworld();
        TestWorld.fill(overworld, -16, -1, -16, 16, -1, 16, Blocks.f_50752_);
        TestWorld.fill(overworld, -16, 5, -16, 16, 5, 16, Blocks.f_50752_); // a roof: every spot below is dark
        // Starting at -1 makes the pre-increment try seed 0 first. The search keeps the first seed
        // whose third draw, one of five lines, is index 4.
        long seed = -1;
        Random random;
        do { // the next delay, the name, then the line
            random = new Random(++seed);
            random.nextInt(6000);
            random.nextInt(5);
        } while (random.nextInt(5) != 4);
        ((Random) TestWorld.chatField("RANDOM").get(null)).setSeed(seed); // the first chat line is "He's already inside"

        // The loop ticks one at a time until the first message arrives, capped at 12000 ticks so a
        // missing message fails rather than hangs.
        int ticks = 0;
        while (world.player.messages.isEmpty() && ticks < 12000) {
            world.tick(1);
            ticks++;
        }
        assertTrue(ticks >= 6000 && ticks < 12000, "chat after " + ticks);
        // The pattern allows any name between the angle brackets; the §e and §f formatting codes
        // must be there.
        assertTrue(world.player.messages.get(0).getString().matches("§e<.*> §fHe's already inside"));
        assertEquals(1, TestWorld.heard(overworld, ModSounds.HEARTBEAT.get()));
        assertTrue(TestWorld.all(overworld, AnomalyEntity.class).get(0).m_20270_(world.player) < 16);
    }
}
