/*
 * Represents one taxonomy model under a UDDI connection as a naming context whose cache holds one
 * resource per top-level taxonomy. loadCache asks UDDITaxonomyFactory for the model's top-level
 * taxonomies, gives each a repository reference below this folder, keeps them in m_taxonomies and
 * caches a UDDIRCTaxonomyResource wrapper for each. getThisNode finds this folder's tree node
 * among the connection's children and is passed to the factory. getContextForReference resolves a
 * path of names through the loaded taxonomies. refresh reloads the model and then invalidates the
 * cached entries.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.ArrayList;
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
import oracle.ide.model.Element;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdeveloper.rescat2.nodes.RepositoryRootNode;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.taxonomy.TaxonomyModel;
import oracle.jdevimpl.webservices.uddi.taxonomy.UDDITaxonomyFactory;

public class UDDITaxonomyFolder extends UDDIContext
{
  public final static Icon TAXONOMY_FOLDER_ICON =
    UDDIArb.getIcon(26);

  // taxonomy model
  private TaxonomyModel m_model;

  // uddi version
  private String m_version;

  // taxonomy wrappers
  private List m_taxonomies = new ArrayList();

  // uddi/taxonomy dir node
  private DirContextNode m_thisNode;

  public 
   UDDITaxonomyFolder( Referenceable conn, 
                       CatalogReference catalogReference,
                       Hashtable<?, ?> environment, 
                       TaxonomyModel model,
                       String version )
    throws NamingException
  {
    // The model's toString() becomes this context's name.
    super(conn,catalogReference,environment,model.toString());
    m_model = model;
    m_version = version;
  }

  public Icon getIcon()
  {
    return TAXONOMY_FOLDER_ICON;
  }

  public void loadCache()
  {
    // A call made while a load is running returns at once; the finally block clears the flag so a
    // failed load does not block later ones.
    if (m_bLoading) return;
    try {
      m_bLoading = true;
      Iterator it = 
        UDDITaxonomyFactory.getTopLevelEntriesForModel( m_reg,
                                                        m_model,
                                                        m_version,
                                                        getCatalogReference(),
                                                        getEnvironment(),
                                                        getThisNode() ).iterator();
      // The list is cleared only after the factory call returns, so a factory failure leaves the
      // previous taxonomies in place.
      m_taxonomies.clear();
      while( it.hasNext() ) {
        UDDITaxonomy tax = (UDDITaxonomy)it.next();
        // Each reference is this folder's reference extended by the taxonomy's short label. The
        // same object is set on both the taxonomy and its resource wrapper so both resolve to one
        // location.
        RepositoryReference rr = new RepositoryReference( getRepositoryReference(),
                                                          tax.getShortLabel() );
        tax.setRepositoryReference( rr );
        m_taxonomies.add(tax);
        UDDIRCTaxonomyResource taxRes =
          new UDDIRCTaxonomyResource( tax,
                                      tax.getCatalogReference(),
                                      tax.getEnvironment() );
        taxRes.setRepositoryReference(rr);
        cacheObject( taxRes.getName(), taxRes, null );
      }
    }
    catch( RuntimeException re ) {
      // Runtime errors get a full exception dialog; checked exceptions show only their message in
      // an error box titled with a resource string.
      ExceptionDialog.showExceptionDialog(Ide.getMainWindow(),re);
    }
    catch( Exception ume ) {
      MessageDialog.error( Ide.getMainWindow(),
                           ume.getMessage(),
                           UDDIArb.getString(0),
                           null);
    }
    finally {
      m_bLoading = false;
    }
  }

  public void refresh()
  {
    try {
      // The model is unloaded before loading again, and only then are the cached entries
      // invalidated. Any failure in these steps is swallowed, so refresh never reports an error.
      m_model.unload();
      m_model.load();
      try {
        invalidateCache();
      }
      catch( NamingException ne )
      {
      }
    }
    catch( Exception ex )
    {
    }
  }

  private DirContextNode getThisNode()
  {
    // Resolved lazily and kept. If no node matches, the field stays null and the search runs again
    // on the next call.
    if (m_thisNode == null) {
      RepositoryRootNode uddiConn =
        (RepositoryRootNode)UDDIContext.getParentNode(m_reg.getName());
      // Finds the connection child whose short label equals resource string 28, then a
      // DirContextNode child of it with this folder's short label. The loops do not break, so the
      // last match wins.
      for( Iterator children = uddiConn.getChildren(); children.hasNext(); ) {
        Element child = (Element)children.next();
        if (child.getShortLabel().equals(UDDIArb.getString(28)))
        {
          for( Iterator taxFolders = child.getChildren(); taxFolders.hasNext(); ) {
            Element taxFolder = (Element)taxFolders.next();
            if (taxFolder.getShortLabel().equals(getShortLabel()) 
                && 
                taxFolder instanceof DirContextNode )
                m_thisNode = (DirContextNode)taxFolder;
          }
        }
      }
    }
    return m_thisNode;
  }

  /**
   * Returns the context for the given resource reference path.
   * @param path the UDDI resource reference path.
   */
  Context getContextForReference( String [] path )
  {
    int length = path.length;
    if (length > 0) {
      try {
        // Loads the cache if needed. A failure is ignored, leaving m_taxonomies as it was,
        // possibly empty, in which case null is returned.
        checkCacheLoaded();
      }
      catch( Exception nex )
      {
      }
      try {
        for( Iterator it = m_taxonomies.iterator(); it.hasNext(); ) {
          UDDITaxonomy tax = (UDDITaxonomy)it.next();
          // The first path element selects a taxonomy by name and the rest is passed down. For
          // example, {"a","b","c"} finds taxonomy "a" and asks it for {"b","c"}, while {"a"}
          // returns that taxonomy's own context.
          if (path[0].equals(tax.getName())) {
            if (length == 1)
              return tax.getUDDIContext();
            String [] names = new String[length - 1];
            for( int i = 1; i < length; i++ )
              names[i-1] = path[i];
            return tax.getContextForReference(names);
          }
        }
      }
      catch( Exception nex )
      {
      }
    }
    // Reached for an empty path, when no taxonomy name matches, or when the lookup threw.
    return null;
  }
}
