// Stand-in for the Curios API (Curios 5, Minecraft 1.20.1), written for the deepsky mod: not the real class.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

public final class CuriosApi {
    private static final Map<String, SlotTypeMessage> SLOT_TYPES = new LinkedHashMap<>();
    private static final Map<LivingEntity, Handler> HANDLERS = new WeakHashMap<>();

    /**
     * Every non-null entity gets an in-memory handler that is never saved and is kept only while
     * the entity is reachable elsewhere. In Curios the inventory is a capability attached to
     * entities that have curio slots, so other entities give an empty result.
     */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (entity == null) return LazyOptional.empty();
        Handler handler;
        synchronized (HANDLERS) {
            handler = HANDLERS.computeIfAbsent(entity, Handler::new);
        }
        return LazyOptional.of(() -> handler);
    }

    /** Stand-in: takes a "register_type" IMC message; a second message for the same slot keeps the larger size. */
    public static void registerSlotType(SlotTypeMessage message) {
        SLOT_TYPES.merge(message.getIdentifier(), message, (old, neu) -> neu.getSize() >= old.getSize() ? neu : old);
    }

    /** Stand-in: the slot types received, in registration order. */
    public static Map<String, SlotTypeMessage> getSlotTypes() { return Collections.unmodifiableMap(SLOT_TYPES); }

    private static final class Handler implements ICuriosItemHandler {
        private final LivingEntity entity;
        private final Map<String, Map<Integer, ItemStack>> stacks = new HashMap<>();

        Handler(LivingEntity entity) { this.entity = entity; }

        private ItemStack get(String id, int index) {
            Map<Integer, ItemStack> slots = stacks.get(id);
            ItemStack stack = slots == null ? null : slots.get(index);
            return stack == null ? ItemStack.f_41583_ : stack;
        }

        private boolean validSlot(String id, int index) {
            SlotTypeMessage type = SLOT_TYPES.get(id);
            return type != null && index >= 0 && index < type.getSize();
        }

        @Override
        public Optional<SlotResult> findFirstCurio(Item item) {
            for (SlotTypeMessage type : SLOT_TYPES.values()) {
                for (int i = 0; i < type.getSize(); i++) {
                    ItemStack stack = get(type.getIdentifier(), i);
                    if (!stack.m_41619_() && stack.m_41720_() == item) {
                        return Optional.of(new SlotResult(new SlotContext(type.getIdentifier(), entity, i, false, true), stack));
                    }
                }
            }
            return Optional.empty();
        }

        @Override
        public boolean equip(String identifier, int index, ItemStack stack) {
            if (!validSlot(identifier, index) || stack.m_41619_() || !get(identifier, index).m_41619_()) return false;
            if (!(stack.m_41720_() instanceof ICurioItem curio)) return false;
            SlotContext context = new SlotContext(identifier, entity, index, false, true);
            if (!curio.canEquip(context, stack)) return false;
            stacks.computeIfAbsent(identifier, k -> new HashMap<>()).put(index, stack);
            // onEquip runs at once inside equip; Curios itself calls it from its entity tick after
            // it notices that the slot changed.
            curio.onEquip(context, ItemStack.f_41583_, stack);
            return true;
        }

        @Override
        public ItemStack unequip(String identifier, int index) {
            ItemStack stack = get(identifier, index);
            if (stack.m_41619_()) return ItemStack.f_41583_;
            stacks.get(identifier).remove(index);
            if (stack.m_41720_() instanceof ICurioItem curio) {
                curio.onUnequip(new SlotContext(identifier, entity, index, false, true), ItemStack.f_41583_, stack);
            }
            return stack;
        }
    }
}
