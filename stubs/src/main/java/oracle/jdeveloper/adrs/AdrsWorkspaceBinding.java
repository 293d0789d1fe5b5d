// Stand-in for the IDE host API (oracle.jdeveloper.adrs.AdrsWorkspaceBinding): only the members the plug-in calls.
package oracle.jdeveloper.adrs;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.Workspace;

/** The server instance an application is bound to for running; none unless one was bound. */
public class AdrsWorkspaceBinding {
  private static final Map<Workspace, AdrsInstance> s_bound = new WeakHashMap<Workspace, AdrsInstance>();

  public static synchronized AdrsInstance getBoundInstance(Workspace workspace) throws AdrsException {
    return workspace == null ? null : s_bound.get(workspace);
  }

  public static synchronized void bind(Workspace workspace, AdrsInstance instance) { s_bound.put(workspace, instance); }
}
