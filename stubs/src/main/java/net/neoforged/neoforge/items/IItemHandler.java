// Stand-in for NeoForge's IItemHandler: the slots of an inventory, read by index.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);
}
