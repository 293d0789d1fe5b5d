package oracle.jdevimpl.webservices.uddi.model;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.Referenceable;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import oracle.adf.rc.core.CatalogConstants;
import oracle.adf.rc.core.CatalogContext;
import oracle.adf.rc.core.CatalogItem;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.CatalogSearchControls;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.query.Predicate;
import oracle.adf.rc.query.QueryParser;
import oracle.adf.rc.resource.ResourceType;
import oracle.adf.rc.spi.jndi.InMemoryContext;
import oracle.adf.rc.util.SortedEnumeration;
import oracle.ide.model.Element;
import oracle.jdeveloper.rescat2.nodes.ConnectionTypeNode;
import oracle.jdeveloper.rescat2.nodes.GenericNode;
import oracle.jdeveloper.rescat2.nodes.RepositoriesRootNode;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 * Base for the in-memory UDDI catalog contexts. Subclasses fill the cache, while writes and
 * getNameInNamespace always throw OperationNotSupportedException.
 */
public abstract class UDDIContext extends InMemoryContext
{
    private static final ResourceBundle BUNDLE =
    		ResourceBundle.getBundle("oracle.jdevimpl.webservices.uddi.res.UDDIArb");
    /**
     * Holds the conn passed to the constructor, which is cast to UDDIRegistry, so it must be one.
     */
    protected UDDIRegistry   m_reg;
    private RepositoryReference m_repositoryReference;   //Repository reference
    private String            m_name;
    /**
     * True while a subclass is filling the cache; invalidateCache() does nothing during that time.
     */
    protected boolean       m_bLoading = false;

    /**
     * Constructs a UDDIContext starting at the specified root
     *
     * @param conn - Input registry connection.
     * @param catalogReference - Input catalog reference.
     * @param environment - Input environment for the context.
     * @param name - Input name.
     * @throws NamingException  if the root cannot be looked up or found.
     */
    public UDDIContext( Referenceable conn,
                        CatalogReference catalogReference,
                        Hashtable<?, ?> environment,
                        String name)  throws NamingException
    {
        // The raw Hashtable cast only adapts the generic type for the superclass constructor.
        super(null, catalogReference, (Hashtable) environment);
        m_reg  = (UDDIRegistry)conn;
        m_name = name;
    }

    /**
     * This gets the local schema for this context. Subclasses should
     * override this to return any local schema contributions.
     *
     * @return The local schema for this context.
     * @throws NamingException  if there is a problem getting the schema.
     */
    protected DirContext getLocalSchema() throws NamingException
    { return null;}

    /**
     * This gets a subset of the attributes of this context. It is
     * assumed that the passed-in array of attribute names contains
     * only attributes local to this context. Subclasses should override
     * this method.
     *
     * @param attrIds- The names of the attributes to retrieve. null
     *    indicates that all attributes are to be retrieved.
     * @return The requested local attributes.
     */
    protected Attributes getLocalAttributes(String[] attrIds) throws NamingException
    { return new BasicAttributes();}
    
    /**
     * Returns the repository reference for this context.
     *
     * @return The repository reference for this context.
     */
    public RepositoryReference getRepositoryReference() throws NamingException
    { 
        return m_repositoryReference;
    }
    public void setRepositoryReference(RepositoryReference rr)
    {
        m_repositoryReference=rr;
    }

    public String getName()
    {
        return m_name;
    }
    
    /**
     * Returns the short label for the current context.
     *
     * @return The short label for this context.
     */
    public String getShortLabel()
    {
        // The long label and tooltip both derive from this, so overriding getShortLabel changes
        // all three.
        return m_name;
    }

    /**
     * Returns the long label for the current context.
     *
     * @return The long label for this context.
     */
    public String getLongLabel()
    {
        return getShortLabel();
    }

    /**
     * Returns the tool tip text label for the current context.
     *
     * @return The tool tip text label for this context.
     */
    public String getToolTipText()
    {
        return getLongLabel();
    }

    public void close() throws NamingException   
    {
       super.close();
    }
    
    public void invalidateCache() throws NamingException
    {
        // Ignored during a load so that the entries an in-progress load is caching are not
        // discarded.
        if(m_bLoading) return;
        super.invalidateCache();
    }
    
    /**
     * Spelled as it stands. It swallows every exception, so callers cannot tell whether the load
     * succeeded.
     */
    public void chechCacheLoaded()
    {
        try
        {
            checkCacheLoaded();
        }
        catch (Exception ex) 
        {
        }
    }
   
    /**
     * Returns the repository node labelled name under the connection-type node labelled UDDIArb
     * string 8. Returns null if either one is absent; name must be non-null.
     */
    public static Element getParentNode(String name)
    {        
        final String providerName = UDDIArb.getString(8);
        
        RepositoriesRootNode root = RepositoriesRootNode.getInstance();
        ConnectionTypeNode conn = null;        
        
        for(Iterator it = root.getChildren();it.hasNext();)
        {
            GenericNode child = (GenericNode)it.next();
            if(child.getShortLabel().equals(providerName))
            {
                conn = (ConnectionTypeNode)(Object)child;
                // Only the first child with a matching label is used.
                break;            
            }
        }
        if(conn != null)
        {
            for(Iterator repRoots = conn.getChildren(); repRoots.hasNext();)
            {
                GenericNode repRoot = (GenericNode)repRoots.next();   
                if(name.equals(repRoot.getShortLabel()))
                {
                    return repRoot;
                }                
            }
        }
        return null;
    }
    
    /**
     * Failures to invalidate are dropped, so refresh never throws.
     */
    public void refresh() 
    {
        try
        {
          invalidateCache();
        }
        catch(NamingException ne) 
        {
            //nothing to do here
        }  
    }  

