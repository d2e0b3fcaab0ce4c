package com.rennero.versionvalidator.parser;

import com.rennero.versionvalidator.models.VersionInfo;

/**
 * The implementations here throw InvalidVersionException from parse when no pattern matches.
 */
public interface VersionParser {
    boolean isValid(String version);

    VersionInfo parse(String version);
}
