// Stand-in for Oracle Platform Security (oracle.security.jps.v11_1.config.jaxb.ServiceInstanceRefType): only the members the plug-in calls.
package oracle.security.jps.v11_1.config.jaxb;

/** A reference from a context to a service instance. */
public class ServiceInstanceRefType {
  private Object m_ref;

  /** The ServiceInstanceType. */
  public Object getRef() { return m_ref; }
  public void setRef(Object ref) { m_ref = ref; }
}
