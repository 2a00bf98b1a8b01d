/*
 * Handles a scanner item with two modes: a right-click sweep and a held-item detector. On the
 * server, a right-click runs scan and then puts the item on cooldown. scan sorts every contraband
 * source it finds into close, mid or far distance bands, then sends one chat line per band found
 * and plays one alert sound. Sources are inventory blocks, blocks from a target namespace, dropped
 * items and other players. While the item is in the selected slot, inventoryTick hands each server
 * tick to DetectorManager.tick, which keeps its own per-player beep state.
 */
package com.example.contrabandscanner.item;

import com.example.contrabandscanner.Config;

import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Right-click to scan the area. Shows three threat levels (close/mid/far)
 * with a direction hint for far finds.
 */
public class ScannerItem extends Item {

    /**
     * Cooldown length in game ticks, which is two seconds at the normal 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 40;

    /** Compass-ish directions indexed by rounded octant index (0=N, 1=NE, ... 7=NW). */
    private static final String[] DIRS = {
        "север", "северо-восток", "восток", "юго-восток",
        "юг", "юго-запад", "запад", "северо-запад",
    };

    public ScannerItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns success on both sides so the client plays the use animation, but the scan and
     * cooldown run only on the server.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level instanceof ServerLevel serverLevel) {
            scan(serverLevel, player);
            // The cooldown is applied whether or not anything was found, so a clean scan also
            // blocks the next one for 40 ticks.
            player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
        }
        return InteractionResultHolder.success(stack);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Only the selected hotbar slot drives the detector; an unselected scanner stays silent.
        if (!isSelected) return;
        if (!Config.DETECTOR_ENABLED.get()) return;
        if (level instanceof ServerLevel sl && entity instanceof ServerPlayer sp) {
            DetectorManager.tick(sl, sp);
        }
    }

    /**
     * One pass gathers flags for the three bands and tracks the nearest far hit, then reports all
     * bands that matched.
     */
    private void scan(ServerLevel level, Player player) {
        int closeR = Config.DETECTOR_RADIUS.get();
        // Taking the max keeps closeR ≤ midR ≤ farR; with a detector radius of 16 and SCAN_RADIUS
        // 8, midR becomes 16 and the mid band is empty.
        int midR   = Math.max(closeR, Config.SCAN_RADIUS.get());
        int farR   = Math.max(midR,   Config.FAR_RADIUS.get());
        Set<String> targets = Config.targetNamespaces();
        boolean scanBlocks = Config.SCAN_BLOCKS.get();

        BlockPos center = player.blockPosition();
        // Radii are squared into longs so they can be compared with squared distances without
        // taking roots.
        long r2close = (long) closeR * closeR;
        long r2mid   = (long) midR   * midR;
        long r2far   = (long) farR   * farR;

        boolean closeFound = false, midFound = false, farFound = false;
        BlockPos nearestFar = null;
        double nearestFarD2 = Double.MAX_VALUE;

        // Block-entity scan (inventory blocks).
        int cx0 = center.getX(), cy0 = center.getY(), cz0 = center.getZ();
        // The vertical range is clamped to the world's build limits so the column loop never reads
        // outside the chunk.
        int minY = Math.max(level.getMinBuildHeight(), cy0 - farR);
        int maxY = Math.min(level.getMaxBuildHeight() - 1, cy0 + farR);
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();
        // Covers every chunk the sphere can touch, plus one extra ring; farR 40 gives 40>>4 = 2,
        // plus 1 = 3, so a 7 by 7 chunk grid.
        int chunkRadius = (farR >> 4) + 1;
        ChunkPos cc = new ChunkPos(center);
        for (int chx = cc.x - chunkRadius; chx <= cc.x + chunkRadius; chx++) {
            for (int chz = cc.z - chunkRadius; chz <= cc.z + chunkRadius; chz++) {
                // getChunkNow gives only already loaded chunks, so the scan never forces chunk
                // loading and unloaded areas are skipped.
                LevelChunk chunk = level.getChunkSource().getChunkNow(chx, chz);
                if (chunk == null) continue;
                for (var entry : chunk.getBlockEntities().entrySet()) {
                    BlockPos pos = entry.getKey();
                    double d2 = center.distSqr(pos);
                    if (d2 > r2far) continue;
                    IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
                    if (handler != null && containerHasContraband(handler, targets)) {
                        // Band edges are inclusive on the inner side; with closeR 16 a container
                        // at squared distance 256 counts as close, not mid.
                        if (d2 <= r2close)      { closeFound = true; }
                        else if (d2 <= r2mid)   { midFound = true; }
                        else {
                            farFound = true;
                            // Only far hits are tracked for position, because only the far message
                            // gives a direction.
                            if (d2 < nearestFarD2) { nearestFarD2 = d2; nearestFar = pos.immutable(); }
                        }
                    }
                }

                // Block scan for blocks that themselves belong to a target namespace.
                if (scanBlocks) {
                    // Chunk coordinates shifted left by 4 give the world X and Z of the chunk's
                    // first column.
                    int baseX = chx << 4;
                    int baseZ = chz << 4;
                    for (int dx = 0; dx < 16; dx++) {
                        int wx = baseX + dx;
                        long ddx = wx - cx0;
                        for (int dz = 0; dz < 16; dz++) {
                            int wz = baseZ + dz;
                            long ddz = wz - cz0;
                            long horiz = ddx * ddx + ddz * ddz;
                            // A column whose horizontal distance is already beyond farR is skipped
                            // before any of its Y levels are read.
                            if (horiz > r2far) continue;
                            for (int y = minY; y <= maxY; y++) {
                                long ddy = y - cy0;
                                long d = horiz + ddy * ddy;
                                if (d > r2far) continue;
                                mpos.set(wx, y, wz);
                                BlockState state = chunk.getBlockState(mpos);
                                // Air is skipped before the registry lookup, since it is the most
                                // common state.
                                if (state.isAir()) continue;
                                ResourceLocation bid = BuiltInRegistries.BLOCK.getKey(state.getBlock());
                                if (!targets.contains(bid.getNamespace())) continue;
                                if (d <= r2close)      { closeFound = true; }
                                else if (d <= r2mid)   { midFound = true; }
                                else {
                                    farFound = true;
                                    if (d < nearestFarD2) { nearestFarD2 = d; nearestFar = mpos.immutable(); }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The box is a cube, so its corners reach past farR; each entity loop below tests the
        // squared radius again.
        AABB box = new AABB(center).inflate(farR);

        if (Config.SCAN_DROPPED.get()) {
            for (ItemEntity ie : level.getEntitiesOfClass(ItemEntity.class, box)) {
                if (!isContrabandItem(ie.getItem(), targets)) continue;
                BlockPos pos = ie.blockPosition();
                double d2 = center.distSqr(pos);
                if (d2 > r2far) continue;
                if (d2 <= r2close)      { closeFound = true; }
                else if (d2 <= r2mid)   { midFound = true; }
                else {
                    farFound = true;
                    if (d2 < nearestFarD2) { nearestFarD2 = d2; nearestFar = pos; }
                }
            }
        }

        if (Config.SCAN_PLAYERS.get()) {
            // The predicate leaves out the scanning player, so their own inventory never triggers
            // a hit.
            for (Player other : level.getEntitiesOfClass(Player.class, box, p -> p != player)) {
                BlockPos pos = other.blockPosition();
                double d2 = center.distSqr(pos);
                if (d2 > r2far) continue;
                // The distance test comes first, so the full inventory walk runs only for players
                // inside the range.
                if (!playerHasContraband(other, targets)) continue;
                if (d2 <= r2close)      { closeFound = true; }
                else if (d2 <= r2mid)   { midFound = true; }
                else {
                    farFound = true;
                    if (d2 < nearestFarD2) { nearestFarD2 = d2; nearestFar = pos; }
                }
            }
        }

        // A clean result sends a single green message and plays no sound.
        if (!closeFound && !midFound && !farFound) {
            player.sendSystemMessage(Component.literal("[Сканер] Чисто. В радиусе " + farR + " м запрещёнки нет.")
                    .withStyle(ChatFormatting.GREEN));
            return;
        }

        // Bands are reported separately, so one scan can print up to three warnings.
        if (closeFound) {
            player.sendSystemMessage(Component.literal("⚠ [Сканер] Запрещёнка вплотную (≤" + closeR + " м)! Наводись детектором.")
                    .withStyle(ChatFormatting.RED, ChatFormatting.BOLD));
        }
        if (midFound) {
            player.sendSystemMessage(Component.literal("⚠ [Сканер] Запрещёнка рядом (" + closeR + "–" + midR + " м).")
                    .withStyle(ChatFormatting.GOLD));
        }
        if (farFound) {
            String dir = nearestFar != null ? direction(center, nearestFar) : "?";
            player.sendSystemMessage(Component.literal("⚠ [Сканер] Есть запрещёнка (" + midR + "–" + farR + " м), направление: " + dir + ".")
                    .withStyle(ChatFormatting.GOLD));
        }

        // The pitch follows the closest band found: higher for close, lowest when only far hits
        // exist.
        float pitch = closeFound ? 1.4f : midFound ? 1.0f : 0.7f;
        playAlert(player, pitch);
    }

    private String direction(BlockPos from, BlockPos to) {
        int dx = to.getX() - from.getX();
        int dz = to.getZ() - from.getZ();
        int dy = to.getY() - from.getY();
        // Under 2 blocks away horizontally (squared distance below 4, for example dx 1 and dz 1
        // gives 2), a compass direction is unstable, so an above or below hint is used instead.
        if ((long) dx * dx + (long) dz * dz < 4) {
            // Basically on top of us — return vertical hint instead.
            return dy >= 0 ? "сверху" : "снизу";
        }
        // Minecraft facing: -Z = north, +X = east. atan2(dx, -dz) gives 0° = N, 90° = E.
        double deg = Math.toDegrees(Math.atan2(dx, -dz));
        // atan2 returns −180 to 180 degrees; adding 360 moves west-side angles into 0 to 360.
        if (deg < 0) deg += 360;
        // Rounds to the nearest 45° octant, and % 8 folds 360 back to north; for example, 350°
        // gives 7.78, rounded to 8, which becomes 0, north. For dx 5 and dz −5, the angle is 45°
        // and the index is 1.
        int idx = (int) Math.round(deg / 45.0) % 8;
        return DIRS[idx];
    }

    /**
     * Stops at the first matching slot, so only the presence of contraband is reported, not how
     * much.
     */
    private boolean containerHasContraband(IItemHandler h, Set<String> targets) {
        for (int i = 0; i < h.getSlots(); i++) {
            if (isContrabandItem(h.getStackInSlot(i), targets)) return true;
        }
        return false;
    }

    /**
     * Both the carried inventory and the ender chest contents count, so a player is flagged even
     * if the item is stored only in their ender chest.
     */
    private boolean playerHasContraband(Player p, Set<String> targets) {
        Inventory inv = p.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (isContrabandItem(inv.getItem(i), targets)) return true;
        }
        Container ender = p.getEnderChestInventory();
        for (int i = 0; i < ender.getContainerSize(); i++) {
            if (isContrabandItem(ender.getItem(i), targets)) return true;
        }
        return false;
    }

    /**
     * Matching is by registry namespace only, so every item from a listed namespace counts as
     * contraband.
     */
    private boolean isContrabandItem(ItemStack stack, Set<String> targets) {
        if (stack.isEmpty()) return false;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return targets.contains(id.getNamespace());
    }

    /**
     * The alert is silent if sound is disabled, the configured id does not parse, or no sound is
     * registered under it; playNotifySound sends it to this player alone.
     */
    private void playAlert(Player player, float pitch) {
        if (!Config.PLAY_SOUND.get()) return;
        if (player instanceof ServerPlayer sp) {
            ResourceLocation rl = ResourceLocation.tryParse(Config.ALERT_SOUND.get());
            if (rl == null) return;
            SoundEvent sound = BuiltInRegistries.SOUND_EVENT.get(rl);
            if (sound == null) return;
            sp.playNotifySound(sound, SoundSource.PLAYERS, 1.0f, pitch);
        }
    }
}
