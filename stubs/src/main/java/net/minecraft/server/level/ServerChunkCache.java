// Stand-in for Minecraft's ServerChunkCache: here a chunk is loaded once something is placed in it.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final Map<Long, LevelChunk> chunks = new HashMap<>();

    private static long key(int x, int z) { return (long) x << 32 | (z & 0xFFFFFFFFL); }

    /** Null for a chunk that is not loaded; never loads one. */
    public LevelChunk getChunkNow(int x, int z) { return chunks.get(key(x, z)); }

    public LevelChunk getChunk(int x, int z) { return chunks.computeIfAbsent(key(x, z), k -> new LevelChunk()); }
}
