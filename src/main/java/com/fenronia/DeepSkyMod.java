/*
 * Mod entry point. The constructor attaches each of the mod's deferred registers (blocks, items,
 * runes, block entities, menus and creative tabs) to the mod event bus. It then adds a
 * common-setup listener, which queues the network channel's message registration.
 */
package com.fenronia;

import com.fenronia.network.NetworkHandler;
import com.fenronia.runes.ModRunes;

import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DeepSkyMod.MODID)
public class DeepSkyMod {
    public static final String MODID = "deepsky";

    public DeepSkyMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Runs before any register is attached to the bus, ModRunes' own RUNES included.
        ModRunes.registerAll();
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModRunes.RUNES.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModCreativeModeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        modEventBus.addListener(EventPriority.NORMAL, false, FMLCommonSetupEvent.class, this::commonSetup);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Queued because common setup listeners run in parallel; enqueueWork runs the channel
        // registration afterwards on the main thread.
        event.enqueueWork(NetworkHandler::register);
    }
}
