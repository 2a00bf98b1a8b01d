// Stand-in for Minecraft's Block: a kind of block, known by its id in BuiltInRegistries.BLOCK.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    /** What stands where nothing was placed. */
    public static final Block AIR = new Block();

    private final BlockState state = new BlockState(this);

    public BlockState defaultBlockState() { return state; }
}
