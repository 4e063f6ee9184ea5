/*
 * Registers blocks, block items, a sound event and a seat entity type by hand on the mod event
 * bus, printing progress to standard output. Every RegisterEvent reaches all four static handlers,
 * and each one acts only when the event's registry key matches its own registry. The items handler
 * reads back the blocks that the blocks handler registered, using their deepsky ids. It therefore
 * depends on the blocks registry already being filled and on the names matching on both sides.
 */
package com.fenronia;

import com.fenronia.blocks.GoldenPoopBlock;
import com.fenronia.blocks.ToiletBlock;
import com.fenronia.entities.SeatEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "deepsky", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModRegistryEvents {
    
    @SubscribeEvent
    public static void onRegisterBlocks(RegisterEvent event) {
        // The key check limits both the log lines and the registration to the firing for the
        // blocks registry; firings for other registries pass through untouched.
        if (event.getRegistryKey().equals(ForgeRegistries.Keys.BLOCKS)) {
            System.out.println("ModRegistryEvents: Événement d'enregistrement des blocs déclenché");
            event.register(ForgeRegistries.Keys.BLOCKS, helper -> {
                System.out.println("ModRegistryEvents: Enregistrement manuel des blocs TOILET...");
                // Enregistrer les blocs toilettes manuellement
                ToiletBlock goldenToiletBlock = new ToiletBlock(0.0f, 0.0f);
                // Blocks are registered with a bare path, and the item handler later looks them up
                // as deepsky:golden_toilet, deepsky:toilet and deepsky:golden_poop_block. Renaming
                // one here without changing the matching ResourceLocation there leaves that item
                // unregistered.
                helper.register("golden_toilet", goldenToiletBlock);
                System.out.println("ModRegistryEvents: Bloc GOLDEN_TOILET enregistré avec succès: " + goldenToiletBlock);
                
                ToiletBlock toiletBlock = new ToiletBlock(0.0f, 0.0f);
                helper.register("toilet", toiletBlock);
                System.out.println("ModRegistryEvents: Bloc TOILET enregistré avec succès: " + toiletBlock);
                
                // Enregistrer le bloc de caca doré
                GoldenPoopBlock goldenPoopBlock = new GoldenPoopBlock();
                helper.register("golden_poop_block", goldenPoopBlock);
                System.out.println("ModRegistryEvents: Bloc GOLDEN_POOP_BLOCK enregistré avec succès: " + goldenPoopBlock);
            });
        }
    }
    
    @SubscribeEvent
    public static void onRegisterItems(RegisterEvent event) {
        if (event.getRegistryKey().equals(ForgeRegistries.Keys.ITEMS)) {
            System.out.println("ModRegistryEvents: Événement d'enregistrement des items déclenché");
            event.register(ForgeRegistries.Keys.ITEMS, helper -> {
                System.out.println("ModRegistryEvents: Enregistrement des items TOILET...");
                // Enregistrer les items correspondants manuellement
                ResourceLocation goldenToiletBlockId = new ResourceLocation("deepsky", "golden_toilet");
                // The block is fetched from ForgeRegistries.BLOCKS by id instead of being carried
                // over from onRegisterBlocks, so the item wraps whatever object holds that id at
                // this point.
                Block goldenToiletBlock = ForgeRegistries.BLOCKS.getValue(goldenToiletBlockId);
                
                // A lookup result that is null or equal to Blocks.f_50016_ is rejected; a rejected
                // block only logs to standard error and skips that one item instead of throwing,
                // so loading goes on without it.
                if (goldenToiletBlock != null && goldenToiletBlock != Blocks.f_50016_) {
                    // Each BlockItem gets default Item.Properties and is registered under the same
                    // path as its block.
                    BlockItem goldenToiletItem = new BlockItem(goldenToiletBlock, new Item.Properties());
                    helper.register("golden_toilet", goldenToiletItem);
                    System.out.println("ModRegistryEvents: Item GOLDEN_TOILET enregistré avec succès: " + goldenToiletItem);
                } else {
                    System.err.println("ModRegistryEvents: ERREUR - Bloc GOLDEN_TOILET non trouvé lors de l'enregistrement de l'item !");
                }
                
                ResourceLocation toiletBlockId = new ResourceLocation("deepsky", "toilet");
                Block toiletBlock = ForgeRegistries.BLOCKS.getValue(toiletBlockId);
                
                if (toiletBlock != null && toiletBlock != Blocks.f_50016_) {
                    BlockItem toiletItem = new BlockItem(toiletBlock, new Item.Properties());
                    helper.register("toilet", toiletItem);
                    System.out.println("ModRegistryEvents: Item TOILET enregistré avec succès: " + toiletItem);
                } else {
                    System.err.println("ModRegistryEvents: ERREUR - Bloc TOILET non trouvé lors de l'enregistrement de l'item !");
                }
                
                // Enregistrer l'item du bloc de caca doré
                ResourceLocation goldenPoopBlockId = new ResourceLocation("deepsky", "golden_poop_block");
                Block goldenPoopBlock = ForgeRegistries.BLOCKS.getValue(goldenPoopBlockId);
                
                if (goldenPoopBlock != null && goldenPoopBlock != Blocks.f_50016_) {
                    BlockItem goldenPoopItem = new BlockItem(goldenPoopBlock, new Item.Properties());
                    helper.register("golden_poop_block", goldenPoopItem);
                    System.out.println("ModRegistryEvents: Item GOLDEN_POOP_BLOCK enregistré avec succès: " + goldenPoopItem);
                } else {
                    System.err.println("ModRegistryEvents: ERREUR - Bloc GOLDEN_POOP_BLOCK non trouvé lors de l'enregistrement de l'item !");
                }
            });
        }
    }
    
    @SubscribeEvent
    public static void onRegisterSounds(RegisterEvent event) {
        if (event.getRegistryKey().equals(ForgeRegistries.Keys.SOUND_EVENTS)) {
            System.out.println("ModRegistryEvents: Événement d'enregistrement des sons déclenché");
            event.register(ForgeRegistries.Keys.SOUND_EVENTS, helper -> {
                System.out.println("ModRegistryEvents: Enregistrement du son toilet_sound...");
                // Unlike the blocks and items, the sound is registered with a full deepsky
                // ResourceLocation, and that same location is passed to the SoundEvent factory, so
                // the event's id and its registry key agree.
                ResourceLocation soundId = new ResourceLocation("deepsky", "toilet_sound");
                SoundEvent soundEvent = SoundEvent.m_262824_(soundId);
                helper.register(soundId, soundEvent);
                System.out.println("ModRegistryEvents: Son toilet_sound enregistré avec succès: " + soundEvent);
            });
        }
    }
    
    @SubscribeEvent
    public static void onRegisterEntities(RegisterEvent event) {
        if (event.getRegistryKey().equals(ForgeRegistries.Keys.ENTITY_TYPES)) {
            System.out.println("ModRegistryEvents: Événement d'enregistrement des entités déclenché");
            event.register(ForgeRegistries.Keys.ENTITY_TYPES, helper -> {
                System.out.println("ModRegistryEvents: Enregistrement manuel de l'entité SEAT...");
                // Créer l'entité simple et légère pour les sièges/toilettes
                EntityType<SeatEntity> seatType = EntityType.Builder.<SeatEntity>m_20704_(SeatEntity::new, MobCategory.MISC)
                        .m_20699_(0, 0) // Aucune hitbox
                        .setShouldReceiveVelocityUpdates(false) // Pas d'updates de vélocité
                        .m_20712_("seat");
                // The builder is finished with the name seat and registered under that same path;
                // SeatEntity::new is the factory the type uses to create instances.
                helper.register("seat", seatType);
                System.out.println("ModRegistryEvents: Entité SEAT enregistrée avec succès: " + seatType);
            });
        }
    }
}
