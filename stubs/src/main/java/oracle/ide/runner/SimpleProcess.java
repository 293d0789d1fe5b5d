// Stand-in for the IDE host API (oracle.ide.runner.SimpleProcess): only the members the plug-in calls.
package oracle.ide.runner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.swing.Icon;

import oracle.ide.log.LogPage;

/**
 * Runs an external command, copying its output lines to a log page, and tells the listener its
 * exit code when it ends.
 */
public class SimpleProcess extends RunProcess {
    private final String[] _command;
    private File _directory;
    private LogPage _logPage;
    private boolean _useLogPage;
    private String _label;
    private RunProcessListener _listener;

    public SimpleProcess(String[] command) {
        _command = command;
    }

    public void setWorkingDirectory(File dir) {
        _directory = dir;
    }

    public void setLogPage(LogPage page) {
        _logPage = page;
    }

    public void setUseLogPage(boolean use) {
        _useLogPage = use;
    }

    public void setLabel(String label) {
        _label = label;
    }

    public void setIcon(Icon icon) {
    }

    public void setShowStartStatus(boolean show) {
    }

    public void setRunProcessListener(RunProcessListener listener) {
        _listener = listener;
    }

    private static final java.util.concurrent.atomic.AtomicInteger s_running = new java.util.concurrent.atomic.AtomicInteger();

    /** How many commands started with exec are still running (the host waits for them before it exits). */
    public static int running() {
        return s_running.get();
    }

    /** Starts the command and returns at once. */
    public void exec() {
        s_running.incrementAndGet();
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    execAndWait();
                } finally {
                    s_running.decrementAndGet();
                }
            }
        }, String.valueOf(_label));
        t.setDaemon(true);
        t.start();
    }

    /** Runs the command to its end; returns its exit code (-1 when it could not start). */
    public int execAndWait() {
        int code;
        try {
            ProcessBuilder pb = new ProcessBuilder(_command).redirectErrorStream(true);
            if (_directory != null)
                pb.directory(_directory);
            Process p = pb.start();
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = in.readLine()) != null;)
                log(line);
            code = p.waitFor();
        } catch (Exception e) {
            log(String.valueOf(e.getMessage()));
            code = -1;
        }
        if (_listener != null)
            _listener.processFinished(code);
        return code;
    }

    private void log(String line) {
        if (_useLogPage && _logPage != null)
            _logPage.log(line);
    }
}
