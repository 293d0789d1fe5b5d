// Stand-in for the IDE host API (oracle.ide.net.URLPath): only the members the plug-in calls.
package oracle.ide.net;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An ordered list of root folders (a source path or class path). */
public class URLPath {
  private final List<URL> entries = new ArrayList<URL>();

  public URLPath() {}

  public URLPath(URL entry) { add(entry); }

  public URLPath(URL[] urls) { if (urls != null) for (URL u : urls) add(u); }

  public URLPath(URLPath other) { if (other != null) entries.addAll(other.entries); }

  public void add(URL entry) { if (entry != null && !entries.contains(entry)) entries.add(entry); }
  public void add(URLPath other) { if (other != null) for (URL u : other.entries) add(u); }
  public void remove(URL entry) { entries.remove(entry); }
  public boolean contains(URL entry) { return entries.contains(entry); }
  public URL getFirstEntry() { return entries.isEmpty() ? null : entries.get(0); }
  public URL[] getEntries() { return entries.toArray(new URL[entries.size()]); }
  public List<URL> asList() { return new ArrayList<URL>(entries); }
  public int size() { return entries.size(); }
  public boolean isEmpty() { return entries.isEmpty(); }
  public Iterator<URL> iterator() { return entries.iterator(); }

  /** The longest root that holds url, or null. */
  public URL getLongestMatchingEntry(URL url) {
    URL best = null;
    for (URL root : entries) {
      if (URLFileSystem.isBaseURLFor(root, url)
          && (best == null || root.toExternalForm().length() > best.toExternalForm().length())) best = root;
    }
    return best;
  }

  /** The files (not folders) directly in the folder at relativeDir under each root, as URLs. */
  public List<URL> getFiles(String relativeDir) {
    List<URL> out = new ArrayList<URL>();
    String dir = relativeDir.endsWith("/") || relativeDir.isEmpty() ? relativeDir : relativeDir + "/";
    for (URL root : entries) {
      for (URL u : URLFileSystem.list(URLFactory.newURL(root, dir))) {
        if (!URLFileSystem.isDirectory(u)) out.add(u);
      }
    }
    return out;
  }

  /** The first root-relative URL that exists, or null. */
  public URL toBoundURL(String relativePath) {
    for (URL root : entries) {
      URL u = URLFactory.newURL(root, relativePath);
      if (URLFileSystem.exists(u)) return u;
    }
    return null;
  }

  /** The path of url relative to the first root holding it, or null. */
  public String toRelativePath(URL url) {
    for (URL root : entries) {
      if (URLFileSystem.isBaseURLFor(root, url)) return URLFileSystem.toRelativeSpec(url, root);
    }
    return null;
  }

  public String toString() { return entries.toString(); }
}
