/*
 * Per-player handlers on the Forge bus. startAbduction moves a player to the Art Miners S6 level,
 * or does nothing if that level is not loaded. On each player tick, at the end phase and on the
 * server only, the handler first drives ChatManager. It then counts down a ReturnSequenceTimer
 * kept in the player's persistent data; when the timer runs out, the key is removed and no-gravity
 * is switched off.
 */
package com.example.abadimod.event;

import com.example.abadimod.registry.ModDimensions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Abduction into Art Miners S6, the return timer that OldComputerBlock starts, and the fake chat
 * ticks.
 */
@Mod.EventBusSubscriber(modid = "abadimod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    public static void startAbduction(ServerPlayer player) {
        ServerLevel s6 = player.f_8924_.m_129880_(ModDimensions.ART_MINERS_S6_LEVEL);
        if (s6 == null) return;
        // The spawn point that ModDimensionsEvents sets up on arrival, block -92 71 133.
        player.m_8999_(s6, -91.5, 71.0, 133.5, player.m_146908_(), player.m_146909_());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acting only on the END phase makes this run once per tick, after the player's own
        // update; client-side players are skipped.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;

        ChatManager.tickServer(event.player);

        CompoundTag data = event.player.getPersistentData();
        if (data.m_128441_("ReturnSequenceTimer")) {
            // The stored value drops by one each tick and the key is removed on reaching 0. A
            // stored 200 is 1 after 199 ticks and ends on the 200th, which is what the sky arena
            // test in BlocksTest checks. A stored value of 1 or less ends on the next tick.
            int timer = data.m_128451_("ReturnSequenceTimer") - 1;
            if (timer <= 0) {
                data.m_128473_("ReturnSequenceTimer");
                event.player.m_20242_(false);
            } else {
                data.m_128405_("ReturnSequenceTimer", timer);
            }
        }
    }
}
