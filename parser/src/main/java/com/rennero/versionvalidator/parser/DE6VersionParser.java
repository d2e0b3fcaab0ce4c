/*
 * Parses four dot-separated single digits into a VersionInfo whose major number is those digits
 * concatenated, with minor and patch fixed at 0.
 */
package com.rennero.versionvalidator.parser;

import com.rennero.versionvalidator.models.VersionInfo;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.intellij.lang.annotations.Language;

public class DE6VersionParser extends AbstractVersionParser{

    @Language("RegExp")
    private static final String REGEX = "(\\d)\\.(\\d)\\.(\\d)\\.(\\d)$";

    private final List<Integer> majorGroups;

    // Four single-digit groups, e.g. 5.5.8.5; all of them are joined into the major number (5585)
    public DE6VersionParser() {
        super(REGEX);
        // The groups are joined in list order, so reordering this list changes the major number.
        majorGroups = Arrays.asList(1, 2, 3, 4);
    }

    @Override
    public VersionInfo parse(String version) {
        var matcher = validateAndGet(version);
        var major = Integer.parseInt(majorGroups.stream().map(matcher::group).collect(Collectors.joining()));
        var minor = 0;
        var patch = 0;
        return new VersionInfo(major, minor, patch);
    }
}
