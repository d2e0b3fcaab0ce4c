/*
 * Holds one name and version pair from the stored version JSON, with value equality so that
 * entries can be compared and kept in sets. The no-argument constructor leaves both fields null,
 * and equals and hashCode accept that.
 */
package com.rennero.versionvalidator.models;

/**
 * One named entry of the stored version JSON, such as db or app. Equal by name and version.
 */
public class ModuleVersion {
    private String name;
    private String version;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ModuleVersion that = (ModuleVersion) o;

        // Two null names count as equal, and a null name never equals a non-null one. The version
        // is then compared the same way.
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) return false;
        return getVersion() != null ? getVersion().equals(that.getVersion()) : that.getVersion() == null;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as 31 * name hash + version hash, with null counting as 0, which
        // matches equals so that equal entries hash alike.
        int result = getName() != null ? getName().hashCode() : 0;
        result = 31 * result + (getVersion() != null ? getVersion().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ModuleVersion{" +
                "name='" + name + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public ModuleVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public ModuleVersion() {
    }
}
