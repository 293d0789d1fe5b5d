// Stand-in for Oracle Platform Security (oracle.security.jps.v11_1.config.jaxb.JpsContextType): only the members the plug-in calls.
package oracle.security.jps.v11_1.config.jaxb;

import java.util.ArrayList;
import java.util.List;

/** A named set of service instances. */
public class JpsContextType {
  private String m_name;
  private final List<ServiceInstanceRefType> m_refs = new ArrayList<ServiceInstanceRefType>();

  public String getName() { return m_name; }
  public void setName(String name) { m_name = name; }
  public List<ServiceInstanceRefType> getServiceInstanceRef() { return m_refs; }
}
