/*
 * Drives the mod's S6 dimension through a fresh TestWorld per test and checks what the mod does to
 * files, entities, blocks, chat and inventory. The arrival test plants a region file in the mod's
 * bundled assets. It then checks that the file is copied into the world's S6 region folder and
 * that the one-time scene is set up. The next test checks that leaving, returning and respawning
 * repeat none of it. The remaining tests tick the server and count entities, sounds and stacks to
 * pin down the haunting effects, the barrel and bed traps, and the speed decoy's timed jumpscare.
 */
package com.example.abadimod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.entity.SpeedDecoyEntity;
import com.example.abadimod.entity.Transformed3BaaDiEntity;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModItems;
import com.example.abadimod.registry.ModSounds;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

class S6Test {

    /**
     * Counts inventory slots, not items, whose stack tag has the title "ArtMiners Diaries";
     * untagged stacks add nothing, so a stack of two diaries counts once.
     */
    private static int books(ServerPlayer player) {
        int books = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            books += stack.getTag() != null && stack.getTag().getString("title").equals("ArtMiners Diaries") ? 1 : 0;
        }
        return books;
    }

    /**
     * Resolves the S6 region folder under the server path for LevelResource.f_78182_; both arrival
     * tests read it to see what was copied or kept.
     */
    private static Path regionFolder(TestWorld world) {
        return world.server.m_129843_(LevelResource.f_78182_).resolve("dimensions/abadimod/art_miners_s6/region");
    }

    @Test
    void arrivalInS6SetsTheSceneOnce() throws Exception {
        TestWorld world = new TestWorld();
        ServerLevel s6 = world.s6();
        // Planting r.0.0.mca in the mod's own assets/abadimod/region gives arrival a bundled
        // region file to copy.
        Path bundled = ModList.get().getModFileById("abadimod").getFile().findResource("assets", "abadimod", "region");
        Files.createDirectories(bundled);
        Files.writeString(bundled.resolve("r.0.0.mca"), "region");
        try {
            world.moveTo(s6, 0.5, 64, 0.5, 0);
        } finally {
            // Deleted in finally so the planted file is gone even when moveTo throws.
            Files.delete(bundled.resolve("r.0.0.mca"));
        }
        assertEquals("region", Files.readString(regionFolder(world).resolve("r.0.0.mca")));
        assertTrue(TestWorld.all(s6, LightningBolt.class).get(0).isVisualOnly());
        assertEquals(1, books(world.player));
        AnomalyEntity anomaly = TestWorld.all(s6, AnomalyEntity.class).get(0);
        // Compared as a list, so a mismatch shows all three coordinates: x and z 20.5, y 65.
        assertEquals(List.of(20.5, 65.0, 20.5), List.of(anomaly.m_20185_(), anomaly.m_20186_(), anomaly.m_20189_()));
        assertTrue(s6.m_8055_(new BlockPos(-191, 1, 133)).m_60713_(Blocks.f_50752_));
        assertTrue(world.told("You shouldn't have come back.") && world.told("X: -191, Z: 133"));
        // Respawn is set in S6 at (-92, 71, 133); the checks below expect f_50752_ at two diagonal
        // corners one level lower, (-93, 70, 132) and (-91, 70, 134).
        assertEquals(new BlockPos(-92, 71, 133), world.player.getRespawnPosition());
        assertEquals(s6.m_46472_(), world.player.getRespawnDimension());
        assertTrue(s6.m_8055_(new BlockPos(-93, 70, 132)).m_60713_(Blocks.f_50752_));
        assertTrue(s6.m_8055_(new BlockPos(-91, 70, 134)).m_60713_(Blocks.f_50752_));
    }

    @Test
    void returningToS6EvenAfterDeathGivesNoSecondBookOrAnomalyAndKeepsTheRegions() throws Exception {
        TestWorld world = new TestWorld();
        ServerLevel s6 = world.s6();
        world.moveTo(s6, 0.5, 64, 0.5, 0);
        // Stands for region data made after arriving; the folder listing below needs it to survive
        // the second arrival.
        Files.writeString(regionFolder(world).resolve("r.1.1.mca"), "player's own");
        world.moveTo(world.overworld(), 0.5, 0, 0.5, 0);
        world.moveTo(s6, 0.5, 64, 0.5, 0);
        assertEquals(1, books(world.player));
        assertEquals(1, TestWorld.all(s6, AnomalyEntity.class).size());
        // Only this file remains: nothing was planted in the bundle in this test, and the return
        // deletes nothing already there.
        assertEquals(List.of(regionFolder(world).resolve("r.1.1.mca")), Files.list(regionFolder(world)).toList());

        ServerPlayer respawned = world.server.respawn(world.player); // dies, respawns at its point in S6
        assertSame(s6, respawned.m_9236_());
        respawned.m_8999_(world.overworld(), 0.5, 0, 0.5, 0, 0);
        respawned.m_8999_(s6, 0.5, 64, 0.5, 0, 0);
        // Zero diaries for the respawned player shows the book is not handed out again after
        // death, even on a fresh arrival.
        assertEquals(0, books(respawned));
    }

    @Test
    void s6TicksHauntThePlayer() {
        TestWorld world = new TestWorld();
        ServerLevel s6 = world.s6();
        world.player.m_150109_().setItem(5, new ItemStack(Items.f_42415_, 3));
        world.player.m_150109_().setItem(6, new ItemStack(Items.f_42415_, 2));
        world.moveTo(s6, 0.5, 64, 0.5, 0);
        TestWorld.all(s6, AnomalyEntity.class).forEach(AnomalyEntity::m_146870_);
        Transformed3BaaDiEntity boss = ModEntities.TRANSFORMED_3BAADI.get().m_20615_(s6);
        // The boss stands 60 blocks east of the player at x 0.5; after one tick it must have
        // effect f_19596_.
        boss.m_6034_(60.5, 64, 0.5);
        s6.m_7967_(boss);

        world.tick(1);
        // Starting from stacks of 3 and 2 f_42415_, one tick takes one from each (to 2 and 1) and
        // two f_42583_ items appear.
        assertEquals(List.of(2, 1), List.of(world.player.m_150109_().m_8020_(5).m_41613_(), world.player.m_150109_().m_8020_(6).m_41613_()));
        assertEquals(2, world.count(Items.f_42583_));
        assertEquals(1, TestWorld.heard(s6, SoundEvents.f_11937_));
        assertTrue(boss.m_21023_(net.minecraft.world.effect.MobEffects.f_19596_));

        // Flags are ORed each tick because bolts and TNT can vanish before the loop ends; 3000
        // ticks give the occasional events time to occur.
        boolean lightning = false, tnt = false;
        for (int i = 0; i < 3000; i++) {
            world.tick(1);
            lightning |= !TestWorld.all(s6, LightningBolt.class).isEmpty();
            // Only TNT exactly at x 5.5, z 0.5, five blocks east of the player, counts.
            tnt |= TestWorld.all(s6, PrimedTnt.class).stream().anyMatch(t -> t.m_20185_() == 5.5 && t.m_20189_() == 0.5);
        }
        assertTrue(lightning && tnt);
        // §4 is Minecraft's dark red formatting code; at least one chat line must start with it
        // followed by "<".
        assertTrue(world.player.messages.stream().anyMatch(m -> m.getString().startsWith("§4<")));
        assertEquals(0, world.count(Items.f_42415_));
        assertTrue(TestWorld.heard(s6, ModSounds.WHISPER.get()) > 0);
    }

    @Test
    void standingStillWhispersAfterThreeHundredTicks() {
        TestWorld world = new TestWorld();
        ServerLevel s6 = world.s6();
        world.moveTo(s6, 0.5, 64, 0.5, 0);
        TestWorld.all(s6, AnomalyEntity.class).forEach(AnomalyEntity::m_146870_);
        // 300 ticks of standing still give no ambient whisper and tick 301 gives exactly one, so
        // the threshold is passed after tick 300, not at it.
        world.tick(300);
        assertEquals(0, ambientWhispers(s6));
        world.tick(1);
        assertEquals(1, ambientWhispers(s6));
    }

    /**
     * Counts only WHISPER plays with the AMBIENT source, ignoring WHISPER plays with any other
     * source.
     */
    private static long ambientWhispers(Level level) {
        return level.sounds.stream().filter(s -> s.sound() == ModSounds.WHISPER.get() && s.source() == SoundSource.AMBIENT).count();
    }

    /**
     * Places a barrel and puts one f_41904_ into its slot 4; the cast assumes the block entity at
     * pos is a barrel.
     */
    private static BarrelBlockEntity barrel(ServerLevel level, BlockPos pos) {
        level.m_46597_(pos, Blocks.BARREL.m_49966_());
        BarrelBlockEntity barrel = (BarrelBlockEntity) level.m_7702_(pos);
        barrel.setItem(4, new ItemStack(Items.f_41904_));
        return barrel;
    }

    @Test
    void barrelAndBedTrapsSpring() {
        TestWorld world = new TestWorld();
        ServerLevel s6 = world.s6();
        world.moveTo(s6, 0.5, 64, 0.5, 0);
        // A door two blocks west of the player and an f_152498_ block at (3, 65, 2) are what the
        // barrel trap acts on.
        barrel(s6, new BlockPos(2, 64, 0));
        s6.m_46597_(new BlockPos(-2, 64, 0), Blocks.OAK_DOOR.m_49966_());
        s6.m_46597_(new BlockPos(3, 65, 2), Blocks.f_152498_.m_49966_());

        world.click(new BlockPos(2, 64, 0));
        // Springing the barrel turns the door into f_50080_, changes (3, 65, 2), plays f_11983_
        // once, summons the boss at y 67 and gives one corrupted hard drive.
        assertTrue(s6.m_8055_(new BlockPos(-2, 64, 0)).m_60713_(Blocks.f_50080_));
        assertTrue(s6.m_8055_(new BlockPos(3, 65, 2)).m_60795_());
        assertEquals(1, TestWorld.heard(s6, SoundEvents.f_11983_));
        Transformed3BaaDiEntity boss = TestWorld.all(s6, Transformed3BaaDiEntity.class).get(0);
        assertEquals(67.0, boss.m_20186_());
        assertEquals(1, world.count(ModItems.CORRUPTED_HARD_DRIVE.get()));

        BlockPos bed = new BlockPos(10, 64, 10);
        s6.m_46597_(bed, Blocks.RED_BED.m_49966_());
        s6.m_46597_(new BlockPos(12, 63, 12), Blocks.f_50493_.m_49966_());
        world.hold(new ItemStack(ModItems.MISSING_TEXTURE_BLOCK_ITEM.get()));
        // Counted before the click so exactly three new anomalies can be checked.
        int anomalies = TestWorld.all(s6, AnomalyEntity.class).size();
        world.click(bed);
        assertTrue(s6.m_8055_(bed.m_7494_()).m_60795_()); // the click was cancelled: nothing placed
        assertTrue(world.told("The viewers are watching."));
        assertTrue(s6.m_8055_(new BlockPos(12, 63, 12)).m_60795_());
        assertEquals(anomalies + 3, TestWorld.all(s6, AnomalyEntity.class).size());
        // One drive per sprung trap: one from the barrel, one from the bed.
        assertEquals(2, world.count(ModItems.CORRUPTED_HARD_DRIVE.get()));
    }

    @Test
    void trapsFireOncePerBlockAndCageThePlayerWithNoDoorNear() {
        TestWorld world = new TestWorld();
        ServerLevel s6 = world.s6();
        world.moveTo(s6, 0.5, 64, 0.5, 0);
        barrel(s6, new BlockPos(2, 64, 0));
        world.click(new BlockPos(2, 64, 0));
        // With no door nearby the barrel cages the player: f_50080_ appears at opposite corners
        // (1, 64, 1) and (-1, 66, -1), while (0, 64, 0) and (0, 66, 0) must pass m_60795_.
        assertTrue(s6.m_8055_(new BlockPos(1, 64, 1)).m_60713_(Blocks.f_50080_));
        assertTrue(s6.m_8055_(new BlockPos(-1, 66, -1)).m_60713_(Blocks.f_50080_));
        assertTrue(s6.m_8055_(new BlockPos(0, 64, 0)).m_60795_() && s6.m_8055_(new BlockPos(0, 66, 0)).m_60795_());
        world.click(new BlockPos(2, 64, 0));
        assertEquals(1, TestWorld.all(s6, Transformed3BaaDiEntity.class).size());

        s6.m_46597_(new BlockPos(10, 64, 10), Blocks.RED_BED.m_49966_());
        world.click(new BlockPos(10, 64, 10));
        // Counted after the first bed click, so only the second click is measured; it must add no
        // anomalies.
        int anomalies = TestWorld.all(s6, AnomalyEntity.class).size();
        world.click(new BlockPos(10, 64, 10));
        assertEquals(anomalies, TestWorld.all(s6, AnomalyEntity.class).size());
        assertEquals(2, world.count(ModItems.CORRUPTED_HARD_DRIVE.get()));
    }

    @Test
    void speedDecoyJumpscaresSummonsTheBossAndLeavesADrive() {
        TestWorld world = new TestWorld();
        ServerLevel overworld = world.overworld();
        SpeedDecoyEntity decoy = ModEntities.SPEED_DECOY.get().m_20615_(overworld);
        decoy.m_6034_(2.5, 0, 0.5);
        overworld.m_7967_(decoy);
        world.tick(1);
        assertTrue(decoy.isJumpscaring());
        // Timeline: jumpscaring after tick 1, no boss after tick 6, one boss and one
        // ANOMALY_SCREAM after tick 7, decoy still present after tick 16, removed after tick 17,
        // leaving a corrupted hard drive item.
        world.tick(5);
        assertTrue(TestWorld.all(overworld, Transformed3BaaDiEntity.class).isEmpty());
        world.tick(1);
        assertEquals(1, TestWorld.all(overworld, Transformed3BaaDiEntity.class).size());
        assertEquals(1, TestWorld.heard(overworld, ModSounds.ANOMALY_SCREAM.get()));
        world.tick(9);
        assertFalse(decoy.isRemoved());
        world.tick(1);
        assertTrue(decoy.isRemoved());
        assertTrue(TestWorld.all(overworld, ItemEntity.class).get(0).getItem().m_150930_(ModItems.CORRUPTED_HARD_DRIVE.get()));
    }
}
