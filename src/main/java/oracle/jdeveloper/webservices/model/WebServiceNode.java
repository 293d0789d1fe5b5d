package oracle.jdeveloper.webservices.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import oracle.bali.xml.share.TransactionToken;
import oracle.ide.index.file.FileChange;
import oracle.ide.marshal.xml.HashStructureIO;
import oracle.ide.model.DefaultContainer;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Locatable;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ideimpl.index.file.ActiveRootManager;
import oracle.ideimpl.index.file.FileChangeImpl;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * An auto-syncing file-based node for a webservice.
 * The webservice node persists the webservice model in its entirety when it saves.
 */
public class WebServiceNode
  extends DefaultContainer
  implements HashStructureNode
{
  /**
   * Static initializers run in textual order, so s_iconMap is created before the static block at
   * the end of the class fills it.
   */
  private static final String NAMESPACE = "http://xmlns.oracle.com/jdeveloper/10130/webservice";
  private static final String ROOT_ELEMENT = "jdevws:WebService";
  /**
   * One manager is shared by every WebServiceNode, so IOs passed to registerIO apply to all of
   * them.
   */
  private static final ExternalPropertyGroupManager s_epgm = new ExternalPropertyGroupManager();
  private static final Map s_iconMap = new HashMap();

  private WebService    m_webService;
  private Icon          m_icon;
  private HashStructure m_serviceHash;

  /**
   * No-arg constructor as Nodes must have this constructor.
   */
  public WebServiceNode()
  {
    super.getAttributes().set(ElementAttributes.SAVEABLE                        |
                              ElementAttributes.DELETEABLE                      |
                              ElementAttributes.HIDE_CHILDREN  );
  }

  /**
   * Constructor that accepts a URL.
   */
  public WebServiceNode(URL webServiceLocation)
  {
    super(webServiceLocation);
    super.getAttributes().set(ElementAttributes.SAVEABLE                        |
                              ElementAttributes.DELETEABLE                      |
                              ElementAttributes.HIDE_CHILDREN);
  }

  /**
   * Updates this node's timestamp and fires a file change event.
   */
  @Override
  public void notifyModelUpdated()
  {
    // The timestamp is updated before the event is built, so the event carries the new time.
    setTimestampDirectly(System.currentTimeMillis());
    FileChange change = new FileChangeImpl(FileChange.Type.TEXT_BUFFER_MODIFIED,
                                           getURL(), getTimestamp());
    ActiveRootManager.getInstance().notifyRoots(change);
  }

  /**
   * Sets the WebService instance for this node.
   *
   * @param webService the WebService instance to set as the model visible to clients
   */
  public void setWebService(WebService webService)
  {
    ensureOpen();
    writeLock();
    try
    {
      m_webService = webService;
      // Adopt the model's location as this node's URL.
      setURL(webService.getModelLocation());
      notifyModelUpdated();
    }
    finally
    {
      writeUnlock();
    }
  }

  /**
   * Get the WebService instance.
   */
  public WebService getWebService()
  {
    ensureOpen();
    if (m_webService == null && m_serviceHash != null)
    {
      // The model is built lazily from the hash loaded in openImpl. If this node was never opened
      // from an existing file and no model was set, m_serviceHash is null and null is returned.
      HashStructure storage = m_serviceHash.getHashStructure("DATA_MODEL");
      try
      {
        m_webService = (WebService)CoreHashStructureModel.newModel(storage);
      }
      catch (Exception ex) { return null; } // Ignore

      // Set the model location from this node's URL.
      m_webService.setModelLocation(getURL());
      // Registers itself as an observer on related properties
      m_webService.setupObservers();

      // The external group load walks each subcomponent's getChildren(), so it runs only after
      // every subcomponent has had linkChildren called.
      List subs = m_webService.getAllSubcomponents();
      for (int i = 0; i < subs.size(); i++)
      {
        WebServiceSubcomponent sub = (WebServiceSubcomponent)subs.get(i);
        sub.linkChildren();
      }

      s_epgm.loadExternalPropertyGroups(m_webService);

      // Don't need this any more.
      m_serviceHash = null;
    }
    return m_webService;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public HashStructure getHashStructureDataModel()
  {
    // When a model is present, its live storage is returned without calling ensureOpen.
    if (m_webService != null)
      return m_webService.m_storage;

    ensureOpen();
    return (m_serviceHash != null) ? m_serviceHash.getHashStructure("DATA_MODEL") : null;
  }

  @Override
  public String getLongLabel()
  {
    return getURL().toExternalForm();
  }

  @Override
  public String getShortLabel()
  {
    String fname = URLFileSystem.getFileName(getURL());
    // Only the last extension is stripped. "Foo.bar.xml" gives "Foo.bar", and a name with no dot
    // is returned unchanged.
    int lastDot = fname.lastIndexOf('.');
    if (lastDot >= 0)
    {
      fname = fname.substring(0, lastDot);
    }
    return fname;
  }

  public String getToolTipText()
  {
    return getShortLabel();
  }

  @Override
  public Icon getIcon()
  {
    // The icon is resolved once and cached for the life of the node.
    if (m_icon == null)
    {
      m_icon = getIconForService();
      if (m_icon == null)
      {
        m_icon = ModelArb.getIcon(222);
      }
    }
    return m_icon;
  }

  @Override
  protected void closeImpl() throws IOException
  {
    m_webService = null;
    super.closeImpl();
  }

  @Override
  protected void openImpl() throws IOException
  {
    super.openImpl();

    // Only an existing file URL is read. Otherwise m_serviceHash stays null and the node starts
    // with no model data or children.
    if (getURL().getProtocol().equals("file") && URLFileSystem.exists(getURL()))
    {
      HashStructureIO io = new HashStructureIO(NAMESPACE, ROOT_ELEMENT);
      m_serviceHash = (HashStructure)io.load(getURL());

      ListStructure childNodes = m_serviceHash.getListStructure("CHILD_NODES");
      // Listed children whose files no longer exist, or whose nodes cannot be instantiated, are
      // skipped. They are then left out of CHILD_NODES on the next save.
      for (Iterator children = childNodes.iterator(); children.hasNext();) 
      {
        URL next = (URL) children.next();
        try
        {
          if (URLFileSystem.exists(next))
          {        
            add(NodeFactory.findOrCreate(next));
          }
        }
        catch (IllegalAccessException aex)
        {
        }
        catch (InstantiationException iex)
        {
        }        
      }
    }
    // no changes have occurred
    markDirty(false);
  }

  @Override
  protected void saveImpl() throws IOException
  {
    super.saveImpl();

    HashStructure nodeStructure;
    // A loaded model is saved from its current storage. Otherwise the hash read at open time is
    // written back unchanged.
    if (m_webService != null)
    {
      nodeStructure = HashStructure.newInstance();
      nodeStructure.putHashStructure("DATA_MODEL", m_webService.m_storage);
    }
    else
    {
      // a node never opened or closed since reads its file first, so the save doesn't empty it
      ensureOpen();
      nodeStructure = (m_serviceHash != null) ? m_serviceHash : HashStructure.newInstance();
    }
    // Save the member node URLs to the HashStructure.
    ListStructure childNodes = ListStructure.newInstance();
    // CHILD_NODES is rebuilt from the current children on every save, so removed children drop
    // out. Only Locatable children are recorded.
    for (Iterator children = getChildren(); children.hasNext();)
      {
      Object next = children.next();
      if (next instanceof Locatable)
        childNodes.add(((Locatable)next).getURL());
    }
    nodeStructure.putListStructure("CHILD_NODES", childNodes);

    // The parent directory is created first because a new node's file may not exist yet.
    URLFileSystem.mkdirs(URLFileSystem.getParent(getURL()));
    HashStructureIO io = new HashStructureIO(NAMESPACE, ROOT_ELEMENT);
    io.save(getURL(), nodeStructure);

    // Save member nodes
    for (Iterator children = getChildren(); children.hasNext();)
    {
      Object next = children.next();
      if (next instanceof Node)
        ((Node)next).save();
    }
  }

  /**
   * Determines the icon for the service. If the node has no reference to the
   * WebService instance, the service hash structure is loaded to get the model class.
   * @return Icon instance
   */
  private Icon getIconForService()
  {
    Class modelClass = null;
    // If we have a reference to the model, just use that
    if (m_webService != null)
    {
      modelClass = m_webService.getClass();
    }
    else
    {
      // Without a loaded model, the file is read again just to learn the model class, without
      // building the model. A read failure gives no icon, so getIcon falls back to its default.
      if (URLFileSystem.exists(getURL()))
      {
        HashStructureIO io = new HashStructureIO(NAMESPACE, ROOT_ELEMENT);
        try
        {
          HashStructure storage = (HashStructure)io.load(getURL());
          modelClass = CoreHashStructureModel.getModelClass(storage.getHashStructure("DATA_MODEL"));
        }
        catch (IOException ex)
        {
        }
      }
    }
    if (modelClass != null)
    {
      // The lookup uses the exact class, so a subclass of a registered WebService type finds no
      // icon.
      IconLocator loc = (IconLocator) s_iconMap.get(modelClass);
      return (loc != null) ? loc.getIcon() : null;
    }
    else
      return null;
  }

  /**
   * Determines if a direct child node of this WebServiceNode is of the given type.
   * @param childType The type of child being investigated
   * @return True if a child of the given type exists, false otherwise.
   */
  public boolean hasChildOfType(Class childType)
  {
    for (Iterator children = getChildren(); children.hasNext();)
    {
      if (childType.isAssignableFrom(children.next().getClass()))
        return true;
    }
    return false;
  }

  /**
   * Registers an IO for external property groups for those groups it supports.
   */
  public static void registerIO(PropertyGroupIO propertyGroupIO)
  {
    // Each group class may be claimed by only one IO. A clash throws, but the classes before it in
    // the array stay registered.
    Class[] supported = propertyGroupIO.getSupportedGroups();
    for (int i = 0; i < supported.length; i++)
    {
      if (s_epgm.m_groupsPersistedBy.containsKey(supported[i]))
        throw new IllegalStateException();
      else
        s_epgm.m_groupsPersistedBy.put(supported[i], propertyGroupIO);
    }
  }

  /**
   * Returns the ExternalPropertyGroupManager.
   */
  public static ExternalPropertyGroupManager getExternalPropertyGroupManager()
  {
    return s_epgm;
  }

  public static class ExternalPropertyGroupManager
  {
    // Maps external property group classes to IO instances
    public final Map m_groupsPersistedBy = new HashMap();

    /**
     * Gets details from property groups not part of the core WebService model.
     */
    public final void loadExternalPropertyGroups(final PropertyGroupOwner pgo)
    { 
      // Map external property groups by IO
      final Map groupsByIO = gatherGroupsByIO(pgo);

      final Iterator ios = groupsByIO.entrySet().iterator();
      final List deadGroups = new ArrayList();
      while (ios.hasNext()) 
      {
        final Map.Entry next = (Map.Entry)ios.next();
        final PropertyGroupIO io = (PropertyGroupIO)next.getKey();
        final List groups = (List)next.getValue();
        // Each IO reports groups to discard in deadGroups. They are removed from the owner tree
        // before the list is cleared for the next IO.
        io.load(groups, deadGroups);
        removeDeadGroups(pgo, deadGroups);
        deadGroups.clear();
      }
    }

    /**
     * Writes details from property groups not part of the core WebService model.
     */
    public final void saveExternalPropertyGroups(final PropertyGroupOwner pgo, final TransactionToken txnToken)
    {
      // Map external property groups by IO
      final Map groupsByIO = gatherGroupsByIO(pgo);

      final Iterator ios = groupsByIO.entrySet().iterator();
      while (ios.hasNext())
      {
        final Map.Entry next = (Map.Entry)ios.next();
        final PropertyGroupIO io = (PropertyGroupIO)next.getKey();
        if (io == null)
        {
          continue; // No such IO has been registered
        }
        final List groups = (List)next.getValue();
        io.save(groups, txnToken);
      }
    }

    /**
     * Returns a map from IOs to ExternalPropertyGroups.
     */
    protected Map gatherGroupsByIO(final PropertyGroupOwner pgo)
    {
      // Map external property groups by IO
      final Map groupsByIO = new HashMap();

      // WebService
      Iterator pgs = pgo.getAllPropertyGroups();
      while (pgs.hasNext()) 
      {
        final Object next = pgs.next();
        if (next instanceof ExternalPropertyGroup)
        {
          addGroupToCollection(groupsByIO, (ExternalPropertyGroup)next);
        }
      }
      // WebServiceSubcomponents
      final WebService ws = (WebService)pgo;
      final List allSubs = ws.getAllSubcomponents();
      for (int i = 0; i < allSubs.size(); i++)
      {
        final WebServiceSubcomponent sub = (WebServiceSubcomponent)allSubs.get(i);
        pgs = sub.getAllPropertyGroups();
        while (pgs.hasNext()) {
          final Object next = pgs.next();
          if (next instanceof ExternalPropertyGroup)
          {
            addGroupToCollection(groupsByIO, (ExternalPropertyGroup)next);
          }
        }
        // WebServiceSubcomponent children
        final List children = sub.getChildren();
        for (int j = 0; j < children.size(); j++)
        {
          final PropertyGroupOwner child = (PropertyGroupOwner)children.get(j);
          pgs = child.getAllPropertyGroups();
          while (pgs.hasNext()) {
            final Object next = pgs.next();
            if (next instanceof ExternalPropertyGroup)
            {
              addGroupToCollection(groupsByIO, (ExternalPropertyGroup)next);
            }
          }
        }
      }

      return groupsByIO;
    }

    /**
     * Adds an external group to the IO map.
     */
    protected void addGroupToCollection(final Map groupsByIO, final ExternalPropertyGroup pg)
    {
      // Groups whose exact class has no registered IO are left out and are neither loaded nor
      // saved.
      PropertyGroupIO useIO = (PropertyGroupIO)m_groupsPersistedBy.get(pg.getClass());
      if (useIO != null)
      {
        List groups = (List)groupsByIO.get(useIO);
        if (groups == null)
        {
          groups = new ArrayList();
          groupsByIO.put(useIO, groups);
        }
        groups.add(pg);
      }
    }

    /**
     * Remove the dead groups for each ext property group owner.
     * @param deadGroups may be emptied upon return
     */
    protected void removeDeadGroups(final PropertyGroupOwner pgo, final List deadGroups)
    {
      // property groups of this node
      for (int i = deadGroups.size() - 1; !deadGroups.isEmpty() && i >= 0; --i)
      {
        PropertyGroup dead = (PropertyGroup)deadGroups.get(i);
        if (pgo.removePropertyGroup(dead))
          deadGroups.remove(i);
      }
      // webservices children
      final WebService ws = (WebService)pgo;
      List subs = ws.getAllSubcomponents();
      // Scanning stops as soon as every dead group has been removed. Groups no owner accepts stay
      // in the list.
      for (int i = 0; !deadGroups.isEmpty() && i < subs.size(); ++i)
      {
        final WebServiceSubcomponent sub = (WebServiceSubcomponent)subs.get(i);
        for (int j = deadGroups.size() - 1; !deadGroups.isEmpty() && j >= 0; --j)
        {
          PropertyGroup dead = (PropertyGroup)deadGroups.get(j);
          if (sub.removePropertyGroup(dead))
            deadGroups.remove(j);
        }
        // grandchildren
        final List children = sub.getChildren();
        for (int j = 0; !deadGroups.isEmpty() && j < children.size(); ++j)
        {
          final PropertyGroupOwner child = (PropertyGroupOwner)children.get(j);
          for (int k = deadGroups.size() - 1; !deadGroups.isEmpty() && k >= 0; --k)
          {
            PropertyGroup dead = (PropertyGroup)deadGroups.get(k);
            if (child.removePropertyGroup(dead))
              deadGroups.remove(k);
          }
        }
      }
    }
  }

  /**
   * Registers a particular class of WebService to a particular icon.
   */
  public static void registerIcon(final Class wsClass, final IconLocator iconLocator)
  {
    // Only WebService types are accepted. Registering a type again replaces its locator.
    if (!WebService.class.isAssignableFrom(wsClass))
    {
      throw new IllegalArgumentException();
    }
    s_iconMap.put(wsClass, iconLocator);
  }

  public static interface IconLocator
  {
    /**
     * Returns the WebService icon, as determined by its type.
     */
    public abstract Icon getIcon();
  }

  /**
   * This block runs after the s_iconMap initializer above. Moving it before that field would make
   * registerIcon write to a null map.
   */
  static
  {
    // Sync up icons with their WebService types
    registerIcon(JavaWebService.class, new IconLocator()
    {
      @Override
      public Icon getIcon()
      {
        return ModelArb.getIcon(222);
      }
    });
    registerIcon(EJB21WebService.class, new IconLocator() 
    {
      @Override
      public Icon getIcon()
      {
        return ModelArb.getIcon(222);
      }
    });
    registerIcon(EJB30WebService.class, new IconLocator()
    {
      @Override
      public Icon getIcon()
      {
        return ModelArb.getIcon(222);
      }    
    });
    registerIcon(JMSWebService.class, new IconLocator()
    {
      @Override
      public Icon getIcon() 
      {
        return ModelArb.getIcon(222);
      }    
    });
    registerIcon(PLSQLWebService.class, new IconLocator()
    {
      @Override
      public Icon getIcon()
      {
        return ModelArb.getIcon(222);
      }    
    });
  }
}
