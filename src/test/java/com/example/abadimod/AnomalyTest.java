/*
 * JUnit tests that drive the anomaly, the transformed boss and the flash camera through TestWorld,
 * which holds one player and records sounds heard, particles and chat. Each test builds a fresh
 * world, places entities at exact coordinates and facings, ticks, then checks positions, phases,
 * flags, block changes and sound counts. Where a chance roll matters, a test fixes the anomaly's
 * random seed, using either a constant or a seed found by search, so the roll lands on a known
 * tick.
 */
package com.example.abadimod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.entity.Transformed3BaaDiEntity;
import com.example.abadimod.registry.ModBlocks;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModItems;
import com.example.abadimod.registry.ModSounds;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class AnomalyTest {

    @Test
    void phaseOneAnomalyStalksThenHoversAndDespawns() {
        TestWorld world = new TestWorld();
        world.moveTo(world.overworld(), 0.5, 0, 0.5, 180); // facing north, away from the anomaly
        AnomalyEntity anomaly = TestWorld.anomaly(world.overworld(), 0.5, 0, 12.5);
        // A fixed seed makes the stalk, hover and despawn run repeat exactly from one test run to
        // the next.
        anomaly.m_217043_().setSeed(4);
        Set<Integer> states = new HashSet<>();
        // The loop stops as soon as the anomaly is removed; the 5000-tick ceiling makes a missing
        // despawn fail instead of looping forever.
        for (int i = 0; i < 5000 && !anomaly.isRemoved(); i++) {
            world.tick(1);
            states.add(anomaly.getAIState());
        }
        assertTrue(anomaly.isRemoved());
        // AI states 1 and 5 must each appear on some tick; the failure message lists every state
        // seen.
        assertTrue(states.containsAll(Set.of(1, 5)), states.toString());
        assertEquals(1, TestWorld.heard(world.overworld(), ModSounds.CREEPY_SOUND.get()));
        assertTrue(world.overworld().particles.contains(ParticleTypes.f_123755_));
    }

    @Test
    void anomalyTeleportsBehindAPlayerWhoFacesAwayThenCoolsDown() {
        TestWorld world = new TestWorld();
        AnomalyEntity anomaly = TestWorld.anomaly(world.overworld(), 0.5, 0, -19.5); // behind a player facing south
        world.tick(1);
        // One tick is enough for the teleport, which leaves the anomaly exactly 4 blocks from the
        // player, and the whisper is heard once.
        assertEquals(4.0, anomaly.m_20270_(world.player), 0.01);
        assertEquals(1, TestWorld.heard(world.overworld(), ModSounds.WHISPER.get()));

        // Moved back to its starting point. Two more ticks must not teleport it again, and a
        // whisper count still at 1 shows the cooldown held.
        anomaly.m_6034_(0.5, 0, -19.5);
        world.tick(2);
        assertTrue(anomaly.m_20270_(world.player) > 19);
        assertEquals(1, TestWorld.heard(world.overworld(), ModSounds.WHISPER.get()));
    }

    @Test
    void stalkingTeleportBehindLandsInTheRightBlockAtNegativeCoordinatesAndDropsAHover() {
        TestWorld world = new TestWorld();
        // Puts a block at y 63 under the column where the anomaly is expected to land.
        world.overworld().m_46597_(new BlockPos(-11, 63, -25), Blocks.f_50752_.m_49966_());
        world.moveTo(world.overworld(), -10.3, 64, -20.7, 0); // facing south, toward the anomaly
        AnomalyEntity anomaly = TestWorld.anomaly(world.overworld(), -10.3, 64, 5);
        // Linear search for the smallest seed whose first nextInt(1000) returns 0.
        long seed = 0;
        while (new Random(seed).nextInt(1000) != 0) {
            seed++;
        }
        anomaly.m_217043_().setSeed(seed); // the 1-in-1000 roll hits on the first tick
        anomaly.m_20242_(true); // as if hovering when the roll hits
        world.tick(1);
        // Block coordinates floor toward negative infinity, so x -10.3 lies in block -11 and the
        // landing spot must be -11 64 -25. Rounding toward zero would give -10 instead.
        assertEquals(new BlockPos(-11, 64, -25), anomaly.m_20183_());
        // The teleport must also clear the hover set before the tick.
        assertFalse(anomaly.isNoGravity());
    }

    @Test
    void anomalyInS6ChasesUnlessStaredAt() {
        TestWorld world = new TestWorld();
        AnomalyEntity anomaly = TestWorld.anomaly(world.s6(), 10.5, 64, 0.5);
        world.moveTo(world.s6(), 0.5, 64, 0.5, -90); // facing east, at the anomaly
        world.tick(20);
        // Twenty ticks in S6 raise the phase to 2, yet while the player looks at it the anomaly
        // stays at x 10.5.
        assertEquals(2, anomaly.getPhase());
        assertEquals(10.5, anomaly.m_20185_(), 0.01);

        // Turning the player away lets the anomaly close to under 2 blocks within 30 ticks and
        // damage them.
        world.moveTo(world.s6(), 0.5, 64, 0.5, 90); // facing west, away
        world.tick(30);
        assertTrue(anomaly.m_20270_(world.player) < 2);
        assertTrue(world.player.getHealth() < 20);
    }

    @Test
    void stalkerRuleJumpsCloserUnwatchedAndTransformsWithinFive() {
        TestWorld world = new TestWorld();
        ServerLevel s6 = world.s6();
        TestWorld.fill(s6, 10, 64, -1, 10, 66, 1, Blocks.f_50080_); // a wall: no sight, no target, no chase
        AnomalyEntity anomaly = TestWorld.anomaly(s6, 20.5, 64, 0.5);
        world.moveTo(s6, 0.5, 64, 0.5, -90);
        // Sixty ticks behind the wall leave it in place; the 61st moves it 5 blocks closer, from x
        // 20.5 to 15.5.
        world.tick(60);
        assertEquals(20.5, anomaly.m_20185_(), 0.01);
        world.tick(1);
        assertEquals(15.5, anomaly.m_20185_(), 0.01);

        // The wall column is refilled with another block and the anomaly moved to x 4.5, 4 blocks
        // from the player. One tick later it must be transformed and no longer a stalker.
        TestWorld.fill(s6, 10, 64, -1, 10, 66, 1, Blocks.f_50016_);
        anomaly.m_6034_(4.5, 64, 0.5);
        world.tick(1);
        assertTrue(anomaly.isTransformed());
        assertFalse(anomaly.isStalker());
    }

    @Test
    void chasingAnomalyBreaksGlassInItsWay() {
        TestWorld world = new TestWorld();
        world.s6().m_46597_(new BlockPos(3, 64, 0), Blocks.f_50058_.m_49966_());
        TestWorld.anomaly(world.s6(), 6.5, 64, 0.5);
        world.moveTo(world.s6(), 0.5, 64, 0.5, 90);
        // The player faces away so the anomaly chases; within 30 ticks the block it had to pass at
        // x 3 must be broken.
        world.tick(30);
        assertTrue(world.s6().m_8055_(new BlockPos(3, 64, 0)).m_60795_());
    }

    @Test
    void paranoiaTurnsGrassIntoMissingTexturesAndBreaksTorches() {
        TestWorld world = new TestWorld();
        ServerLevel s6 = world.s6();
        // Fills a box 21 by 7 by 21 around the anomaly, the same box countBlocks scans.
        TestWorld.fill(s6, -10, 61, -10, 10, 67, 10, Blocks.f_50440_);
        TestWorld.anomaly(s6, 0.5, 64, 0.5);
        // The player is placed 100 blocks east, outside the box.
        world.moveTo(s6, 100.5, 64, 0.5, 0);
        world.tick(1);
        // A single tick turns exactly one block in the box into a missing-texture block.
        assertEquals(1, countBlocks(s6, ModBlocks.MISSING_TEXTURE_BLOCK.get()));

        // Refilled with a second block type; after 200 ticks, 21 * 7 * 21 - 1 = 3086 of the 3087
        // blocks must remain, and the creepy sound must have played once.
        TestWorld.fill(s6, -10, 61, -10, 10, 67, 10, Blocks.f_50081_);
        world.tick(200);
        assertEquals(21 * 7 * 21 - 1, countBlocks(s6, Blocks.f_50081_));
        assertEquals(1, TestWorld.heard(s6, ModSounds.CREEPY_SOUND.get()));
    }

    /**
     * Counts blocks of one type over the inclusive box from -10 61 -10 to 10 67 10 that the
     * paranoia test fills.
     */
    private static int countBlocks(ServerLevel level, net.minecraft.world.level.block.Block block) {
        int count = 0;
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-10, 61, -10), new BlockPos(10, 67, 10))) {
            count += level.m_8055_(pos).m_60713_(block) ? 1 : 0;
        }
        return count;
    }

    @Test
    void flashCameraStunsAndTransformsAnomaliesInViewOnly() {
        TestWorld world = new TestWorld();
        // Only inView is in front of the player, who faces south toward positive z; behind sits at
        // negative z.
        AnomalyEntity inView = TestWorld.anomaly(world.overworld(), 0.5, 0, 10.5);
        AnomalyEntity behind = TestWorld.anomaly(world.overworld(), 0.5, 0, -9.5);
        // An effect given up front lets the test check that the flash removes it.
        inView.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 1000, 0));
        ItemStack camera = new ItemStack(ModItems.FLASH_CAMERA.get());
        world.hold(camera);

        // A hit returns CONSUME, plays the camera sound once and costs the camera one point of
        // damage.
        assertEquals(InteractionResult.CONSUME, world.use());
        assertEquals(1, TestWorld.heard(world.overworld(), ModSounds.CAMERA_SOUND.get()));
        assertEquals(1, camera.getDamageValue());
        // Amplifier 9 on the effect the flash applies, with two further effects added and the
        // earlier one removed.
        assertEquals(9, inView.getEffect(MobEffects.f_19597_).getAmplifier());
        assertTrue(inView.m_21023_(MobEffects.f_19610_) && inView.m_21023_(MobEffects.f_19619_));
        assertFalse(inView.m_21023_(MobEffects.f_19609_));
        assertTrue(inView.isTransformed());
        assertTrue(world.told("THE STREAM HAS STARTED"));
        assertEquals(1, TestWorld.heard(world.overworld(), ModSounds.ANOMALY_TRANSFORM.get()));
        assertFalse(behind.isTransformed() || behind.m_21023_(MobEffects.f_19597_));

        // A second use straight away returns PASS, and no damage is taken. After 60 ticks the
        // camera works again and its damage reaches 2.
        assertEquals(InteractionResult.PASS, world.use());
        world.tick(60);
        world.use();
        assertEquals(2, camera.getDamageValue());
    }

    @Test
    void transformedBossStaysInPhaseThreeAndAttacks() {
        TestWorld world = new TestWorld();
        Transformed3BaaDiEntity boss = ModEntities.TRANSFORMED_3BAADI.get().m_20615_(world.overworld());
        boss.m_6034_(6.5, 0, 0.5);
        world.overworld().m_7967_(boss);
        // Phase 1 is forced after spawning to check that the boss puts itself back in phase 3
        // within 30 ticks, stays transformed and hurts the player.
        boss.setPhase(1);
        world.tick(30);
        assertEquals(3, boss.getPhase());
        assertTrue(boss.isTransformed());
        assertTrue(world.player.getHealth() < 20);
    }
}
