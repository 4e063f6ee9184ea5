/*
 * Curios calls render for the worn injector. It pushes a pose, follows the wearer's sneaking pose
 * through the Curios helpers, moves and shrinks the item, and draws it in the fixed display
 * context before popping the pose.
 */
package com.fenronia.curios;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

// Draws the worn rune injector on the wearer's chest with the item renderer.
public class RuneInjectorRenderer implements ICurioRenderer {
    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext,
            PoseStack matrixStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource renderTypeBuffer,
            int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
            float netHeadYaw, float headPitch) {
        LivingEntity entity = slotContext.entity();
        // Pushed here and popped at the end, so the transforms below do not leak into the rest of
        // the wearer's rendering.
        matrixStack.m_85836_();
        ICurioRenderer.translateIfSneaking(matrixStack, entity);
        ICurioRenderer.rotateIfSneaking(matrixStack, entity);
        // The translation comes before the scale, so it is not shrunk by it; the item is then
        // drawn at 35% size.
        matrixStack.m_252880_(0.0F, 0.35F, -0.15F);
        matrixStack.m_85841_(0.35F, 0.35F, 0.35F);
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.FIXED, light, OverlayTexture.f_118083_,
                matrixStack, renderTypeBuffer, entity.m_9236_(), 0);
        matrixStack.m_85849_();
    }
}
