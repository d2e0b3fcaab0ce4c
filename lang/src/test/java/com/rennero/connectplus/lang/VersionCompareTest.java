/*
 * Checks that VersionCompare by default rewrites SP to a dot and drops RC before comparing. It
 * also checks that a map passed to the constructor replaces those rewrites rather than adding to
 * them.
 */
package com.rennero.connectplus.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

class VersionCompareTest {

    @Test
    void defaultRewritesTurnSpIntoADotAndDropRc() {
        VersionCompare versionCompare = new VersionCompare();
        assertEquals(0, versionCompare.compareVersions("2.0SP1", "2.0.1"));
        // Once RC is dropped, 1.0RC2 reads as 1.02, so the two compare equal.
        assertEquals(0, versionCompare.compareVersions("1.0RC2", "1.02"));
        assertTrue(versionCompare.compareVersions("1.0RC2", "1.0RC10") < 0);
        assertTrue(versionCompare.compareVersions("2.0SP2", "2.0SP1") > 0);
    }

    @Test
    void callersMapReplacesTheDefaultRewrites() {
        VersionCompare versionCompare = new VersionCompare(Map.of("_", "."));
        assertEquals(0, versionCompare.compareVersions("1_2_3", "1.2.3"));
        // With only the underscore rule, SP stays in place, so 2.0SP1 no longer equals 2.0.1.
        assertNotEquals(0, versionCompare.compareVersions("2.0SP1", "2.0.1"));
    }
}
