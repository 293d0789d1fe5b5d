/*
 * Adapts a UDDI model object, held as the resource type, to both the resource catalog and JNDI by
 * implementing Resource and Context. Catalog methods answer from state set at construction or by
 * setters: the display name, the catalog and repository references, and the environment table.
 * Each Context operation is forwarded to the resource type, tried first as a UDDIContextNode and
 * then as a plain Context; when it is neither, value-returning calls give null and void calls do
 * nothing. Labels flow from short to long to tool tip, so a subclass that overrides getShortLabel
 * changes all three and the catalog Title attribute.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.awt.datatransfer.Transferable;
import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;
import oracle.javatools.datatransfer.TransferUtils;

public class UDDIResource implements Resource, Context
{
  /**
   * The object every naming call is forwarded to and the value getType returns; it is set by the
   * constructor and never reassigned here.
   */
  private ResourceType         m_resourceType;
  private BasicAttributes      m_attrs; 
  /**
   * Stays null until setRepositoryReference is called, because the constructor does not set it, so
   * getRepositoryReference may return null.
   */
  private RepositoryReference  m_repositoryReference;
  private CatalogReference     m_catalogRef;
  /**
   * Package-private, unlike the other fields; getEnvironment returns it as is, and
   * addToEnvironment and removeFromEnvironment never touch it because they go to the resource type
   * instead.
   */
  Hashtable<?, ?>              m_environment;
  private String               m_name;
 
  /**
   * Only stores its arguments; the name given here is what the label methods and the Title
   * attribute are built from unless a subclass overrides getShortLabel. The assignments throw
   * nothing themselves, so the throws clause only obliges callers, such as subclass constructors,
   * to handle Exception.
   */
  public UDDIResource(ResourceType resourceType, String name, CatalogReference catalogReference, Hashtable<?, ?> environment) throws Exception
  {
    m_resourceType = resourceType;
    m_name = name;
    m_catalogRef = catalogReference;
    m_environment = environment;
  }

  /**
   * No icon is given at this level, so callers get null unless a subclass overrides this.
   */
  public Icon getIcon()
  {
    return null;
  }

  public RepositoryReference getRepositoryReference() throws NamingException
  {
    return m_repositoryReference;
  }

  public void setRepositoryReference(RepositoryReference rr)
  {
    m_repositoryReference = rr;
  }

  public CatalogReference getCatalogReference()
  {
    return m_catalogRef;
  }
  
  public void setCatalogReference(CatalogReference ref)
    { m_catalogRef = ref; }
  
  public String getName()
  {
    return m_name;
  }

  public String getShortLabel()
  {
    return m_name;
  }

  /**
   * Defaults to the short label, so overriding getShortLabel alone is enough to change the long
   * label and, through it, the tool tip.
   */
  public String getLongLabel()
  {
    return getShortLabel();
  }

  public String getToolTipText()
  {
    return getLongLabel();
  }

  /**
   * The transferable is built without using any of this resource's own fields.
   */
  public Transferable getTransferable() throws CatalogException
  {
    return TransferUtils.createTransferable();
  }

  public ResourceType getType() throws CatalogException
    { return m_resourceType;  }

  /**
   * Builds the attribute set on the first call and caches it in m_attrs, so Title holds whatever
   * getShortLabel returned at that moment and later label changes are not seen. For the taxonomy
   * subclass with name "Color" and value "Red", getShortLabel gives "ColorRed", so Title is
   * "ColorRed". Any exception raised while building, including one from an overridden
   * getShortLabel, is rethrown wrapped in a CatalogException.
   */
  public Attributes getAttributes() throws CatalogException {
    try {
    if (m_attrs == null)
    {
      m_attrs = new BasicAttributes();
      m_attrs.put(new BasicAttribute("Title",getShortLabel()));
    }
      } catch (Exception ne)
          {
        throw new CatalogException(ne);
       } 
    return m_attrs;
  }
    
  /**
   * Each naming method below follows this pattern: UDDIContextNode is tested before Context, so a
   * resource type that is a UDDIContextNode gets the call through that type's own method. A type
   * that is neither yields null, so callers of lookup must allow for a null result rather than a
   * NamingException.
   */
  @Override
  public Object lookup(Name name) throws NamingException {
      if (m_resourceType instanceof UDDIContextNode)
        return ((UDDIContextNode)m_resourceType).lookup(name);
      else
      if (m_resourceType instanceof Context)
        return ((Context)m_resourceType).lookup(name);
      else
        return null;
  }
  
  @Override
  public Object lookup(String name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
        return ((UDDIContextNode)m_resourceType).lookup(name);
      else
      if (m_resourceType instanceof Context)
        return ((Context)m_resourceType).lookup(name);
      else
        return null;}
 
  /**
   * Void operations such as bind do nothing when the resource type is neither a UDDIContextNode
   * nor a Context, and no exception tells the caller that nothing was bound.
   */
  @Override
  public void bind(Name name, Object obj) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
       ((UDDIContextNode)m_resourceType).bind(name,obj);
     else
     if (m_resourceType instanceof Context)
       ((Context)m_resourceType).bind(name,obj);
  }
  
  @Override
  public void bind(String name, Object obj) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
       ((UDDIContextNode)m_resourceType).bind(name,obj);
     else
     if (m_resourceType instanceof Context)
       ((Context)m_resourceType).bind(name,obj);
  }
  
  @Override
  public void rebind(Name name, Object obj) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      ((UDDIContextNode)m_resourceType).rebind(name,obj);
     else
     if (m_resourceType instanceof Context)
       ((Context)m_resourceType).rebind(name,obj);      
  }
  
  @Override
  public void rebind(String name, Object obj) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      ((UDDIContextNode)m_resourceType).rebind(name,obj);
     else
     if (m_resourceType instanceof Context)
       ((Context)m_resourceType).rebind(name,obj);        
  }
  
  @Override
  public void unbind(Name name) throws NamingException {
   if (m_resourceType instanceof UDDIContextNode)
      ((UDDIContextNode)m_resourceType).unbind(name);
     else
     if (m_resourceType instanceof Context)
       ((Context)m_resourceType).unbind(name);    
  }
  
  @Override
  public void unbind(String name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      ((UDDIContextNode)m_resourceType).unbind(name);
     else
     if (m_resourceType instanceof Context)
       ((Context)m_resourceType).unbind(name);    
  }
  
  @Override
  public void rename(Name oldName, Name newName) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      ((UDDIContextNode)m_resourceType).rename(oldName,newName);
     else
     if (m_resourceType instanceof Context)
       ((Context)m_resourceType).rename(oldName,newName);   
  }
  
  @Override
  public void rename(String oldName, String newName) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      ((UDDIContextNode)m_resourceType).rename(oldName,newName);
     else
     if (m_resourceType instanceof Context)
       ((Context)m_resourceType).rename(oldName,newName);         
  }
  
  /**
   * The returned enumeration comes straight from the resource type; null here means the type could
   * not be asked, not that the listing is empty.
   */
  @Override
  public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      return ((UDDIContextNode)m_resourceType).list(name);
     else
     if (m_resourceType instanceof Context)
       return ((Context)m_resourceType).list(name);
    else
      return null;
  }
  
  @Override
  public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      return ((UDDIContextNode)m_resourceType).list(name);
     else
     if (m_resourceType instanceof Context)
       return ((Context)m_resourceType).list(name);
    else
      return null;
  }
  
  @Override
  public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      return ((UDDIContextNode)m_resourceType).listBindings(name);
     else
     if (m_resourceType instanceof Context)
       return ((Context)m_resourceType).listBindings(name);
    else
      return null;    
  }
  
  @Override
  public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      return ((UDDIContextNode)m_resourceType).listBindings(name);
     else
     if (m_resourceType instanceof Context)
       return ((Context)m_resourceType).listBindings(name);
    else
      return null;  
  }
  
  @Override
  public void destroySubcontext(Name name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      ((UDDIContextNode)m_resourceType).destroySubcontext(name);
     else
     if (m_resourceType instanceof Context)
       ((Context)m_resourceType).destroySubcontext(name);    
  }
  
  @Override
  public void destroySubcontext(String name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      ((UDDIContextNode)m_resourceType).destroySubcontext(name);
     else
     if (m_resourceType instanceof Context)
       ((Context)m_resourceType).destroySubcontext(name);    
  }
  
  /**
   * The new subcontext is whatever the resource type creates; it is returned directly and not
   * wrapped in a UDDIResource.
   */
  @Override
  public Context createSubcontext(Name name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      return((UDDIContextNode)m_resourceType).createSubcontext(name);
     else
     if (m_resourceType instanceof Context)
        return ((Context)m_resourceType).createSubcontext(name);
    else
     return null;
  }
  
  @Override
  public Context createSubcontext(String name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      return ((UDDIContextNode)m_resourceType).createSubcontext(name);
     else
     if (m_resourceType instanceof Context)
       return ((Context)m_resourceType).createSubcontext(name);
     else
      return null;
  }
  
  @Override
  public Object lookupLink(Name name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      return((UDDIContextNode)m_resourceType).lookupLink(name);
     else
     if (m_resourceType instanceof Context)
        return ((Context)m_resourceType).lookupLink(name);
    else
     return null;    
  }
  
  @Override
  public Object lookupLink(String name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
         return ((UDDIContextNode)m_resourceType).lookupLink(name);
        else
        if (m_resourceType instanceof Context)
           return ((Context)m_resourceType).lookupLink(name);
        else
         return null;      
  }
  
  @Override
  public NameParser getNameParser(Name name) throws NamingException {
   
    if (m_resourceType instanceof UDDIContextNode)
       return ((UDDIContextNode)m_resourceType).getNameParser(name);
      else
      if (m_resourceType instanceof Context)
         return ((Context)m_resourceType).getNameParser(name);
     else
      return null;   
  }
  
  @Override
  public NameParser getNameParser(String name) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
       return ((UDDIContextNode)m_resourceType).getNameParser(name);
    else
     if (m_resourceType instanceof Context)
        return ((Context)m_resourceType).getNameParser(name);
     else
        return null;
  }
  
  @Override
  public Name composeName(Name name, Name prefix) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      return ((UDDIContextNode)m_resourceType).composeName(name,prefix);
    else
     if (m_resourceType instanceof Context)
        return ((Context)m_resourceType).composeName(name,prefix);
     else
        return null;    
  }
  
  @Override
  public String composeName(String name, String prefix) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
       return ((UDDIContextNode)m_resourceType).composeName(name,prefix);
     else
      if (m_resourceType instanceof Context)
         return ((Context)m_resourceType).composeName(name,prefix);
      else
         return null;    
  }
  
  /**
   * Environment changes go only to the resource type, so getEnvironment returns the constructor's
   * table, which these calls do not update here.
   */
  @Override
  public Object addToEnvironment(String propName, Object propVal) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
        return ((UDDIContextNode)m_resourceType).addToEnvironment(propName,propVal);
      else
       if (m_resourceType instanceof Context)
          return ((Context)m_resourceType).addToEnvironment(propName,propVal);
       else
          return null;
  }
  
  @Override
  public Object removeFromEnvironment(String propName) throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
       return ((UDDIContextNode)m_resourceType).removeFromEnvironment(propName);
      else
       if (m_resourceType instanceof Context)
          return ((Context)m_resourceType).removeFromEnvironment(propName);
       else
          return null;    
  }
  
  /**
   * Unlike every other Context method in this class, this one is not forwarded; the table is
   * returned as it was passed to the constructor, or null if null was passed.
   */
  @Override
  public Hashtable<?, ?> getEnvironment() throws NamingException {
    return m_environment;
  }
  
  /**
   * A UDDIContextNode is closed by calling close(true), while a plain Context gets the no-argument
   * close.
   */
  @Override
  public void close() throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
       ((UDDIContextNode)m_resourceType).close(true);
      else
       if (m_resourceType instanceof Context)
          ((Context)m_resourceType).close();
  }
  
  /**
   * Returns null when the resource type is neither kind, so this resource then reports no full
   * name.
   */
  @Override
  public String getNameInNamespace() throws NamingException {
    if (m_resourceType instanceof UDDIContextNode)
      return((UDDIContextNode)m_resourceType).getNameInNamespace();
     else
     if (m_resourceType instanceof Context)
       return ((Context)m_resourceType).getNameInNamespace();
    else
      return null;
  }

}
