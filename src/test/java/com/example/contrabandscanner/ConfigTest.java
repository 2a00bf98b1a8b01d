/*
 * Checks how the namespace list and the sound settings change what player a hears from a scan or
 * from the beeping.
 */
package com.example.contrabandscanner;

import static com.example.contrabandscanner.ContrabandScannerTest.SCANNER;
import static com.example.contrabandscanner.ContrabandScannerTest.play;
import static com.example.contrabandscanner.item.ScannerItemTest.FAR;
import static com.example.contrabandscanner.item.ScannerItemTest.MID;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @AfterEach
    void restore() {
        ContrabandScannerTest.restoreConfig();
    }

    @Test
    void targetNamespacesAreTrimmedLowerCasedAndFallBack() throws Exception {
        // Entries are trimmed and lower-cased and blank ones dropped, so "Nirvana" still matches
        // nirvana:ore 80 blocks north and othermod:gem at 20 blocks counts too; playSound false
        // leaves only chat lines.
        Config.TARGET_NAMESPACES.set(" Nirvana,,othermod ");
        assertEquals(List.of(MID, FAR + "север."), play(SCANNER + "config playSound false\nchest 20 64 0 othermod:gem\nblock 0 64 -80 nirvana:ore\nuse a"));
        // With no usable entry the list falls back to its default, which the next play shows still
        // matches nirvana.
        Config.TARGET_NAMESPACES.set(" , ");
        assertEquals(List.of(MID), play(SCANNER + "config playSound false\nchest 20 64 0 nirvana:gem\nuse a"));
    }

    @Test
    void badOrSilencedSoundsPlayNothing() throws Exception {
        for (String setting : List.of("alertSound Bad!", "alertSound minecraft:no.such", "playSound false")) {
            assertEquals(List.of(MID), play(SCANNER + "config " + setting + "\nchest 20 64 0 nirvana:gem\nuse a"), setting);
            // Reset inside the loop so each setting is tested alone, not behind a bad alertSound
            // left from the case before.
            restore();
        }
        for (String sound : List.of("Bad!", "minecraft:no.such")) {
            assertEquals(List.of(), play(SCANNER + "config detectorSound " + sound + "\nchest 8 64 0 nirvana:gem\ntick 30"), sound);
        }
    }
}
