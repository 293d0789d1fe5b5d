/*
 * Builds the taxonomies folder of a UDDI registry connection. Once until refresh, loadCache
 * assembles a list of name and item pairs: the standard taxonomy folders from UDDITaxonomyFactory,
 * the WSDL-only taxonomy, and one deletable custom taxonomy per user-included category of the
 * registry. Every call then re-registers all the pairs with cacheObject, and the context adds
 * itself to the registry's list of cache destroyers so destroyCache can be invoked.
 * getContextForReference resolves a path by its first segment against the same three groups and
 * passes the rest to the matching taxonomy.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.Referenceable;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogItem;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.ide.Ide;
import oracle.ide.model.Element;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.taxonomy.UDDITaxonomyFactory;

public class UDDITaxonomies extends UDDIContext implements CacheDestroyer
{
  public static final Icon TAXONOMIES_FOLDER_ICON = UDDIArb.getIcon(27);

  private List m_taxonomies;
  private List m_customTaxonomies = new ArrayList();
  private boolean m_bLoaded = false;
  private UDDITaxonomy m_wsdlTax;
  private DirContextNode m_thisNode;
  /**
   * Pairs built by the last load, replayed into the context cache on every loadCache call.
   */
  private List m_cache = new ArrayList();
  
  public UDDITaxonomies(Referenceable conn,
                       CatalogReference catalogReference, 
                       Hashtable<?, ?> environment,
                       String name) 
    throws NamingException
  {
    super(conn, catalogReference, environment, name);
  }
  
  public Icon getIcon()
  {
    return TAXONOMIES_FOLDER_ICON;
  }

  public void loadCache()
  {
    if (m_bLoading)
      return;

    // Set before the try and cleared in the outer finally, so a nested loadCache call during
    // loading returns at once.
    m_bLoading = true;
    try
    {
      if (!m_bLoaded)
      {
        try
        {
          // Both the pair list and the registry's list of cache destroyers are reset before
          // rebuilding; this context re-adds itself in the finally block even when the build
          // fails.
          m_cache.clear();
          m_reg.resetDCache();
          
          Iterator it = getTaxonomies().iterator();
          
          while (it.hasNext())
          {
            UDDITaxonomyFolder taxFolder = (UDDITaxonomyFolder)it.next();
            
            RepositoryReference rr = new RepositoryReference(getRepositoryReference(), taxFolder.getShortLabel());
            taxFolder.setRepositoryReference(rr);
            m_cache.add(new CacheObject(taxFolder.getName(), taxFolder));
          }
          
          m_wsdlTax = UDDITaxonomyFactory.getWSDLOnlyTaxonomy(
            m_reg, getCatalogReference(), getEnvironment(), getThisNode());
          RepositoryReference rr = new RepositoryReference(getRepositoryReference(), m_wsdlTax.getShortLabel());
          m_wsdlTax.setRepositoryReference(rr);
          UDDIRCTaxonomyResource taxRes = new UDDIRCTaxonomyResource(
            m_wsdlTax, m_wsdlTax.getCatalogReference(), m_wsdlTax.getEnvironment());
          taxRes.setRepositoryReference(m_wsdlTax.getRepositoryReference());
          m_cache.add(new CacheObject(taxRes.getName(), taxRes));
          
          m_customTaxonomies.clear();
          Iterator itUics = m_reg.getUserIncludedCategories().iterator();
          while (itUics.hasNext())
          {
            Map map = (Map)itUics.next();
            // Each category map supplies the display name, key name, key value and key id under
            // these literal keys; a missing key gives null.
            UDDITaxonomy tax = UDDITaxonomyFactory.createCustomTaxonomy(
              m_reg, 
              (String)map.get("category_display_name"),
              (String)map.get("category_key_name"),
              (String)map.get("category_key_value"),
              (String)map.get("category_key_id"),
              getCatalogReference(), getEnvironment(), getThisNode()
            );
            tax.setDeletable(true);
            rr = new RepositoryReference(getRepositoryReference(), tax.getShortLabel());
            tax.setRepositoryReference(rr);
            m_customTaxonomies.add(tax);
            taxRes = new UDDIRCTaxonomyResource(tax, tax.getCatalogReference(), tax.getEnvironment());
            taxRes.setRepositoryReference(rr);
            m_cache.add(new CacheObject(taxRes.getName(), taxRes));
          }
          
          // Reached only when every step succeeded; after a failure the flag stays false so the
          // next call rebuilds, while pairs added before the failure are still cached by the loop
          // below.
          m_bLoaded = true;
        }
        catch (RuntimeException re) 
        {
          ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);
        }
        catch (Exception ume)
        {
          MessageDialog.error(Ide.getMainWindow(), ume.getMessage(),
                              UDDIArb.getString(0),
                              null);
        }
        finally 
        {
          m_reg.addToDCache(this);
        }
      }
      // Runs on every call, loaded or not, so the context cache is refilled from m_cache without
      // building the taxonomies again.
      for (int i=0;i<m_cache.size();i++)
      {
        UDDITaxonomies.CacheObject co = (UDDITaxonomies.CacheObject)m_cache.get(i);
        cacheObject(co.m_name, co.m_item, null);
      }
    }
    finally
    {
      m_bLoading = false;
    }
    
  }  

  public void destroyCache()
  {
    try
    {
      invalidateCache(); 
    }
    catch (NamingException ne){}
  }

  private List getTaxonomies() throws NamingException
  {
    // Computed once and reused until refresh sets the field back to null.
    if (m_taxonomies == null)
      m_taxonomies = UDDITaxonomyFactory.getTaxonomies(m_reg,
                                                       getCatalogReference(),
                                                       getEnvironment());
    return m_taxonomies;
  }

  public void refresh()
  {
    // Clears the held taxonomies and the loaded flag, asks the factory to refresh its data for
    // this registry, then invalidates the cache; every exception along the way is ignored.
    m_taxonomies = null;
    m_wsdlTax = null;
    m_bLoaded = false;
    try
    {
      UDDITaxonomyFactory.refresh(m_reg);
      try
      {
        invalidateCache();
      }
      catch (NamingException ne){}

    }
    catch (Exception ex) { }
  }

  private DirContextNode getThisNode()
  {
    if (m_thisNode == null)
    {
      // Searches the children of the registry's root node for a DirContextNode with this context's
      // short label. If several match, the last one wins; if none does, null is returned and the
      // search repeats on the next call.
      Element repRoot = UDDIContext.getParentNode(m_reg.getName());
      Iterator children = repRoot.getChildren();
      while (children.hasNext())
      {
        Element child = (Element)children.next();
        if (child.getShortLabel().equals(getShortLabel()) &&
            child instanceof DirContextNode)
          m_thisNode = (DirContextNode)child;
      }
    }
    return m_thisNode;
  }

  Context getContextForReference(String[] path)
  {
    int length = path.length;

    if (length > 0)
    {
      try
      {
        // Makes sure the taxonomy lists are loaded before they are searched; failures are ignored,
        // and the search uses whatever is present.
        checkCacheLoaded();
      }
      catch (Exception ex){}

      String[] names = null;
      // names holds the path without its first segment, so {"Tax", "Sub", "Leaf"} gives {"Sub",
      // "Leaf"}; it stays null for a one-element path, which never forwards it.
      if (length > 1)
      {
        names = new String[length - 1];
        for (int i = 1; i < length; i++)
          names[i - 1] = path[i];
      }

      // Groups are searched in the order WSDL-only, standard, custom, and the first name match
      // wins; a one-element path returns that taxonomy's own context.
      if (m_wsdlTax != null &&
          path[0].equals(m_wsdlTax.getName()))
      {
        if (length == 1)
          return m_wsdlTax.getUDDIContext();
        else
          return m_wsdlTax.getContextForReference(names);
      }

      if (m_taxonomies != null)
      {
        Iterator it = m_taxonomies.iterator();
        while (it.hasNext())
        {
          UDDITaxonomyFolder taxFolder = (UDDITaxonomyFolder)it.next();
          if (path[0].equals(taxFolder.getName()))
          {
            if (length == 1)
              return taxFolder;
            else
              return taxFolder.getContextForReference(names);
          }
        }
      }

      if (m_customTaxonomies != null)
      {
        Iterator it = m_customTaxonomies.iterator();
        while (it.hasNext())
        {
          UDDITaxonomy tax = (UDDITaxonomy)it.next();
          if (path[0].equals(tax.getName()))
          {
            if (length == 1)
              return tax.getUDDIContext();
            else
              return tax.getContextForReference(names);
          }
        }
      }
    }
    // Reached for an empty path or when no taxonomy matches the first segment.
    return null;
  }
  private class CacheObject
  {
    private String m_name;
    private CatalogItem m_item;
    
    private
    CacheObject(String name, CatalogItem item)
    {
      m_name = name;
      m_item = item;
    }
  }

}
