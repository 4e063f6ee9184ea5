// Stand-in for the Curios API (Curios 5, Minecraft 1.20.1), written for the deepsky mod: not the real class.
package top.theillusivec4.curios.api.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import org.joml.Quaternionf;
import top.theillusivec4.curios.api.SlotContext;

/**
 * Unlike Curios, which also offers followHeadRotations and followBodyRotations helpers, this stub
 * has only the two sneaking helpers.
 */
public interface ICurioRenderer {
    <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack matrixStack,
            RenderLayerParent<T, M> renderLayerParent, MultiBufferSource renderTypeBuffer, int light, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);

    static void translateIfSneaking(PoseStack matrixStack, LivingEntity livingEntity) {
        if (livingEntity.m_6047_()) matrixStack.m_252880_(0.0F, 0.2F, 0.0F);
    }

    // A crouching humanoid body leans forward by 0.5 radians.
    static void rotateIfSneaking(PoseStack matrixStack, LivingEntity livingEntity) {
        if (livingEntity.m_6047_()) matrixStack.m_252781_(new Quaternionf().rotationX(0.5F));
    }
}
