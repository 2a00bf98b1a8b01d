/*
 * Checks the right-click scan: a chat line per distance band holding a find, an alert pitched by
 * the nearest band, a 40-tick cooldown, which sources count, and the direction given for far
 * finds.
 */
package com.example.contrabandscanner.item;

import static com.example.contrabandscanner.ContrabandScannerTest.SCANNER;
import static com.example.contrabandscanner.ContrabandScannerTest.play;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.contrabandscanner.ContrabandScannerTest;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class ScannerItemTest {
    /**
     * Each line starts with tick 0 and player a; ALERT takes its pitch on the end.
     */
    static final String CLEAN = "0 a chat [GREEN] [Сканер] Чисто. В радиусе 100 м запрещёнки нет.";
    static final String CLOSE = "0 a chat [RED, BOLD] ⚠ [Сканер] Запрещёнка вплотную (≤16 м)! Наводись детектором.";
    public static final String MID = "0 a chat [GOLD] ⚠ [Сканер] Запрещёнка рядом (16–50 м).";
    public static final String FAR = "0 a chat [GOLD] ⚠ [Сканер] Есть запрещёнка (50–100 м), направление: ";
    static final String ALERT = "0 a sound minecraft:block.note_block.pling 1.0 ";

    @AfterEach
    void restore() {
        ContrabandScannerTest.restoreConfig();
    }

    @Test
    void scanReportsEachBandAndCoolsDown() throws Exception {
        assertEquals(List.of(CLEAN), play(SCANNER + "use a"));
        // Beeping is off so ticks add no detector lines; finds at 10, 30 and 80 blocks fill all
        // three bands.
        List<String> heard = play(SCANNER + "config detectorEnabled false\n"
                + "chest 10 64 0 nirvana:gem\nblock 30 64 0 nirvana:ore\ndrop 0 64 -80 nirvana:gem\n"
                + "use a\nuse a\ntick 39\nuse a\ntick 1\nuse a");
        // With a find within 16 blocks the alert pitch is 1.4; a mid-only scan gives 1.0 and a
        // far-only one 0.7.
        List<String> once = List.of(CLOSE, MID, FAR + "север.", ALERT + "1.4");
        assertEquals(once, heard.subList(0, 4));
        // The second use and the one at 39 ticks are refused; the one at 40 ticks scans again.
        assertEquals(once.stream().map(l -> l.replaceFirst("0", "40")).toList(), heard.subList(4, heard.size()));
    }

    @Test
    void eachSourceCountsUnlessSwitchedOff() throws Exception {
        // Each row places one find 20 blocks off and names the setting that turns its source off;
        // chests have none.
        String[][] sources = {
            {"chest 20 64 0 nirvana:gem", null},
            {"block 20 64 0 nirvana:ore", "scanBlocks"},
            {"drop 20 64 0 nirvana:gem", "scanDropped"},
            {"player b 20 64 0\ngive b nirvana:gem", "scanPlayers"},
            {"player b 20 64 0\nender b nirvana:gem", "scanPlayers"},
        };
        for (String[] s : sources) {
            assertEquals(List.of(MID, ALERT + "1.0"), play(SCANNER + s[0] + "\nuse a"), s[0]);
            if (s[1] == null) continue;
            assertEquals(List.of(CLEAN), play(SCANNER + "config " + s[1] + " false\n" + s[0] + "\nuse a"), s[0]);
            restore();
        }
        // The scanning player's own inventory and ender chest do not count.
        assertEquals(List.of(CLEAN), play(SCANNER + "give a nirvana:gem\nender a nirvana:gem\nuse a"));
        assertEquals(List.of(CLEAN), play(SCANNER + "chest 20 64 0 othermod:gem\nblock 0 64 20 othermod:ore\nuse a"));
    }

    @Test
    void farFindGivesItsDirection() throws Exception {
        // Offsets about 80 blocks out: -z gives север (north), +x восток (east), (-57, 57), 80.6
        // blocks away, gives юго-запад (southwest), and a mostly vertical offset, even with x = 1,
        // gives сверху or снизу (above, below).
        String[][] cases = {
            {"0 64 -80", "север"}, {"80 64 0", "восток"}, {"-57 64 57", "юго-запад"},
            {"0 144 0", "сверху"}, {"1 -16 0", "снизу"},
        };
        for (String[] c : cases) {
            assertEquals(List.of(FAR + c[1] + ".", ALERT + "0.7"), play(SCANNER + "block " + c[0] + " nirvana:ore\nuse a"));
        }
    }
}
