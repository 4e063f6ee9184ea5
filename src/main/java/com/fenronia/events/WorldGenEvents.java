/*
 * Empty class registered as a mod-bus subscriber; it holds no handlers.
 */
package com.fenronia.events;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "deepsky", bus = Mod.EventBusSubscriber.Bus.MOD)
public class WorldGenEvents {
}
