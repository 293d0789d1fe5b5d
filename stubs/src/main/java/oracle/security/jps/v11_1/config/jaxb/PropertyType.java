// Stand-in for Oracle Platform Security (oracle.security.jps.v11_1.config.jaxb.PropertyType): only the members the plug-in calls.
package oracle.security.jps.v11_1.config.jaxb;

/** A name and value of a service instance. */
public class PropertyType {
  private String m_name;
  private String m_value;

  public String getName() { return m_name; }
  public void setName(String name) { m_name = name; }
  public String getValue() { return m_value; }
  public void setValue(String value) { m_value = value; }
}
