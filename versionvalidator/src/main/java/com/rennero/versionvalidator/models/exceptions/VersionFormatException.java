/*
 * Unchecked exception that carries the offending version string along with the usual message and
 * cause, readable through getVersionString.
 */
package com.rennero.versionvalidator.models.exceptions;

public class VersionFormatException extends RuntimeException {
    private String versionString;

    public VersionFormatException(String message, Throwable cause, String versionString) {
        super(message, cause);
        this.versionString = versionString;
    }

    /**
     * Leaves the message and cause unset.
     */
    public VersionFormatException(String versionString) {
        this.versionString = versionString;
    }

    public String getVersionString() {
        return versionString;
    }
}
