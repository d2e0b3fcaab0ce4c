/*
 * Runs external commands through the platform shell and gathers their output. Both executeCommand
 * variants wrap process creation in a Supplier that execute calls; execute then drains stdout and
 * stderr on two threads, waits for exit and returns both line lists with the exit code.
 */
package com.rennero.connectplus.lang.exec;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Supplier;

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.SystemUtils;

public class CommandHelper {
    /**
     * The whole command goes to the shell as one argument after its flag, so the shell parses it,
     * e.g. /bin/sh -c "ls -l".
     */
    public static CommandResult executeCommand(String command, File directory) {
        return execute(() -> {
            try {
                ProcessBuilder processBuilder = new ProcessBuilder(getShell(), getShellCommandOption(), command);
                if (directory != null) {
                    processBuilder.directory(directory);
                }
                return processBuilder.start();
            } catch (IOException ex) {
                throw new RuntimeException(String.format("Encountered error while running command %s", command), ex);
            }
        });
    }

    /**
     * Shell, optional flag, script and arguments become separate entries; without the flag,
     * /bin/sh deploy.sh a b runs deploy.sh as a script file.
     */
    public static CommandResult executeCommand(String script, File directory, boolean addOptionFlag, String... arguments) {
        return execute(() -> {
            try {
                List<String> cmdParams = new ArrayList<>();
                cmdParams.add(getShell());
                if(addOptionFlag) cmdParams.add(getShellCommandOption());
                cmdParams.add(script);
                if (arguments.length>0) {
                    cmdParams.addAll(Arrays.asList(arguments));
                }
                ProcessBuilder processBuilder = new ProcessBuilder(cmdParams);
                if (directory != null) {
                    processBuilder.directory(directory);
                }
                return processBuilder.start();
            } catch (IOException ex) {
                throw new RuntimeException(String.format("Encountered error while running command %s", script), ex);
            }
        });
    }


    public static String getShellCommandOption() {
        return SystemUtils.IS_OS_WINDOWS ? "/C" : "-c";
    }

    public static String getShell() {
        return SystemUtils.IS_OS_WINDOWS ? "CMD" : "/bin/sh";
    }

    /**
     * Process start failures surface from the supplier call here; checked exceptions from waiting
     * are rethrown unchecked.
     */
    @SneakyThrows
    public static CommandResult execute(Supplier<Process> executor) {
        Process process = executor.get();
        List<String> outputLines = new ArrayList<>();
        List<String> errorLines = new ArrayList<>();

        // stdout and stderr are drained in parallel so the process cannot block on a full pipe
        ExecutorService executorService = Executors.newFixedThreadPool(2);
        try {
            Future<Boolean> stdOutFuture = executorService.submit(() -> outputLines.addAll(safeCaptureStream(process.getInputStream())));
            Future<Boolean> stdErrFuture = executorService.submit(() -> errorLines.addAll(safeCaptureStream(process.getErrorStream())));
            process.waitFor();
            // Joining both readers after exit ensures all output is collected; a read failure is
            // rethrown wrapped in ExecutionException.
            stdOutFuture.get();
            stdErrFuture.get();
        } finally {
            executorService.shutdown();
            IOUtils.closeQuietly(process.getInputStream(), process.getErrorStream(), process.getOutputStream());
        }
        return new CommandResult(outputLines, errorLines, process.exitValue());
    }


    /**
     * Blocks until the process closes the stream, returning its UTF-8 lines.
     */
    @SneakyThrows
    private static List<String> safeCaptureStream(InputStream stream) {
        return IOUtils.readLines(stream, StandardCharsets.UTF_8);
    }
}
