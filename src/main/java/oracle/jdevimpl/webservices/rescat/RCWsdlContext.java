/*
 * Naming context for one deployed web service, holding its service name (returned as the context
 * name) and its WSDL URL. RCWsdlProvider creates one per service, and RCWsdlNodeFactory turns it
 * into a WSDL node.
 */
package oracle.jdevimpl.webservices.rescat;

import java.net.URL;
import java.util.Hashtable;

import javax.naming.Context;

import oracle.rc.asadapter.context.AppServerManageableContext;
import oracle.rc.asadapter.context.MutableAppServerContext;
import oracle.rc.asadapter.context.spi.DefaultAppServerManageableContext;
import oracle.rc.asadapter.context.spi.DefaultMutableAppServerContext;

public class RCWsdlContext extends DefaultAppServerManageableContext
  implements AppServerManageableContext {
  
  private String m_svcName;
  private URL m_wsdlUrl;

  public RCWsdlContext(Context parent, Hashtable env, 
                       String svcName, URL wsdlUrl) {
    super(parent, env);
    m_svcName = svcName;
    m_wsdlUrl = wsdlUrl;
  }

  public URL getWsdlUrl() {
    return m_wsdlUrl;
  }
  
  public String getName() {
    return m_svcName;
  }

  /**
   * Returns the parent context as a mutable context.
   *
   */
  @Override
  public MutableAppServerContext getParentContext() {
    // With assertions disabled, a parent of another type fails at the cast with ClassCastException
    // instead.
    assert(super.getParentContext() instanceof DefaultMutableAppServerContext);
    return (DefaultMutableAppServerContext) super.getParentContext();
  }
}
