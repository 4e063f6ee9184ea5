/*
 * Subscribes on the mod event bus for deepsky and, during common setup, queues one console line to
 * be printed.
 */
package com.fenronia.worldgen;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "deepsky", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModWorldGen {

    @SubscribeEvent
    public static void onCommonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the lambda until after the parallel setup handlers, so any shared
        // game state touched here belongs inside it.
        event.enqueueWork(() -> {
            System.out.println("ModWorldGen: Features enregistrées, prêt pour la génération de monde");
        });
    }

}
