/*
 * Exercises Product lookups and its checks on the stored version JSON, which lists named module
 * entries such as db and app. STORED is the baseline. OTHER_APP differs only in its app entry and
 * OTHER_DB only in its db entry, which shows that each same-version check looks at its own entry
 * alone.
 */
package com.rennero.versionvalidator.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

class ProductTest {
    private static final String STORED =
            "{\"moduleVersion\":[{\"name\":\"db\",\"version\":\"7.0.0.12\"},{\"name\":\"app\",\"version\":\"7.0.0.RC14.3\"}]}";
    private static final String OTHER_APP =
            "{\"moduleVersion\":[{\"name\":\"db\",\"version\":\"7.0.0.12\"},{\"name\":\"app\",\"version\":\"7.0.0.RC15\"}]}";
    private static final String OTHER_DB =
            "{\"moduleVersion\":[{\"name\":\"db\",\"version\":\"7.0.0.13\"},{\"name\":\"app\",\"version\":\"7.0.0.RC14.3\"}]}";

    @Test
    void findsProductsByAliasInAnyCaseAndByCode() {
        // Alias lookup ignores case. An unknown alias or code gives null rather than throwing.
        assertEquals(Product.RPOS7, Product.fromAlias("RPos7"));
        assertEquals(Product.DE6, Product.fromCode(200060));
        assertNull(Product.fromAlias("rpos8"));
        assertNull(Product.fromCode(1));
    }

    @Test
    void parsesTheStoredVersionJson() {
        // The expected value is built from a set of the two entries and relies on ModuleVersion
        // equality by name and version.
        assertEquals(new AllModuleVersions(Set.of(new ModuleVersion("db", "7.0.0.12"),
                new ModuleVersion("app", "7.0.0.RC14.3"))), Product.RPOS7.parseVersion(STORED));
        assertEquals("7.0.0.12", Product.RPOS7.parseDbVersion(STORED));
        assertEquals("7.0.0.RC14.3", Product.RPOS7.parseAppVersion(STORED));
    }

    @Test
    void badJsonOrMissingEntryThrows() {
        RuntimeException bad = assertThrows(RuntimeException.class, () -> Product.RPOS7.parseVersion("{moduleVersion"));
        // Malformed JSON is wrapped in a RuntimeException whose message names the input and the
        // product's lowercase alias.
        assertEquals("Encountered error while parsing version {moduleVersion for product rpos7", bad.getMessage());
        // PCR looks up its db version under an entry that STORED does not contain, and the failure
        // message names CP_CONFIG.
        RuntimeException missing = assertThrows(RuntimeException.class, () -> Product.PCR.parseDbVersion(STORED));
        assertTrue(missing.getMessage().startsWith("CP_CONFIG version not available in "));
    }

    @Test
    void appVersionSameOrOlderOrdersByMajorThenMinor() {
        // Each case compares against the stored RC14.3, which parses to (14, 3). RC14.2 (14, 2)
        // and RC13.9 (13, 9) count as same or older, while RC14.4 (14, 4) and RC15 (15, 0) are
        // newer.
        assertTrue(Product.RPOS7.appVersionSameOrOlderThanDb(STORED, "7.0.0.RC14.3"));
        assertTrue(Product.RPOS7.appVersionSameOrOlderThanDb(STORED, "7.0.0.RC14.2"));
        assertTrue(Product.RPOS7.appVersionSameOrOlderThanDb(STORED, "7.0.0.RC13.9"));
        assertFalse(Product.RPOS7.appVersionSameOrOlderThanDb(STORED, "7.0.0.RC14.4"));
        assertFalse(Product.RPOS7.appVersionSameOrOlderThanDb(STORED, "7.0.0.RC15"));
    }

    @Test
    void sameChecksCompareOnlyTheirOwnEntryAsText() {
        // OTHER_APP shares STORED's db entry, so the db check passes even though its app version
        // differs.
        assertTrue(Product.RPOS7.dbVersionInVersionSameAsInDb(STORED, OTHER_APP));
        assertFalse(Product.RPOS7.dbVersionInVersionSameAsInDb(STORED, OTHER_DB));
        assertTrue(Product.RPOS7.appVersionSameAsInDb(STORED, "7.0.0.RC14.3"));
        // The app check compares the strings, so an added .0 makes the versions differ.
        assertFalse(Product.RPOS7.appVersionSameAsInDb(STORED, "7.0.0.RC14.3.0"));
    }

    @Test
    void productVersionChecksAgainstItsStoredJson() {
        // The ProductVersion is built from a numeric product code, and its checks then take only
        // the version to test.
        ProductVersion productVersion = new ProductVersion(500070, STORED);
        // RC14 parses to (14, 0), which is older than the stored (14, 3).
        assertTrue(productVersion.appVersionSameOrOlderThanDb("7.0.0.RC14"));
        assertFalse(productVersion.dbVersionInVersionSameAsInDb(OTHER_DB));
        assertTrue(productVersion.appVersionSameAsInDb("7.0.0.RC14.3"));
    }
}
