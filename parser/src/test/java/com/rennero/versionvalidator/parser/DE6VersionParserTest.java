/*
 * Checks that DE6VersionParser accepts four single digits separated by dots and joins them into
 * the major number, leaving minor and patch at zero. It also checks that the undotted form is
 * rejected with a message quoting the input and the expected pattern.
 */
package com.rennero.versionvalidator.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennero.versionvalidator.models.VersionInfo;

import org.junit.jupiter.api.Test;

class DE6VersionParserTest {

    @Test
    void parsesTheDottedFormOnly() {
        DE6VersionParser parser = new DE6VersionParser();
        assertTrue(parser.isValid("5.5.8.5"));
        assertTrue(parser.parse("5.5.8.5").isSame(new VersionInfo(5585, 0, 0)));

        assertFalse(parser.isValid("5585"));
        InvalidVersionException e = assertThrows(InvalidVersionException.class, () -> parser.parse("5585"));
        assertEquals("Invalid version [5585], Expected Pattern [(\\d)\\.(\\d)\\.(\\d)\\.(\\d)$]", e.getMessage());
    }
}
