/*
 * Builds, on first demand, the child entries shown under a business entity in the UDDI browse
 * tree: a contacts folder always, and a services folder when the node's isAddServices flag is set.
 * setNode supplies the node, and loadCache, getToolTipText and refresh all read it. Each child
 * gets a context, a folder that is linked back onto the node, and a resource cached under the
 * child's name. loadCache does its work once per refresh, since m_loadAttempted stays set even
 * after a failure until refresh clears it and invalidates the cache.
 */
package oracle.jdevimpl.webservices.uddi.model.v3;

import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.Referenceable;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.model.IBusinessEntity;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessEntityContacts;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessEntityContactsContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessEntityServices;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessEntityServicesContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIResource;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

public class V3BusinessEntityContext extends UDDIContext
{
  /**
   * Static, so every instance returns the same icon whether or not a node has been set.
   */
  public static final Icon ICON = UDDIArb.getIcon(12);
  private IBusinessEntity m_node;
  /**
   * Becomes true when a load begins, whether it later succeeds or throws, so loadCache does not
   * retry until refresh resets it.
   */
  private boolean m_loadAttempted = false;

  public V3BusinessEntityContext(Referenceable conn,
                       CatalogReference catalogReference,
                       Hashtable<?, ?> env, String name) throws NamingException
  {
    super(conn, catalogReference, env, name);
  }

  public void setNode(IBusinessEntity node) 
  {
    m_node = node;
  }

  public Icon getIcon()
  {
    return ICON;
  }

  @Override
  public String getToolTipText()
  {
    try
    {
        // If m_node was never set, the NullPointerException is caught and the superclass tooltip
        // is used instead.
        return  "<html>Key: "+m_node.getKey() + "<br>Description: "+ m_node.getDescription()+"</html>";
    }
    catch (Exception ex)
    {
      return super.getToolTipText();
    }
  }

  public void loadCache()
  {
    // The inherited m_bLoading flag turns a nested call made during a load into a no-op; the
    // finally block clears it.
    if (m_bLoading)
      return;

    if (!m_loadAttempted)
    {
      try
      {
        m_bLoading = true;
        // Set before any work, so an exception further down still counts as an attempt.
        m_loadAttempted = true;
       
        String name = UDDIArb.getString(15);
        // The child's catalog and repository references are this context's references extended by
        // the child name, and that same name is the cache key.
        CatalogReference cr =
          new CatalogReference(this.getCatalogReference(), name);
        UDDIBusinessEntityContactsContext cc = 
            new UDDIBusinessEntityContactsContext(m_reg, cr, this.getEnvironment(), 
                                                  m_node, name);
        UDDIBusinessEntityContacts contactsFolder =
          new UDDIBusinessEntityContacts(cr, getEnvironment(), cc, name, (UDDIContextNode)m_node);
        RepositoryReference rr = 
            new RepositoryReference(this.getRepositoryReference(), name);
        contactsFolder.setRepositoryReference(rr);
        // The folder is attached to the node before it is cached, so the node can reach its
        // contacts folder.
        m_node.setContactsFolder(contactsFolder);
        
        UDDIResource cres = 
            new UDDIResource(contactsFolder, name, cr, this.getEnvironment());
        cres.setRepositoryReference(rr);
        cacheObject(name, cres, null);
        
        // When the flag is false, only the contacts entry is cached.
        if (m_node.isAddServices())
        {           
            String sName = UDDIArb.getString(19);
            CatalogReference scr =
              new CatalogReference(this.getCatalogReference(), sName);
            UDDIBusinessEntityServicesContext scc = 
                new UDDIBusinessEntityServicesContext(m_reg, scr, this.getEnvironment(), 
                                                      m_node, sName);
            UDDIBusinessEntityServices servicesFolder =
              new UDDIBusinessEntityServices(scr, getEnvironment(), scc, sName, (UDDIContextNode)m_node);
            RepositoryReference srr = 
                new RepositoryReference(this.getRepositoryReference(), sName);
            servicesFolder.setRepositoryReference(srr);
            m_node.setServicesFolder(servicesFolder);
            
            UDDIResource sres = 
                new UDDIResource(servicesFolder, sName, scr, this.getEnvironment());
            sres.setRepositoryReference(srr);
            cacheObject(sName, sres, null);
        }
      }
      catch (Exception e)
      {
        // Any failure, including an unset node, is shown as an error dialog over the main window
        // rather than thrown to the caller.
        MessageDialog.error(Ide.getMainWindow(),
                            e.getMessage(), 
                            UDDIArb.getString(0),
                            null);
      }
      finally
      {
        m_bLoading = false;
      }
    }
  }
     
 
  @Override
  public void refresh()
  {
    // Clearing the flag first means the next loadCache rebuilds the entries even if
    // invalidateCache throws, because that exception is caught and dropped.
    m_loadAttempted = false;
    try
    {
      invalidateCache();
    }
    catch (NamingException ne)
    {
    }
  }
  
}
