package com.rennero.versionvalidator.parser;

import com.rennero.versionvalidator.models.VersionInfo;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.intellij.lang.annotations.Language;

public class RPOS6VersionParser extends AbstractVersionParser {
    @Language("RegExp")
    private static final String REGEX = "(\\d)\\.(\\d)\\.(\\d)\\.(\\d)(_(\\d+))?$";
    private final List<Integer> majorGroups = Arrays.asList(1, 2, 3, 4);
    private final int minorGroup = 6;

    public RPOS6VersionParser() {
        super(REGEX);
    }

    @Override
    public VersionInfo parse(String version) {
        Matcher matcher = validateAndGet(version);
        int major = Integer.parseInt(majorGroups.stream().map(matcher::group).collect(Collectors.joining()));
        // Group 6 is null when the suffix is absent, and safeGetNumber then gives 0.
        int minor = safeGetNumber(matcher.group(minorGroup));
        int patch = 0;
        return new VersionInfo(major, minor, patch);
    }
}
