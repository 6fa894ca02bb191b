/*
 * Draws the anomaly's baked model a second time in its current pose, using a separate eyes
 * texture, as an overlay on top of the base pass. GeckoLib calls this layer with the base pass's
 * pose stack, model, partial tick, light and overlay values, so the extra pass follows the same
 * bones and animation.
 */
package com.example.abadimod.client;

import com.example.abadimod.entity.AnomalyEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class AnomalyEyesLayer extends GeoRenderLayer<AnomalyEntity> {

    private static final ResourceLocation EYES_TEXTURE = 
        new ResourceLocation("abadimod", "textures/entity/anomaly_eyes.png");

    public AnomalyEyesLayer(GeoRenderer<AnomalyEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, AnomalyEntity animatable, BakedGeoModel bakedModel, 
                       RenderType renderType, MultiBufferSource bufferSource, 
                       VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        
        // A new render type is built from the eyes texture instead of using the incoming
        // renderType, which is tied to the base texture. A matching vertex buffer is then fetched
        // from bufferSource for it.
        RenderType eyesRenderType = RenderType.m_110488_(EYES_TEXTURE);
        
        // Render the model again with the eyes texture
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, 
            eyesRenderType, bufferSource.m_6299_(eyesRenderType), 
            partialTick, packedLight, packedOverlay, 
            1f, 1f, 1f, 1f);
    }
}
