/*
 * Holds a set of named module versions that Product reads from JSON and queries by name; equality
 * and hashing depend only on that set.
 */
package com.rennero.versionvalidator.models;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public class AllModuleVersions {
    /**
     * Starts empty, so an object made with the no-arg constructor, as during JSON reading, has a
     * usable set; the other constructor stores the passed set itself.
     */
    private Set<ModuleVersion> moduleVersion = new HashSet<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AllModuleVersions that = (AllModuleVersions) o;

        return getModuleVersion().equals(that.getModuleVersion());
    }

    @Override
    public int hashCode() {
        return getModuleVersion().hashCode();
    }

    @Override
    public String toString() {
        return "AllModuleVersions{" +
                "moduleVersion=" + moduleVersion +
                '}';
    }

    /**
     * Returns the version of the first entry whose name equals type exactly, case-sensitively. If
     * no entry matches, it throws a RuntimeException that lists all entries instead of returning
     * an empty result.
     */
    String getVersion(String type) {
        Optional<ModuleVersion> moduleVersion = this.moduleVersion.stream()
                .filter(version -> version.getName().equals(type)).findFirst();

        if (!moduleVersion.isPresent()) {
            throw new RuntimeException(String.format("%s version not available in %s", type, this.moduleVersion));
        }

        return moduleVersion.get().getVersion();
    }

    public Set<ModuleVersion> getModuleVersion() {
        return moduleVersion;
    }

    public AllModuleVersions(Set<ModuleVersion> moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public AllModuleVersions() {
    }
}
