/*
 * Accepts only versions starting 7.0.0.RC, taking the number after RC as the major and an optional
 * trailing number as the minor.
 */
package com.rennero.versionvalidator.parser;

import com.rennero.versionvalidator.models.VersionInfo;

import java.util.regex.Matcher;

import org.intellij.lang.annotations.Language;

public class RPOS7VersionParser extends AbstractVersionParser {
    @Language("RegExp")
    private static final String REGEX = "7\\.0\\.0\\.RC(\\d+)(\\.(\\d+))?$";
    private final int majorGroup = 1;
    private final int minorGroup = 3;

    public RPOS7VersionParser() {
        super(REGEX);
    }

    @Override
    public VersionInfo parse(String version) {
        Matcher matcher = validateAndGet(version);
        // For "7.0.0.RC5.2", group 1 is 5 and group 3 is 2, giving 5/2/0; "7.0.0.RC5" leaves group
        // 3 null, giving minor 0.
        int major = Integer.parseInt(matcher.group(majorGroup));
        int minor = safeGetNumber(matcher.group(minorGroup));
        int patch = 0;
        return new VersionInfo(major, minor, patch);
    }


}
