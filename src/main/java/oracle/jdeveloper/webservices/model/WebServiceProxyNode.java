/*
 * Keeps a web service proxy model in an XML file, stored as a hash structure together with the
 * URLs of its member nodes. openImpl reads the file into m_serviceHash and adds the member nodes
 * that still exist. getWebServiceProxy builds the model from the DATA_MODEL section once, then
 * drops the raw hash. saveImpl writes either the live model's storage or the untouched raw hash,
 * with the current child URLs, and then saves each child. The nested manager walks proxy, ports
 * and operations to hand external property groups to the IOs registered in the static s_epgm.
 */
package oracle.jdeveloper.webservices.model;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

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
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * An auto-syncing file-based node for a webservice proxy.
 * The webservice proxy node persists the webservice proxy model in its entirety when it saves.
 */
public class WebServiceProxyNode
  extends DefaultContainer
  implements HashStructureNode
{
  /**
   * Load and save both use this namespace and root element pair, so changing either stops existing
   * files from being read back.
   */
  private static final String NAMESPACE = "http://xmlns.oracle.com/jdeveloper/10130/webserviceproxy";
  private static final String ROOT_ELEMENT = "jdevws:WebServiceProxy";
  /**
   * Key of the nested hash holding the model's storage; open, lazy load and save all rely on it.
   */
  private static final String DATA_MODEL = "DATA_MODEL";
  /**
   * Static, so every proxy node shares one IO registry; it is a separate manager instance from the
   * one in WebServiceNode, so each has its own group-to-IO map.
   */
  private static final ExternalPropertyGroupManager s_epgm = new ExternalPropertyGroupManager();

  /**
   * Null until it is built from m_serviceHash or set directly; closeImpl clears it.
   */
  private WebServiceProxy m_webServiceProxy;
  /**
   * One fixed icon for every proxy node, whatever the model holds.
   */
  private Icon            m_icon = ModelArb.getIcon(223);
  /**
   * Raw file content read by openImpl; it becomes null once the model is built, so after that the
   * model is the only copy of the data.
   */
  private HashStructure   m_serviceHash;

  public WebServiceProxyNode()
  {
    super.getAttributes().set(ElementAttributes.SAVEABLE |
                              ElementAttributes.DELETEABLE |
                              ElementAttributes.HIDE_CHILDREN);
  }

  /* (non-Javadoc)
   * @see oracle.jdeveloper.webservices.model.HashStructureNode#notifyModelUpdated()
   */
  @Override
  public void notifyModelUpdated()
  {
    // Stamping the current time before building the change event lets index roots see the new
    // timestamp with the text-buffer-modified change.
    setTimestampDirectly(System.currentTimeMillis());
    FileChange change = new FileChangeImpl(FileChange.Type.TEXT_BUFFER_MODIFIED,
                                           getURL(), getTimestamp());
    ActiveRootManager.getInstance().notifyRoots(change);
  }

  /**
   * Sets the WebServiceProxy instance for this node.
   *  
   * @param webServiceProxy the WebServiceProxy instance to set as the model visible to clients
   */
  public void setWebServiceProxy(WebServiceProxy webServiceProxy)
  {
    // Unlike getWebServiceProxy, this marks the node open directly instead of going through
    // ensureOpen.
    setOpen(true);
    writeLock();
    try
    {
      m_webServiceProxy = webServiceProxy;
      // The node keeps its own URL and pushes it into the model; webServiceProxy must be non-null
      // because it is dereferenced here.
      m_webServiceProxy.setModelLocation(getURL());
      notifyModelUpdated();
    }
    finally
    {
      writeUnlock();
    }
  }

  /**
   * Get the WebServiceProxy instance.
   */
  public WebServiceProxy getWebServiceProxy()
  {
    // Opening first lets openImpl fill m_serviceHash before the check below.
    ensureOpen();
    // Load the external property groups
    if (m_webServiceProxy == null && m_serviceHash != null)
    {
      HashStructure storage = m_serviceHash.getHashStructure(DATA_MODEL);
      // If building fails the method returns null and keeps m_serviceHash, so a later call tries
      // again.
      try
      {
        m_webServiceProxy = (WebServiceProxy)CoreHashStructureModel.newModel(storage);
      }
      catch (Exception ex) { return null; } // Ignore
      
      // Load up the external property group data
      if (m_webServiceProxy.getWSDLURL() != null && URLFileSystem.exists(m_webServiceProxy.getWSDLURL()))
      {
        // External groups load only when the WSDL URL is set and exists; otherwise the model is
        // returned without them.
        s_epgm.loadExternalPropertyGroups(m_webServiceProxy);
      }

      // Set the model location from this node's URL.
      m_webServiceProxy.setModelLocation(getURL());
      // Dropping the raw hash leaves the model as the only source for later saves and for
      // getHashStructureDataModel.
      m_serviceHash = null;
    }
    return m_webServiceProxy;
  }

  /* (non-Javadoc)
   * @see oracle.jdeveloper.webservices.model.HashStructureNode#getHashStructureDataModel()
   */
  @Override
  public HashStructure getHashStructureDataModel()
  {
    // A live model's storage is returned without opening the node; otherwise the node is opened,
    // and the result is null when no file was read.
    if (m_webServiceProxy != null)
      return m_webServiceProxy.m_storage;

    ensureOpen();
    return (m_serviceHash != null) ? m_serviceHash.getHashStructure(DATA_MODEL) : null;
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
    // Only the last extension is cut: "Foo.proxy.xml" gives "Foo.proxy", a name without a dot
    // stays whole, and ".x" gives an empty string.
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
    return m_icon;
  }

  @Override
  protected void closeImpl() throws IOException
  {
    // After this, reopening reads the file again and the model is rebuilt from it.
    m_webServiceProxy = null;
    super.closeImpl();
  }

  @Override
  protected void openImpl() throws IOException
  {
    super.openImpl();

    // A node whose file does not exist yet keeps a null hash, so getWebServiceProxy returns null
    // until a model is set.
    if (URLFileSystem.exists(getURL()))
    {
      HashStructureIO io = new HashStructureIO(NAMESPACE, ROOT_ELEMENT);
      m_serviceHash = (HashStructure)io.load(getURL());

      // Child URLs whose files are gone are skipped, and children that cannot be instantiated are
      // passed over.
      ListStructure childNodes = m_serviceHash.getListStructure("CHILD_NODES");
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
    // With a live model, a new structure wraps its storage; otherwise the raw hash is written back
    // so an unbuilt model's content survives, and an empty structure is used when no file was
    // read.
    if (m_webServiceProxy != null)
    {
      nodeStructure = HashStructure.newInstance();
      nodeStructure.putHashStructure(DATA_MODEL, m_webServiceProxy.m_storage);
    }
    else
    {
      // a node never opened or closed since reads its file first, so the save doesn't empty it
      ensureOpen();
      nodeStructure = (m_serviceHash != null) ? m_serviceHash : HashStructure.newInstance();
    }
    // Save the member node URLs to the HashStructure.
    ListStructure childNodes = ListStructure.newInstance();
    // The child URL list is rebuilt from the current children, replacing whatever the file held.
    for (Iterator children = getChildren(); children.hasNext();)
      {
      Object next = children.next();
      if (next instanceof Locatable)
        childNodes.add(((Locatable)next).getURL());
    }
    nodeStructure.putListStructure("CHILD_NODES", childNodes);

    // Creating the parent directories lets the first save to a new location succeed.
    URLFileSystem.mkdirs(URLFileSystem.getParent(getURL()));
    HashStructureIO io = new HashStructureIO(NAMESPACE, ROOT_ELEMENT);
    // This file is written before any member node is saved, so a failing child save leaves it
    // already updated.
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
   * Returns the ExternalPropertyGroupManager.
   */
  public static ExternalPropertyGroupManager getExternalPropertyGroupManager()
  {
    return s_epgm;
  }

  /**
   * Registers an IO for external property groups for those groups it supports.
   */
  public static void registerIO(PropertyGroupIO propertyGroupIO)
  {
    // Each group class may be claimed by only one IO; a duplicate throws IllegalStateException,
    // and classes earlier in the array stay registered.
    final Class[] supported = propertyGroupIO.getSupportedGroups();
    for (int i = 0; i < supported.length; i++)
    {
      if (s_epgm.m_groupsPersistedBy.containsKey(supported[i]))
        throw new IllegalStateException();
      else
        s_epgm.m_groupsPersistedBy.put(supported[i], propertyGroupIO);
    }
  }

  /**
   * Reuses the parent's load and save loops and replaces only the traversal: proxy, then its
   * ports, then each port's operations.
   */
  public static class ExternalPropertyGroupManager
    extends WebServiceNode.ExternalPropertyGroupManager
  {
    @Override
    protected Map gatherGroupsByIO(final PropertyGroupOwner pgo)
    {
      // Map external property groups by IO
      final Map groupsByIO = new HashMap();

      // WebServiceProxy
      Iterator pgs = pgo.getAllPropertyGroups();
      while (pgs.hasNext()) 
      {
        final Object next = pgs.next();
        if (next instanceof ExternalPropertyGroup)
        {
          // Groups whose class has no registered IO are dropped by addGroupToCollection, so they
          // are neither loaded nor saved.
          addGroupToCollection(groupsByIO, (ExternalPropertyGroup)next);
        }
      }
      // WebServiceProxy ports
      final WebServiceProxy ws = (WebServiceProxy)pgo;
      // pgo must be a WebServiceProxy, or this cast throws ClassCastException.
      final List pts = ws.getPorts();
      for (int i = 0; i < pts.size(); i++)
      {
        final ProxyPort pt = (ProxyPort)pts.get(i);
        pgs = pt.getAllPropertyGroups();
        while (pgs.hasNext()) 
        {
          final Object next = pgs.next();
          if (next instanceof ExternalPropertyGroup)
          {
            addGroupToCollection(groupsByIO, (ExternalPropertyGroup)next);
          }
        }
        // Proxy operations
        final List ops = pt.getOperations();
        for (int j = 0; j < ops.size(); j++)
        {
          final ProxyOperation op = (ProxyOperation)ops.get(j);
          pgs = op.getAllPropertyGroups();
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
     * Remove the dead groups for each ext property group owner.
     */
    @Override
    protected void removeDeadGroups(final PropertyGroupOwner pgo, final List deadGroups)
    {
      // property groups of this node
      for (int i = deadGroups.size() - 1; !deadGroups.isEmpty() && i >= 0; --i)
      {
        // Walking backwards lets a removal at index i leave the unvisited entries in place. Each
        // dead group leaves the list at the first owner that accepts it, and all loops stop once
        // the list is empty; for example, with [a, b] where the proxy removes b, only a is then
        // tried on the ports and operations.
        PropertyGroup dead = (PropertyGroup)deadGroups.get(i);
        if (pgo.removePropertyGroup(dead))
          deadGroups.remove(i);
      }
      // ports
      final WebServiceProxy ws = (WebServiceProxy)pgo;
      final List pts = ws.getPorts();
      for (int i = 0; !deadGroups.isEmpty() && i < pts.size(); ++i)
      {
        final ProxyPort pt = (ProxyPort)pts.get(i);
        for (int j = deadGroups.size() - 1; !deadGroups.isEmpty() && j >= 0; --j)
        {
          PropertyGroup dead = (PropertyGroup)deadGroups.get(j);
          if (pt.removePropertyGroup(dead))
            deadGroups.remove(j);
        }
        // operations
        final List ops = pt.getOperations();
        for (int j = 0; !deadGroups.isEmpty() && j < ops.size(); ++j)
        {
          final ProxyOperation op = (ProxyOperation)ops.get(j);
          for (int k = deadGroups.size() - 1; !deadGroups.isEmpty() && k >= 0; --k)
          {
            PropertyGroup dead = (PropertyGroup)deadGroups.get(k);
            if (op.removePropertyGroup(dead))
              deadGroups.remove(k);
          }
        }
      }
    }
  }
}
