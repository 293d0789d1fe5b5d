// Stand-in for the IDE's server life cycle API (oracle.jdeveloper.server.lifecycle.ide.IdeLifecycleManager): only the members the plug-in calls.
package oracle.jdeveloper.server.lifecycle.ide;

import java.util.HashMap;
import java.util.Map;

import oracle.jdeveloper.adrs.AdrsInstance;

/** The server instances the IDE has started; none unless one was recorded. */
public class IdeLifecycleManager {
  private static final IdeLifecycleManager INSTANCE = new IdeLifecycleManager();

  private final Map<AdrsInstance, ServerInstanceInfo> running = new HashMap<AdrsInstance, ServerInstanceInfo>();

  public static IdeLifecycleManager getIdeLifcycleManager() { return INSTANCE; }

  public synchronized ServerInstanceInfo getServerInstanceInfo(AdrsInstance instance) { return running.get(instance); }

  public synchronized ServerInstanceInfo getActiveServerInfo(AdrsInstance instance) { return running.get(instance); }

  public synchronized void setServerInstanceInfo(AdrsInstance instance, ServerInstanceInfo info) { running.put(instance, info); }
}
