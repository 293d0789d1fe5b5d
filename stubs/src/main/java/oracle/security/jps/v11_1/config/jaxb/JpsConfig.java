// Stand-in for Oracle Platform Security (oracle.security.jps.v11_1.config.jaxb.JpsConfig): only the members the plug-in calls.
package oracle.security.jps.v11_1.config.jaxb;

import java.util.ArrayList;
import java.util.List;

/** A jps-config.xml: providers, instances and contexts (one of them the default). */
public class JpsConfig {
  private final List<ServiceProviderType> m_providers = new ArrayList<ServiceProviderType>();
  private final List<ServiceInstanceType> m_instances = new ArrayList<ServiceInstanceType>();
  private final List<JpsContextType> m_contexts = new ArrayList<JpsContextType>();
  private String m_defaultContext;

  public List<ServiceProviderType> getServiceProviders() { return m_providers; }
  public List<ServiceInstanceType> getServiceInstances() { return m_instances; }
  public List<JpsContextType> getJpsContexts() { return m_contexts; }
  public String getDefaultContext() { return m_defaultContext; }
  public void setDefaultContext(String name) { m_defaultContext = name; }
}
