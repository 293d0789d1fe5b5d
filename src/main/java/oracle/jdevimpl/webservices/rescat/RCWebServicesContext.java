/*
 * Naming context bound under the fixed name "webservices", beneath which RCWsdlProvider lists WSDL
 * bindings. invalidateCache lets the navigator folder mark the cached bindings invalid.
 */
package oracle.jdevimpl.webservices.rescat;

import java.util.Hashtable;

import javax.naming.Context;

import oracle.rc.asadapter.context.spi.DefaultAppServerManageableContext;

public class RCWebServicesContext
  extends DefaultAppServerManageableContext
{
  public RCWebServicesContext(Context parent, Hashtable env)
  {
    super(parent, env);
  }

  /**
   * returns the JNDI name of the context
   */
  public String getName()
  {
    return JNDI_NAME;
  }

  public void invalidateCache() {
    markCacheInvalid();
  }

  private static String JNDI_NAME = "webservices";
}
