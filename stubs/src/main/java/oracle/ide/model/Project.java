// Stand-in for the IDE host API (oracle.ide.model.Project): only the members the plug-in calls.
package oracle.ide.model;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

/**
 * A project over a real folder: its URL is DIR/NAME.jpr (the file need not exist), its base
 * directory is DIR, and its children are the nodes of the files found under DIR.
 */
public class Project extends DefaultContainer implements PropertyStorage, DataContainer {
  private final HashStructure properties = HashStructure.newInstance();
  private final Map<Object, Object> transientProperties = new HashMap<Object, Object>();
  private boolean scanned;

  public Project() {}

  public Project(URL url) { super(url); }

  /** A project over the given folder. */
  public static Project forDirectory(File dir) {
    File abs = dir.getAbsoluteFile();
    return new Project(URLFactory.newFileURL(new File(abs, abs.getName() + ".jpr").getPath()));
  }

  public HashStructure getProperties() { return properties; }

  public Map getTransientProperties() { return transientProperties; }

  /** The project folder (the folder of the project file), as a local path. */
  public String getBaseDirectory() { return URLFileSystem.getPlatformPathName(URLFileSystem.getParent(getURL())); }

  public File getBaseDirectoryFile() { return new File(getBaseDirectory()); }

  public void applyBatchChanges(Runnable r) { r.run(); }

  public boolean isOpen() { return true; }

  /** Adds a node to the project (the content set key names where it belongs; all are kept alike). */
  public boolean add(Element child, String contentSetKey) { return add(child); }

  public java.util.Iterator getChildren() {
    scan();
    return super.getChildren();
  }

  public List<Element> getListOfChildren() {
    scan();
    return super.getListOfChildren();
  }

  public boolean containsChild(Element child) {
    scan();
    return super.containsChild(child);
  }

  public int size() {
    scan();
    return super.size();
  }

  /** Adds a node for every file under the project folder, once. */
  private synchronized void scan() {
    if (scanned || getURL() == null) return;
    scanned = true;
    List<File> files = new ArrayList<File>();
    collect(getBaseDirectoryFile(), files);
    for (File f : files) {
      Node n = NodeFactory.findOrCreateOrFail(URLFactory.newFileURL(f.getPath()));
      if (n != null && !_children.contains(n)) _children.add(n);
    }
  }

  private static void collect(File dir, List<File> out) {
    File[] fs = dir.listFiles();
    if (fs == null) return;
    java.util.Arrays.sort(fs);
    for (File f : fs) {
      if (f.getName().startsWith(".")) continue;
      if (f.isDirectory()) collect(f, out);
      else out.add(f);
    }
  }
}
