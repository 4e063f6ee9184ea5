/*
 * Renderer registered for SeatEntity that adds no drawing of its own to the base EntityRenderer.
 */
package com.fenronia.client;

import com.fenronia.entities.SeatEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SeatEntityRenderer extends EntityRenderer<SeatEntity> {
    
    public SeatEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
    
    /**
     * Null is returned because this renderer never draws a textured model.
     */
    @Override
    public ResourceLocation m_5478_(SeatEntity entity) {
        // No texture needed
        return null;
    }
}
