// Stand-in for the IDE host API (oracle.jdeveloper.runner.EmbeddedServerCallback): only the members the plug-in calls.
package oracle.jdeveloper.runner;

public class EmbeddedServerCallback {
  /** Told once the embedded server runs the target node. */
  public void postInitEmbeddedServer(boolean isNewServerProcess) {}
}
