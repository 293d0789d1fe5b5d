// Stand-in for the IDE host API (oracle.ide.cmd.ExitCommand): only the members the plug-in calls.
package oracle.ide.cmd;

import java.util.ArrayList;
import java.util.List;

/** Keeps the shutdown hooks; they run when the host example's JVM exits. */
public class ExitCommand {
  private static final List<ShutdownHook> HOOKS = new ArrayList<ShutdownHook>();

  static {
    Runtime.getRuntime().addShutdownHook(new Thread("IDE shutdown hooks") {
      public void run() {
        List<ShutdownHook> hooks;
        synchronized (HOOKS) { hooks = new ArrayList<ShutdownHook>(HOOKS); }
        for (ShutdownHook hook : hooks) {
          if (hook.canShutdown()) hook.shutdown();
        }
      }
    });
  }

  public static void addShutdownHook(ShutdownHook hook) {
    synchronized (HOOKS) { HOOKS.add(hook); }
  }
}
