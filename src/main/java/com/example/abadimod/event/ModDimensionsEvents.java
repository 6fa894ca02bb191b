/*
 * Prepares the ART_MINERS_S6_LEVEL dimension each time a server player joins it: world data
 * extraction, lightning, a one-time lore book, an anomaly if none is near, a one-time room, two
 * messages, and a respawn point with a platform. A marker block at (-191, 1, 133) records that
 * spawn3BaaDiRoom has run, and the book flag lives in the player's persisted NBT so it survives
 * respawns. The extraction, lightning, messages, spawn point and platform repeat on every join.
 */
package com.example.abadimod.event;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.entity.SpeedDecoyEntity;
import com.example.abadimod.registry.ModDimensions;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.util.WorldDataExtractor;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber(modid = "abadimod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModDimensionsEvents {

    @SubscribeEvent
    public static void onPlayerJoinLevel(EntityJoinLevelEvent event) {
        // Returns where m_5776_ is true, so the ServerLevel cast below holds.
        if (event.getLevel().m_5776_()) return;

        if (event.getEntity() instanceof ServerPlayer player) {
            Level level = event.getLevel();

            // Level Verification
            if (level.m_46472_().equals(ModDimensions.ART_MINERS_S6_LEVEL)) {
                ServerLevel serverLevel = (ServerLevel) level;

                // World data extraction
                WorldDataExtractor.extractWorldData(serverLevel);

                // Atmosphere (visual-only lightning bolt)
                LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
                if (lightning != null) {
                    // Placed 10 blocks off on both x and z, with m_20874_(true) set before m_7967_
                    // adds it to the level.
                    lightning.m_6027_(player.m_20185_() + 10, player.m_20186_(), player.m_20189_() + 10);
                    lightning.m_20874_(true);
                    level.m_7967_(lightning);
                }

                // Lore book, given only once, also across respawns
                CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
                if (!persisted.m_128471_("hasReceivedS6Book")) {
                    ItemStack book = S6BookEvent.createS6LoreBook();
                    ItemHandlerHelper.giveItemToPlayer(player, book);
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11714_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    persisted.m_128379_("hasReceivedS6Book", true);
                    // Writing the tag back keeps the flag stored whether or not m_128469_ returned
                    // the instance already held in the persistent data.
                    player.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted);
                }

                // Check if Anomaly exists, if not spawn one
                boolean anomalyExists = !serverLevel.m_45976_(AnomalyEntity.class, player.m_20191_().m_82400_(100)).isEmpty();
                // The search covers the player's box grown by 100 on each side; with none inside
                // it, a new anomaly appears 20 blocks off on x and z and 1 block up.
                if (!anomalyExists) {
                    AnomalyEntity anom = ModEntities.ANOMALY.get().m_20615_(serverLevel);
                    if (anom != null) {
                        anom.m_6034_(player.m_20185_() + 20, player.m_20186_() + 1, player.m_20189_() + 20);
                        serverLevel.m_7967_(anom);
                    }
                }

                // Room
                // Trigger 3abadi room spawning at specific coordinates (-191, ~, 133)
                BlockPos markerPos = new BlockPos(-191, 1, 133);
                // Builds only while the marker differs from f_50752_; the marker is placed right
                // after the call even when the template is missing, so a failed load is not
                // attempted again.
                if (!serverLevel.m_8055_(markerPos).m_60713_(Blocks.f_50752_)) {
                    spawn3BaaDiRoom(serverLevel);
                    // Marker block prevents spawning the room again, using 3 flags for block update
                    serverLevel.m_7731_(markerPos, Blocks.f_50752_.m_49966_(), 3);
                }

                player.m_213846_(Component.m_237113_("§4You shouldn't have come back."));
                player.m_213846_(Component.m_237113_("§4The memory fragment is located at X: -191, Z: 133."));

                // Respawn point for the player and the level
                BlockPos spawnPos = new BlockPos(-92, 71, 133);
                // The same position becomes both the player's respawn point and the level's, with
                // angle 0.
                player.m_9158_(serverLevel.m_46472_(), spawnPos, 0.0F, true, false);

                serverLevel.m_8733_(spawnPos, 0.0F);

                // Platform under the spawn point
                for(int x = -1; x <= 1; x++) {
                    for(int z = -1; z <= 1; z++) {
                        // x and z from -1 to 1 fill a 3x3 square of 9 blocks one below spawnPos,
                        // rewritten on every join.
                        serverLevel.m_7731_(spawnPos.m_7495_().m_7918_(x, 0, z), Blocks.f_50752_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    private static void spawn3BaaDiRoom(ServerLevel level) {
        StructureTemplateManager manager = level.m_215082_();
        // An empty Optional skips both the placement and the decoy.
        Optional<StructureTemplate> templateOpt = manager.m_230407_(new ResourceLocation("abadimod", "3abadisroome"));

        if (templateOpt.isPresent()) {
            StructureTemplate template = templateOpt.get();
            BlockPos spawnPos = new BlockPos(-191, 71, 133);

            StructurePlaceSettings settings = new StructurePlaceSettings()
                    .m_74377_(Mirror.NONE)
                    .m_74379_(Rotation.NONE)
                    .m_74392_(false);

            // Placed with the same position as both position arguments and flag 3; the decoy then
            // goes at offset 5, 1, 5, which is (-186, 72, 138).
            template.m_230328_(level, spawnPos, spawnPos, settings, level.f_46441_, 3);

            // Spawn SpeedDecoy
            SpeedDecoyEntity decoy = ModEntities.SPEED_DECOY.get().m_20615_(level);
            if (decoy != null) {
                decoy.m_6034_(spawnPos.m_123341_() + 5, spawnPos.m_123342_() + 1, spawnPos.m_123343_() + 5);
                level.m_7967_(decoy);
            }
        }
    }
}
