/*
 * Subscribes to the mod bus for the datapack-registry creation event but registers nothing, so the
 * event has no effect here.
 */
package com.fenronia.events;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DataPackRegistryEvent;

@Mod.EventBusSubscriber(modid = "deepsky", bus = Mod.EventBusSubscriber.Bus.MOD)
public class WorldGenBootstrap {

    @SubscribeEvent
    public static void onDataPackRegistry(DataPackRegistryEvent.NewRegistry event) {
        // Aucun registre de datapack à enregistrer
    }
}
