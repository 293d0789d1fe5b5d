// Stand-in for the IDE's server life cycle API (oracle.jdeveloper.server.lifecycle.ide.ServerInstanceInfo): only the members the plug-in calls.
package oracle.jdeveloper.server.lifecycle.ide;

import oracle.jdeveloper.runner.JRunProcess;

/** A running server instance and the process it runs in. */
public class ServerInstanceInfo {
  private final JRunProcess process;

  public ServerInstanceInfo(JRunProcess process) { this.process = process; }

  public JRunProcess getInstanceJRunProcess() { return process; }
}
