/*
 * Base implementation of a taxonomy node in a UDDI registry tree. It holds the taxonomy name,
 * value name, key and value strings, plus caches of tModel infos, categorized services and
 * subtaxonomies. One constructor starts all four strings as empty. The other copies them from a
 * TaxonomyEntry, turning each null into "", and the setters follow the same rule, so values set
 * through this class are never null. refresh drops the tModel and service caches and their folders
 * before delegating to the superclass, and each clear method resets a cache together with its
 * loaded flag.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import oracle.adf.rc.core.CatalogReference;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdevimpl.webservices.uddi.taxonomy.TaxonomyEntry;
import oracle.jdevimpl.webservices.uddi.taxonomy.TaxonomyModel;

public abstract class UDDITaxonomyImpl extends UDDIContextNode implements UDDITaxonomy
{
  // the Model representing the taxonomy
  private TaxonomyModel m_taxonomyModel;
  // the Entry for this taxonomy
  private TaxonomyEntry m_taxonomyEntry;
  // the taxonomy name
  protected String m_taxonomyName;
  // the taxonomy value name
  protected String m_name;
  // the taxonomy value key
  protected String m_key;
  // the taxonomy value
  protected String m_value;
  // the registry
  protected UDDIRegistry m_reg;

  // tModels
  protected boolean m_tModelInfosLoaded = false;
  /**
   * Null until loaded, and kept in step with m_tModelInfosLoaded.
   */
  protected List m_tModelInfos;
  // cached services
  protected boolean m_categorizedServicesLoaded = false;
  /**
   * Null until loaded, and kept in step with m_categorizedServicesLoaded.
   */
  protected List m_categorizedServices;
  // cached subtaxonomies
  protected List m_subTaxonomies = new ArrayList();


  /**
   * Folder nodes are held only through their setters. refresh resets both to null.
   */
  protected UDDITModelsFolder m_tModelInfosFolder;
  protected UDDICategorizedServiceFolder m_categorizedServiceFolder;

  /**
   * Nodes are not deletable unless setDeletable(true) is called.
   */
  private boolean m_bDeletable = false;

  public
   UDDITaxonomyImpl( UDDIRegistry reg,
                     CatalogReference catalogReference,
                     Hashtable<?, ?> environment,
                     DirContextNode parent,
                     UDDIContext cc,
                     String name )
    throws Exception
  {
    // This constructor leaves the model and entry null, so getTaxonomyModel and getTaxonomyEntry
    // return null for such nodes.
    super(catalogReference,environment,cc,name,parent);
    m_reg = reg;
    m_name = "";
    m_key = "";
    m_value = "";
    m_taxonomyName = "";
  }

  public
   UDDITaxonomyImpl( UDDIRegistry reg,
                     TaxonomyModel model,
                     TaxonomyEntry entry,
                     CatalogReference catalogReference,
                     Hashtable<?, ?> environment,
                     DirContextNode parent,
                     UDDIContext cc,
                     String name )
    throws Exception
  {
    super(catalogReference,environment,cc,name,parent);
    m_reg = reg;
    m_taxonomyModel = model;
    m_taxonomyEntry = entry;

    // The entry must be non-null. Its identifier becomes m_value and its taxonomy model key
    // becomes m_key, with null fields stored as "".
    if (entry.getTaxonomyName() == null)
      m_taxonomyName = "";
    else
      m_taxonomyName = entry.getTaxonomyName();

    if (entry.getName() == null)
      m_name = "";
    else
      m_name = entry.getName();

    if (entry.getTaxonomyModelKey() == null)
      m_key = "";
    else
      m_key = entry.getTaxonomyModelKey();

    if (entry.getIdentifier() == null)
      m_value = "";
    else
      m_value = entry.getIdentifier();
  }

  //-----------------------------------------------------------------
  //
  // Implementation for UDDITaxonomy interface
  //
  //-----------------------------------------------------------------

  /**
   * Clears the cached tModels for this taxonomy.
   */
  public void clearTModelInfos()
  {
    // The list and its flag are reset together, so a false flag always goes with a null list.
    m_tModelInfos = null;
    m_tModelInfosLoaded = false;
  }

  /**
   * Clears the cached categorized services for this taxonomy.
   */
  public void clearCategorizedServices()
  {
    m_categorizedServices = null;
    m_categorizedServicesLoaded = false;
  }

  /**
   * Gets the UDDIRegistry for this taxonomy
   */
  public UDDIRegistry getRegistry()
  {
    return m_reg;
  }

  /**
   * Gets the taxonomy model
   */
  public TaxonomyModel getTaxonomyModel()
  {
    return m_taxonomyModel;
  }

  /**
   * Gets the taxonomy entry
   */
  public TaxonomyEntry getTaxonomyEntry()
  {
    return m_taxonomyEntry;
  }

  public String getTaxonomyName()
  {
    return m_taxonomyName;
  }

  public void setTaxonomyName( String name )
  {
    // As with the other setters, null is stored as "" so callers can compare the value without a
    // null check.
    if (name == null)
      m_taxonomyName = "";
    else
      m_taxonomyName = name;
  }

  public String getName()
  {
    return m_name;
  }

  public void setName( String name )
  {
    if (name == null)
      m_name = "";
    else
      m_name = name;
  }

  /**
   * Gets the key
   */
  public String getKey()
  {
    return m_key;
  }

  public void setKey( String key )
  {
    if (key == null)
      m_key = "";
    else
      m_key = key;
  }

  /**
   * Gets the taxonomy value
   */
  public String getValue()
  {
    return m_value;
  }

  public void setValue( String value )
  {
    if (value == null)
      m_value = "";
    else
      m_value = value;
  }

  public String getId()
  {
    // The id is the key, "" when unset. The catch also covers an overriding getKey that throws,
    // returning "" instead.
    try {
      return getKey();
    }
    catch( Exception ex )
    {
      return "";
    }
  }

  public String getDescription(Locale l)
  {
    // The locale is ignored. For example, a short label "NAICS" gives "Taxonomy: NAICS".
    return "Taxonomy: "+getShortLabel();
  }

  public boolean isDeletable()
  {
    return m_bDeletable;
  }

  public void setDeletable( boolean deletable )
  {
    m_bDeletable = deletable;
  }

  public void refresh()
  {
    try {
      // Both caches, their flags and their folders are reset before super.refresh(). Subtaxonomies
      // are not cleared here. Any exception, including one from the superclass, is swallowed.
      m_tModelInfosFolder = null;
      m_tModelInfos = null;
      m_tModelInfosLoaded = false;
      m_categorizedServiceFolder = null;
      m_categorizedServices = null;
      m_categorizedServicesLoaded = false;
      super.refresh();
    }
    catch( Exception ex )
    {
    }
  }

  public UDDITModelsFolder gettModelsFolder()
  {
    return m_tModelInfosFolder;
  }

  public void settModelsFolder( UDDITModelsFolder folder )
  {
    m_tModelInfosFolder = folder;
  }

  public UDDICategorizedServiceFolder getCategorizedServiceFolder()
  {
    return m_categorizedServiceFolder;
  }

  public void setCategorizedServiceFolder( UDDICategorizedServiceFolder folder )
  {
    m_categorizedServiceFolder = folder;
  }

  public void clearSubTaxonomies()
  {
    // The subtaxonomy list is changed only through these two methods. addSubTaxonomy does not
    // check for duplicates.
    m_subTaxonomies.clear();
  }

  public void addSubTaxonomy( UDDITaxonomy tax )
  {
    m_subTaxonomies.add(tax);
  }
}
