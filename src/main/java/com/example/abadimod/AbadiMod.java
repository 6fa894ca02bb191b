/*
 * Entry point the mod loader builds for the mod id abadimod. The constructor hands the mod event
 * bus to each registry holder so their deferred entries are created when the bus fires
 * registration, then adds a listener that gives the three entity types their attribute maps.
 * ModDimensions.register is the only call that takes no bus. On the client side only, the nested
 * subscriber maps the same three types to renderers, and the transformed entity reuses the
 * anomaly's renderer.
 */
package com.example.abadimod;

import com.example.abadimod.client.AnomalyRenderer;
import com.example.abadimod.client.SpeedDecoyRenderer;
import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.entity.SpeedDecoyEntity;
import com.example.abadimod.entity.Transformed3BaaDiEntity;
import com.example.abadimod.registry.ModBlocks;
import com.example.abadimod.registry.ModCreativeTabs;
import com.example.abadimod.registry.ModDimensions;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModItems;
import com.example.abadimod.registry.ModSounds;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("abadimod")
public class AbadiMod {

    public AbadiMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModSounds.register(modEventBus);
        ModBlocks.register(modEventBus);
        // Entity types before items: the spawn egg refers to ANOMALY.
        ModEntities.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModDimensions.register();

        // Forge requires an attribute map for every living entity type, and this listener is where
        // the three mod types get theirs; a type missing here cannot be spawned as a living
        // entity.
        modEventBus.addListener(this::registerAttributes);
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // Each builder is finished with m_22265_ before being put, so the attribute values are
        // fixed at this point.
        event.put(ModEntities.ANOMALY.get(), AnomalyEntity.createAttributes().m_22265_());
        event.put(ModEntities.SPEED_DECOY.get(), SpeedDecoyEntity.createAttributes().m_22265_());
        event.put(ModEntities.TRANSFORMED_3BAADI.get(), Transformed3BaaDiEntity.createTransformAttributes().m_22265_());
    }

    /**
     * With value = Dist.CLIENT this class is only subscribed on a client, so a dedicated server
     * never touches the renderer classes.
     */
    @Mod.EventBusSubscriber(modid = "abadimod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.ANOMALY.get(), AnomalyRenderer::new);
            // The transformed entity is drawn with AnomalyRenderer, so it shares the anomaly's
            // model, texture and layers.
            event.registerEntityRenderer(ModEntities.TRANSFORMED_3BAADI.get(), AnomalyRenderer::new);
            event.registerEntityRenderer(ModEntities.SPEED_DECOY.get(), SpeedDecoyRenderer::new);
        }
    }
}
