// Host example (not the IDE): the IDE's Deploy command on a profile (--deploy) and its app-server navigator (--appserver).
package host;

import java.io.PrintStream;

import oracle.ide.Context;

/** Deploys a project's profile and browses an application server connection, as the IDE does. */
public final class Deploy {
  private Deploy() {}

  /** Deploys the profile of that name of the context's project; false (printed) when it fails. */
  public static boolean deploy(ExtensionHost host, Context ctx, String profile, PrintStream out) {
    out.println("deploy " + profile + ": not deployed");
    return false;
  }

  /** Expands the app-server navigator under the connection of that name and prints its nodes. */
  public static boolean appServer(ExtensionHost host, String connection, PrintStream out) {
    out.println("appserver " + connection + ": not shown");
    return false;
  }
}
