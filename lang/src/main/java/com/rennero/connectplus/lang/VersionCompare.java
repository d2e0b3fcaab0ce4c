/*
 * Compares two version strings with Maven's DefaultArtifactVersion ordering after rewriting
 * substrings from a replacement map; by default "SP" becomes "." and "RC" is deleted.
 */
package com.rennero.connectplus.lang;

import java.util.HashMap;
import java.util.Map;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class VersionCompare {


    private Map<String, String> removeChars = new HashMap<>();

    public VersionCompare() {
        removeChars.put("SP", ".");
        removeChars.put("RC", "");
    }


    public VersionCompare(Map<String, String> removeChars) {
        this.removeChars = removeChars;
    }

    public int compareVersions(String str1, String str2) {
        // Each map key is replaced in turn, in the map's iteration order; for example "1.0SP2"
        // becomes "1.0.2" before parsing, so it orders like a plain numeric release.
        str1 = removeChars.keySet().stream().reduce(str1, this::sanitizer);
        str2 = removeChars.keySet().stream().reduce(str2, this::sanitizer);
        DefaultArtifactVersion version = new DefaultArtifactVersion(str1);
        return version.compareTo(new DefaultArtifactVersion(str2));
    }

    private String sanitizer(String version, String removeChar) {
        return version.replace(removeChar, removeChars.get(removeChar));
    }
}
