/*
 * Holds the scanner's server settings as one NeoForge config spec: the right-click zone radii, the
 * mod namespaces whose objects count as contraband, which sources to scan, the alert sounds, and
 * the held-detector radius and timing. Every value is defined on the shared BUILDER by a static
 * initializer, and these run in source order, so SPEC captures only the values declared above it.
 * targetNamespaces() turns the comma-separated namespace string into a normalized set each time it
 * is called.
 */
package com.example.contrabandscanner;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    /**
     * Definitions pile up on this one builder in declaration order, and their keys and comments
     * end up in the built spec.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue SCAN_RADIUS = BUILDER
            .comment("Граница средней зоны правого клика (в блоках): до неё — сообщение «запрещёнка рядом».")
            .defineInRange("scanRadius", 50, 1, 256);

    // Дальняя зона: сканер знает, что запрещёнка ДАЛЬШЕ, но не где — показывает направление.
    public static final ModConfigSpec.IntValue FAR_RADIUS = BUILDER
            .comment("Граница дальней зоны правого клика. От scanRadius до этого значения сканер сообщает,",
                    "что запрещёнка есть, и указывает направление (без координат). Дальше — не видит.",
                    "ВНИМАНИЕ: большой радиус вместе с scanBlocks=true сильно нагружает сервер на каждом клике.")
            .defineInRange("farRadius", 100, 1, 256);

    public static final ModConfigSpec.ConfigValue<String> TARGET_NAMESPACES = BUILDER
            .comment("ID модов через запятую, объекты которых считаются запрещёнкой.",
                    "Это часть ID ДО двоеточия. Пример: nirvana,othermod")
            .define("targetNamespaces", "nirvana");

    public static final ModConfigSpec.BooleanValue SCAN_BLOCKS = BUILDER
            .comment("Сканировать блоки мира в полном отчёте (растущие растения, машины и т.п.).",
                    "Тяжело при больших радиусах — снижай scanRadius при лагах.")
            .define("scanBlocks", true);

    public static final ModConfigSpec.BooleanValue SCAN_PLAYERS = BUILDER
            .comment("Сканировать инвентари других игроков и их эндер-сундуки.")
            .define("scanPlayers", true);

    public static final ModConfigSpec.BooleanValue SCAN_DROPPED = BUILDER
            .comment("Сканировать выброшенные на землю предметы.")
            .define("scanDropped", true);

    public static final ModConfigSpec.BooleanValue PLAY_SOUND = BUILDER
            .comment("Проигрывать звук при обнаружении в полном отчёте (слышит только тот, кто сканирует).")
            .define("playSound", true);

    public static final ModConfigSpec.ConfigValue<String> ALERT_SOUND = BUILDER
            .comment("ID звука для полного отчёта. Примеры: minecraft:block.note_block.pling,",
                    "minecraft:block.bell.use, minecraft:entity.experience_orb.pickup")
            .define("alertSound", "minecraft:block.note_block.pling");

    // ---- Детектор в руке (continuous proximity) ----
    public static final ModConfigSpec.BooleanValue DETECTOR_ENABLED = BUILDER
            .comment("Режим металлоискателя: пока предмет выбран в руке, он пикает —",
                    "чем ближе к запрещёнке, тем чаще и выше тон.")
            .define("detectorEnabled", true);

    public static final ModConfigSpec.IntValue DETECTOR_RADIUS = BUILDER
            .comment("Радиус детектора в блоках (меньше = дешевле по производительности).",
                    "Он же задаёт зону «вплотную» для правого клика.")
            .defineInRange("detectorRadius", 16, 4, 64);

    /**
     * The default of 10 ticks rescans twice a second, and the allowed range of 2 to 40 ticks runs
     * from every 0.1 second to every 2 seconds.
     */
    public static final ModConfigSpec.IntValue DETECTOR_RESCAN_TICKS = BUILDER
            .comment("Как часто детектор пересканирует округу, в тиках (20 тиков = 1 сек).")
            .defineInRange("detectorRescanTicks", 10, 2, 40);

    public static final ModConfigSpec.ConfigValue<String> DETECTOR_SOUND = BUILDER
            .comment("Звук пика детектора (высота тона меняется по расстоянию).")
            .define("detectorSound", "minecraft:block.note_block.bit");

    /**
     * Any new value must be declared above this line; one declared below would be defined only
     * after build() has already run.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Reads the current config value on every call and returns a fresh HashSet, so the caller may
     * change it without touching the config. For example, " Nirvana, ,OtherMod " becomes
     * {"nirvana", "othermod"}, and blank or duplicate entries drop out.
     */
    public static Set<String> targetNamespaces() {
        Set<String> set = new HashSet<>();
        // An empty string splits into a single empty element, so an empty setting reaches the
        // fallback below rather than failing.
        for (String s : TARGET_NAMESPACES.get().split(",")) {
            // Locale.ROOT keeps lower-casing the same whatever the server's default locale, for
            // example the Turkish dotted and dotless i.
            String t = s.trim().toLowerCase(Locale.ROOT);
            if (!t.isEmpty()) {
                set.add(t);
            }
        }
        if (set.isEmpty()) {
            set.add("nirvana"); // страховка от пустого конфига
        }
        return set;
    }
}
