/*
 * Builds, on first demand, the children of a business service node in the UDDI browse tree: a
 * binding templates folder, plus an entry for the owning business entity when the node reports
 * one. The node comes from setNode and is read by the tooltip, loadCache and refresh. loadCache
 * links the folder back onto the node and caches each child as a resource under its name. It runs
 * once per refresh, and refresh clears the node's binding templates and business entity before
 * invalidating the cache so the next load starts fresh.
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
import oracle.jdevimpl.webservices.uddi.model.IBusinessService;
import oracle.jdevimpl.webservices.uddi.model.UDDIBindingTemplates;
import oracle.jdevimpl.webservices.uddi.model.UDDIBindingTemplatesContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIResource;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

public class V3ServiceContext extends UDDIContext
{
  public static final Icon ICON = UDDIArb.getIcon(35);
  private IBusinessService m_node;
  private boolean m_loadAttempted = false;

  public V3ServiceContext(Referenceable conn,
                       CatalogReference catalogReference,
                       Hashtable<?, ?> env, String name) throws NamingException
  {
    super(conn, catalogReference, env, name);
  }

  public void setNode(IBusinessService node) 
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
        // An unset node or a failing getter makes the catch fall back to the superclass tooltip.
        return  "<html>Key: "+m_node.getKey() + "<br>Description: "+ m_node.getDescription()+"</html>";
    }
    catch (Exception ex)
    {
      return super.getToolTipText();
    }
  }

  public void loadCache()
  {
    // Guards against a nested call while a load is underway; the flag is reset in finally.
    if (m_bLoading)
      return;

    if (!m_loadAttempted)
    {
      try
      {
        m_bLoading = true;
        // Marked before the work, so a load that throws is not retried until refresh.
        m_loadAttempted = true;
       
        String name = UDDIArb.getString(25);
        CatalogReference cr =
          new CatalogReference(this.getCatalogReference(), name);
        UDDIBindingTemplatesContext cc = 
            new UDDIBindingTemplatesContext(m_reg, cr, this.getEnvironment(), 
                                                  m_node, name);
        UDDIBindingTemplates bindingTemplatesFolder =
          new UDDIBindingTemplates(cr, getEnvironment(), cc, name, (UDDIContextNode)m_node);
        RepositoryReference rr = 
            new RepositoryReference(this.getRepositoryReference(), name);
        bindingTemplatesFolder.setRepositoryReference(rr);
        // The node is given its folder before the folder's resource is cached.
        m_node.setBindingTemplatesFolder(bindingTemplatesFolder);
        
        UDDIResource sres = 
            new UDDIResource(bindingTemplatesFolder, name, cr, this.getEnvironment());
        sres.setRepositoryReference(rr);
        cacheObject(name, sres, null);
        
        IBusinessEntity be = m_node.getBusinessEntity();
        // With no business entity, only the binding templates entry is cached.
        if (be != null)
        {
            // The entity's own name serves as the child name in both references and as the cache
            // key, so it is wrapped directly without creating a context of its own.
            String beName = be.getName();
            CatalogReference becr =
              new CatalogReference(this.getCatalogReference(), beName);
            RepositoryReference berr = 
                    new RepositoryReference(this.getRepositoryReference(), beName);
            UDDIResource beres = 
                new UDDIResource(be, beName, becr, this.getEnvironment());
            beres.setRepositoryReference(berr);
            cacheObject(beName, beres, null);
        }
        
      }
      catch (Exception e)
      {
        // Errors are shown in a dialog over the main window and are not rethrown.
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
    m_loadAttempted = false;
    // These calls sit outside the try, so an unset node throws here before the cache is
    // invalidated.
    m_node.clearBindingTemplates();
    m_node.clearBusinessEntity();
    try
    {
      invalidateCache();
    }
    catch (NamingException ne)
    {
    }
  }
}
