/*
 * Shared helpers for the other test classes: a preamble putting player a at the origin with the
 * scanner in hand, a script runner and a config reset, plus a test of the mod's constructor.
 */
package com.example.contrabandscanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.contrabandscanner.item.ScannerItem;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.Test;

public class ContrabandScannerTest {

    /** Player a at 0 64 0 with the scanner selected. */
    public static final String SCANNER = "player a 0 64 0\ngive a contrabandscanner:contraband_scanner\n";

    /** Boots the stand-in server with the mod, plays the script and gives what reached player a. */
    public static List<String> play(String script) throws Exception {
        // A new server per play gives an empty world at tick 0, while the registries, being
        // static, keep every item and block already registered.
        MinecraftServer server = new MinecraftServer(ContrabandScanner.class.getName());
        script.lines().forEach(server::run);
        // The script must create player a, or getPlayerByName gives null and this line throws.
        return server.getPlayerList().getPlayerByName("a").heard;
    }

    /** Config values are static, so each test that changes one puts every value back. */
    @SuppressWarnings("unchecked")
    public static void restoreConfig() {
        // The unchecked cast lets set take back the default, whose type the wildcard hides.
        for (ModConfigSpec.ConfigValue<?> v : Config.SPEC.values.values()) {
            ((ModConfigSpec.ConfigValue<Object>) v).set(v.getDefault());
        }
    }

    @Test
    void bootRegistersTheScannerAndTheCommonConfig() throws Exception {
        MinecraftServer server = new MinecraftServer(ContrabandScanner.class.getName());
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse("contrabandscanner:contraband_scanner"));
        assertInstanceOf(ScannerItem.class, item);
        // Same instance, so the registry holds the very item that ModItems hands out.
        assertSame(ModItems.CONTRABAND_SCANNER.get(), item);
        assertEquals(ModConfig.Type.COMMON, server.modContainer.getConfigType());
        assertSame(Config.SPEC, server.modContainer.getConfig());
    }
}
