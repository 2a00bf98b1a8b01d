// Stand-in for Minecraft's Player: an inventory, an ender chest and item cooldowns.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory();
    private final SimpleContainer enderChest = new SimpleContainer(27);
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Inventory getInventory() { return inventory; }

    public SimpleContainer getEnderChestInventory() { return enderChest; }

    public ItemCooldowns getCooldowns() { return cooldowns; }

    /**
     * The hand argument is ignored and the selected hotbar stack always returned, where the game
     * returns the off-hand stack for OFF_HAND.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.getSelected(); }

    public abstract void sendSystemMessage(Component message);
}
