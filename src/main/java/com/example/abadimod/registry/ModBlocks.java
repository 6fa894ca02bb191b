/*
 * Declares the mod's blocks in a deferred register under the abadimod namespace. Each supplier
 * builds its block only when the registry event fires, which requires register to have been called
 * on the mod event bus. ModItems wraps these entries in block items, and ModCreativeTabs shows
 * those items.
 */
package com.example.abadimod.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS,
            "abadimod");

    /**
     * Strengths are 1.5 here, 2.0 for the old computer and 1.0 for the play button.
     */
    public static final RegistryObject<Block> MISSING_TEXTURE_BLOCK = BLOCKS.register("missing_texture", () -> new Block(
            BlockBehaviour.Properties.m_284310_().m_60978_(1.5f).m_60918_(net.minecraft.world.level.block.SoundType.f_56742_)));

    public static final RegistryObject<Block> OLD_COMPUTER = BLOCKS.register("old_computer",
            () -> new OldComputerBlock(
                    BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60918_(net.minecraft.world.level.block.SoundType.f_56743_)));

    /**
     * Built as CursedPlayButtonBlock, which supplies its own thin outline shape.
     */
    public static final RegistryObject<Block> CURSED_PLAY_BUTTON = BLOCKS.register("cursed_play_button",
            () -> new CursedPlayButtonBlock(
                    BlockBehaviour.Properties.m_284310_().m_60955_().m_60978_(1.0f)
                            .m_60918_(net.minecraft.world.level.block.SoundType.f_56743_)));

    /**
     * Must be called during mod construction, or get() on any entry above fails later.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
