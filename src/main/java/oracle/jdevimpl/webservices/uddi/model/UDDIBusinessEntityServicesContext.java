/*
 * Folder context under one business entity that caches one UDDIBusinessServiceResource per service
 * of that entity. loadCache fetches the services once and silences System.err meanwhile, unless
 * UDDISytemErrorVerbose is "true". refresh resets and re-fetches the parent entity, then
 * invalidates the cache so the next load starts again.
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

public class UDDIBusinessEntityServicesContext 
  extends UDDIContext
{
  public static final Icon SERVICES_FOLDER_ICON = UDDIArb.getIcon(18);
  
  /**
   * Set in the finally block after each attempt, whether it succeeded or failed. Later loadCache
   * calls then do nothing until refresh clears it.
   */
  private boolean m_servicesLoaded = false;
  private IBusinessEntity m_parent;

  public UDDIBusinessEntityServicesContext(Referenceable conn, CatalogReference catalogReference, Hashtable<?, ?> environment, IBusinessEntity parent, String name) throws NamingException 
  {
    super(conn, catalogReference, environment, name);        
    m_parent = parent;
  }

    public String getShortLabel() {
        return UDDIArb.getString(19);
    }
  
  public Icon getIcon() {
     return SERVICES_FOLDER_ICON;
  }  
  
  public void loadCache() 
  {
    // Returns at once when a load is already running, using the loading flag inherited from
    // UDDIContext.
    if( m_bLoading )
      return;
        
    if( !m_servicesLoaded )
    {
      PrintStream stdErr = null;
      // if uddi sys error verbose is not turned on then disable sys.err temporarily
      String verboseValue = System.getProperty("UDDISytemErrorVerbose");
      // Only the exact string "true" keeps System.err active, so null or any other value silences
      // it.
      boolean uddiSysErrVerbose = verboseValue == null ? false : verboseValue.equals("true") ? true : false;
      try {        
        m_bLoading = true;

          if( !uddiSysErrVerbose ) {
              stdErr = System.err;
              // The redirect applies JVM-wide. The saved stream is put back in the finally block.
              System.setErr(new NullPrintStream(stdErr));
          }
        List services = m_parent.getServices();
        // A null service list leaves the folder empty.
        if (services != null)
        {
        Iterator servs = services.iterator();
        while( servs.hasNext() ) {
            IBusinessService bs = (IBusinessService)servs.next();
            // The catalog and repository references use the service's short label. The cache key
            // is the resource name, which comes from the service's getName().
            CatalogReference cr = 
                new CatalogReference(getCatalogReference(), bs.getShortLabel());
            UDDIBusinessServiceResource bsRes = 
                new UDDIBusinessServiceResource(bs, cr, getEnvironment());
            RepositoryReference rr = new RepositoryReference(getRepositoryReference(), bs.getShortLabel());
            bsRes.setRepositoryReference(rr);
            cacheObject(bsRes.getName(), bsRes, null);
        }
        }
      }
            catch( RuntimeException re ) 
      {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);
      }
            catch( Exception ume ) 
      {
        MessageDialog.error(Ide.getMainWindow(), ume.getMessage(), UDDIArb.getString
(0), null);
      }
      finally
      {
        m_bLoading = false;
        m_servicesLoaded = true;
                if( stdErr != null )
                    System.setErr(stdErr);
      }
    }        
  }    
  
  public void refresh() {
    // Clears the loaded flag and resets the parent's services before re-fetching the parent, then
    // invalidates the cache. Any NamingException is ignored.
    m_servicesLoaded = false;
    m_parent.resetServicesForRefresh();
    m_parent.refreshBusinessEntity();
    try { 
      invalidateCache(); 
    } 
    catch( NamingException ne ) { }
  }
}
