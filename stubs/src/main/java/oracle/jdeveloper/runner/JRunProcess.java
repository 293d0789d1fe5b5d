// Stand-in for the IDE host API (oracle.jdeveloper.runner.JRunProcess): only the members the plug-in calls.
package oracle.jdeveloper.runner;

import oracle.ide.Context;

public class JRunProcess {
  private final Context context;
  private final RunConfiguration runConfiguration = new RunConfiguration();

  public JRunProcess() { this(null); }

  public JRunProcess(Context context) { this.context = context; }

  public Context getContext() { return context; }
  public RunConfiguration getRunConfiguration() { return runConfiguration; }

  /** Starts the run; here no target runs, so nothing is launched. */
  public void start() {}

  /** The run settings of the process. */
  public static class RunConfiguration {
    private boolean useProxy;

    public boolean isUseProxy() { return useProxy; }
    public void setUseProxy(boolean useProxy) { this.useProxy = useProxy; }
  }
}
