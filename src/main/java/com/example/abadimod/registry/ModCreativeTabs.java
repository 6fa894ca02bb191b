/*
 * Registers one creative tab whose icon is the cursed play button item and whose title comes from
 * a translation key. The lambdas run lazily when the tab is built or shown, so the ModItems
 * entries they call get() on must already be registered by then. The tab only appears once
 * register has been passed the mod event bus.
 */
package com.example.abadimod.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister
            .create(Registries.f_279569_, "abadimod");

    public static final RegistryObject<CreativeModeTab> ABADIMOD_TAB = CREATIVE_MODE_TABS.register("abadimod_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.CURSED_PLAY_BUTTON.get()))
                    .m_257941_(Component.m_237115_("itemGroup.abadimod_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        // Items appear in the tab in this call order. All five entries come from
                        // ModItems.
                        pOutput.m_246326_(ModItems.CURSED_PLAY_BUTTON.get());
                        pOutput.m_246326_(ModItems.FLASH_CAMERA.get());
                        pOutput.m_246326_(ModItems.ANOMALY_SPAWN_EGG.get());
                        pOutput.m_246326_(ModItems.MISSING_TEXTURE_BLOCK_ITEM.get());
                        pOutput.m_246326_(ModItems.OLD_COMPUTER_ITEM.get());
                    })
                    .m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
