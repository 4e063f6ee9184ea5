/*
 * Sets up client-side behaviour for the mod. At client setup it pairs menu types with their
 * screens through MenuScreens, gives the rune injector items a curio renderer and the seat entity
 * type SeatEntityRenderer, and it registers the rune injector key mapping. The nested KeyHandler
 * listens to raw key and scroll input: it finds the player's rune injector (curio slots by tier,
 * then hands) and scans its item-handler slots for a rune id. With "broken_mirror_curse_rune"
 * present it swaps paired movement bindings and reverses hotbar scrolling. It also opens the
 * injector GUI over the network and, for "golden_poop_rune", performs an extra jump limited by a
 * static flag shared across events.
 */
package com.fenronia.client;

import com.fenronia.ModEntities;
import com.fenronia.ModItems;
import com.fenronia.ModMenus;
import com.fenronia.client.screen.DustMachineScreen;
import com.fenronia.client.screen.GoldenToiletScreen;
import com.fenronia.client.screen.RuneInjectorT1Screen;
import com.fenronia.client.screen.RuneInjectorT2Screen;
import com.fenronia.client.screen.RuneInjectorT3Screen;
import com.fenronia.curios.RuneInjectorRenderer;
import com.fenronia.items.RuneItem;
import com.fenronia.network.NetworkHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Subscribed on the mod event bus for the client distribution only, so the setup and
 * key-registration handlers below never run on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "deepsky", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    
    private ClientModEvents() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Register menu screens
        event.enqueueWork(() -> {
            // These registrations run inside enqueueWork so they happen on the main thread after
            // parallel mod setup, not on a worker thread.
            MenuScreens.m_96206_(ModMenus.RUNE_INJECTOR_T1.get(), 
                (menu, inventory, title) -> new RuneInjectorT1Screen(menu, inventory, title));
            MenuScreens.m_96206_(ModMenus.RUNE_INJECTOR_T2.get(), 
                (menu, inventory, title) -> new RuneInjectorT2Screen(menu, inventory, title));
            MenuScreens.m_96206_(ModMenus.RUNE_INJECTOR_T3.get(), 
                (menu, inventory, title) -> new RuneInjectorT3Screen(menu, inventory, title));
            MenuScreens.m_96206_(ModMenus.GOLDEN_TOILET.get(),
                (menu, inventory, title) -> new GoldenToiletScreen(menu, inventory, title));
            MenuScreens.m_96206_(ModMenus.DUST_MACHINE.get(),
                (menu, inventory, title) -> new DustMachineScreen(menu, inventory, title));
            
            // Register Curios renderers
            CuriosRendererRegistry.register(ModItems.RUNE_INJECTOR_T1.get(), RuneInjectorRenderer::new);
            CuriosRendererRegistry.register(ModItems.RUNE_INJECTOR_T2.get(), RuneInjectorRenderer::new);
            CuriosRendererRegistry.register(ModItems.RUNE_INJECTOR_T3.get(), RuneInjectorRenderer::new);
            
            // Register entity renderer for SeatEntity
            if (ModEntities.SEAT.isPresent()) {
                // The registry object is preferred; the branch below looks the type up by name
                // only when it holds no value.
                EntityRenderers.m_174036_(ModEntities.SEAT.get(), SeatEntityRenderer::new);
            } else {
                // Try loading the entity type manually if registry object is not present
                net.minecraft.world.entity.EntityType<?> seatType = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getValue(
                    new net.minecraft.resources.ResourceLocation("deepsky", "seat"));
                // If "deepsky:seat" is missing from the entity-type registry as well, no seat
                // renderer is registered at all.
                if (seatType != null) {
                    // Use unsafe cast - we know the registry contains SeatEntity
                    @SuppressWarnings("unchecked")
                    net.minecraft.world.entity.EntityType<com.fenronia.entities.SeatEntity> typedSeatType = 
                        (net.minecraft.world.entity.EntityType<com.fenronia.entities.SeatEntity>) seatType;
                    EntityRenderers.m_174036_(typedSeatType, SeatEntityRenderer::new);
                }
            }
        });
    }

    @SubscribeEvent
    public static void onKeyRegister(net.minecraftforge.client.event.RegisterKeyMappingsEvent event) {
        // Registering the mapping lists it among the game's controls; KeyHandler compares raw key
        // codes against its current binding.
        event.register(KeyBindings.OPEN_RUNE_INJECTOR);
    }

    /**
     * Subscribed on the game event bus, client side only, where the input events below are posted.
     */
    @Mod.EventBusSubscriber(modid = "deepsky", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class KeyHandler {
        
        /**
         * Set after an extra jump and cleared on any key event where m_20096_ is true, so at most
         * one extra jump happens until a later key event sees it true.
         */
        private static boolean hasDoubleJumped = false;
        /**
         * Overwritten on every key and scroll event before it is read, so no value from an earlier
         * event is used.
         */
        private static boolean hasControlInversion = false;
        
        /**
         * Check if player has a rune injector with Control Inversion rune equipped
         */
        private static boolean hasControlInversionRune(Player player) {
            // Check Curios slot first
            final boolean[] hasRune = {false};
            // One-element arrays let the lambdas below set results, because captured locals must
            // be effectively final.
            final ItemStack[] runeInjector = {null};
            
            // Only the highest tier found is used, T3 before T2 before T1: if an equipped T3 lacks
            // the rune while an equipped T1 has it, the result is still false.
            CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
                // Check for rune injector in curios slot
                if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).isPresent()) {
                    runeInjector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).get().stack();
                } else if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T2.get()).isPresent()) {
                    runeInjector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T2.get()).get().stack();
                } else if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).isPresent()) {
                    runeInjector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).get().stack();
                }
            });
            
            // If not in curios, check hands
            if (runeInjector[0] == null || runeInjector[0].m_41619_()) {
                // Hands are checked only when no curio injector was found, main hand before off
                // hand.
                ItemStack mainHand = player.m_21205_();
                ItemStack offHand = player.m_21206_();
                
                if (mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T3.get() || 
                    mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T2.get() || 
                    mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T1.get()) {
                    runeInjector[0] = mainHand;
                } else if (offHand.m_41720_() == ModItems.RUNE_INJECTOR_T3.get() || 
                          offHand.m_41720_() == ModItems.RUNE_INJECTOR_T2.get() || 
                          offHand.m_41720_() == ModItems.RUNE_INJECTOR_T1.get()) {
                    runeInjector[0] = offHand;
                }
            }
            
            // Check if rune injector has broken_mirror_curse_rune
            if (runeInjector[0] != null && !runeInjector[0].m_41619_()) {
                // Use ItemHandler capability
                runeInjector[0].getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> {
                    // Scans every slot of the injector's item handler, skipping stacks that are
                    // not RuneItem; the break stops at the first matching rune.
                    for (int i = 0; i < handler.getSlots(); i++) {
                        ItemStack stack = handler.getStackInSlot(i);
                        if (!stack.m_41619_()) {
                            Item item = stack.m_41720_();
                            if (item instanceof RuneItem && ((RuneItem) item).getRuneId().equals("broken_mirror_curse_rune")) {
                                hasRune[0] = true;
                                break;
                            }
                        }
                    }
                });
            }
            
            // False when no injector is found, when it offers no item-handler capability, or when
            // no slot holds a RuneItem with that id.
            return hasRune[0];
        }

        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            Minecraft mc = Minecraft.m_91087_();
            // Events are skipped until both f_91074_ and f_91073_ are set, since everything below
            // dereferences them.
            if (mc.f_91074_ == null || mc.f_91073_ == null) return;
            if (mc.f_91080_ != null) return; // Don't process keys when a screen is open

            // Check for control inversion
            hasControlInversion = hasControlInversionRune(mc.f_91074_);
            
            // Reset double jump when on ground
            if (mc.f_91074_.m_20096_()) {
                // This runs before the extra-jump check below, so a key event that arrives while
                // m_20096_ is true re-arms the extra jump.
                hasDoubleJumped = false;
            }
            
            // All swap logic below runs only when the inversion rune was found on this event;
            // without it, keys pass through unchanged.
            if (hasControlInversion) {
                // Check if key is bound to movement
                int key = event.getKey();
                // Key codes are read from the live bindings on each event, so the swaps follow any
                // rebinding the player makes.
                int jumpKey = mc.f_91066_.f_92089_.getKey().m_84873_();
                int shiftKey = mc.f_91066_.f_92090_.getKey().m_84873_();
                int forwardKey = mc.f_91066_.f_92085_.getKey().m_84873_();
                int backKey = mc.f_91066_.f_92087_.getKey().m_84873_();
                int leftKey = mc.f_91066_.f_92086_.getKey().m_84873_();
                int rightKey = mc.f_91066_.f_92088_.getKey().m_84873_();
                int inventoryKey = mc.f_91066_.f_92092_.getKey().m_84873_();
                int swapKey = mc.f_91066_.f_92093_.getKey().m_84873_();
                
                // Swap jump and shift
                if (key == jumpKey && event.getAction() != GLFW.GLFW_RELEASE) {
                    // Jump key pressed - use shift instead
                    mc.f_91066_.f_92090_.m_7249_(true);
                    // Press and repeat both count here (anything but release); each branch gives
                    // the pressed binding's partner m_7249_(true) and the pressed binding
                    // m_7249_(false).
                    mc.f_91066_.f_92089_.m_7249_(false);
                } else if (key == shiftKey && event.getAction() != GLFW.GLFW_RELEASE) {
                    // Shift key pressed - use jump instead
                    mc.f_91066_.f_92089_.m_7249_(true);
                    mc.f_91066_.f_92090_.m_7249_(false);
                
                // Swap forward/backward
                } else if (key == forwardKey && event.getAction() != GLFW.GLFW_RELEASE) {
                    // Because this is an else-if chain, a key bound to two controls triggers only
                    // the first matching branch, e.g. a key shared by jump and forward swaps only
                    // jump and shift.
                    mc.f_91066_.f_92087_.m_7249_(true);
                    mc.f_91066_.f_92085_.m_7249_(false);
                } else if (key == backKey && event.getAction() != GLFW.GLFW_RELEASE) {
                    mc.f_91066_.f_92085_.m_7249_(true);
                    mc.f_91066_.f_92087_.m_7249_(false);
                
                // Swap left/right
                } else if (key == leftKey && event.getAction() != GLFW.GLFW_RELEASE) {
                    mc.f_91066_.f_92088_.m_7249_(true);
                    mc.f_91066_.f_92086_.m_7249_(false);
                } else if (key == rightKey && event.getAction() != GLFW.GLFW_RELEASE) {
                    mc.f_91066_.f_92086_.m_7249_(true);
                    mc.f_91066_.f_92088_.m_7249_(false);
                
                // Swap inventory and offhand
                } else if (key == inventoryKey && event.getAction() == GLFW.GLFW_PRESS) {
                    // Unlike the movement pairs, these branches ignore key-repeat events, so
                    // holding the key triggers them only once.
                    mc.f_91066_.f_92093_.m_7249_(true);
                    mc.f_91066_.f_92092_.m_7249_(false);
                } else if (key == swapKey && event.getAction() == GLFW.GLFW_PRESS) {
                    mc.f_91066_.f_92092_.m_7249_(true);
                    mc.f_91066_.f_92093_.m_7249_(false);
                }
                
                // Reset key states on release
                if (event.getAction() == GLFW.GLFW_RELEASE) {
                    // Releasing either key of a pair clears both bindings in that pair, whichever
                    // one the press had set.
                    if (key == jumpKey || key == shiftKey) {
                        mc.f_91066_.f_92089_.m_7249_(false);
                        mc.f_91066_.f_92090_.m_7249_(false);
                    } else if (key == forwardKey || key == backKey) {
                        mc.f_91066_.f_92085_.m_7249_(false);
                        mc.f_91066_.f_92087_.m_7249_(false);
                    } else if (key == leftKey || key == rightKey) {
                        mc.f_91066_.f_92086_.m_7249_(false);
                        mc.f_91066_.f_92088_.m_7249_(false);
                    }
                    // Note: inventory and swap offhand keys are press-only, not held
                }
            }
            
            // Handle rune injector GUI key
            if (event.getKey() == KeyBindings.OPEN_RUNE_INJECTOR.getKey().m_84873_() && event.getAction() == GLFW.GLFW_PRESS) {
                // Check if player has a rune injector
                CuriosApi.getCuriosInventory(mc.f_91074_).ifPresent(handler -> {
                    // Only curio slots are checked here, unlike the rune lookups, which fall back
                    // to the hands, so a held injector does not open the GUI with this key.
                    if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).isPresent() ||
                        handler.findFirstCurio(ModItems.RUNE_INJECTOR_T2.get()).isPresent() ||
                        handler.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).isPresent()) {
                        NetworkHandler.openRuneInjectorGUI();
                    }
                });
            }
            
            // Check for golden poop rune (double jump)
            int jumpKey = mc.f_91066_.f_92089_.getKey().m_84873_();
            // Fires only on the first press of the jump binding while m_20096_ is false and no
            // extra jump has been used since the last reset. The raw key is compared without
            // swapping, so under control inversion the physical key bound to jump still triggers
            // this.
            if (event.getKey() == jumpKey && event.getAction() == GLFW.GLFW_PRESS && 
                !mc.f_91074_.m_20096_() && !hasDoubleJumped) {
                // Check if player has golden poop rune
                final boolean[] hasGoldenPoopRune = {false};
                // Same tier-then-hands lookup as hasControlInversionRune, but matching the id
                // "golden_poop_rune".
                final ItemStack[] runeInjector = {null};
                
                CuriosApi.getCuriosInventory(mc.f_91074_).ifPresent(handler -> {
                    if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).isPresent()) {
                        runeInjector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).get().stack();
                    } else if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T2.get()).isPresent()) {
                        runeInjector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T2.get()).get().stack();
                    } else if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).isPresent()) {
                        runeInjector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).get().stack();
                    }
                });
                
                // If not in curios, check hands
                if (runeInjector[0] == null || runeInjector[0].m_41619_()) {
                    ItemStack mainHand = mc.f_91074_.m_21205_();
                    ItemStack offHand = mc.f_91074_.m_21206_();
                    
                    if (mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T3.get() || 
                        mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T2.get() || 
                        mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T1.get()) {
                        runeInjector[0] = mainHand;
                    } else if (offHand.m_41720_() == ModItems.RUNE_INJECTOR_T3.get() || 
                              offHand.m_41720_() == ModItems.RUNE_INJECTOR_T2.get() || 
                              offHand.m_41720_() == ModItems.RUNE_INJECTOR_T1.get()) {
                        runeInjector[0] = offHand;
                    }
                }
                
                // Check if rune injector has golden_poop_rune
                if (runeInjector[0] != null && !runeInjector[0].m_41619_()) {
                    runeInjector[0].getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> {
                        for (int i = 0; i < handler.getSlots(); i++) {
                            ItemStack stack = handler.getStackInSlot(i);
                            if (!stack.m_41619_()) {
                                Item item = stack.m_41720_();
                                if (item instanceof RuneItem && ((RuneItem) item).getRuneId().equals("golden_poop_rune")) {
                                    hasGoldenPoopRune[0] = true;
                                    break;
                                }
                            }
                        }
                    });
                }
                
                if (hasGoldenPoopRune[0]) {
                    // Perform double jump with brown particles (client-side)
                    Vec3 motion = mc.f_91074_.m_20184_();
                    // Keeps the first and third components of the m_20184_ motion and sets the
                    // middle one to 0.42.
                    mc.f_91074_.m_20334_(motion.f_82479_, 0.42, motion.f_82481_);
                    
                    // Create brown particles at player's feet
                    net.minecraft.core.particles.DustParticleOptions brownDust = 
                        new net.minecraft.core.particles.DustParticleOptions(
                            new org.joml.Vector3f(0.39607844F, 0.2627451F, 0.12941177F), 1.0f);
                    // Spawns eight dust particles, each with a small upward speed of 0.03. The
                    // first and third offsets are (r - 0.5) * 0.5, so r = 0.9 gives 0.2 and r =
                    // 0.1 gives -0.2, and 0.65 is added to the m_20186_ value.
                    for (int i = 0; i < 8; i++) {
                        double offsetX = (mc.f_91074_.m_217043_().m_188500_() - 0.5) * 0.5;
                        double offsetY = 0.65;
                        double offsetZ = (mc.f_91074_.m_217043_().m_188500_() - 0.5) * 0.5;
                        mc.f_91073_.m_7106_(brownDust, 
                            mc.f_91074_.m_20185_() + offsetX,
                            mc.f_91074_.m_20186_() + offsetY,
                            mc.f_91074_.m_20189_() + offsetZ,
                            0, 0.03, 0);
                    }
                    
                    // Set before the server is notified, so further presses are ignored until a
                    // later key event clears the flag.
                    hasDoubleJumped = true;
                    // Notify server of the double jump
                    NetworkHandler.sendDoubleJump();
                }
            }
        }
        
        @SubscribeEvent
        public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null) return;
            if (mc.f_91080_ != null) return; // Don't process when a screen is open
            
            // Check for control inversion
            hasControlInversion = hasControlInversionRune(mc.f_91074_);
            
            if (hasControlInversion) {
                // Invert scroll direction by canceling the event and manually handling it
                double delta = event.getScrollDelta();
                // A zero delta passes through untouched; the event is cancelled only when this
                // handler changes the slot itself.
                if (delta != 0) {
                    // Cancel the normal scroll event
                    event.setCanceled(true);
                    
                    // Manually handle inverted scrolling
                    int currentSlot = mc.f_91074_.m_150109_().f_35977_;
                    // Cancelling drops the default scroll handling for this delta, so the slot
                    // computed below is the only change.
                    int newSlot = currentSlot;
                    
                    // Slots wrap over nine positions, one step per event whatever the delta's
                    // size. From slot 8 a positive delta gives (8 + 1) % 9 = 0, and from slot 0 a
                    // negative one gives (0 - 1 + 9) % 9 = 8; the +9 keeps the remainder
                    // non-negative.
                    if (delta > 0) {
                        // Scroll up - inverted means next slot
                        newSlot = (currentSlot + 1) % 9;
                    } else {
                        // Scroll down - inverted means previous slot
                        newSlot = (currentSlot - 1 + 9) % 9;
                    }
                    
                    mc.f_91074_.m_150109_().f_35977_ = newSlot;
                }
            }
        }
    }
}
