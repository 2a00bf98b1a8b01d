// Stand-in for Minecraft's ServerLevel: the one world of the stand-in server, with its game tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    /** Players and dropped items. */
    public final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public ServerLevel(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }

    public long getGameTime() { return gameTime; }

    public int getMinBuildHeight() { return -64; }

    public int getMaxBuildHeight() { return 320; }

    public ServerChunkCache getChunkSource() { return chunkSource; }

    /** Places a block, with its block entity or null, and so loads its chunk. */
    public void setBlock(BlockPos pos, BlockState state, BlockEntity blockEntity) {
        chunkSource.getChunk(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state, blockEntity);
    }

    /** What the block entity at pos offers as cap, or null where there is none. */
    public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, C context) {
        LevelChunk chunk = chunkSource.getChunkNow(pos.getX() >> 4, pos.getZ() >> 4);
        BlockEntity blockEntity = chunk == null ? null : chunk.getBlockEntities().get(pos);
        return blockEntity == null ? null : cap.provider().apply(blockEntity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && box.contains(e.x, e.y, e.z) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** One game tick: time moves on, cooldowns count down, and every inventory stack ticks. */
    public void tick() {
        gameTime++;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            player.getCooldowns().tick();
            Inventory inv = player.getInventory();
            for (int slot = 0; slot < inv.getContainerSize(); slot++) {
                ItemStack stack = inv.getItem(slot);
                if (!stack.isEmpty()) stack.getItem().inventoryTick(stack, this, player, slot, slot == inv.selected);
            }
        }
    }
}
