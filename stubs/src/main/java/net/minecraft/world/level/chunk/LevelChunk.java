// Stand-in for Minecraft's LevelChunk: the blocks and block entities of one loaded chunk.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft, where the block makes its own block entity, setBlockState here keeps whatever
 * the caller passes, or drops it on null.
 */
public class LevelChunk {
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Block.AIR.defaultBlockState());
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() { return blockEntities; }

    public void setBlockState(BlockPos pos, BlockState state, BlockEntity blockEntity) {
        states.put(pos.immutable(), state);
        if (blockEntity == null) blockEntities.remove(pos);
        else blockEntities.put(pos.immutable(), blockEntity);
    }
}
