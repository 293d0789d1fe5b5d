// Stand-in for the IDE host API (oracle.ide.cmd.ShutdownHook): only the members the plug-in calls.
package oracle.ide.cmd;

/** Asked before the IDE exits, then told it does. */
public interface ShutdownHook {
  boolean canShutdown();
  void shutdown();
}
