/*
 * Holds the choices made across the wizard's panels: the registry, the search mode, the search
 * text with its case and exact-match flags, the taxonomy categories, and the chosen tModel and
 * service. Setters store references as given, with no checks. Getters return the stored values
 * directly. SearchType gives the two search modes as fixed instances.
 */
package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.util.List;

import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessService;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDITModel;

/**
 * Normally bad style, but the search wizard hangs a lot
 * of information off of this class
 */
final class FindWizardModel
{
  private String m_searchFor;
  private boolean m_caseSensitive;
  private boolean m_exactMatch;
  private UDDIRegistry m_registry;
  private UDDITModel m_tmodel;
  private UDDIBusinessService m_service;


  /**
   * Name search is the mode until a panel sets another one.
   */
  private SearchType m_searchType =  ST_NAME;
  
  /**
   * The constructor is private, so these two are the only instances and can be compared by
   * identity. toString returns the text passed in here.
   */
  static final SearchType ST_NAME = new SearchType("by name");
  static final SearchType ST_CATEGORIES = new SearchType("by category");
  
  /**
   * A raw list whose element type is not fixed here. The reference is stored and returned as
   * given.
   */
  private List m_taxonomyCategories;
  
  public FindWizardModel()
  {
  }

  
  void setService(UDDIBusinessService service)
  {
    m_service = service;
  }

  UDDIBusinessService getService()
  {
    return m_service;
  }


  
  void setTModel(UDDITModel tmodel)
  {
    m_tmodel = tmodel;
  }
  
  void setSearchType(SearchType st)
  {
    m_searchType = st;
  }
  
  void setRegistry(UDDIRegistry reg)
  {
    m_registry = reg;
  }
  
  
  
  void setSearchFor(String searchFor)
  {
    m_searchFor = searchFor;
  }

  void setCaseSensitive(boolean isCaseSensitive)
  {
    m_caseSensitive = isCaseSensitive;
  }
  

  void setExactMatch(boolean isExactMatch)
  {
    m_exactMatch = isExactMatch;
  }
  
  void setTaxonomyCategories(List cats)
  {
    m_taxonomyCategories = cats;
  }
  
  
  
  UDDIRegistry getRegistry()
  {
    return m_registry;
  }

  UDDITModel getTModel()
  {
    return m_tmodel;
  }
  
  String getSearchFor()
  {
    return m_searchFor;
  }

  boolean isCaseSensitive()
  {
    return m_caseSensitive;
  }
  
  boolean isExactMatch()
  {
    return m_exactMatch;
  }

  List getTaxonomyCategories()
  {
    return m_taxonomyCategories;
  }
  
  SearchType getSearchType()
  {
    return m_searchType;
  }
  

  static final class SearchType
  {
    private String m_toString;
    
    private SearchType(String toString)
    {
      m_toString = toString;
    }
    
    public String toString()
    {
      return m_toString;
    }
  }
}
