package oracle.jdevimpl.webservices.uddi;

import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.ide.model.Element;
import oracle.jdeveloper.rescat2.nodes.ConnectionTypeNode;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdeveloper.rescat2.nodes.RepositoriesRootNode;
import oracle.jdeveloper.rescat2.nodes.RepositoryRootNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessView;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDITaxonomies;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 * Resource catalog adapter for UDDI registry connections: one connection-type node in the catalog,
 * and under it, for each UDDI connection, its node holding the view its browser state names
 * (the Business View, or the Category View).
 */
public final class UDDIRegistryAdapter
{
  public String getName()
  {
    return UDDIArb.getString(UDDIArb.PROVIDER_NAME);
  }

  public String getDescription()
  {
    return UDDIArb.getString(UDDIArb.PROVIDER_DESCRIPTION);
  }

  /**
   * Fills the catalog's UDDI connection-type node (made on first use, so there is only one) with
   * the UDDI connections bound in the connections context.
   */
  public ConnectionTypeNode getConnectionTypeNode(Context connections) throws NamingException
  {
    RepositoriesRootNode top = RepositoriesRootNode.getInstance();
    ConnectionTypeNode type = null;
    for (Iterator it = top.getChildren(); it.hasNext(); )
    {
      Element child = (Element)it.next();
      if (child instanceof ConnectionTypeNode && child.getShortLabel().equals(UDDIArb.getString(8)))
        type = (ConnectionTypeNode)child;
    }
    if (type == null)
    {
      type = new ConnectionTypeNode(UDDIArb.getString(8), top);
      top.add(type);
    }
    type.removeAll();
    for (NamingEnumeration<Binding> e = connections.listBindings(""); e.hasMore(); )
    {
      Object o = e.next().getObject();
      if (!(o instanceof UDDIRegistry))
        continue;
      UDDIRegistry reg = (UDDIRegistry)o;
      RepositoryRootNode root = new RepositoryRootNode(reg.getName(), type);
      type.add(root);
      String viewName = UDDIArb.getString(reg.isBusinessBrowser() ? 30 : 28);
      CatalogReference cr = new CatalogReference(null, reg.getName());
      UDDIContext view = reg.isBusinessBrowser()
        ? new UDDIBusinessView(reg, cr, new Hashtable(), viewName)
        : new UDDITaxonomies(reg, cr, new Hashtable(), viewName);
      view.setRepositoryReference(new RepositoryReference(null, reg.getName()));
      root.add(new DirContextNode(RescatContext.getInstance(), null, view, viewName, viewName));
    }
    return type;
  }
}
