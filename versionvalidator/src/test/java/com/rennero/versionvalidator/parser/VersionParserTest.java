/*
 * Checks each product's parser on version strings it accepts and rejects. assertParses confirms
 * that isValid accepts the string and that parse gives the expected major and minor with patch 0.
 * On failure, its message shows the parsed value.
 */
package com.rennero.versionvalidator.parser;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennero.versionvalidator.models.Product;
import com.rennero.versionvalidator.models.VersionInfo;

import org.junit.jupiter.api.Test;

class VersionParserTest {

    private static void assertParses(VersionParser parser, String version, int major, int minor) {
        assertTrue(parser.isValid(version));
        VersionInfo parsed = parser.parse(version);
        assertTrue(parsed.isSame(new VersionInfo(major, minor, 0)), version + " gave " + parsed);
    }

    @Test
    void productParsesItsAppVersion() {
        assertTrue(Product.RPOS7.versionInfo("7.0.0.RC14.3").isSame(new VersionInfo(14, 3, 0)));
    }

    @Test
    void rpos7TakesTheRcNumberAndAnOptionalMinor() {
        RPOS7VersionParser parser = new RPOS7VersionParser();
        // RPOS7 takes the RC number as major and the number after it as minor, with the minor
        // defaulting to 0. A prefix other than 7.0.0 is rejected.
        assertParses(parser, "7.0.0.RC14.3", 14, 3);
        assertParses(parser, "7.0.0.RC5", 5, 0);
        assertFalse(parser.isValid("7.0.1.RC5"));
        assertThrows(InvalidVersionException.class, () -> parser.parse("7.0.1.RC5"));
    }

    @Test
    void rpos6JoinsFourDigitsAndTakesAnOptionalBuild() {
        RPOS6VersionParser parser = new RPOS6VersionParser();
        assertParses(parser, "6.5.0.1_12", 6501, 12);
        assertParses(parser, "6.5.0.1", 6501, 0);
        assertThrows(InvalidVersionException.class, () -> parser.parse("6.5.0.12"));
    }

    @Test
    void de6AcceptsDottedOrPlainDigits() {
        DE6VersionParser parser = new DE6VersionParser();
        // Here both the dotted and the plain form give major 5585. A three-group string fails, and
        // its message joins the alternatives with OR.
        assertParses(parser, "5.5.8.5", 5585, 0);
        assertParses(parser, "5585", 5585, 0);
        InvalidVersionException e = assertThrows(InvalidVersionException.class, () -> parser.parse("5.5.8"));
        assertTrue(e.getMessage().contains(" OR "), e.getMessage());
    }
}
