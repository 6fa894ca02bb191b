/*
 * Runs horror events for players in the ART_MINERS_S6_LEVEL dimension through two Forge event
 * handlers. The tick handler makes random rolls on every tick for chat lines, lightning and primed
 * TNT. It also converts diamonds on a fixed schedule and tracks each player's block position in
 * two static maps keyed by UUID to catch players standing still. The right-click handler springs
 * traps on barrels that hold glass and on beds, marking the block entity's persistent data so each
 * trap fires once. The trap then changes nearby blocks, spawns entities and gives the player a
 * story item. Both handlers return early on the client and outside that dimension.
 */
package com.example.abadimod.event;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.entity.Transformed3BaaDiEntity;
import com.example.abadimod.registry.ModDimensions;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModItems;
import com.example.abadimod.registry.ModSounds;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber(modid = "abadimod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class S6HorrorEvents {

    /**
     * The § codes are Minecraft text formatting codes, and §4 is dark red. A line is picked
     * uniformly over the array length, so new entries need no other change.
     */
    private static final String[] SPOOKY_MESSAGES = {
        "§4<Speed> Why did you leave us?",
        "§4<Faisal> He is coming...",
        "§4<System> YOU CANNOT ESCAPE",
        "§4Don't look behind you."
    };

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // A player tick fires in both a START and an END phase, so filtering on END makes this run
        // once per tick. Skipping the client side keeps the random rolls and spawns from happening
        // twice.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            Level level = event.player.m_9236_();
            Player player = event.player;

            // This check comes before any roll, so players in other dimensions keep their
            // standing-still state frozen rather than reset.
            if (!level.m_46472_().equals(ModDimensions.ART_MINERS_S6_LEVEL)) return;

            // Random spooky chat (every ~20-30 seconds)
            if (level.f_46441_.m_188503_(500) == 0) {
                String msg = SPOOKY_MESSAGES[level.f_46441_.m_188503_(SPOOKY_MESSAGES.length)];
                player.m_213846_(Component.m_237113_(msg));
            }

            // Lightning strike (every ~40 seconds)
            if (level.f_46441_.m_188503_(800) == 0) {
                LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
                if (bolt != null) {
                    // The random double lies in [0, 1), so the offset lies in [-5, 5). For
                    // example, a roll of 0.8 gives (0.8 - 0.5) * 10 = +3 blocks.
                    double bx = player.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 10.0;
                    double bz = player.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 10.0;
                    // The bolt uses the player's Y, not the ground height at (bx, bz).
                    bolt.m_6027_(bx, player.m_20186_(), bz);
                    bolt.m_20874_(true);
                    level.m_7967_(bolt);
                }
            }

            // Primed TNT next to the player
            if (level.f_46441_.m_188503_(1000) == 0) {
                PrimedTnt tnt = EntityType.f_20515_.m_20615_(level);
                if (tnt != null) {
                    // The TNT is always placed 5 blocks along +X at the player's height, with no
                    // random offset.
                    tnt.m_6027_(player.m_20185_() + 5, player.m_20186_(), player.m_20189_());
                    tnt.m_32085_(40);
                    level.m_7967_(tnt);
                    level.m_5594_(null, player.m_20183_(), SoundEvents.f_12512_, SoundSource.BLOCKS, 1f, 1f);
                }
            }

            // Diamond conversion (every 30 seconds)
            if (level.m_46467_() % 600 == 0) {
                boolean hasDiamond = false;
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    if (stack.m_150930_(Items.f_42415_)) {
                        // Each matching slot gives up only one diamond per check. A single stack
                        // of 64 therefore takes 64 checks to run out, while two diamond slots
                        // convert two in one check.
                        stack.m_41774_(1);
                        // The replacement is given while the loop is still running (dropped when
                        // the inventory is full), so it can land in a slot that has not been
                        // scanned yet. It is a different item, so the loop does not convert it again.
                        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.f_42583_));
                        hasDiamond = true;
                    }
                }
                if (hasDiamond) {
                    level.m_5594_(null, player.m_20183_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    // Apply an effect to every Transformed 3BaaDi within 100 blocks
                    level.m_45976_(Transformed3BaaDiEntity.class, player.m_20191_().m_82400_(100.0))
                            .forEach(boss -> {
                        // The effect lasts 300 ticks, which is 15 seconds, at amplifier 0, its
                        // lowest level.
                        boss.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 0));
                    });
                }
            }

            // Omnipresent observer (standing still trap)
            BlockPos currentPos = player.m_20183_();
            // A player with no stored position is compared against a fixed default, so their first
            // tick normally counts as movement and stores their real position.
            BlockPos last = lastPos.getOrDefault(player.m_20148_(), BlockPos.f_121853_);

            // Positions are block coordinates, so moving inside the same block does not reset the
            // timer.
            if (currentPos.equals(last)) {
                int time = standStillTimer.getOrDefault(player.m_20148_(), 0) + 1;
                standStillTimer.put(player.m_20148_(), time);

                // After the whisper the count restarts from zero. A player who never moves hears
                // it once every 300 ticks.
                if (time >= 300) { // 15 seconds of standing still
                    level.m_5594_(null, player.m_20183_(), ModSounds.WHISPER.get(), SoundSource.AMBIENT, 1.0f, 1.0f);
                    standStillTimer.put(player.m_20148_(), 0);
                }
            } else {
                lastPos.put(player.m_20148_(), currentPos);
                standStillTimer.put(player.m_20148_(), 0);
            }
        }
    }

    /**
     * These maps are static and shared by all players. Only the tick handler reads or writes them,
     * which keeps one position and one count per UUID.
     */
    private static final HashMap<UUID, BlockPos> lastPos = new HashMap<>();
    private static final HashMap<UUID, Integer> standStillTimer = new HashMap<>();

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        // Returning on the client keeps the trap's world changes and spawns on the server only.
        if (event.getLevel().m_5776_()) return;
        // The event fires once for each hand; one click springs a trap once.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        Player player = event.getEntity();

        if (!level.m_46472_().equals(ModDimensions.ART_MINERS_S6_LEVEL)) return;

        // Trap: barrel containing glass
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof BarrelBlock) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof BarrelBlockEntity barrel) {
                // The flag lives in the barrel's own persistent data, so an emptied or refilled
                // barrel that fired once stays spent.
                if (barrel.getPersistentData().m_128471_("TriggeredS6Trap")) return;
                boolean hasGlass = false;
                for (int i = 0; i < barrel.m_6643_(); i++) {
                    ItemStack item = barrel.m_8020_(i);
                    // Either of two items counts as glass, and the first match ends the scan.
                    if (item.m_150930_(Items.f_41904_) || item.m_150930_(Items.f_42027_)) {
                        hasGlass = true;
                        break;
                    }
                }

                if (hasGlass) {
                    // The flag is set before any effect, so a click during the block changes below
                    // cannot fire the trap again.
                    barrel.getPersistentData().m_128379_("TriggeredS6Trap", true);

                    player.m_213846_(Component.m_237113_("§4<Speed> You took our diamonds for this glass... now pay the price."));
                    
                    // Trap the player: seal nearby doors
                    BlockPos pPos = player.m_20183_();
                    boolean doorFound = false;
                    // The box runs from (-3, -1, -3) to (3, 2, 3) around the player's block, which
                    // is 7 x 4 x 7 = 196 positions. Both halves of a two-block door are replaced
                    // when both fall inside it.
                    for (BlockPos dPos : BlockPos.m_121940_(pPos.m_7918_(-3, -1, -3), pPos.m_7918_(3, 2, 3))) {
                        BlockState dState = level.m_8055_(dPos);
                        if (dState.m_60734_() instanceof DoorBlock) {
                            // Replace the door with obsidian
                            level.m_7731_(dPos, Blocks.f_50080_.m_49966_(), 3);
                            doorFound = true;
                        }
                    }
                    
                    // The cage is built only when not one door was replaced.
                    if (!doorFound) {
                        // 3x3 cage of obsidian
                        for (int x = -1; x <= 1; x++) {
                            for (int z = -1; z <= 1; z++) {
                                for (int y = 0; y <= 2; y++) {
                                    // Skipping the centre column leaves the player's own column
                                    // open, so x and z in -1..1 over y 0..2 place 8 columns of 3,
                                    // or 24 blocks.
                                    if (x == 0 && z == 0) continue;
                                    BlockPos wallPos = pPos.m_7918_(x, y, z);
                                    level.m_7731_(wallPos, Blocks.f_50080_.m_49966_(), 3);
                                }
                            }
                        }
                    }

                    // Clear glass around the barrel
                    for (BlockPos gPos : BlockPos.m_121940_(pos.m_7918_(-5, -5, -5), pos.m_7918_(5, 5, 5))) {
                        BlockState gState = level.m_8055_(gPos);
                        if (gState.m_60713_(Blocks.f_50058_) || gState.m_60713_(Blocks.f_50185_) || gState.m_60713_(Blocks.f_152498_) || gState.m_204336_(BlockTags.f_13049_)) {
                            level.m_7731_(gPos, Blocks.f_50016_.m_49966_(), 3);
                        }
                    }

                    // Loud sound
                    level.m_5594_(null, pos, SoundEvents.f_11983_, SoundSource.BLOCKS, 4.0f, 0.5f);

                    // Summon Transformed 3BaaDi above player
                    Transformed3BaaDiEntity boss = ModEntities.TRANSFORMED_3BAADI.get().m_20615_(level);
                    if (boss != null) {
                        // The boss appears 3 blocks above the player's feet.
                        boss.m_6034_(player.m_20185_(), player.m_20186_() + 3, player.m_20189_());
                        level.m_7967_(boss);
                    }

                    // Give story clue (corrupted hard drive)
                    ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(ModItems.CORRUPTED_HARD_DRIVE.get()));
                }
            }
        }

        // Trap: bed
        if (state.m_204336_(BlockTags.f_13038_)) {
             BlockEntity be = level.m_7702_(pos);
             // A bed with no block entity stores no flag, so that trap can fire again on every
             // click.
             if (be != null && be.getPersistentData().m_128471_("TriggeredS6Trap")) return;
             if (be != null) be.getPersistentData().m_128379_("TriggeredS6Trap", true);

             // Cancelling stops the bed's normal use for this click.
             event.setCanceled(true); // Deny the interaction
             player.m_5661_(Component.m_237113_("§4The viewers are watching."), true);
             
             // Clear dirt nearby
             for(BlockPos p : BlockPos.m_121940_(pos.m_7918_(-5, -5, -5), pos.m_7918_(5, 5, 5))) {
                 // Only one block type is cleared in the 11-block cube around the bed.
                 if (level.m_8055_(p).m_60713_(Blocks.f_50493_)) {
                     level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
                 }
             }
             
             // Spawn three Anomaly entities
             for(int i=0; i<3; i++) {
                 AnomalyEntity anom = ModEntities.ANOMALY.get().m_20615_(level);
                 if (anom != null) {
                     // The entities are placed diagonally at offsets of 0, 2 and 4 blocks from the
                     // clicked block, one block up so the first is not inside it.
                     anom.m_6034_(pos.m_123341_() + i*2, pos.m_123342_() + 1, pos.m_123343_() + i*2);
                     level.m_7967_(anom);
                 }
             }

             // Give Story Clue (Corrupted Hard Drive)
             ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(ModItems.CORRUPTED_HARD_DRIVE.get()));
        }
    }
}
