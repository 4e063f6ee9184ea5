/*
 * Queues the deepsky:toilet_sound event on a Forge DeferredRegister; the supplier runs, and
 * TOILET_SOUND resolves, only after SOUND_EVENTS has been registered on the mod event bus.
 */
package com.fenronia;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<net.minecraft.sounds.SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "deepsky");

    public static final RegistryObject<SoundEvent> TOILET_SOUND = SOUND_EVENTS.register("toilet_sound", 
        () -> SoundEvent.m_262824_(new ResourceLocation("deepsky", "toilet_sound")));
}
