/*
 * During the mod-bus inter-mod enqueue phase, sends the Curios mod a message that registers one
 * slot type, "rune_injector", with size 1 and an icon under the deepsky namespace. InterModComms
 * carries the message as a supplier, so the builder runs only when Curios reads it.
 */
package com.fenronia.curios;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;

import top.theillusivec4.curios.api.SlotTypeMessage;

@Mod.EventBusSubscriber(modid = "deepsky", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CuriosIntegration {
    public static final String RUNE_INJECTOR_SLOT = "rune_injector";

    @SubscribeEvent
    public static void enqueueIMC(InterModEnqueueEvent event) {
        ResourceLocation icon = new ResourceLocation("deepsky", "slot/empty_rune_injector_slot");

        InterModComms.sendTo("curios", SlotTypeMessage.REGISTER_TYPE,
                () -> new SlotTypeMessage.Builder(RUNE_INJECTOR_SLOT)
                        .icon(icon)
                        .size(1)
                        .build());
    }
}
