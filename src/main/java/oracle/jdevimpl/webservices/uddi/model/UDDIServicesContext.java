/*
 * Lists the business services that implement one tModel as a folder of catalog entries. loadCache
 * asks the ITModel for its implementors once, wraps each as a UDDIBusinessServiceResource with
 * catalog and repository references named after the service's short label, and caches it. refresh
 * clears both the loaded flag and the tModel's implementor list, so the next load queries again.
 * System.err is muted while loading unless the UDDISytemErrorVerbose property is "true".
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;
import javax.naming.Referenceable;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.ide.Ide;
import oracle.ide.nulls.NullPrintStream;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

public class UDDIServicesContext extends UDDIContext
{
  public static final Icon SERVICES_FOLDER_ICON = UDDIArb.getIcon(18);

  private ITModel m_tModel;
  /**
   * Set in loadCache's finally block even when loading fails, so a failed load is not retried
   * until refresh resets it.
   */
  private boolean m_servicesLoaded = false; 
  
  public UDDIServicesContext(Referenceable conn,
                             CatalogReference catalogReference, 
                             Hashtable<?, ?> environment,
                             ITModel tModel, String name) 
      throws NamingException
  {
    super(conn, catalogReference, environment, name);
    m_tModel = tModel;
  }
  
  public String getShortLabel() 
  {
    return UDDIArb.getString(19);
  }

  public Icon getIcon()
  {
     return SERVICES_FOLDER_ICON;
  }
  
  public void loadCache()
  {
    // Returns at once if a load is already under way on this context.
    if (m_bLoading)
      return;
      
    if (!m_servicesLoaded)
    {
      boolean uddiSysErrVerbose;
      PrintStream stdErr = null;
      String result = System.getProperty("UDDISytemErrorVerbose");      
      // Only the exact string "true" enables verbose output; a missing property or any other
      // value, such as "TRUE", keeps System.err muted.
      uddiSysErrVerbose = ((result!=null) && result.equals("true"));

      try
      {
        m_bLoading = true;

       if (!uddiSysErrVerbose)
        {
          // Unless verbose output was requested, System.err is redirected
          // temporarily to a do-nothing stream.

          stdErr = System.err;
          System.setErr(new NullPrintStream(stdErr));
        }
        
        List l = m_tModel.getImplementors();
        if (l!=null)
        {
          Iterator imps = l.iterator();
          while (imps.hasNext())
          {
            IBusinessService bs = (IBusinessService) imps.next();
            // Each service's references are children of this context's references, with the
            // service's short label as the new path segment.
            CatalogReference cr = new CatalogReference(getCatalogReference(), bs.getShortLabel());
            UDDIBusinessServiceResource bsRes = new UDDIBusinessServiceResource(bs, cr, getEnvironment());
            RepositoryReference rr = new RepositoryReference(getRepositoryReference(), bs.getShortLabel());
            bsRes.setRepositoryReference(rr);
            cacheObject(bsRes.getName(), bsRes, null);
          }
        }
      }
      catch (RuntimeException re) 
      {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);
      }
      catch (Exception ume)
      {
        MessageDialog.error(Ide.getMainWindow(), ume.getMessage(),
                            UDDIArb.getString(0),
                            null);
      }
      finally 
      {
        m_bLoading = false; 
        m_servicesLoaded = true;
        if (stdErr != null)
        {
          // Restored only if it was replaced above; stdErr stays null in verbose mode.
          System.setErr(stdErr);
        }
      }
    }
  }  

  public void refresh()
  {
    // Both the flag and the tModel's implementors are cleared before the cached entries are
    // invalidated; a NamingException from invalidation is ignored.
    m_servicesLoaded = false;
    m_tModel.clearImplementors();
    try
    {
      invalidateCache();
    }
    catch (NamingException ne){}
  }  
}
