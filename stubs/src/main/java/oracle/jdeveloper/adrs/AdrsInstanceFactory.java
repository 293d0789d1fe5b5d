// Stand-in for the IDE host API (oracle.jdeveloper.adrs.AdrsInstanceFactory): only the members the plug-in calls.
package oracle.jdeveloper.adrs;

import java.util.LinkedHashMap;
import java.util.Map;

/** The server instances of the host, by connection name. This host starts with none. */
public class AdrsInstanceFactory {
  private static final AdrsInstanceFactory s_factory = new AdrsInstanceFactory();
  private final Map<String, AdrsInstance> m_instances = new LinkedHashMap<String, AdrsInstance>();

  public static AdrsInstanceFactory getFactory() { return s_factory; }

  public synchronized AdrsInstance getAdrsInstance(String name) { return m_instances.get(name); }

  public synchronized void addAdrsInstance(AdrsInstance instance) { m_instances.put(instance.getServerConnectionName(), instance); }
}
