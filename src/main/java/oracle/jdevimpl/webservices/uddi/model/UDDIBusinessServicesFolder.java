/*
 * Registry-wide folder of all business services. loadCache gets the list through
 * UDDIBusinessServiceFactory, builds a resource with catalog and repository references for each
 * service, and caches them. After a success or a failure it loads nothing more until clear or
 * refresh. clear keeps the fetched list for reuse, while refresh also discards it.
 * getContextForReference resolves a path through the same list.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.Referenceable;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 * Model element. Folder containing the business services of the registry.
 */
public class UDDIBusinessServicesFolder extends UDDIContext
{
  public static final Icon BUSINESS_SERVICES_FOLDER_ICON = 
                                      UDDIArb.getIcon(33);
  
  /**
   * Survives clear, so the cache can be rebuilt without asking the registry again. Only refresh
   * sets it back to null.
   */
  private List m_businessServices = null;
  /**
   * Set by any exception during a load and checked first by loadCache. It blocks further loads
   * until clear or refresh resets it.
   */
  private boolean m_loadFailed = false;
  private boolean m_cacheLoaded = false;
  
  public UDDIBusinessServicesFolder(Referenceable conn, 
                                    CatalogReference catalogReference, 
                                    Hashtable<?, ?> environment, String name) 
    throws NamingException
  {
    super(conn, catalogReference, environment, name);
  }    
  
  public Icon getIcon() {
      return BUSINESS_SERVICES_FOLDER_ICON;
  }
  
  public void loadCache() 
  {
    if( m_loadFailed || m_cacheLoaded )
      return;
      
    if( m_bLoading )
      return;
      
    try {        
      m_bLoading = true;

      // only load businessServices if we haven't yet. If there's an
      // error the first time we load, then give up right away, until
      // the user refreshes
      if( m_businessServices == null ) { 
        // If the factory throws, the list stays null. If resource building fails afterwards, the
        // fetched list is kept and reused by the next load.
        m_businessServices = UDDIBusinessServiceFactory.getBusinessServices(m_reg, this);
      }

      Iterator it = m_businessServices.iterator();
      while( it.hasNext() )
      {
        IBusinessService bs = (IBusinessService)it.next();
        // Catalog and repository references are named by the short label, but the cache key is the
        // resource name, which comes from getName().
        CatalogReference cr = 
            new CatalogReference(getCatalogReference(), bs.getShortLabel());
        UDDIBusinessServiceResource bsRes = 
            new UDDIBusinessServiceResource(bs, cr, getEnvironment());
        RepositoryReference rr = 
            new RepositoryReference(getRepositoryReference(), bs.getShortLabel()); 
        bsRes.setRepositoryReference(rr);
        cacheObject(bsRes.getName(), bsRes, null);      
      }
      m_cacheLoaded = true;
    }
    catch( Exception ume ) 
    {
      m_loadFailed = true;
        String message = ume.getMessage();
        // A null message is replaced by one taken from the wrapped cause. For example, an
        // UndeclaredThrowableException that wraps an InvocationTargetException whose target says
        // "timeout" shows "timeout".
        if( message == null && ume instanceof UndeclaredThrowableException ) {
           Throwable t =  ((UndeclaredThrowableException)ume).getUndeclaredThrowable();
           if (t instanceof InvocationTargetException) {
              message = ((InvocationTargetException) t).getTargetException().getMessage();
           }
           else {
              message = t.getMessage();
           }
        }
      if( message == null )
        message = "Unknown Exception";
      MessageDialog.error(Ide.getMainWindow(), 
                          message, 
                          UDDIArb.getString(0), null);
    }
    finally
    {
      m_bLoading = false;
    }
  }  
  
  public void clear() {
    // Resets both flags and empties the cache. The fetched list is kept, so the next load reuses
    // it.
    m_loadFailed = false;
    m_cacheLoaded = false;
    try {
      invalidateCache();
    } catch( NamingException ne ) {}
  }

  /**
   * Like clear, and also drops the fetched list, so the next load asks the registry again.
   */
  public void refresh() {
    m_loadFailed = false;
    m_cacheLoaded = false;
    m_businessServices = null;
    try {
      invalidateCache();
    } catch( NamingException ne ) {}
  }

  /**
   * Resolves the context for a path whose first element names one of the
   * business services of this folder.
   */
  Context getContextForReference(String[] path)
  {
    // An empty path gives null. Exceptions from checkCacheLoaded are ignored, and the search uses
    // whatever list is present. The first service whose getName() equals path[0] wins. A
    // one-element path returns that service's context, and longer paths hand on the rest:
    // {"Svc","Port"} passes {"Port"} to Svc. No match, or a null list, gives null.
    int length = path.length;
    if( length > 0 )
    {
      try {
        checkCacheLoaded();
      } catch( Exception ex ) {}

      if( m_businessServices != null )
      {
        Iterator it = m_businessServices.iterator();
        while( it.hasNext() )
        {
          IBusinessService bs = (IBusinessService)it.next();
          if( path[0].equals(bs.getName()) )
          {
            if( length == 1 )
              return bs.getUDDIContext();

            String[] names = new String[length - 1];
            for( int i = 1; i < length; i++ )
              names[i - 1] = path[i];
            return bs.getContextForReference(names);
          }
        }
      }
    }
    return null;
  }
}
