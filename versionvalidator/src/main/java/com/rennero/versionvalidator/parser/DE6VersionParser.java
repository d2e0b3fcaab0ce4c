/*
 * Turns four-digit DE6 versions, dotted or not, into a VersionInfo whose major is the digits
 * joined together and whose minor and patch are zero.
 */
package com.rennero.versionvalidator.parser;

import com.rennero.versionvalidator.models.VersionInfo;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.intellij.lang.annotations.Language;

public class DE6VersionParser extends AbstractVersionParser {
    @Language("RegExp")
    private static final String REGEX_1 = "(\\d)\\.(\\d)\\.(\\d)\\.(\\d)$";
    @Language("RegExp")
    private static final String REGEX_2 = "(\\d)(\\d)(\\d)(\\d)$";
    private final List<Integer> majorGroups = Arrays.asList(1, 2, 3, 4);

    public DE6VersionParser() {
        super(REGEX_1, REGEX_2);
    }

    @Override
    public VersionInfo parse(String version) {
        Matcher matcher = validateAndGet(version);
        int major = Integer.parseInt(majorGroups.stream().map(matcher::group).collect(Collectors.joining()));
        int minor = 0;
        int patch = 0;
        return new VersionInfo(major, minor, patch);
    }
}
