/*
 * Gives GeckoLib the speed decoy's geometry, texture and animation files in the abadimod
 * namespace. Each lookup ignores the entity passed in and returns the same fixed path.
 */
package com.example.abadimod.client;

import com.example.abadimod.entity.SpeedDecoyEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SpeedDecoyModel extends GeoModel<SpeedDecoyEntity> {

    @Override
    public ResourceLocation getModelResource(SpeedDecoyEntity object) {
        return new ResourceLocation("abadimod", "geo/entity/speed_decoy.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SpeedDecoyEntity object) {
        return new ResourceLocation("abadimod", "textures/entity/decoy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SpeedDecoyEntity animatable) {
        // This animation file must define "jumpscare" and "crying decoy", the names that
        // SpeedDecoyEntity's controller plays.
        return new ResourceLocation("abadimod", "animations/entity/decoy.animation.json");
    }
}
