/*
 * Runs real shell commands through CommandHelper in a JUnit temporary directory and checks the
 * captured stdout lines, stderr lines and exit code. It covers a command string, a script file
 * with arguments, a command string with positional arguments, and a process that fails to start.
 */
package com.rennero.connectplus.lang.exec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandHelperTest {

    @TempDir
    Path directory;

    @Test
    void commandStringRunsThroughTheShellInTheDirectory() throws IOException {
        CommandResult result = CommandHelper.executeCommand("pwd; echo out | tr a-z A-Z; echo err 1>&2; exit 3",
                directory.toFile());

        // pwd reports the directory with symbolic links resolved, so the expected value uses
        // toRealPath rather than the plain temporary path.
        assertEquals(List.of(directory.toRealPath().toString(), "OUT"), result.getOutputLines());
        assertEquals(List.of("err"), result.getErrorLines());
        assertEquals(3, result.getExitCode());
    }

    @Test
    void scriptFileRunsWithItsArguments() throws IOException {
        Files.writeString(directory.resolve("script.sh"), "echo \"$1-$2\"\n");

        // The script's $1 and $2 receive a and b, which gives the single line a-b.
        CommandResult result = CommandHelper.executeCommand("script.sh", directory.toFile(), false, "a", "b");

        assertEquals(List.of("a-b"), result.getOutputLines());
        assertEquals(0, result.getExitCode());
    }

    @Test
    void optionFlagRunsTheScriptAsACommandString() {
        // With the flag set, the first extra argument becomes $0 and the next becomes $1, as with
        // sh -c, so the output is x y. A null directory is accepted.
        CommandResult result = CommandHelper.executeCommand("echo \"$0 $1\"; exit 5", null, true, "x", "y");

        assertEquals(List.of("x y"), result.getOutputLines());
        assertEquals(5, result.getExitCode());
    }

    @Test
    void missingDirectoryFailsToStart() {
        File missing = directory.resolve("missing").toFile();

        // Because the directory does not exist, starting the process fails, and the helper wraps
        // that failure in a RuntimeException whose message names the command.
        RuntimeException e = assertThrows(RuntimeException.class, () -> CommandHelper.executeCommand("true", missing));
        assertEquals("Encountered error while running command true", e.getMessage());
    }
}
