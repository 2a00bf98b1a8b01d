package com.example.contrabandscanner;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * The loader constructs this class once and hands it the mod bus. The item registers on that bus,
 * and the settings become the COMMON config.
 */
@Mod("contrabandscanner")
public class ContrabandScanner {

    public ContrabandScanner(IEventBus modEventBus, ModContainer modContainer) {
        ModItems.ITEMS.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
