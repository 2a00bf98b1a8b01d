package com.example.contrabandscanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.contrabandscanner.item.ScannerItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

class ContrabandScannerTest {

    @Test
    void bootRegistersTheScannerAndTheCommonConfig() throws Exception {
        MinecraftServer server = new MinecraftServer(ContrabandScanner.class.getName());
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse("contrabandscanner:contraband_scanner"));
        assertInstanceOf(ScannerItem.class, item);
        assertSame(ModItems.CONTRABAND_SCANNER.get(), item);
        assertEquals(ModConfig.Type.COMMON, server.modContainer.getConfigType());
        assertSame(Config.SPEC, server.modContainer.getConfig());
    }
}
