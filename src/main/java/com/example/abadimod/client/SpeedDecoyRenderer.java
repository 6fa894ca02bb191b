/*
 * Draws the speed decoy through GeckoLib using SpeedDecoyModel and a 0.5 shadow radius, with no
 * extra render layers.
 */
package com.example.abadimod.client;

import com.example.abadimod.entity.SpeedDecoyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SpeedDecoyRenderer extends GeoEntityRenderer<SpeedDecoyEntity> {

    public SpeedDecoyRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SpeedDecoyModel());
        this.f_114477_ = 0.5f;
    }
}
