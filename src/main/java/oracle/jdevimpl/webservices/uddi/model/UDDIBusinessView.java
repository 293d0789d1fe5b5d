/*
 * Top-level business-view folder. Its loadCache resets the registry's cache, then creates and
 * caches two child folders, one for business entities and one for business services, each named by
 * a resource string with matching catalog and repository references. refresh clears the failure
 * flag, invalidates the cache and marks that a refresh happened. The next loadCache then also
 * refreshes the new child folders. destroyCache only invalidates the cache.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.Referenceable;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.ide.Ide;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 * Model Element modelling the businessView. It contains the business entities
 * and business services folders.
 */
public class UDDIBusinessView extends UDDIContext implements CacheDestroyer
{
  public static final Icon BUSINESS_VIEW_FOLDER_ICON = 
                                      UDDIArb.getIcon(29);
  
  /**
   * Set by refresh and consumed once by the next loadCache that gets as far as creating both
   * folders.
   */
  private boolean m_bRefreshOccurred = false;
  // true if loadCache throws an exception. Prevents retries on top-level node.
  private boolean m_loadFailed = false;
  
  public UDDIBusinessView(Referenceable conn, 
                          CatalogReference catalogReference, 
                          Hashtable<?, ?> environment, 
                          String name) 
    throws NamingException 
  {
    super(conn, catalogReference, environment, name);
  }
  
  public Icon getIcon() {
     return BUSINESS_VIEW_FOLDER_ICON;
  }  
  
  /**
   * Only the failure and in-progress flags are checked. Nothing here marks the cache as loaded.
   */
  public void loadCache() 
  {
    // never try to load if loadcache failed
    if( m_loadFailed )
      return;
      
    if( m_bLoading )
      return;
        
    try {        
      m_bLoading = true;
      // The registry's cache is reset before either child folder is created.
      m_reg.resetDCache();
      String beName = UDDIArb.getString(32);
      UDDIBusinessEntitiesFolder beFolder = 
          new UDDIBusinessEntitiesFolder(m_reg, 
                                         new CatalogReference(getCatalogReference(), beName), 
                                         getEnvironment(), 
                                         beName);
      RepositoryReference berr = new RepositoryReference(getRepositoryReference(), beName); 
      beFolder.setRepositoryReference(berr);
      cacheObject(beName, beFolder, null);
      
      String bsName = UDDIArb.getString(34);
      UDDIBusinessServicesFolder bsFolder = 
          new UDDIBusinessServicesFolder(m_reg, 
                                         new CatalogReference(getCatalogReference(), bsName), 
                                         getEnvironment(), bsName);
      RepositoryReference bsrr = new RepositoryReference(getRepositoryReference(), bsName); 
      bsFolder.setRepositoryReference(bsrr);
      cacheObject(bsName, bsFolder, null);
      
      if( m_bRefreshOccurred ) {
        // The flag is cleared before the folders refresh, so it fires once for each refresh call
        // even if a folder refresh throws.
        m_bRefreshOccurred = false;          
        beFolder.refresh();
        bsFolder.refresh();
      }
    }
    catch( RuntimeException re ) 
    {
      // Any failure blocks every later load until refresh resets the flag. An error in the second
      // folder still leaves the first one cached.
      m_loadFailed = true;
      ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);
    }
    catch( Exception ume ) 
    {
      m_loadFailed = true;
      MessageDialog.error(Ide.getMainWindow(), ume.getMessage(), 
                          UDDIArb.getString(0), null);
    }
    finally
    {
      m_bLoading = false;
    }
  }
  
  /**
   * Unlike refresh, this leaves the failure flag and the refresh marker as they were.
   */
  public void destroyCache() {
    try {
      invalidateCache();
    }
    catch( NamingException ne ) {}
  }
  
  public void refresh() {
    m_loadFailed = false;
    try {
       invalidateCache();
    }
    catch( NamingException ne ) {}
    // Set after invalidation, so the rebuild that follows refreshes the new child folders.
    m_bRefreshOccurred = true;
  }
}
