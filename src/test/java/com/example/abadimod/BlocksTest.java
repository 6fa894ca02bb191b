/*
 * JUnit tests for the two blocks that react to use, the cursed play button and the old computer.
 * Each test builds a TestWorld, places blocks, clicks them as the player, and checks the sounds,
 * chat, spawned anomalies, teleports and inventory changes that follow. The computer's random
 * branch is steered by seeding the level's random with a seed searched for its first float.
 */
package com.example.abadimod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModBlocks;
import com.example.abadimod.registry.ModItems;
import com.example.abadimod.registry.ModSounds;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class BlocksTest {

    @Test
    void cursedPlayButtonSummonsAnAnomalyBehindThePlayerAndBreaks() {
        TestWorld world = new TestWorld();
        ServerLevel overworld = world.overworld();
        // A floor layer at y -1 gives the button and the spawned anomaly something to stand on.
        TestWorld.fill(overworld, -3, -1, -3, 3, -1, 3, Blocks.f_50752_);
        world.hold(new ItemStack(ModItems.CURSED_PLAY_BUTTON.get()));
        // Clicking the top of the floor block at 0 -1 3 places the held button one block up, at 0
        // 0 3.
        world.click(new BlockPos(0, -1, 3));
        BlockPos button = new BlockPos(0, 0, 3);
        assertTrue(overworld.m_8055_(button).m_60713_(ModBlocks.CURSED_PLAY_BUTTON.get()));

        assertEquals(InteractionResult.CONSUME, world.click(button));
        assertEquals(1, TestWorld.heard(overworld, ModSounds.BELL_SOUND.get()));
        assertTrue(world.told("خليك معنا"));
        AnomalyEntity anomaly = TestWorld.all(overworld, AnomalyEntity.class).get(0);
        assertEquals(1, anomaly.getPhase());
        // The anomaly spawns exactly 15 blocks from the player and at smaller z, behind a player
        // facing south.
        assertEquals(15.0, anomaly.m_20270_(world.player), 0.01);
        assertTrue(anomaly.m_20189_() < world.player.m_20189_());
        // The button block is gone once it has fired.
        assertTrue(overworld.m_8055_(button).m_60795_());
    }

    @Test
    void oldComputerInTheOverworldAbductsOrSummons() {
        TestWorld world = new TestWorld();
        ServerLevel overworld = world.overworld();
        TestWorld.fill(overworld, -8, -1, -8, 8, -1, 8, Blocks.f_50752_);
        BlockPos computer = new BlockPos(0, 0, 3);
        overworld.m_46597_(computer, ModBlocks.OLD_COMPUTER.get().m_49966_());

        // The branch turns on the level's first float. A value of 0.4 or more summons an anomaly;
        // one below 0.4 abducts the player.
        overworld.f_46441_.setSeed(seedWhereFirstFloat(false));
        world.click(computer);
        assertEquals(1, TestWorld.heard(overworld, ModSounds.CREEPY_SOUND.get()));
        AnomalyEntity anomaly = TestWorld.all(overworld, AnomalyEntity.class).get(0);
        assertEquals(0.0, anomaly.m_20186_());
        // The anomaly spawns at the player's y, 5 * sqrt(2), about 7.07 blocks, horizontally from
        // the computer's centre at 0.5, 3.5.
        assertEquals(5.0 * Math.sqrt(2), Math.hypot(anomaly.m_20185_() - 0.5, anomaly.m_20189_() - 3.5), 0.01);

        overworld.f_46441_.setSeed(seedWhereFirstFloat(true));
        world.click(computer);
        assertSame(world.s6(), world.player.m_9236_());
        // Abduction puts the player in block -92 71 133 of S6, the spawn point
        // ModEvents.startAbduction uses.
        assertEquals(new BlockPos(-92, 71, 133), world.player.m_20183_());
        assertEquals(1, TestWorld.heard(overworld, SoundEvents.f_11738_));
    }

    /**
     * Returns the smallest seed whose first nextFloat() is below 0.4 exactly when the argument is
     * true.
     */
    private static long seedWhereFirstFloat(boolean belowFortyPercent) {
        long seed = 0;
        while (new Random(seed).nextFloat() < 0.4f != belowFortyPercent) {
            seed++;
        }
        return seed;
    }

    /** Puts the player in S6 with stacks of drives from slot 5 on, and an old computer in front; returns the computer. */
    private static BlockPos computerInS6(TestWorld world, int... drives) {
        world.moveTo(world.s6(), 0.5, 64, 0.5, 0);
        for (int i = 0; i < drives.length; i++) {
            // Counts fill slots 5 onward, so computerInS6(world, 1, 5) puts 1 drive in slot 5 and
            // 5 in slot 6.
            world.player.m_150109_().setItem(5 + i, new ItemStack(ModItems.CORRUPTED_HARD_DRIVE.get(), drives[i]));
        }
        BlockPos computer = new BlockPos(0, 64, 3);
        world.s6().m_46597_(computer, ModBlocks.OLD_COMPUTER.get().m_49966_());
        return computer;
    }

    @Test
    void oldComputerInS6TakesThreeDrivesAndLiftsThePlayerToTheSkyArena() {
        TestWorld world = new TestWorld();
        // Three drives are taken from the earliest slot first: the single drive in slot 5, then
        // two of the five in slot 6, leaving 0 and 3.
        assertEquals(InteractionResult.SUCCESS, world.click(computerInS6(world, 1, 5)));
        assertEquals(0, world.player.m_150109_().m_8020_(5).m_41613_());
        assertEquals(3, world.player.m_150109_().m_8020_(6).m_41613_());
        ServerLevel overworld = world.overworld();
        // Three points of the arena floor at y 199 must all hold the same block.
        for (BlockPos pos : List.of(new BlockPos(-7, 199, -7), new BlockPos(7, 199, 7), new BlockPos(0, 199, 0))) {
            assertTrue(overworld.m_8055_(pos).m_60713_(Blocks.f_50723_));
        }
        // A ticket on chunk 0 0 keeps the arena's chunk loaded while the player is up there.
        assertTrue(overworld.m_7726_().ticketedChunks.contains(new ChunkPos(0, 0)));
        assertSame(overworld, world.player.m_9236_());
        // The player is moved to the overworld at y 200, just above the floor, with no gravity and
        // two effects.
        assertEquals(200.0, world.player.m_20186_());
        assertTrue(world.player.isNoGravity());
        assertTrue(world.player.m_21023_(MobEffects.f_19597_) && world.player.m_21023_(MobEffects.f_19606_));

        // No-gravity lasts 199 ticks and ends on the 200th, when ModEvents removes
        // ReturnSequenceTimer.
        world.tick(199);
        assertTrue(world.player.isNoGravity());
        world.tick(1);
        assertFalse(world.player.isNoGravity());
        assertFalse(world.player.getPersistentData().m_128441_("ReturnSequenceTimer"));
    }

    @Test
    void oldComputerInS6RefusesWithFewerThanThreeDrives() {
        TestWorld world = new TestWorld();
        // Two drives are fewer than three, so nothing is taken and the player stays in S6.
        world.click(computerInS6(world, 2));
        assertTrue(world.told("SYSTEM OFFLINE"));
        assertEquals(2, world.count(ModItems.CORRUPTED_HARD_DRIVE.get()));
        assertSame(world.s6(), world.player.m_9236_());
    }
}
