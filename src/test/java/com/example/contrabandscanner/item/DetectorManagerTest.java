/*
 * Checks how a selected scanner beeps as ticks pass, and when it stays silent.
 */
package com.example.contrabandscanner.item;

import static com.example.contrabandscanner.ContrabandScannerTest.SCANNER;
import static com.example.contrabandscanner.ContrabandScannerTest.play;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.contrabandscanner.ContrabandScannerTest;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DetectorManagerTest {
    /**
     * Player a and the bit note at volume 0.6; the tick goes before it and the pitch after.
     */
    static final String BEEP = " a sound minecraft:block.note_block.bit 0.6 ";

    @AfterEach
    void restore() {
        ContrabandScannerTest.restoreConfig();
    }

    @Test
    void selectedScannerBeepsFasterAndHigherWhenCloser() throws Exception {
        // A chest 8 blocks away beeps at ticks 1, 14 and 27, 13 apart at pitch 1.25; a drop 2
        // blocks away beeps every 6 ticks at 1.6625.
        assertEquals(List.of("1" + BEEP + "1.25", "14" + BEEP + "1.25", "27" + BEEP + "1.25"),
                play(SCANNER + "chest 8 64 0 nirvana:gem\ntick 30"));
        assertEquals(List.of("1" + BEEP + "1.6625", "7" + BEEP + "1.6625", "13" + BEEP + "1.6625"),
                play(SCANNER + "drop 2 64 0 nirvana:gem\ntick 15"));
    }

    @Test
    void silentWhenNotSelectedOffOrNothingInRange() throws Exception {
        // Giving into slot 3 leaves slot 0 selected, so the scanner is not in hand.
        assertEquals(List.of(), play("player a 0 64 0\ngive a contrabandscanner:contraband_scanner 3\nblock 8 64 0 nirvana:ore\ntick 30"));
        // 17 blocks is just past the radius, and othermod:gem is outside the default namespaces.
        assertEquals(List.of(), play(SCANNER + "chest 17 64 0 nirvana:gem\ndrop 3 64 0 othermod:gem\ntick 30"));
        // Inside the search box but 12 * sqrt(2) = 17 blocks away, past the radius of 16.
        assertEquals(List.of(), play(SCANNER + "drop 12 64 12 nirvana:gem\ntick 30"));
        assertEquals(List.of(), play(SCANNER + "config detectorEnabled false\nblock 8 64 0 nirvana:ore\ntick 30"));
    }
}
