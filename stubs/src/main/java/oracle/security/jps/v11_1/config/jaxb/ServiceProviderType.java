// Stand-in for Oracle Platform Security (oracle.security.jps.v11_1.config.jaxb.ServiceProviderType): only the members the plug-in calls.
package oracle.security.jps.v11_1.config.jaxb;

/** A security service provider: its name, class, kind and description. */
public class ServiceProviderType {
  private String m_name;
  private String m_className;
  private ServiceType m_type;
  private String m_description;

  public String getName() { return m_name; }
  public void setName(String name) { m_name = name; }
  public String getClazz() { return m_className; }
  public void setClazz(String className) { m_className = className; }
  public ServiceType getType() { return m_type; }
  public void setType(ServiceType type) { m_type = type; }
  public String getDescription() { return m_description; }
  public void setDescription(String d) { m_description = d; }
}
