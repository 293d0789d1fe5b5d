// Stand-in for the IDE host API (oracle.ide.model.NodeUtil): only the members the plug-in calls.
package oracle.ide.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import oracle.ide.net.URLFileSystem;

/**
 * Keeps the open documents in step with their files: timestamps are stored before tools write
 * files, and the documents whose files changed are read again afterwards.
 */
public final class NodeUtil {
  private NodeUtil() {}

  /** Chooses nodes. */
  public interface NodeFilter {
    boolean accept(Node node);
  }

  public static void storeTimestamps(Map timestampMap, Collection nodes) {
    for (Object o : nodes) {
      Node n = (Node) o;
      if (n != null && n.getURL() != null) timestampMap.put(n, Long.valueOf(URLFileSystem.lastModified(n.getURL())));
    }
  }

  public static void storeAllTimestamps(Map timestampMap) { storeAllTimestamps(timestampMap, null); }

  public static void storeAllTimestamps(Map timestampMap, NodeFilter filter) {
    Collection<Node> nodes = new ArrayList<Node>();
    for (Node n : NodeFactory.getCachedNodes()) if (filter == null || filter.accept(n)) nodes.add(n);
    storeTimestamps(timestampMap, nodes);
  }

  public static void reloadBuffers(Map timestampMap) { reloadBuffers(timestampMap, false); }

  /** Reads again the open documents whose files changed since their timestamps were stored. */
  public static void reloadBuffers(Map timestampMap, boolean quiet) {
    for (Iterator it = timestampMap.entrySet().iterator(); it.hasNext();) {
      Map.Entry e = (Map.Entry) it.next();
      Node n = (Node) e.getKey();
      long then = ((Long) e.getValue()).longValue();
      if (n.getURL() != null && URLFileSystem.lastModified(n.getURL()) != then) reload(n);
    }
  }

  /** Reads the documents again from their files. */
  public static void reloadBuffers(Collection nodes, boolean quiet) {
    for (Object o : nodes) reload((Node) o);
  }

  private static void reload(Node n) {
    try {
      if (n.isOpen()) n.revert();
    } catch (IOException ex) {
      // a document that cannot be read again keeps its old content
    }
  }
}
