/*
 * Builds, on first demand, the single child of a tModel node in the UDDI browse tree: a services
 * folder. It creates a context and a folder for the child, hangs the folder on the node, and
 * caches a resource for it under the child name. loadCache runs once per refresh, because
 * m_loadAttempted stays set after both success and failure until refresh resets it and invalidates
 * the cache. setNode must come before loadCache, since the load dereferences the node.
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
import oracle.jdevimpl.webservices.uddi.model.ITModel;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIResource;
import oracle.jdevimpl.webservices.uddi.model.UDDIServices;
import oracle.jdevimpl.webservices.uddi.model.UDDIServicesContext;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

public class V3TModelContext extends UDDIContext
{
    
    public static final Icon ICON = UDDIArb.getIcon(16);
    private ITModel m_node;
    private boolean m_loadAttempted = false;

    public V3TModelContext(Referenceable conn,
                           CatalogReference catalogReference, Hashtable<?, ?> env,
                           String name) throws NamingException
      {
        super(conn, catalogReference, env, name);
      }

      public void setNode(ITModel node) 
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
            // If the node is unset or a getter throws, the catch returns the superclass tooltip.
            return  "<html>Key: "+m_node.getKey() + "<br>Description: "+ m_node.getDescription()+"</html>";
        }
        catch (Exception ex)
        {
          return super.getToolTipText();
        }
      }

      public void loadCache()
      {
        // The inherited loading flag makes a re-entrant call return at once; finally clears it.
        if (m_bLoading)
          return;

        if (!m_loadAttempted)
        {
          try
          {
            m_bLoading = true;
            // Set before the work, so an exception below still blocks a retry until refresh.
            m_loadAttempted = true;
           
            String name = UDDIArb.getString(19);
            // Catalog and repository references are this context's references plus the child name,
            // which is also the cache key.
            CatalogReference cr =
              new CatalogReference(this.getCatalogReference(), name);
            UDDIServicesContext cc = 
                new UDDIServicesContext(m_reg, cr, this.getEnvironment(), 
                                                      m_node, name);
            UDDIServices servicesFolder =
              new UDDIServices(cr, getEnvironment(), cc, name, (UDDIContextNode)m_node);
            RepositoryReference rr = 
                new RepositoryReference(this.getRepositoryReference(), name);
            servicesFolder.setRepositoryReference(rr);
            // Links the folder to the node before caching it, so the node can reach its services
            // folder.
            m_node.setServicesFolder(servicesFolder);
            
            UDDIResource sres = 
                new UDDIResource(servicesFolder, name, cr, this.getEnvironment());
            sres.setRepositoryReference(rr);
            cacheObject(name, sres, null);
          }
          catch (Exception e)
          {
            // Failures, including an unset node, end in an error dialog instead of propagating.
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
        // The flag is cleared before invalidateCache, whose NamingException is dropped, so the
        // next loadCache rebuilds regardless.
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
