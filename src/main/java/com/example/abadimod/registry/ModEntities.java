/*
 * Registers three entity types in the monster category through a deferred register, which takes
 * effect once register receives the mod event bus. Each builder pairs an entity constructor with a
 * hitbox size and a build id equal to its registry name. ANOMALY is the type both interactive
 * blocks use to spawn anomalies, and the spawn egg in ModItems uses it too.
 */
package com.example.abadimod.registry;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.entity.SpeedDecoyEntity;
import com.example.abadimod.entity.Transformed3BaaDiEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
        public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(
                        ForgeRegistries.ENTITY_TYPES,
                        "abadimod");

        /**
         * Width 0.6 and height 1.95 blocks. SPEED_DECOY differs only in being 1.8 tall.
         */
        public static final RegistryObject<EntityType<AnomalyEntity>> ANOMALY = ENTITY_TYPES.register("anomaly",
                        () -> EntityType.Builder.m_20704_(AnomalyEntity::new, MobCategory.MONSTER)
                                        .m_20699_(0.6f, 1.95f)
                                        .m_20712_("anomaly"));

        public static final RegistryObject<EntityType<SpeedDecoyEntity>> SPEED_DECOY = ENTITY_TYPES.register(
                        "speed_decoy",
                        () -> EntityType.Builder.m_20704_(SpeedDecoyEntity::new, MobCategory.MONSTER)
                                        .m_20699_(0.6f, 1.8f)
                                        .m_20712_("speed_decoy"));

        /**
         * The registry name is lowercase, as resource paths require; the capitals in the class
         * name do not carry over.
         */
        public static final RegistryObject<EntityType<Transformed3BaaDiEntity>> TRANSFORMED_3BAADI = ENTITY_TYPES
                        .register(
                                        "transformed_3baadi",
                                        () -> EntityType.Builder
                                                        .m_20704_(Transformed3BaaDiEntity::new, MobCategory.MONSTER)
                                                        .m_20699_(0.6f, 1.95f)
                                                        .m_20712_("transformed_3baadi"));

        /**
         * Nothing here exists until this is called with the mod event bus.
         */
        public static void register(IEventBus eventBus) {
                ENTITY_TYPES.register(eventBus);
        }
}
