package com.rennero.versionvalidator.parser;

/**
 * Thrown when a version string fits none of a parser's patterns.
 */
public class InvalidVersionException extends RuntimeException {
    public InvalidVersionException(String message) {
        super(message);
    }
}
