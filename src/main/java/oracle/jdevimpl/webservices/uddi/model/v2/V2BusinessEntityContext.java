/*
 * Acts as the naming context behind a UDDI v2 business entity node in the resource catalog.
 * setNode must be called before loadCache or the tooltip can use the entity. loadCache fills the
 * context cache with a contacts folder resource. If the entity's isAddServices returns true, it
 * also adds a services folder resource, and each folder is attached back onto the entity node. The
 * inherited m_bLoading flag blocks re-entrant loads. m_loadAttempted allows one load per refresh.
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
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessEntityContacts;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessEntityContactsContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessEntityServices;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessEntityServicesContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIResource;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

public class V2BusinessEntityContext 
extends UDDIContext {

  /**
   * Shared by all instances and resolved once, when the class loads.
   */
  public static final Icon ICON = UDDIArb.getIcon(12);

  private IBusinessEntity m_node;
  /**
   * Becomes true on the first load try, whether it succeeds or fails, so a failed load is not
   * retried until refresh resets it.
   */
  private boolean m_loadAttempted = false;
  
  public V2BusinessEntityContext(Referenceable conn, CatalogReference catalogReference, 
                                 Hashtable<?, ?> environment, String name) 
                                 throws NamingException {
    super(conn, catalogReference, environment, name);
  }
   
  public void setNode(IBusinessEntity node) {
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
    // A nested call made while a load is running returns at once and caches nothing.
    if (m_bLoading)
      return;
    
    if (!m_loadAttempted) {
       try {
         m_bLoading = true;
         // Set before any work, so an exception part way through still counts as an attempt.
         m_loadAttempted = true;
         String name = UDDIArb.getString(15);
         // The same name serves as catalog path segment, repository path segment and cache key for
         // this child.
         CatalogReference cr = new CatalogReference(getCatalogReference(), name);
         UDDIBusinessEntityContactsContext cc = new UDDIBusinessEntityContactsContext(m_reg, cr, getEnvironment(), m_node, name);
         // The cast requires m_node to also be a UDDIContextNode; a ClassCastException is caught
         // below and shown in a dialog.
         UDDIBusinessEntityContacts contactsFolder = new UDDIBusinessEntityContacts(cr, getEnvironment(), cc, name, (UDDIContextNode) m_node);
         RepositoryReference rr = new RepositoryReference(getRepositoryReference(), name);
         contactsFolder.setRepositoryReference(rr);
         // Attaching the folder lets the entity node reach the same folder object that is cached
         // here.
         m_node.setContactsFolder(contactsFolder);
         UDDIResource cres = new UDDIResource(contactsFolder, name, cr, getEnvironment());
         cres.setRepositoryReference(rr);
         cacheObject(name, cres, null);
                  
         // The services child is added only when the entity asks for it, so some entities get a
         // single cached child.
         if (m_node.isAddServices()) {
           String sName = UDDIArb.getString(19);
           CatalogReference scr = new CatalogReference(getCatalogReference(), sName);
           UDDIBusinessEntityServicesContext scc = new UDDIBusinessEntityServicesContext(m_reg, scr, getEnvironment(), m_node, sName);
           UDDIBusinessEntityServices servicesFolder = new UDDIBusinessEntityServices(scr, getEnvironment(), scc, sName, (UDDIContextNode) m_node);
           RepositoryReference srr = new RepositoryReference(getRepositoryReference(), sName);
           servicesFolder.setRepositoryReference(srr);
           m_node.setServicesFolder(servicesFolder);
           UDDIResource sres = new UDDIResource(servicesFolder, sName, scr, getEnvironment());
           sres.setRepositoryReference(srr);
           cacheObject(sName, sres, null);
         }
       } catch (Exception e) {
        // Children cached before the failure stay in the cache.
        MessageDialog.error(Ide.getMainWindow(), e.getMessage(), UDDIArb.getString(0), null);
       } finally {
         // Cleared in finally so that a failed load does not block later loads.
         m_bLoading = false;
       }
    }
  }
  
  public void refresh() {
    // Reset before invalidating, so the next loadCache builds the children again.
    m_loadAttempted = false;
    try {
      // A NamingException is ignored; the attempt flag is already reset.
      super.invalidateCache();
    } catch (NamingException ne) {}
  }

}
