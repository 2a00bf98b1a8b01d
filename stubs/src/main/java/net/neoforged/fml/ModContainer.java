// Stand-in for FML's ModContainer: keeps the config spec that the mod registers.
package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private ModConfig.Type configType;
    private ModConfigSpec config;

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configType = type;
        config = spec;
    }

    public ModConfig.Type getConfigType() { return configType; }

    public ModConfigSpec getConfig() { return config; }
}
