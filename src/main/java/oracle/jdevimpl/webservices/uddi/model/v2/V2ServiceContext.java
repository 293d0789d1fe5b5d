/*
 * Acts as the naming context behind a UDDI v2 business service node. setNode must be called first,
 * because loadCache and refresh use the node without a null check. loadCache runs once per
 * refresh. It caches a binding templates folder, attached to the node, and, when the service has a
 * business entity, a resource that wraps that entity under the entity's own name. refresh clears
 * the node's binding templates and business entity before invalidating the cache, so the next load
 * reads fresh data.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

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

public class V2ServiceContext 
  extends UDDIContext {

  public static final Icon ICON = UDDIArb.getIcon(35);
  private IBusinessService m_node;
  /**
   * Set on the first load try, whether it succeeds or fails; only refresh clears it.
   */
  private boolean m_loadAttempted = false;
  
  public V2ServiceContext(Referenceable conn, CatalogReference catalogReference, 
                          Hashtable<?, ?> environment, String name) 
                          throws NamingException {
    super(conn, catalogReference, environment, name);
  }
   
  public void setNode(IBusinessService node) {
    m_node = node;
  }
    
  public Icon getIcon() {
    return ICON;
  }

  public String getToolTipText() {
    try {
      // A null node or a failing accessor falls back to the superclass tooltip.
      return "<html>Key: " + m_node.getKey() + "<br>Description: " + m_node.getDescription() + "</html>";
    } catch (Exception ex) {
      return super.getToolTipText();
    }
  }

  public void loadCache() {
    if (m_bLoading)
      return;
    
    if (!m_loadAttempted) {
      // Set before the try block; the finally block still clears it on any failure inside the try.
      m_bLoading = true;
     try {
       m_loadAttempted = true;
       String name = UDDIArb.getString(25);
       CatalogReference cr = new CatalogReference(getCatalogReference(), name);
       UDDIBindingTemplatesContext cc = new UDDIBindingTemplatesContext(m_reg, cr, getEnvironment(), m_node, name);
       // The cast requires m_node to also be a UDDIContextNode; a mismatch is caught and reported
       // below.
       UDDIBindingTemplates bindingTemplatesFolder = new UDDIBindingTemplates(cr, getEnvironment(), cc, name, (UDDIContextNode) m_node);
       RepositoryReference rr = new RepositoryReference(getRepositoryReference(), name);
       bindingTemplatesFolder.setRepositoryReference(rr);
       m_node.setBindingTemplatesFolder(bindingTemplatesFolder);
       UDDIResource sres = new UDDIResource(bindingTemplatesFolder, name, cr, getEnvironment());
       sres.setRepositoryReference(rr);
       cacheObject(name, sres, null);
       
       // With no business entity, only the binding templates folder is cached.
       IBusinessEntity be = m_node.getBusinessEntity();
       if (null != be) {
         String beName = be.getName();
         CatalogReference becr = new CatalogReference(getCatalogReference(), beName);
         RepositoryReference berr = new RepositoryReference(getRepositoryReference(), beName);
         // The entity object is wrapped directly rather than in a folder, and its name is used as
         // path segment and cache key.
         UDDIResource beres = new UDDIResource(be, beName, becr, getEnvironment());
         beres.setRepositoryReference(berr);
         cacheObject(beName, beres, null);
       }
     } catch (Exception e) {
      // Children cached before the exception are kept.
      MessageDialog.error(Ide.getMainWindow(), e.getMessage(), UDDIArb.getString(0), null);
     } finally {
       m_bLoading = false;
     }
    }
  }
  
  public void refresh() {
    m_loadAttempted = false;
    // These clears come before invalidation so the next loadCache fetches binding templates and
    // the entity again, instead of reusing the node's earlier results.
    m_node.clearBindingTemplates();
    m_node.clearBusinessEntity();
    try {
      // A NamingException is ignored; the node data and the flag are already reset.
      invalidateCache();
    } catch (NamingException ne) {}
  }

}
