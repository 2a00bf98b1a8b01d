// Stand-in for NeoForge's ModConfigSpec: config values with defaults and ranges, read and set in
// memory (no config file is written).
package net.neoforged.neoforge.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
    /** Each value by its key. */
    public final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        /** The comment belongs in the config file, which this stand-in doesn't write. */
        public Builder comment(String... lines) { return this; }

        public ConfigValue<String> define(String key, String def) { return add(key, new ConfigValue<>(def, v -> true)); }

        public BooleanValue define(String key, boolean def) { return add(key, new BooleanValue(def)); }

        public IntValue defineInRange(String key, int def, int min, int max) { return add(key, new IntValue(def, min, max)); }

        private <V extends ConfigValue<?>> V add(String key, V value) {
            values.put(key, value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T def;
        private final Predicate<T> valid;
        private T value;

        ConfigValue(T def, Predicate<T> valid) {
            this.def = def;
            this.valid = valid;
            this.value = def;
        }

        @Override
        public T get() { return value; }

        public T getDefault() { return def; }

        /** A value outside the range is not taken. */
        public void set(T value) {
            if (valid.test(value)) this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def) { super(def, v -> true); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int def, int min, int max) { super(def, v -> v >= min && v <= max); }
    }
}
