package com.fenronia.items;

import com.fenronia.capability.RuneInjectorCapability;
import com.fenronia.menu.RuneInjectorT2Menu;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

// Item class for Rune Injector T2, implementing Curios API support.
public class RuneInjectorT2Item extends Item implements ICurioItem {
    public RuneInjectorT2Item() {
        // Sets max stack size to 1 (each injector keeps its own runes) and rarity to UNCOMMON.
        super(new Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    // Initializes Forge capabilities for storing rune data.
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Initializes with 4 rune slots.
        return new RuneInjectorCapability.RuneInjectorCapabilityProvider(stack, 4);
    }

    // Allows the item to be equipped in the Curios 'rune_injector' slot.
    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Only the slot identifier is checked; the stack itself is never inspected.
        return slotContext.identifier().equals("rune_injector");
    }

    // Function executed when the player right-clicks the item.
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The hand is kept so the client knows which held stack the menu belongs to.
        ItemStack stack = player.m_21120_(hand);
        // Opening the screen is server-driven, so the client branch only returns the stack.
        if (!level.f_46443_) {
            // Server-side logic only.
            if (player instanceof ServerPlayer serverPlayer) {
                // The menu provider is created per click and holds no state of its own.
                NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
                    @Override
                    public Component m_5446_() {
                        return Component.m_237119_();
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player p) {
                        // No stack is handed to the server-side menu here; the hand travels in the
                        // buffer instead.
                        return new RuneInjectorT2Menu(id, inventory, null);
                    }
                }, buf -> {
                    // Order matters: whatever reads this buffer must take this position first,
                    // then the hand byte.
                    buf.m_130064_(BlockPos.f_121853_);
                    // 0 stands for the main hand, 1 for the off hand.
                    buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1);
                });
            }
        }
        // Returned for both sides, with the client flag passed through unchanged.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * The Curios hooks are empty, so equipping only changes where the injector sits.
     */
    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // No additional tick logic required for the injector.
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        // No specific actions on equip.
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        // No specific actions on unequip.
    }
}
