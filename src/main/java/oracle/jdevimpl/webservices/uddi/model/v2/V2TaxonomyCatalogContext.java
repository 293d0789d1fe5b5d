/*
 * Acts as the naming context behind a taxonomy node in the UDDI v2 catalog. loadCache asks
 * UDDITaxonomyFactory for the node's child entries under version "2.0". It replaces the node's
 * sub-taxonomies with those entries and caches each one as a UDDIRCTaxonomyResource. It then adds
 * a categorized service folder and a tModels folder, and attaches both to the node. While loading,
 * System.err is replaced by a NullPrintStream unless the system property "UDDISytemErrorVerbose"
 * is exactly "true", and the saved stream is restored in finally. refresh clears the attempt flag
 * and invalidates the cache.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.NamingException;
import javax.naming.Referenceable;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.ide.Ide;
import oracle.ide.nulls.NullPrintStream;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDICategorizedServiceFolder;
import oracle.jdevimpl.webservices.uddi.model.UDDICategorizedServiceFolderContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIRCTaxonomyResource;
import oracle.jdevimpl.webservices.uddi.model.UDDIResource;
import oracle.jdevimpl.webservices.uddi.model.UDDITModelsFolder;
import oracle.jdevimpl.webservices.uddi.model.UDDITModelsFolderContext;
import oracle.jdevimpl.webservices.uddi.model.UDDITaxonomy;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.taxonomy.UDDITaxonomyFactory;

public class V2TaxonomyCatalogContext extends UDDIContext {

  /**
   * True after the first load try, success or failure; only refresh resets it.
   */
  private boolean m_loadAttempted = false;
  private UDDITaxonomy m_node;
  
  public V2TaxonomyCatalogContext(Referenceable conn, CatalogReference catalogReference, Hashtable<?, ?> environment, String name)
                         throws NamingException {
    super(conn, catalogReference, environment, name);
  }
  
  public void setNode(UDDITaxonomy node) {
    m_node = node;
  }
  
  public void loadCache() {
    if (m_bLoading)
      return;
    
    if (!m_loadAttempted) {
       PrintStream stdErr = null;
       // The property is read on each load try; any value other than exactly "true", "TRUE" for
       // example, silences output.
       String result = System.getProperty("UDDISytemErrorVerbose");
       final boolean uddiSysErrVerbose = result != null && result.equals("true");
       try {
         m_bLoading = true;
         
         // Silence System.err while loading unless verbose output is requested
         if (!uddiSysErrVerbose) {
           // Holds the original stream only when it was replaced; the finally block relies on this
           // to know whether to restore it.
           stdErr = System.err;
           // System.setErr is JVM-wide, so output from other threads to System.err is also
           // silenced for the length of the load.
           System.setErr(new NullPrintStream(stdErr));
         }
         
         m_loadAttempted = true;
         // Fetched before the clear below, so if the factory throws, the node keeps its earlier
         // sub-taxonomies.
         Iterator kids = UDDITaxonomyFactory.getChildEntriesForTaxonomy(
                                                m_node, "2.0",
                                                getCatalogReference(), getEnvironment()).iterator();
         // Clearing before adding stops repeated loads after refresh from duplicating
         // sub-taxonomies on the node.
         m_node.clearSubTaxonomies();
                 
         while (kids.hasNext()) { 
            UDDITaxonomy tax = (UDDITaxonomy)kids.next();
            // The repository path uses the short label, while the cache key below is the
            // resource's getName.
            RepositoryReference rr = new RepositoryReference(getRepositoryReference(), tax.getShortLabel());
            tax.setRepositoryReference(rr);
            
            m_node.addSubTaxonomy(tax);
            
            UDDIRCTaxonomyResource taxRes = new UDDIRCTaxonomyResource(tax, tax.getCatalogReference(), tax.getEnvironment());
            taxRes.setRepositoryReference(rr);
            cacheObject(taxRes.getName(), taxRes, null);
         }
         
         // The leading space is part of the name, and that exact string is used as catalog path,
         // repository path and cache key.
         String sname = " " + UDDIArb.getString(20);
         CatalogReference scr = new CatalogReference(getCatalogReference(), sname);
         UDDICategorizedServiceFolderContext scc = new UDDICategorizedServiceFolderContext(m_reg, scr, getEnvironment(), m_node, sname);
         // The cast requires m_node to also be a DirContextNode; a mismatch is caught and reported
         // below.
         UDDICategorizedServiceFolder servFolder = new UDDICategorizedServiceFolder(scr, getEnvironment(), scc, sname, (DirContextNode) m_node);
         m_node.setCategorizedServiceFolder(servFolder);
         RepositoryReference srr = new RepositoryReference(getRepositoryReference(), sname);
         servFolder.setRepositoryReference(srr);
         UDDIResource servres = new UDDIResource(servFolder, sname, scr, getEnvironment());
         servres.setRepositoryReference(srr);
         cacheObject(sname, servres, null);
                
         String name = " " + UDDIArb.getString(23);
         CatalogReference cr = new CatalogReference(getCatalogReference(), name);
         UDDITModelsFolderContext cc = new UDDITModelsFolderContext(m_reg, cr, getEnvironment(), m_node, name);
         UDDITModelsFolder tModelsFolder = new UDDITModelsFolder(cr, getEnvironment(), cc, name, (DirContextNode) m_node);
         m_node.settModelsFolder(tModelsFolder);
         
         RepositoryReference rr = new RepositoryReference(getRepositoryReference(), name);
         tModelsFolder.setRepositoryReference(rr);
         UDDIResource tmfres = new UDDIResource(tModelsFolder, name, cr, getEnvironment());
         tmfres.setRepositoryReference(rr);
         cacheObject(name, tmfres, null);
       } catch (Exception e) {
        // The dialog appears before the finally block runs, so System.err is still silenced when
        // it opens; children already cached stay cached.
        MessageDialog.error(Ide.getMainWindow(), e.getMessage(), UDDIArb.getString(0), null);
       } finally {
         m_bLoading = false;
         // stdErr is null in verbose mode because nothing was replaced, so there is nothing to
         // restore.
         if (stdErr != null) {
           System.setErr(stdErr);
         }
       }
    }
  }
  
  public void refresh() {
    // Reset before invalidating so the next loadCache queries the factory again and rebuilds both
    // folders.
    m_loadAttempted = false;
    try {
      invalidateCache();
    } catch (NamingException ne) {}
  }
}
