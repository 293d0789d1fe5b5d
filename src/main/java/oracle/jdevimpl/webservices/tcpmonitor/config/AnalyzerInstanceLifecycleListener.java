/*
 * Callbacks that report an AnalyzerInstance's lifecycle: creation, start, stop, update,
 * destruction, and each firing of one of its rules.
 */
package oracle.jdevimpl.webservices.tcpmonitor.config;

public interface AnalyzerInstanceLifecycleListener {
    public void instanceStarted(AnalyzerInstance instance);
    public void instanceStopped(AnalyzerInstance instance);
    public void instanceRuleFired(AnalyzerInstance instance, Rule rule);
    public void instanceCreated(AnalyzerInstance instance);
    public void instanceDestroyed(AnalyzerInstance instance);
    public void instanceUpdated(AnalyzerInstance instance);
}
