// Stand-in for FML's ModConfig: here only its Type.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
