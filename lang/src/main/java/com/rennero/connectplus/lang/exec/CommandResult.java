package com.rennero.connectplus.lang.exec;

import java.util.List;

import lombok.Value;

/**
 * What a finished command printed to stdout and stderr, line by line, and its exit code.
 */
@Value
public class CommandResult {
    /**
     * Lines come without terminators and in order within each stream. Order between stdout and
     * stderr lines is not kept.
     */
    List<String> outputLines;
    List<String> errorLines;
    int exitCode;
}
