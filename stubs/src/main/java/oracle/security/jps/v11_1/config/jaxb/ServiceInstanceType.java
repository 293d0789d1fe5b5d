// Stand-in for Oracle Platform Security (oracle.security.jps.v11_1.config.jaxb.ServiceInstanceType): only the members the plug-in calls.
package oracle.security.jps.v11_1.config.jaxb;

import java.util.ArrayList;
import java.util.List;

/** A configured instance of a provider, with its properties. */
public class ServiceInstanceType {
  private String m_name;
  private Object m_provider;
  private final List<PropertyType> m_properties = new ArrayList<PropertyType>();

  public String getName() { return m_name; }
  public void setName(String name) { m_name = name; }
  /** The ServiceProviderType. */
  public Object getProvider() { return m_provider; }
  public void setProvider(Object provider) { m_provider = provider; }
  public List<PropertyType> getProperty() { return m_properties; }
}
