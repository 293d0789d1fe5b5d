/*
 * Loads the children of a taxonomy node in the UDDI browse tree the first time they are needed.
 * The child taxonomies come from UDDITaxonomyFactory and replace the node's sub-taxonomy list, and
 * each is cached as a taxonomy resource. Two folder entries follow, a categorized services folder
 * and a tModels folder, each linked onto the node and cached. During the load, standard error is
 * swapped for a NullPrintStream unless the system property UDDISytemErrorVerbose is exactly
 * "true", and the original stream is restored in finally. The load runs once per refresh.
 */
package oracle.jdevimpl.webservices.uddi.model.v3;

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

public class V3TaxonomyCatalogContext extends UDDIContext
{
  /**
   * Stays true after a failed load as well, so no retry happens until refresh resets it.
   */
  private boolean m_loadAttempted = false;
  private UDDITaxonomy m_node;

  public V3TaxonomyCatalogContext(Referenceable conn,
                                    CatalogReference catalogReference,
                                    Hashtable<?, ?> env, String name) throws NamingException
  {
    super(conn, catalogReference, env, name);
  }

  public void setNode(UDDITaxonomy node) 
  {
    m_node = node;
  }

  public void loadCache()
  {
    if (m_bLoading)
      return;

    if (!m_loadAttempted)
    {
      PrintStream stdErr = null;
      String result = System.getProperty("UDDISytemErrorVerbose");
      // The comparison is exact and case-sensitive: "TRUE" or an unset property keeps standard
      // error silenced, and only "true" leaves it alone.
      boolean uddiSysErrVerbose = (result != null && result.equals("true"));
      try
      {
        m_bLoading = true;
        // Silence stderr while loading unless verbose output was requested
        if (!uddiSysErrVerbose)
        {
          // stdErr is non-null only when the stream was replaced, which tells finally whether to
          // restore it.
          stdErr = System.err;
          System.setErr(new NullPrintStream(stdErr));
        }
        
        // Marked before the factory call, so a factory exception still counts as an attempt.
        m_loadAttempted = true;
        Iterator kids = 
          UDDITaxonomyFactory.getChildEntriesForTaxonomy(m_node, 
                                                  UDDIV3Constants.GENERIC_3,
                                                  this.getCatalogReference(),
                                                  this.getEnvironment()).iterator();
        // The list is cleared only after the factory returns, so a throwing factory leaves the
        // node's previous sub-taxonomies in place.
        m_node.clearSubTaxonomies();
        while (kids.hasNext())
        {
          UDDITaxonomy tax = (UDDITaxonomy)kids.next();
          // The repository reference comes from this context plus the child's short label, while
          // the resource takes its catalog reference and environment from the child itself.
          RepositoryReference rr =
              new RepositoryReference(this.getRepositoryReference(), tax.getShortLabel());
          tax.setRepositoryReference(rr);
          m_node.addSubTaxonomy(tax);
          UDDIRCTaxonomyResource taxRes = 
            new UDDIRCTaxonomyResource(tax, tax.getCatalogReference(), tax.getEnvironment());
          taxRes.setRepositoryReference(rr);
          // The cache key is the resource's getName value, not the short label used in the
          // repository reference.
          cacheObject(taxRes.getName(), taxRes, null);
        }
        // The name carries a leading space, and that same spaced string is used for the catalog
        // reference, context, folder, repository reference and cache key.
        String sname = " "+
          UDDIArb.getString(20);
        CatalogReference scr =
          new CatalogReference(this.getCatalogReference(), sname);
        UDDICategorizedServiceFolderContext scc = 
            new UDDICategorizedServiceFolderContext(m_reg, scr, this.getEnvironment(), 
                                                  m_node, sname);
        UDDICategorizedServiceFolder servFolder = 
          new UDDICategorizedServiceFolder(scr, getEnvironment(), scc, sname, 
                                      (DirContextNode)m_node);
        m_node.setCategorizedServiceFolder(servFolder);
        RepositoryReference srr =
          new RepositoryReference(this.getRepositoryReference(), sname);
        servFolder.setRepositoryReference(srr);
        UDDIResource servres = 
            new UDDIResource(servFolder, sname, scr, this.getEnvironment());
        servres.setRepositoryReference(srr);
        cacheObject(sname, servres, null);
        
        // Built the same way as the services folder, with its own spaced name, and attached to the
        // node through settModelsFolder.
        String tmname = " "+
          UDDIArb.getString(23);
        CatalogReference tmcr =
          new CatalogReference(this.getCatalogReference(), tmname);
        UDDITModelsFolderContext tmcc = 
            new UDDITModelsFolderContext(m_reg, tmcr, this.getEnvironment(), 
                                                  m_node, tmname);
        UDDITModelsFolder tModelsFolder = 
          new UDDITModelsFolder(tmcr, getEnvironment(), tmcc, tmname, 
                                      (DirContextNode)m_node);
        m_node.settModelsFolder(tModelsFolder);
        RepositoryReference tmrr =
          new RepositoryReference(this.getRepositoryReference(), tmname);
        tModelsFolder.setRepositoryReference(tmrr);
        UDDIResource tmfres = 
            new UDDIResource(tModelsFolder, tmname, tmcr, this.getEnvironment());
        tmfres.setRepositoryReference(tmrr);
        cacheObject(tmname, tmfres, null);
      }
      catch (Exception e)
      {
        // Any failure is reported in an error dialog over the main window, and finally still
        // restores standard error.
        MessageDialog.error(Ide.getMainWindow(),
                            e.getMessage(), 
                            UDDIArb.getString(0),
                            null);
      }
      finally
      {
        m_bLoading = false;
        // Restoring here means a load that throws still puts the original standard error stream
        // back.
        if (stdErr != null)
          System.setErr(stdErr);
      }
    }
  }
  
  @Override
  public void refresh()
  {
    // Sub-taxonomies are not cleared here; the next loadCache clears them once the factory returns
    // new children.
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
