/*
 * Navigator folder shown for an RCWebServicesContext. Its refresh first marks the context's cache
 * invalid and then runs the base refresh. Its label comes from the web-services resource bundle.
 */
package oracle.jdevimpl.webservices.rescat;

import oracle.jdeveloper.asnav.nodes.AppServerManageableFolder;
import oracle.jdeveloper.asnav.nodes.Refreshable;
import oracle.jdevimpl.webservices.WebServicesArb;

public class RCWebServicesFolder
  extends AppServerManageableFolder
    implements Refreshable
{

  public RCWebServicesFolder(RCWebServicesContext ctx)
  {
    super(ctx);
  }

  @Override
  public RCWebServicesContext getManageable()
  {
    // The cast relies on the only constructor taking an RCWebServicesContext.
    return (RCWebServicesContext) super.getManageable();
  }

  public RCWebServicesContext getWebServicesContext()
  {
    return getManageable();
  }

  @Override
  protected void refreshFolder()
  {
    getWebServicesContext().invalidateCache();
    super.refreshFolder();
  }


  @Override
  public String getShortLabel()
  {
    return WebServicesArb.getString(1675);
  }
}
