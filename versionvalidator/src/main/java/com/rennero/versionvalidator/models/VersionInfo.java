/*
 * Holds the three numbers a parser extracts from an app version and compares two versions field by
 * field: major first, then minor, then patch.
 */
package com.rennero.versionvalidator.models;

/**
 * A parsed app version. Versions order by major, then minor, then patch.
 */
public class VersionInfo {
    private final int major;
    private final int minor;
    private final int patch;

    public VersionInfo(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public boolean isSame(VersionInfo other) {
        return major == other.major && minor == other.minor && patch == other.patch;
    }

    /**
     * Only strictly older versions return true, and the first differing field decides, so (13, 9)
     * is older than (14, 3). Equal versions give false, so a same-or-older test also needs isSame.
     */
    public boolean isOlder(VersionInfo other) {
        if (major != other.major) return major < other.major;
        if (minor != other.minor) return minor < other.minor;
        return patch < other.patch;
    }

    @Override
    public String toString() {
        return "VersionInfo{" +
                "major=" + major +
                ", minor=" + minor +
                ", patch=" + patch +
                '}';
    }
}
