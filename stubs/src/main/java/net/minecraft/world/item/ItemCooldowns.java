// Stand-in for Minecraft's ItemCooldowns: ticks left before a player may use an item again.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> left = new HashMap<>();

    public void addCooldown(Item item, int ticks) { left.put(item, ticks); }

    public boolean isOnCooldown(Item item) { return left.containsKey(item); }

    /** Called once a game tick; a cooldown ends when its count reaches zero. */
    public void tick() {
        left.replaceAll((item, n) -> n - 1);
        left.values().removeIf(n -> n <= 0);
    }
}
