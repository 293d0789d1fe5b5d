// Host example (not the IDE): the IDE's resource catalog window, as the start shows it (--catalog).
package host;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.jdeveloper.rescat2.nodes.RepositoriesRootNode;
import oracle.jdeveloper.rescat2.nodes.RepositoryRootNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;

import org.w3c.dom.NodeList;

/**
 * The resource catalog: each catalog adapter of the manifest (rescat-adapter) fills its
 * connection-type node from the catalog's connections; the tree is printed, and a selected path
 * (node labels joined by '/') becomes the context of the next command; a --select that names no
 * node is left to the dialogs. A connection's node stands for the connection itself. The database
 * navigator is printed beside it (its paths are selected there, see DatabaseNavigator).
 */
public final class Catalog {
  private static final int MAX_DEPTH = 14;

  private Catalog() {}

  /** Prints the catalog tree; returns the context of the selected node (the given one when none is selected), null on failure. */
  public static Context show(ExtensionHost host, Context ctx, List<String> selects, PrintStream out) {
    try {
      for (String cls : adapters()) {
        Object adapter = host.instance(cls);
        if (adapter != null)
          adapter.getClass().getMethod("getConnectionTypeNode", javax.naming.Context.class)
              .invoke(adapter, RescatContext.getInstance().getConnectionContext());
      }
    } catch (Exception e) {
      out.println("catalog: " + (e.getCause() != null ? e.getCause() : e));
      return null;
    }
    out.println("catalog:");
    for (Iterator it = RepositoriesRootNode.getInstance().getChildren(); it.hasNext();)
      print((Element) it.next(), "  ", out);
    DatabaseNavigator.print(out);
    Context ret = ctx;
    for (String path : new ArrayList<String>(selects)) {
      // a database navigator path is selected in the navigator
      if (DatabaseNavigator.isPath(path)) continue;
      Element node = find(path);
      if (node == null) {
        out.println("catalog: no node " + path + " (left to the dialogs)");
        continue;
      }
      selects.remove(path);
      for (String[] in : new ArrayList<String[]>(Dialogs.unused()))
        if (in[0].equals("select") && in[1].equals(path))
          Dialogs.unused().remove(in);
      if (node instanceof RepositoryRootNode) {
        try {
          node = (Element) RescatContext.getInstance().getConnectionContext().lookup(node.getShortLabel());
        } catch (Exception e) {
          out.println("catalog: connection " + node.getShortLabel() + ": " + e);
          return null;
        }
      }
      out.println("catalog: selected " + path + " (" + node.getClass().getSimpleName() + ")");
      ret = new Context(ctx);
      ret.setSelection(new Element[] { node });
      if (node instanceof oracle.ide.model.Node) ret.setNode((oracle.ide.model.Node) node);
    }
    return ret;
  }

  private static List<String> adapters() throws Exception {
    List<String> ret = new ArrayList<String>();
    try (InputStream in = ExtensionHost.defaultManifest().openStream()) {
      NodeList l = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("rescat-adapter");
      for (int i = 0; i < l.getLength(); i++)
        ret.add(l.item(i).getTextContent().trim());
    }
    return ret;
  }

  private static Iterator children(Element e) {
    Iterator it = e.mayHaveChildren() ? e.getChildren() : null;
    return it != null ? it : new ArrayList<Element>().iterator();
  }

  private static void print(Element e, String indent, PrintStream out) {
    out.println(indent + e.getShortLabel().trim());
    if (indent.length() / 2 < MAX_DEPTH)
      for (Iterator it = children(e); it.hasNext();)
        print((Element) it.next(), indent + "  ", out);
  }

  private static Element find(String path) {
    Element at = RepositoriesRootNode.getInstance();
    for (String label : path.split("/")) {
      Element next = null;
      for (Iterator it = children(at); it.hasNext() && next == null;) {
        Element c = (Element) it.next();
        if (c.getShortLabel().trim().equals(label.trim()))
          next = c;
      }
      if (next == null)
        return null;
      at = next;
    }
    return at;
  }
}
