/*
 * Holds the deepsky entity register and a handle to the seat entity type. SEAT is created by name,
 * not through ENTITIES, so it resolves only after some code registers deepsky:seat.
 */
package com.fenronia;

import com.fenronia.entities.SeatEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "deepsky");

    public static final RegistryObject<EntityType<SeatEntity>> SEAT =
            RegistryObject.create(new ResourceLocation("deepsky", "seat"), ForgeRegistries.ENTITY_TYPES);
}
