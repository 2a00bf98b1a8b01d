// Stand-in for NeoForge's Capabilities: the item-handler capability of a block entity's slots.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * The context here is Object and ignored, and every block entity answers; NeoForge's context is a
 * nullable Direction.
 */
public final class Capabilities {
    public static final class ItemHandler {
        public static final BlockCapability<IItemHandler, Object> BLOCK = new BlockCapability<>(be -> new IItemHandler() {
            @Override
            public int getSlots() { return be.container.getContainerSize(); }

            @Override
            public ItemStack getStackInSlot(int slot) { return be.container.getItem(slot); }
        });
    }
}
