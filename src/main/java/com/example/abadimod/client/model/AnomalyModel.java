/*
 * Gets the anomaly's geometry, texture and animation paths from GeckoLib's default layout, all
 * built from the single "abadimod:anomaly" location.
 */
package com.example.abadimod.client.model;

import com.example.abadimod.entity.AnomalyEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class AnomalyModel extends DefaultedEntityGeoModel<AnomalyEntity> {
    public AnomalyModel() {
        super(new ResourceLocation("abadimod", "anomaly"));
    }
}
