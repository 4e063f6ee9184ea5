/*
 * Registers two block entity types under the deepsky namespace, each tying a block entity
 * constructor to one block from ModBlocks. The suppliers run during the registry event once
 * BLOCK_ENTITIES is attached to the mod event bus, so the blocks are looked up then rather than at
 * class load.
 */
package com.fenronia;

import com.fenronia.blockentities.DustMachineBlockEntity;
import com.fenronia.blockentities.GoldenToiletBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = 
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "deepsky");
    
    /**
     * ModBlocks.GOLDEN_TOILET is a by-name handle, so its get() succeeds only if other code has
     * already registered deepsky:golden_toilet when this supplier runs.
     */
    public static final RegistryObject<BlockEntityType<GoldenToiletBlockEntity>> GOLDEN_TOILET = 
            BLOCK_ENTITIES.register("golden_toilet",
                    () -> BlockEntityType.Builder.m_155273_(GoldenToiletBlockEntity::new, 
                            ModBlocks.GOLDEN_TOILET.get()).m_58966_(null));
    
    public static final RegistryObject<BlockEntityType<DustMachineBlockEntity>> DUST_MACHINE = 
            BLOCK_ENTITIES.register("dust_machine",
                    () -> BlockEntityType.Builder.m_155273_(DustMachineBlockEntity::new, 
                            ModBlocks.DUST_MACHINE.get()).m_58966_(null));
}
