// Stand-in for Minecraft's BlockEntity: the data of a block such as a chest, here its slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.SimpleContainer;

public class BlockEntity {
    public final SimpleContainer container;

    public BlockEntity(SimpleContainer container) { this.container = container; }
}
