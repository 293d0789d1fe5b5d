/*
 * Declares what a taxonomy node in the UDDI tree exposes: its name, key and value, its registry,
 * catalog and repository references and environment, its tModels and categorized services, its
 * sub-taxonomies, and path resolution into child contexts.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.resource.ResourceType;
import oracle.ide.model.Element;
import oracle.jdevimpl.webservices.uddi.taxonomy.TaxonomyEntry;
import oracle.jdevimpl.webservices.uddi.taxonomy.TaxonomyModel;

public interface UDDITaxonomy extends ResourceType, Element, Refreshable
{
  public String getName();
  public void setName(String name);
  public String getKey();
  public void setKey(String key);
  public String getValue();
  public void setValue(String value);
  public String getTaxonomyName();
  public void setTaxonomyName(String taxonomyName);
  public TaxonomyModel getTaxonomyModel();
  public TaxonomyEntry getTaxonomyEntry();
  public UDDIRegistry getRegistry();
  public boolean isDeletable();
  /**
   * UDDITaxonomies sets this to true for custom taxonomies built from the registry's user-included
   * categories.
   */
  public void setDeletable(boolean deletable);
  public CatalogReference getCatalogReference();
  public void setCatalogReference(CatalogReference catalogReference)
    throws Exception;
  public RepositoryReference getRepositoryReference();
  public void setRepositoryReference(RepositoryReference repositoryReference);
  public Hashtable getEnvironment();
  public void setEnvironment(Hashtable environment);
  /**
   * UDDITModelsFolderContext casts each element to ITModel and calls clearTModelInfos from its
   * refresh.
   */
  public List gettModelInfos();
  public UDDITModelsFolder gettModelsFolder();
  public void settModelsFolder(UDDITModelsFolder tModelsFolder);
  public void clearTModelInfos();
  /**
   * UDDITaxonomies passes the path with this taxonomy's own name already removed, and calls
   * getUDDIContext instead when nothing remains.
   */
  public Context getContextForReference(String[] path);
  public UDDIContext getUDDIContext();

  public void clearSubTaxonomies();
  public void addSubTaxonomy(UDDITaxonomy subTaxonomy);
  public List getCategorizedServices();
  public UDDICategorizedServiceFolder getCategorizedServiceFolder();
  public void setCategorizedServiceFolder(UDDICategorizedServiceFolder categorizedServiceFolder);
  public void clearCategorizedServices();
}
