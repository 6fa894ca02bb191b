/*
 * Renders the anomaly entity through GeckoLib using AnomalyModel, sets a 0.5 shadow radius and
 * adds the eyes overlay after the base model pass.
 */
package com.example.abadimod.client;

import com.example.abadimod.client.model.AnomalyModel;
import com.example.abadimod.entity.AnomalyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AnomalyRenderer extends GeoEntityRenderer<AnomalyEntity> {

    public AnomalyRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AnomalyModel());
        this.f_114477_ = 0.5f; // Shadow radius
        this.addRenderLayer(new AnomalyEyesLayer(this));
    }
}
