package oracle.jdevimpl.webservices.uddi.model;

import java.util.Hashtable;
import java.util.Locale;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeListener;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;

/**
 * Navigator node that wraps one UDDIContext. The Context methods below forward to that context, so
 * they keep its rules, including the operations it rejects. As a ResourceType it also lets
 * UDDIContext.localSearch reach the child context.
 */
public abstract class UDDIContextNode extends DirContextNode
                                      implements Refreshable, ResourceType
{
    private CatalogReference  m_catalogRef;
    private RepositoryReference  m_reposRef;
    private Hashtable         m_environment;  // Input environment for the context.
    /**
     * Must be non-null; nearly every method dereferences it without a check.
     */
    private UDDIContext     m_catalogContext; // catalog context

    /**
      * Constructs a UDDIContextNode starting at the specified root
      *
      * @param catalogReference - Input catalog reference.
      * @param environment - Input environment for the context.
      * @param cc - Input catalog context
      * @param name - Input name for the catalog context.
      * @param parent - Input parent
      * @throws NamingException  if the node cannot be constructed.
      */
    public UDDIContextNode( CatalogReference catalogReference,
                            Hashtable<?, ?> environment,
                            UDDIContext cc,
                            String name,
                            DirContextNode parent) throws NamingException
    {
            super(RescatContext.getInstance(), parent, cc, name, name);
        m_catalogContext = cc;
        m_catalogRef = catalogReference;
        m_environment = environment;

        // Closing the node closes its context. Failures are swallowed so that they do not stop the
        // node from closing.
        addNodeListener(new NodeListener()
		{
	    public void nodeWillClose(NodeEvent e)
	    {
			 try
		      {
		          m_catalogContext.close();
		      }
		      catch (Exception ex) 
                    {
		      }
		  }
		});
	}
	
    public void refresh() 
    { 
      // The context cache is invalidated before the node refreshes, so the refreshed node reloads
      // its entries instead of reusing the old ones.
      m_catalogContext.refresh();
      forceRefresh();
    }
    /**
      * Returns the catalog reference for this context.
      *
      * @return The catalog reference for this context.
      */
    public CatalogReference getCatalogReference()
    {
        return m_catalogRef;
    }
    public RepositoryReference getRepositoryReference()
    {
        // Null until setRepositoryReference is called.
        return m_reposRef;
    }

    /**
      * Sets the catalog reference for this context.
      * @param ref - The catalog reference for this context.
      */
    public void setCatalogReference( CatalogReference ref)
    {
        // The node keeps the new reference even when the context rejects it, since the context's
        // exception is swallowed.
        m_catalogRef =ref;
        try
        {
            m_catalogContext.setCatalogReference(ref);
        }
        catch (Exception ex)
        {
        }
    }
    public void setRepositoryReference(RepositoryReference ref)
    {
        m_reposRef=ref;
        // Unlike setCatalogReference, nothing is caught here.
        m_catalogContext.setRepositoryReference(ref);
    }

    /**
      * Gets the environment for this context.
      * @return The environment for this context.
      */
    public Hashtable getEnvironment()
    {
        // Returns the stored table itself, so a caller's changes affect this node.
        return m_environment;
    }

    /**
      * Sets the environment for the current context.
      *
      * @param h -  Input environment Hashtable .
      */
    public void setEnvironment(Hashtable h)
    {
        m_environment = h;
    }
    
    /**
      * Returns the catalog context of this node.
      */
    public UDDIContext  getUDDIContext()
    {
        return m_catalogContext;
    }
    
    /**
      * Returns a non-localized ID for this resource
      *
      * @return A ID specifying this resource.
      */
     public String getId()
     {
         // The ID is the short label, and it is empty if reading the label throws.
         try
         {
             return getShortLabel();
         }
         catch (Exception ex)
         {
         }
         return "";
     }

     public String getDisplayName(Locale locale)
     {
         // Display name and description are both the short label, whatever the locale.
         return getShortLabel();
     }

     /**
      * Returns a non-localized description for this resource
      *
      * @return A non-localized String specifying this resource.
      */
     public String getDescription(Locale l)
     {
         return getShortLabel();
     }

     /**
      * Get a small icon representing this resource.
      *
      * @param resource
      *            the resource
      * @param l
      *            the locale for which the small icon is desired
      *
      * @return The small icon for this resource
      */
     public Icon  getSmallIcon(Resource resource, Locale l)
     {
         // The same icon serves as both the small and the large icon.
         return getIcon();
     }

     /**
      * Get a large icon representing this resource.
      *
      * @param resource
      *            the resource
      * @param l
      *            the locale for which the large icon is desired
      *
      * @return The large icon for this resource
      */
     public Icon  getLargeIcon(Resource resource, Locale l)
     {
         return getIcon();
     }

     /**
      * Returns the mime type for this resource
      *
      * @return Mime type for this resource
      */
     public String getMimeType(Resource res)
     {
         return null;
     }
    
    /**
      * Check if cache is loaded. 
      */
    public void checkCacheLoaded()
    { 
        // Errors from loading are swallowed by UDDIContext.chechCacheLoaded.
        m_catalogContext.chechCacheLoaded();
    } 
    
    /**
      * Looks up an object in this context.
      * @param name
      */
     public Object lookup(Name name) throws NamingException 
     { return m_catalogContext.lookup(name);}

     /**
      * Looks up an object in this context.
      * @param name
      */
     public Object lookup(String name) throws NamingException 
     { return m_catalogContext.lookup(name);}

     public void bind(Name name, Object obj)
         throws NamingException
     {         
         m_catalogContext.bind(name, obj);      
     }

     /**
      * Creates a binding in this context.
      * @param name
      * @param obj
      */
     public void bind(String name, Object obj) throws NamingException 
     {  m_catalogContext.bind(name, obj);}

     /**
      * Creates a binding in this context.
      * @param name
      * @param obj
      */
     public void rebind(Name name, Object obj)
         throws NamingException
     {   
         m_catalogContext.rebind(name, obj);               
     }

     /**
      * Creates a binding in this context.
      * @param name
      * @param obj
      */
     public void rebind(String name, Object obj) throws NamingException 
     {  m_catalogContext.rebind(name, obj);}

     /**
      * Removes a binding in this context.
      * @param name
      */
     public void unbind(Name name)
         throws NamingException
     {     
         // Reaches UDDIContext.unbind(Name), which always throws OperationNotSupportedException.
         m_catalogContext.unbind(name);                   
     }

     /**
      * Removes a binding in this context.
      * @param name
      */
     public void unbind(String name) throws NamingException 
     {  m_catalogContext.unbind(name);}

     /**
      * Rename a binding in this context.
      * @param oldName
      * @param newName
      */
     public void rename(Name oldName, Name newName)
         throws NamingException
     {
         m_catalogContext.rename(oldName, newName);         
     }

     /**
      * Rename a binding in this context.
      * @param oldName
      * @param newName
      */
     public void rename(String oldName, String newName) throws NamingException 
     {  m_catalogContext.rename(oldName, newName);}

     /**
      * Lists bindings in this context.
      * @param name
      */
     public NamingEnumeration<NameClassPair> list(Name name)
         throws NamingException
     {                    
         return m_catalogContext.list(name);         
     }

     /**
      * Lists bindings in this context.
      * @param name
      */
     public NamingEnumeration<NameClassPair> list(String name) throws NamingException 
     { return m_catalogContext.list(name);}

     /**
      * Lists bindings in this context.
      * @param name
      */
     public NamingEnumeration<Binding> listBindings(Name name)
         throws NamingException
     {                   
         return m_catalogContext.listBindings(name);                   
     }

     /**
      * Lists bindings in this context.
      * @param name
      */
     public NamingEnumeration<Binding> listBindings(String name) throws NamingException 
     { return m_catalogContext.listBindings(name);}

     /**
      * Destroys a sub-context of this context
      * @param name
      */
     public void destroySubcontext(Name name)
         throws NamingException
     {         
         // Reaches UDDIContext.destroySubcontext(Name), which always throws
         // OperationNotSupportedException.
         m_catalogContext.destroySubcontext(name);         
     }

     /**
      * Destroys a sub-context of this context
      * @param name
      */
     public void destroySubcontext(String name) throws NamingException 
     {  m_catalogContext.destroySubcontext(name);}

     /**
      * Creates a sub-context in this context.
      * @param name
      */
     public Context createSubcontext(Name name)
         throws NamingException
     {             
         return m_catalogContext.createSubcontext(name);                
     }

     /**
      * Creates a sub-context in this context.
      * @param name
      */
     public Context createSubcontext(String name) throws NamingException 
     { return m_catalogContext.createSubcontext(name);}

     /**
      * Looks up a link in this context
      * @param name
      */
     public Object lookupLink(Name name)
         throws NamingException
     {     
         return m_catalogContext.lookupLink(name);         
     }

     /**
      * Looks up a link in this context
      * @param name
      */
     public Object lookupLink(String name) throws NamingException 
     { return m_catalogContext.lookupLink(name);}

     /**
      * Retrieves a name parser in this context.
      * @param name
      */
     public NameParser getNameParser(Name name)
         throws NamingException
     {   
         return m_catalogContext.getNameParser(name);                 
     }

     /**
      * Retrieves a name parser in this context.
      * @param name
      */
     public NameParser getNameParser(String name) throws NamingException 
     {  return m_catalogContext.getNameParser(name);}


     
     /**
      * Composes name in this context.
      * @param name
      * @param prefix
      */
     public Name composeName(Name name, Name prefix) throws NamingException
     { return m_catalogContext.composeName(name, prefix);}
     
     /**
      * Compose name in this context.
      * @param name
      * @param prefix
      */
     public String composeName(String name, String prefix) throws NamingException 
     {  return m_catalogContext.composeName(name, prefix); }
     
     /**
      * Adds to the environment in this context.
      * @param propName
      * @param propVal
      */
     public Object addToEnvironment(String propName, Object propVal) throws NamingException 
     {  return m_catalogContext.addToEnvironment(propName, propVal);}
     
     /**
      * Removes from the environment in this context.
      * @param propName
      */
     public Object removeFromEnvironment(String propName) throws NamingException 
     {  return m_catalogContext.removeFromEnvironment(propName);}
     
     /**
      * Closes the underlying catalog context.
      */
     public void close(boolean dummy) throws NamingException
     {
         // The flag is ignored; this always closes the wrapped context.
         m_catalogContext.close();
     }

     /**
      * Return the name of the context space
      */
     public String getNameInNamespace() throws NamingException 
     {return m_catalogContext.getNameInNamespace();}
     
  }
