/*
 * Checks version strings against a regular expression compiled once per instance. isValid requires
 * the whole string to match. Subclasses call validateAndGet inside parse to get a matcher whose
 * groups they can read, or an InvalidVersionException on mismatch.
 */
package com.rennero.versionvalidator.parser;

import com.rennero.versionvalidator.models.VersionInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractVersionParser implements VersionParser{

    private final Pattern pattern;

    AbstractVersionParser(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public boolean isValid(String version) {
        return matcher(version).matches();
    }

    @Override
    public abstract VersionInfo parse(String version);

    /**
     * Returns the matcher only after matches() has succeeded, which lets callers read group(); on
     * an unmatched matcher group() throws IllegalStateException.
     */
    Matcher validateAndGet(String version) {
        var matcher = matcher(version);
        validateVersion(version, matcher);
        return matcher;
    }

    /**
     * Null or blank text gives 0; other text goes to Integer.parseInt, which throws
     * NumberFormatException on non-digits or on values beyond int range.
     */
    Integer safeGetNumber(String value) {
        return StringUtils.isBlank(value) ? 0 : Integer.parseInt(value);
    }

    private void validateVersion(String version, Matcher matcher) {
        if (!matcher.matches()) {
            throw new InvalidVersionException(String.format("Invalid version [%s], Expected Pattern [%s]", version, matcher.pattern()));
        }
    }

    private Matcher matcher(String version) {
        return pattern.matcher(version);
    }
}
