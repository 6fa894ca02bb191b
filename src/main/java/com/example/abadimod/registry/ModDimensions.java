/*
 * Holds resource keys that name the art_miners_s6 level and its dimension type. The keys only
 * identify entries and create nothing. OldComputerBlock compares a level's key with
 * ART_MINERS_S6_LEVEL to choose its behaviour.
 */
package com.example.abadimod.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class ModDimensions {

    public static final ResourceKey<Level> ART_MINERS_S6_LEVEL = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("abadimod", "art_miners_s6"));

    public static final ResourceKey<DimensionType> ART_MINERS_S6_TYPE = ResourceKey.m_135785_(
            Registries.f_256787_,
            new ResourceLocation("abadimod", "art_miners_s6_type"));

    public static void register() {
        // Only logs a line and has no other effect.
        System.out.println("Registering ModDimensions for abadimod");
    }
}
