// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.fluids;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;

public class FluidUtil {
    private static final int BUCKET_VOLUME = 1000;

    /**
     * Buckets against a fluid handler: a water bucket pours 1000 mB when all of it fits, an empty bucket takes
     * 1000 mB of water. The used bucket is swapped for its counterpart unless the player is in creative.
     */
    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, IFluidHandler handler) {
        ItemStack held = player.m_21120_(hand);
        if (held.m_41619_() || handler == null) return false;
        Item item = held.m_41720_();
        if (item instanceof BucketItem bucket && bucket.getFluid() == Fluids.f_76193_) {
            FluidStack water = new FluidStack(Fluids.f_76193_, BUCKET_VOLUME);
            if (handler.fill(water, FluidAction.SIMULATE) != BUCKET_VOLUME) return false;
            handler.fill(water, FluidAction.EXECUTE);
            giveBack(player, hand, held, new ItemStack(Items.f_42446_));
            return true;
        }
        if (item == Items.f_42446_) {
            FluidStack wanted = new FluidStack(Fluids.f_76193_, BUCKET_VOLUME);
            if (handler.drain(wanted, FluidAction.SIMULATE).getAmount() != BUCKET_VOLUME) return false;
            handler.drain(wanted, FluidAction.EXECUTE);
            giveBack(player, hand, held, new ItemStack(Items.f_42447_));
            return true;
        }
        return false;
    }

    private static void giveBack(Player player, InteractionHand hand, ItemStack held, ItemStack result) {
        if (player.m_150110_().f_35937_) return;
        if (held.m_41613_() == 1) {
            player.m_21008_(hand, result);
            return;
        }
        held.m_41774_(1);
        if (!player.m_150109_().m_36054_(result)) player.m_36176_(result, false);
    }
}
