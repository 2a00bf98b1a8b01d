package com.example.contrabandscanner.item;

import com.example.contrabandscanner.Config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Per-player detector. While a player holds the scanner, this manager:
 * - periodically finds the nearest contraband target within DETECTOR_RADIUS,
 * - derives a beep interval that shortens as you approach the target,
 *   with a rising pitch,
 * - plays the configured detector sound to that player only; timing is
 *   driven by the level game-time and kept in per-player state.
 */
public final class DetectorManager {
    /**
     * Static holder only; never instantiated.
     */
    private DetectorManager() {}

    /**
     * Per-player detector state, kept in STATES between ticks and reused for as long as the player
     * stays online.
     */
    private static final class State {
        long nextScanTick = 0L;
        BlockPos nearest = null;      // last lock; null when nothing in range
        int beepCooldown = 0;          // ticks remaining until next beep
    }

    /**
     * Keyed by player UUID and shared by every level that calls tick. Entries are removed by prune
     * once their player leaves the server.
     */
    private static final Map<UUID, State> STATES = new HashMap<>();
    private static long lastPrune = 0L;

    public static void tick(ServerLevel level, ServerPlayer player) {
        long now = level.getGameTime();
        prune(level, now);

        State st = STATES.computeIfAbsent(player.getUUID(), u -> new State());

        int radius = Config.DETECTOR_RADIUS.get();
        // A scan is costly, so it runs only every DETECTOR_RESCAN_TICKS. Between scans the last
        // lock is kept and only the distance to it is recomputed, so the beeps follow the player's
        // movement toward that lock until the next rescan.
        if (now >= st.nextScanTick) {
            st.nearest = findNearest(level, player, radius);
            st.nextScanTick = now + Config.DETECTOR_RESCAN_TICKS.get();
        }

        if (st.nearest == null) {
            // Zeroing the cooldown here makes the first beep after a new lock play on the same
            // tick it is found.
            st.beepCooldown = 0;
            return;
        }

        double dist = Math.sqrt(player.blockPosition().distSqr(st.nearest));
        // t=0 at "right next to target", t=1 at range radius. Beeps speed up
        // and pitch rises as you cross the gap.
        double t = Mth.clamp(dist / radius, 0.0, 1.0);
        // Interval ranges over 3..20 ticks and pitch over 1.8..0.7. For example, radius 16 and
        // dist 8 give t = 0.5, interval = round(11.5) = 12 ticks and pitch = 1.25.
        int interval = (int) Math.round(Mth.lerp(t, 3.0, 20.0));
        float pitch = (float) Mth.lerp(t, 1.8, 0.7);

        // After a beep the counter is set to interval and drops by one each tick, so beeps are
        // interval + 1 ticks apart (4 ticks when t = 0).
        if (st.beepCooldown <= 0) {
            beep(player, pitch);
            st.beepCooldown = Math.max(1, interval);
        } else {
            st.beepCooldown--;
        }
    }

    private static void beep(ServerPlayer player, float pitch) {
        ResourceLocation rl = ResourceLocation.tryParse(Config.DETECTOR_SOUND.get());
        if (rl == null) return;
        // An id that fails to parse, or one that get resolves to null, skips the beep instead of
        // throwing.
        SoundEvent sound = BuiltInRegistries.SOUND_EVENT.get(rl);
        if (sound == null) return;
        // Send to the player only.
        player.playNotifySound(sound, SoundSource.PLAYERS, 0.6f, pitch);
    }

    private static void prune(ServerLevel level, long now) {
        // Runs at most once every 600 game ticks, measured on the game time of whichever level
        // calls it.
        if (now - lastPrune < 600) return;
        lastPrune = now;
        Iterator<UUID> it = STATES.keySet().iterator();
        while (it.hasNext()) {
            if (level.getServer().getPlayerList().getPlayer(it.next()) == null) it.remove();
        }
    }

