/*
 * Top folder that lists a registry's business entities as cached resources and resolves name paths
 * to nested contexts. loadCache fetches the entity list through the factory once and keeps it. It
 * builds one resource per entity, naming its catalog and repository references by the entity's
 * short label. Flags stop repeated loads after a success or a failure. clear resets the flags and
 * the cache but keeps the fetched list, so reloading rebuilds entries without a registry query;
 * refresh also drops the list, which forces a new fetch. getContextForReference matches path
 * segments against the fetched entities.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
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
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

public class UDDIBusinessEntitiesFolder extends UDDIContext
{
  public static final Icon BUSINESS_ENTITIES_FOLDER_ICON =
    UDDIArb.getIcon(31);

  /**
   * Entities fetched from the registry; kept across clear and set to null only by refresh.
   */
  private List m_businessEntities;
  /**
   * Once set, loadCache does nothing until clear or refresh resets it.
   */
  private boolean m_loadFailed = false;
  private boolean m_cacheLoaded = false;
    
  public UDDIBusinessEntitiesFolder(Referenceable conn,
                                    CatalogReference catalogReference,
                                    Hashtable<?, ?> env,
                                    String name) 
        throws NamingException
  {
    super(conn,catalogReference,env,name);
  }
  
  public Icon getIcon() 
  {
    return BUSINESS_ENTITIES_FOLDER_ICON;
  }

  public void loadCache() 
  {
        
    //If loading failed the first time, we don't want to continue to 
    //attempt to load - so add the check for m_loadFailed
        
    if(m_loadFailed || m_cacheLoaded || m_bLoading )
      return; //_cacheLoaded is set so we don't load multiple times
        
    try 
    {
      m_bLoading = true;
            
      // Reuses a list from an earlier load when clear was called rather than refresh.
      if(m_businessEntities == null)
        m_businessEntities = UDDIBusinessEntityFactory.getBusinessEntities(m_reg, this);
            
      for(Iterator it=m_businessEntities.iterator(); it.hasNext();)
      {
        IBusinessEntity be=(IBusinessEntity)it.next();

        CatalogReference cr = new CatalogReference( getCatalogReference(),	
                                                    be.getShortLabel());
        UDDIBusinessEntityResource beRes = new UDDIBusinessEntityResource(be,cr, getEnvironment());
        RepositoryReference rr = new RepositoryReference( getRepositoryReference(),be.getShortLabel());
                
        beRes.setRepositoryReference(rr);
        cacheObject(beRes.getName(), beRes,null);
      }
      // Reached only when every entity has been cached; an exception partway leaves this false and
      // sets m_loadFailed instead.
      m_cacheLoaded=true; //Setting to true so we don't reload
    }
    catch (Exception ume) 
    { 
      m_loadFailed = true; //Set so we know loading failed once
            
      String message = ume.getMessage();


      //When the message is null, look inside an undeclared throwable
      //(and an invocation target exception within it) for a real message.

      if (message == null) {
        // For example, an UndeclaredThrowableException wrapping an InvocationTargetException whose
        // target says "timeout" yields the message "timeout".
        if (ume instanceof UndeclaredThrowableException) {
          Throwable t = ((UndeclaredThrowableException)ume).getUndeclaredThrowable();
          if(t instanceof InvocationTargetException) {
            message = ((InvocationTargetException)t).getTargetException().getMessage();
          }
          else {
            message = t.getMessage();
          }
        }        
      }

      if(message == null) {
        message = "Unknown Exception";
      }        
            
      MessageDialog.error(Ide.getMainWindow(),
                          message,
                          UDDIArb.getString(0),null);
    }
    finally 
    { 
      m_bLoading = false; 
    } 
  }

  public void clear() 
  {
    //Clears out the current cache so that it can be loaded again.

    m_loadFailed = false;
    m_cacheLoaded = false;

    try
    {
      // A NamingException here is ignored, so the flags are reset even if invalidating fails.
      invalidateCache();
    }
    catch(NamingException ne) 
    { 
      //bypass this exception 
    }
  }

  public void refresh()
  {
    m_loadFailed = false;
    m_cacheLoaded = false;
        
    m_businessEntities = null;

    try
    {
      invalidateCache();
    }
    catch(NamingException ne) 
    { 
      //bypass this exception 
    }
  }

  /**
   * For a path such as ["Acme", "Services"], this finds the entity whose name is "Acme" and passes
   * ["Services"] to that entity. A one-element path returns the entity's own UDDI context. An
   * empty path, an entity list that was never fetched, or no matching name returns null.
   */
  Context getContextForReference(String[] path)
  {
    int length = path.length;
    if (length > 0)
    {
      try 
      {
        // A failed load is ignored here; the null check on m_businessEntities below decides
        // whether any lookup happens.
        checkCacheLoaded();
      }
      catch(Exception ex) { }

      if(m_businessEntities!=null)
      {
        for(Iterator it=m_businessEntities.iterator(); it.hasNext();)
        {
          IBusinessEntity be=(IBusinessEntity)it.next();
          // Matches on getName, while cache entries are named by getShortLabel.
          if(path[0].equals(be.getName()))
          {
            if(length==1)
              return be.getUDDIContext();
            else
            {
              // Drops the first segment: a path of length 3 leaves a length-2 array holding
              // segments 1 and 2.
              String[] names=new String[length-1];
              for(int i=1; i<length; ++i)
              {
                names[i-1]=path[i];
              }
              return be.getContextForReference(names);
            }
          }
        }
      }
    }
    return null;
  }

}
