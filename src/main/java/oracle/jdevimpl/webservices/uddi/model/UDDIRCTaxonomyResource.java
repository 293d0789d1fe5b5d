package oracle.jdevimpl.webservices.uddi.model;

import java.util.Hashtable;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.exception.CatalogException;

/**
 * The Resource catalog Implementation of a UDDI Taxonomy
 * 
 */
public class UDDIRCTaxonomyResource extends UDDIResource
{
 
    public UDDIRCTaxonomyResource(UDDITaxonomy t, CatalogReference catalogRoot, Hashtable<?, ?> environment) throws Exception
    {
      // The taxonomy serves as the ResourceType, so UDDIResource's naming calls forward to it. The
      // resource name is taken once, here.
      super(t,t.getName(), catalogRoot, environment);      
      m_taxonomy = t;
    }
    
    public UDDITaxonomy getTaxonomy()
      { return m_taxonomy; }
    
    public String getValue() throws CatalogException
      { return m_taxonomy.getValue(); }
    
    public String getKey() throws CatalogException
      { return m_taxonomy.getKey(); }
    
    public String getShortLabel()
    { 
      // Name and value are joined with no separator: name "X" and value "1" give "X1".
      return m_taxonomy.getName()+m_taxonomy.getValue();
    }
    
    /**
     * Provides a tool tip for this node.
     *
     * @return the tool tip, or an empty String if it cannot be built.
     *
     */
    public String getToolTipText()
    {
      // The long label defaults to the short label. Any failure while building it yields an empty
      // tip.
      try
      {
        return "Taxonomy: "+getLongLabel();
      }
      catch (Exception ex)
      {
        return "";
      }
    }
    
    
    
    private UDDITaxonomy  m_taxonomy;
    
}