	public NamingEnumeration search(
		Name name,
		String filterExpr,
		Object[] filterArgs,
		SearchControls controls)
		throws NamingException 
	{
                // Loads the cache before choosing the search path, so both branches see entries.
                checkCacheLoaded();

		CatalogSearchControls cons = null;
		// Null controls mean subtree scope. A plain SearchControls is wrapped, and a
		// CatalogSearchControls is used as given, so the search root set below changes the
		// caller's object.
		if (controls == null)
            {
                cons = new CatalogSearchControls();
			cons.setSearchScope(SearchControls.SUBTREE_SCOPE);
		}
            else if (controls instanceof CatalogSearchControls)
            {
                cons = (CatalogSearchControls)controls;
		} 
            else
            {	
                cons = new CatalogSearchControls(controls);
			}
			
		Object o = null;
		NamingEnumeration results = null;
		// An empty name searches this context's own cache. Any other name hands the search to the
		// named context with an empty name, and that context then takes the branch above.
		if (name.isEmpty()) 
            {
                cons.setSearchRoot(getCatalogReference().getNameInCatalog());
             	Predicate p = QueryParser.parse(filterExpr);
		o = localSearch(p, filterArgs, cons, null, name, filterExpr, filterArgs, controls);
            }
            else
            {
		CatalogContext targetCtx = lookupContext(name);
		cons.setSearchRoot(targetCtx.getCatalogReference().getNameInCatalog());
		o = targetCtx.search(CatalogConstants.EMPTY_NAME, filterExpr, filterArgs, cons);
            }
		return (NamingEnumeration) o;
	}
	
	/**
	 * Adds matching entries from this context's cache into one SortedEnumeration; recursive calls
	 * pass the same instance, so the whole subtree merges into one sorted result.
	 */
	private SortedEnumeration localSearch(Predicate predicate,
                                          Object[] substArgs,
                                          CatalogSearchControls cons,
                                          SortedEnumeration existingResults,
										  Name name,
										  String filterExpr,
										  Object[] filterArgs,
										  SearchControls controls)
    throws NamingException 
	{
            checkCacheLoaded();
		SortedEnumeration results = existingResults;
		if (results == null)
            {
			results = new SortedEnumeration(getSortControl());
		}
		// With any scope other than SUBTREE_SCOPE only this context's own entries are tested.
		int scope = cons.getSearchScope();
		
		SearchResult entry = null;
		CatalogItem boundObj = null;
		NamingEnumeration cache = localList();
            
            while (cache.hasMore())
            {
            entry = (SearchResult)cache.next();
			
			boundObj = (CatalogItem)entry.getObject();
                	Attributes attrs = entry.getAttributes();
                    // Entries without attributes never match.
                    if (attrs != null && predicate.evaluate(substArgs, attrs))
                    {
                    results.add(entry);
                }
                    // CatalogContext children are searched through their own search with the
                    // caller's original filter and controls. UDDIResource children whose type is a
                    // UDDIContextNode are searched through that node's UDDIContext.
                    if (boundObj instanceof CatalogContext && scope == SearchControls.SUBTREE_SCOPE)
                    {
					NamingEnumeration<SearchResult> partialResult = ((CatalogContext)boundObj).search(CatalogConstants.EMPTY_NAME, filterExpr, filterArgs, controls);
					while (partialResult != null && partialResult.hasMore()) 
                    {
                        results.add(partialResult.next());
					}
                    }
                    else
                        if (boundObj instanceof UDDIResource && 
                            scope == SearchControls.SUBTREE_SCOPE)
                        {
							ResourceType node = ((UDDIResource)boundObj).getType();
							if (node instanceof UDDIContextNode)
                            {
								UDDIContext context = ((UDDIContextNode)node).getUDDIContext();
                        context.localSearch(predicate, substArgs, cons, results, name, filterExpr, filterArgs, controls);
                    }
					}
            }
		return results;
	}
	
	/** @unsupported */
	public String getNameInNamespace()
        throws NamingException 
	{
		// throwUnsupported always throws, but the compiler cannot see that through a method call,
		// so the return is still required.
		throwUnsupported("getNameInNamespace");
		return null;
	}


	/** @unsupported */
	public void modifyAttributes(Name name, ModificationItem[] mods)
            throws NamingException 
	{
		throwUnsupported("modifyAttributes");
	}


	/** @unsupported */
	public void bind(Name name, Object obj, Attributes attrs)
        throws NamingException 
	{
		throwUnsupported("bind");
	}


	/** @unsupported */
	public void rebind(Name name, Object obj, Attributes attrs)
        throws NamingException 
	{
		throwUnsupported("rebind");
	}


	/** @unsupported */
	public void unbind(Name name)
        throws NamingException 
	{
		throwUnsupported("unbind");
	}


	/** @unsupported */
	public void destroySubcontext(Name name)
        throws NamingException 
	{
		throwUnsupported("destroySubcontext");
	}


	/** @unsupported */
	public DirContext createSubcontext(Name name, Attributes attrs)
        throws NamingException 
	{
		throwUnsupported("createSubcontext");
		return null;
	}
	

	/**
	 * Builds the message from the bundle key UNSUPPORTED_OPERATION, with the operation name as
	 * argument {0}.
	 */
	private static void throwUnsupported(String operation)
		throws OperationNotSupportedException 
	{
		throw new OperationNotSupportedException(
			MessageFormat.format(
				BUNDLE.getString("UNSUPPORTED_OPERATION"),
				new String[] { operation }));
	}    
    
}
