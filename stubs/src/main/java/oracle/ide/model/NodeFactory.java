// Stand-in for the IDE host API (oracle.ide.model.NodeFactory): only the members the plug-in calls.
package oracle.ide.model;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps one node per URL; creates nodes of the class the Recognizer picks. */
public final class NodeFactory {
  private static final Map<String, Node> cache = new LinkedHashMap<String, Node>();

  private NodeFactory() {}

  private static String key(URL url) { return url == null ? null : url.toExternalForm(); }

  /** URLs whose node was made before their file existed (its class picked without the contents). */
  private static final java.util.Set<String> unborn = new java.util.HashSet<String>();

  public static synchronized Node find(URL url) {
    if (url == null) return null;
    Node n = cache.get(key(url));
    // once the file is written, a node made before it existed gets the class its contents call for
    if (n != null && unborn.contains(key(url)) && oracle.ide.net.URLFileSystem.exists(url)) {
      unborn.remove(key(url));
      Class c = Recognizer.recognizeURL(url);
      if (c != null && c != n.getClass() && n.getClass().isAssignableFrom(c) && !n.isDirty()) {
        cache.remove(key(url));
        n = findOrCreate(c, url);
      }
    }
    return n;
  }

  /** The node of the URL, of the class the Recognizer picks; the IDE's signature declares the creation failures. */
  public static Node findOrCreate(URL url) throws IllegalAccessException, InstantiationException {
    return findOrCreateOrFail(url);
  }

  public static synchronized Node findOrCreate(Class type, URL url) {
    if (url == null) return null;
    Node n = cache.get(key(url));
    if (n != null && (type == null || type.isInstance(n))) return n;
    try {
      n = (Node) (type == null ? defaultClass(url) : type).newInstance();
    } catch (Exception e) {
      throw new IllegalStateException("cannot create " + type + " for " + url, e);
    }
    n.setURL(url);
    if (n.isTrackedInNodeCache()) cache.put(key(url), n);
    return n;
  }

  public static Node findOrCreateOrFail(URL url) {
    Class c = Recognizer.recognizeURL(url);
    if (c == null) c = defaultClass(url);
    synchronized (NodeFactory.class) {
      if (url != null && !cache.containsKey(key(url)) && !oracle.ide.net.URLFileSystem.exists(url)) unborn.add(key(url));
    }
    return findOrCreate(c, url);
  }

  public static Node findOrCreateOrFail(Class type, URL url) { return findOrCreate(type, url); }

  /** The nodes the factory holds. */
  public static synchronized java.util.List<Node> getCachedNodes() { return new java.util.ArrayList<Node>(cache.values()); }

  public static synchronized Node uncache(URL url) { return url == null ? null : cache.remove(key(url)); }

  public static Node uncache(URL url, boolean close) { return uncache(url); }

  /** Moves the node to the new URL: cached there, and its URL is the new one. */
  public static synchronized void recache(URL oldURL, URL newURL, Node node, boolean close) {
    if (oldURL != null) cache.remove(key(oldURL));
    if (newURL != null && node != null) cache.put(key(newURL), node);
    if (newURL != null && node != null && !newURL.equals(node.getURL())) node.setURL(newURL);
  }

  private static Class defaultClass(URL url) {
    String p = url.getPath().toLowerCase();
    if (p.endsWith("/")) return Node.class;
    if (p.endsWith(".xml")) return oracle.bali.xml.addin.XMLSourceNode.class;
    if (p.endsWith(".java")) return oracle.jdeveloper.model.JavaSourceNode.class;
    return TextNode.class;
  }
}