    /** Closest block-entity inventory, target block or dropped item matching contraband namespaces. */
    private static BlockPos findNearest(ServerLevel level, ServerPlayer player, int radius) {
        Set<String> targets = Config.targetNamespaces();
        BlockPos center = player.blockPosition();
        // Long, so that squaring the radius cannot overflow int. Every distance test compares
        // squared values.
        long r2 = (long) radius * radius;
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;

        int cx0 = center.getX(), cy0 = center.getY(), cz0 = center.getZ();
        // Clamped to the build height so getBlockState is only asked for in-world heights.
        int minY = Math.max(level.getMinBuildHeight(), cy0 - radius);
        int maxY = Math.min(level.getMaxBuildHeight() - 1, cy0 + radius);
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();
        // The extra chunk covers a player standing anywhere inside the centre chunk. For example,
        // radius 20 gives 20 >> 4 = 1, plus 1 = 2, which is a 5 x 5 chunk grid.
        int chunkRadius = (radius >> 4) + 1;
        ChunkPos cc = new ChunkPos(center);
        for (int chx = cc.x - chunkRadius; chx <= cc.x + chunkRadius; chx++) {
            for (int chz = cc.z - chunkRadius; chz <= cc.z + chunkRadius; chz++) {
                // getChunkNow returns only chunks that are already loaded, so a scan never loads
                // terrain. Unloaded chunks are skipped.
                LevelChunk chunk = level.getChunkSource().getChunkNow(chx, chz);
                if (chunk == null) continue;
                for (var e : chunk.getBlockEntities().entrySet()) {
                    BlockPos pos = e.getKey();
                    double d = center.distSqr(pos);
                    // The distance is tested first so the capability lookup runs only for entries
                    // that could still win.
                    if (d > r2 || d >= bestDist) continue;
                    IItemHandler h = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
                    if (h != null && containerHasContraband(h, targets)) {
                        bestDist = d;
                        best = pos.immutable();
                    }
                }

                // Also find blocks that themselves belong to a target namespace.
                int baseX = chx << 4, baseZ = chz << 4;
                for (int dx = 0; dx < 16; dx++) {
                    int wx = baseX + dx;
                    long ddx = wx - cx0;
                    for (int dz = 0; dz < 16; dz++) {
                        int wz = baseZ + dz;
                        long ddz = wz - cz0;
                        long horiz = ddx * ddx + ddz * ddz;
                        // A whole column is skipped when its horizontal distance alone is already
                        // out of range.
                        if (horiz > r2) continue;
                        for (int y = minY; y <= maxY; y++) {
                            long ddy = y - cy0;
                            double d = horiz + ddy * ddy;
                            if (d > r2 || d >= bestDist) continue;
                            mpos.set(wx, y, wz);
                            BlockState state = chunk.getBlockState(mpos);
                            if (state.isAir()) continue;
                            ResourceLocation bid = BuiltInRegistries.BLOCK.getKey(state.getBlock());
                            if (targets.contains(bid.getNamespace())) {
                                bestDist = d;
                                // mpos is reused for every cell, so the kept result must be an
                                // immutable copy.
                                best = mpos.immutable();
                            }
                        }
                    }
                }
            }
        }

        AABB box = new AABB(center).inflate(radius);
        for (ItemEntity ie : level.getEntitiesOfClass(ItemEntity.class, box)) {
            if (!isContraband(ie.getItem(), targets)) continue;
            double d = center.distSqr(ie.blockPosition());
            // The box reaches past the radius at its corners, so the radius is tested too. Strict
            // less-than, so on a tie the block or container found earlier keeps the lock.
            if (d <= r2 && d < bestDist) {
                bestDist = d;
                best = ie.blockPosition();
            }
        }
        return best;
    }

    private static boolean containerHasContraband(IItemHandler h, Set<String> targets) {
        for (int i = 0; i < h.getSlots(); i++) {
            if (isContraband(h.getStackInSlot(i), targets)) return true;
        }
        return false;
    }

    private static boolean isContraband(ItemStack stack, Set<String> targets) {
        if (stack.isEmpty()) return false;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return targets.contains(id.getNamespace());
    }
}
