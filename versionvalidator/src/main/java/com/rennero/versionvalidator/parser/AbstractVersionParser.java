/*
 * Base for version parsers that accept a string when any of several regular expressions matches it
 * as a whole. Subclasses pass their patterns to the constructor, call validateAndGet in parse to
 * get the first matching Matcher, and read capture groups from it, using safeGetNumber for
 * optional groups.
 */
package com.rennero.versionvalidator.parser;

import com.rennero.versionvalidator.models.VersionInfo;

import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public abstract class AbstractVersionParser implements VersionParser {
    private final List<Pattern> patterns;

    AbstractVersionParser(String... regex) {
        // Patterns are compiled once here in the given order, and that order decides which one
        // validateAndGet returns when several match.
        patterns = Stream.of(regex).map(Pattern::compile).collect(Collectors.toList());
    }

    @Override
    public boolean isValid(String version) {
        return matchers(version).anyMatch(Matcher::matches);
    }

    @Override
    public abstract VersionInfo parse(String s);

    Matcher validateAndGet(String version) {
        return matcher(version);
    }

    Integer safeGetNumber(String value) {
        // Blank or null group text, as from an optional group that did not take part in the match,
        // becomes 0; other text goes to Integer.parseInt.
        return StringUtils.isBlank(value) ? 0 : Integer.parseInt(value);
    }

    private Stream<Matcher> matchers(String version) {
        return patterns.stream().map(pattern -> pattern.matcher(version));
    }

    private Matcher matcher(String version) {
        // Matcher.matches needs the whole input to fit the pattern, so leading or trailing text is
        // rejected.
        return matchers(version).filter(Matcher::matches).findFirst()
                .orElseThrow(getInvalidVersionExceptionSupplier(version));
    }

    @NotNull
    private Supplier<InvalidVersionException> getInvalidVersionExceptionSupplier(String version) {
        // The message lists every pattern, joined with " OR ".
        return () -> new InvalidVersionException(String.format("Invalid version [%s], Expected Pattern [%s]",
                version, patterns.stream().map(Pattern::pattern).collect(Collectors.joining(" OR ")))
        );
    }

}
