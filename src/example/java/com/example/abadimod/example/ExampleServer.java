/*
 * Runs the mod end to end from a plain main method. It loads the mods, creates a server whose
 * world lives under target/example-world, logs in one player and advances 20 ticks before printing
 * anything. The output then reads the mod's registers, the server's levels, the player's non-empty
 * slots and the chat messages the player received. Everything printed is therefore state after
 * those ticks, including items handed out at login and chat sent during them.
 */
package com.example.abadimod.example;

import com.example.abadimod.registry.ModBlocks;
import com.example.abadimod.registry.ModCreativeTabs;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModItems;
import com.example.abadimod.registry.ModSounds;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.DeferredRegister;

/**
 * Plays the host: loads the mod into the stand-in server, logs one player in, ticks 20 times and
 * prints what the mod registered and what the player got.
 */
public class ExampleServer {

    public static void main(String[] args) throws Exception {
        ModLoader.loadMods(false);
        MinecraftServer server = new MinecraftServer(Path.of("target", "example-world"));
        ServerPlayer player = server.logIn();
        // Twenty ticks give per-tick handlers, such as the player tick in ModEvents, a chance to
        // run before any output is read.
        for (int i = 0; i < 20; i++) {
            server.tick();
        }

        for (DeferredRegister<?> register : List.of(ModSounds.SOUND_EVENTS, ModBlocks.BLOCKS,
                ModEntities.ENTITY_TYPES, ModItems.ITEMS, ModCreativeTabs.CREATIVE_MODE_TABS)) {
            // Prints each register's entries by id, one line per register, in the order the list
            // above names them.
            System.out.println("Registered: " + register.getEntries().stream().map(e -> e.getId().toString()).toList());
        }
        for (ServerLevel level : server.getAllLevels()) {
            System.out.println("Level: " + level.m_46472_().location());
        }
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.isEmpty()) {
                // A stack without a tag gets an empty title, and an empty title adds nothing to
                // the line, so only tagged stacks carrying a title show a quoted name.
                String title = stack.getTag() == null ? "" : stack.getTag().getString("title");
                System.out.println("Slot " + i + ": " + stack + (title.isEmpty() ? "" : " \"" + title + "\"")
                        + (stack.getItem().m_5812_(stack) ? " (enchanted)" : ""));
            }
        }
        for (Component line : player.messages) {
            System.out.println("Chat: " + line.getString());
        }
    }
}
