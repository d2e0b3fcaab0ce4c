/*
 * Maps each product to a lookup alias, a numeric code, the module names under which its db and app
 * versions appear, and a parser for its version strings. Stored version text is read as JSON into
 * AllModuleVersions with the constant's own ObjectMapper, and a module's version is then picked by
 * name. The comparison methods either compare those strings exactly or first turn them into
 * VersionInfo through the parser.
 */
package com.rennero.versionvalidator.models;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennero.versionvalidator.parser.DE6VersionParser;
import com.rennero.versionvalidator.parser.RPOS6VersionParser;
import com.rennero.versionvalidator.parser.RPOS7VersionParser;
import com.rennero.versionvalidator.parser.VersionParser;

import java.io.IOException;
import java.util.Arrays;

public enum Product {
    RPOS7("rpos7", 500070, "db", "app", new RPOS7VersionParser()),
    RPOS6("rpos6", 500065, "db", "app", new RPOS6VersionParser()),
    DE6("de6", 200060, "db", "app", new DE6VersionParser()),
    // PCR has no app version property and no version parser.
    PCR("pcr", 306, "CP_CONFIG", null, null);

    private final String alias;
    private final long code;
    private final String dbVersionPropName;
    private final String appVersionPropName;

    private final VersionParser versionParser;


    /**
     * Each constant owns one mapper, and every parseVersion call on that constant reuses it.
     */
    private final ObjectMapper objectMapper =  new ObjectMapper();

    Product(String alias, long code, String dbVersionPropName, String appVersionPropName,
            VersionParser versionParser) {

        this.alias = alias;
        this.code = code;
        this.dbVersionPropName = dbVersionPropName;
        this.appVersionPropName = appVersionPropName;
        this.versionParser = versionParser;
    }

    public static Product fromAlias(String alias) {
        // Matches the alias ignoring case, so "RPOS7" finds RPOS7; returns null when no constant
        // matches.
        return Arrays.stream(values()).filter(p -> p.getAlias().equalsIgnoreCase(alias)).findFirst().orElse(null);
    }

    public static Product fromCode(long code) {
        // Returns null for a code that no constant carries.
        return Arrays.stream(values()).filter(p -> p.getCode() == code).findFirst().orElse(null);
    }

    public VersionInfo versionInfo(String version) {
        // Delegates to this product's parser, which throws InvalidVersionException for text that
        // none of its patterns accepts.
        return versionParser.parse(version);
    }

    public AllModuleVersions parseVersion(String version) {
        try {
            // Jackson's IOException is wrapped in an unchecked RuntimeException that names the
            // input and the alias, so callers need no checked handling.
            return objectMapper.readValue(version, AllModuleVersions.class);
        } catch (IOException e) {
            throw new RuntimeException(
                    String.format("Encountered error while parsing version %s for product %s",
                    version, this.getAlias()),
                    e
            );
        }
    }

    /**
     * Reads the app module's version from the stored JSON and parses both it and the given app
     * version with this product's parser. It is true when VersionInfo reports the given one as the
     * same as or older than the stored one; for RPOS7, "7.0.0.RC3" parses to major 3, minor 0.
     */
    public boolean appVersionSameOrOlderThanDb(String versionInDb, String appVersion) {
        final String appVersionFromDb = parseVersion(versionInDb).getVersion(this.getAppVersionPropName());
        VersionInfo thisVersion = versionInfo(appVersion);
        VersionInfo otherVersion = versionInfo(appVersionFromDb);

        return thisVersion.isSame(otherVersion) || thisVersion.isOlder(otherVersion);
    }

    /**
     * Both arguments are full JSON version documents; only their db module entries are compared,
     * as exact strings.
     */
    public boolean dbVersionInVersionSameAsInDb(String versionInDb, String version) {
        String dbVersionFromDb = parseDbVersion(versionInDb);
        String dbVersion = parseDbVersion(version);

        return dbVersion.equals(dbVersionFromDb);
    }

    /**
     * Unlike appVersionSameOrOlderThanDb, this compares the plain app string with the stored app
     * entry as text, with no parsing, so "7.0.0.RC3" and "7.0.0.RC3.0" count as different.
     */
    public boolean appVersionSameAsInDb(String versionInDb, String appVersion) {
        String appVersionFromDb = parseAppVersion(versionInDb);
        return appVersion.equals(appVersionFromDb);
    }

    public String parseDbVersion(String version) {
        return parseVersion(version).getVersion(this.getDbVersionPropName());
    }

    public String parseAppVersion(String version) {
        return parseVersion(version).getVersion(this.getAppVersionPropName());
    }


    public String getAlias() {
        return alias;
    }

    public long getCode() {
        return code;
    }

    public String getDbVersionPropName() {
        return dbVersionPropName;
    }

    public String getAppVersionPropName() {
        return appVersionPropName;
    }

    public VersionParser getVersionParser() {
        return versionParser;
    }

    public ObjectMapper getObjectMapper() {
        return objectMapper;
    }
}
