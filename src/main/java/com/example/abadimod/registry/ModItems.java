/*
 * Registers the mod's items: a flash camera, a hard drive item, an anomaly spawn egg, and block
 * items for the three blocks in ModBlocks. Every supplier resolves its block or entity lazily, so
 * the block items depend on ModBlocks also being registered on the event bus.
 */
package com.example.abadimod.registry;

import com.example.abadimod.item.CameraItem;
import com.example.abadimod.item.HardDriveItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "abadimod");

    /**
     * 32 is the camera's durability.
     */
    public static final RegistryObject<Item> FLASH_CAMERA = ITEMS.register("flash_camera",
            () -> new CameraItem(new Item.Properties().m_41503_(32)));

    /**
     * Stacks to at most 1, so each button the player places needs its own item.
     */
    public static final RegistryObject<Item> CURSED_PLAY_BUTTON = ITEMS.register("cursed_play_button",
            () -> new BlockItem(ModBlocks.CURSED_PLAY_BUTTON.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> MISSING_TEXTURE_BLOCK_ITEM = ITEMS.register("missing_texture_block",
            () -> new BlockItem(ModBlocks.MISSING_TEXTURE_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> OLD_COMPUTER_ITEM = ITEMS.register("old_computer",
            () -> new BlockItem(ModBlocks.OLD_COMPUTER.get(), new Item.Properties()));

    /**
     * Up to 64 per stack. OldComputerBlock counts these across all slots and consumes three per
     * exit.
     */
    public static final RegistryObject<Item> CORRUPTED_HARD_DRIVE = ITEMS.register("corrupted_hard_drive",
            () -> new HardDriveItem(new Item.Properties().m_41487_(64)));

    /**
     * Passes the RegistryObject itself, not get(), so the entity type can be resolved after
     * registration. The two hex values are the egg's base and spot colours.
     */
    public static final RegistryObject<Item> ANOMALY_SPAWN_EGG = ITEMS.register("anomaly_spawn_egg",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ModEntities.ANOMALY, 0x111111, 0x8A0303,
                    new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
