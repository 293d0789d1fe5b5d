/*
 * Acts as the naming context behind a UDDI v2 tModel node. After setNode, loadCache caches one
 * child, a services folder, and attaches that folder to the tModel node. The inherited m_bLoading
 * flag blocks re-entrant loads. m_loadAttempted limits loading to once until refresh clears it and
 * invalidates the cache.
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
import oracle.jdevimpl.webservices.uddi.model.ITModel;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIResource;
import oracle.jdevimpl.webservices.uddi.model.UDDIServices;
import oracle.jdevimpl.webservices.uddi.model.UDDIServicesContext;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

public class V2TModelContext 
  extends UDDIContext {

  public static final Icon ICON = UDDIArb.getIcon(16);
  private ITModel m_node;
  /**
   * True after the first load try, even a failed one, so errors are not retried until refresh.
   */
  private boolean m_loadAttempted = false;
  
  public V2TModelContext(Referenceable conn, CatalogReference catalogReference, 
                          Hashtable<?, ?> environment, String name) 
                          throws NamingException {
    super(conn, catalogReference, environment, name);
  }
   
  public void setNode(ITModel node) {
    m_node = node;
  }
    
  public Icon getIcon() {
    return ICON;
  }

  public String getToolTipText() {
    try {
      // Plain text, unlike the HTML tooltips of the service and entity contexts; a null node falls
      // back to the superclass text.
      return "Key: " + m_node.getKey();
    } catch (Exception ex) {
      return super.getToolTipText();
    }
  }

  public void loadCache() {
    if (m_bLoading)
      return;
    
    if (!m_loadAttempted) {
     try {
       m_bLoading = true;
       // Set before any work, so a failure still counts as attempted.
       m_loadAttempted = true;
       String name = UDDIArb.getString(19);
       CatalogReference cr = new CatalogReference(getCatalogReference(), name);
       UDDIServicesContext cc = new UDDIServicesContext(m_reg, cr, getEnvironment(), m_node, name);
       // The cast requires m_node to also be a UDDIContextNode; a mismatch is caught and shown
       // below.
       UDDIServices servicesFolder = new UDDIServices(cr, getEnvironment(), cc, name, (UDDIContextNode) m_node);
       RepositoryReference rr = new RepositoryReference(getRepositoryReference(), name);
       servicesFolder.setRepositoryReference(rr);
       m_node.setServicesFolder(servicesFolder);
       UDDIResource sres = new UDDIResource(servicesFolder, name, cr, getEnvironment());
       sres.setRepositoryReference(rr);
       cacheObject(name, sres, null);
     } catch (Exception e) {
      // The failure is reported in a dialog and is not rethrown.
      MessageDialog.error(Ide.getMainWindow(), e.getMessage(), UDDIArb.getString(0), null);
     } finally {
       // Always cleared, so a failed load does not block later calls.
       m_bLoading = false;
     }
    }
  }
  
  public void refresh() {
    // Reset before invalidating so the next loadCache rebuilds the services folder.
    m_loadAttempted = false;
    try {
      super.invalidateCache();
    } catch (NamingException e) {}
  }

}
