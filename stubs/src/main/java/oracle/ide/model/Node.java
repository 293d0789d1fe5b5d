// Stand-in for the IDE host API (oracle.ide.model.Node): only the members the plug-in calls.
package oracle.ide.model;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import oracle.ide.net.URLFileSystem;

/** A document of the host, known by its URL (a real file for file: URLs). */
public class Node implements Element, Locatable, Subject, Displayable {
  private static final Map<Class, List<NodeListener>> typeListeners = new LinkedHashMap<Class, List<NodeListener>>();

  private URL url;
  private boolean open;
  private boolean dirty;
  private boolean readOnly;
  private long timestamp;
  private final ElementAttributes attributes = new ElementAttributes();
  private final List<Observer> observers = new ArrayList<Observer>();
  private final List<NodeListener> nodeListeners = new ArrayList<NodeListener>();

  public Node() {}

  public Node(URL url) { this.url = url; }

  // ---- Locatable
  public URL getURL() { return url; }

  public void setURL(URL newURL) {
    URL old = url;
    url = newURL;
    if (old != null && newURL != null && !old.equals(newURL)) {
      NodeEvent e = new NodeEvent(this, old);
      for (NodeListener l : listenersFor(getClass())) l.nodeRenamed(e, old, newURL);
    }
  }

  // ---- Displayable / Element
  public String getShortLabel() { return url == null ? getClass().getSimpleName() : URLFileSystem.getFileName(url); }
  public String getLongLabel() { return url == null ? getShortLabel() : URLFileSystem.getPlatformPathName(url); }
  public String getToolTipText() { return getLongLabel(); }
  public Icon getIcon() { return null; }
  public Object getData() { return this; }
  public Iterator getChildren() { return null; }
  public boolean mayHaveChildren() { return false; }
  public ElementAttributes getAttributes() { return attributes; }

  // ---- life cycle
  public boolean isOpen() { return open; }
  protected void setOpen(boolean o) { open = o; }

  private final java.util.concurrent.locks.ReentrantReadWriteLock lock = new java.util.concurrent.locks.ReentrantReadWriteLock();
  public void readLock() { lock.readLock().lock(); }
  public void readUnlock() { lock.readLock().unlock(); }
  public void writeLock() { lock.writeLock().lock(); }
  public void writeUnlock() { lock.writeLock().unlock(); }


  public void open() throws IOException {
    if (!open) {
      openImpl();
      open = true;
      timestamp = url == null ? System.currentTimeMillis() : URLFileSystem.lastModified(url);
    }
  }

  protected void openImpl() throws IOException {}

  /** Opens the node when it is not open; a read failure is raised unchecked (callers do not catch it). */
  public void ensureOpen() {
    try { open(); } catch (IOException e) { throw new java.io.UncheckedIOException(e); }
  }

  public void close() throws IOException {
    if (open) {
      NodeEvent e = new NodeEvent(this, url);
      for (NodeListener l : listenersFor(getClass())) l.nodeWillClose(e);
      closeImpl();
      open = false;
      dirty = false;
    }
  }

  protected void closeImpl() throws IOException {}

  public void save() throws IOException {
    saveImpl();
    dirty = false;
    timestamp = System.currentTimeMillis();
    NodeEvent e = new NodeEvent(this, url);
    for (NodeListener l : listenersFor(getClass())) l.nodeSaved(e);
    for (NodeListener l : new ArrayList<NodeListener>(nodeListeners)) l.nodeSaved(e);
  }

  protected void saveImpl() throws IOException {}

  public void revert() throws IOException {
    closeImpl();
    open = false;
    dirty = false;
    open();
  }

  public boolean delete() {
    boolean done = url != null && URLFileSystem.delete(url);
    NodeEvent e = new NodeEvent(this, url);
    for (NodeListener l : listenersFor(getClass())) l.nodeDeleted(e);
    NodeFactory.uncache(url);
    return done;
  }

  public boolean isDirty() { return dirty; }
  public void markDirty(boolean d) { dirty = d; }
  public boolean isReadOnly() { return readOnly || (url != null && URLFileSystem.isReadOnly(url)); }
  public void setReadOnly(boolean r) { readOnly = r; }
  public long getTimestamp() { return timestamp; }
  protected void setTimestampDirectly(long t) { timestamp = t; }
  public boolean isNew() { return url == null || !URLFileSystem.exists(url); }

  /**
   * This stub runs the task while holding this node's own monitor, not the write lock that
   * writeLock() takes, so it does not block readLock() callers; in the IDE this method holds the
   * node's write lock.
   */
  public void runUnderWriteLock(Runnable r) {
    synchronized (this) {
      r.run();
    }
  }

  public <T> T callUnderReadLock(java.util.concurrent.Callable<T> c) throws Exception {
    synchronized (this) {
      return c.call();
    }
  }

  public InputStream getInputStream() throws IOException { return URLFileSystem.openInputStream(url); }

  /** Whether NodeFactory keeps this node in its cache by URL. */
  protected boolean isTrackedInNodeCache() { return true; }

  // ---- Subject
  public Subject getSubject() { return this; }
  /** Listens to this node only (saves). */
  public void addNodeListener(NodeListener l) { if (!nodeListeners.contains(l)) nodeListeners.add(l); }
  public void removeNodeListener(NodeListener l) { nodeListeners.remove(l); }

  public void attach(Observer o) { if (!observers.contains(o)) observers.add(o); }
  public void detach(Observer o) { observers.remove(o); }

  public void notifyObservers(Object observed, UpdateMessage change) {
    for (Observer o : new ArrayList<Observer>(observers)) o.update(observed, change);
  }

  // ---- node listeners by type
  public static synchronized void addNodeListenerForType(Class type, NodeListener l) {
    List<NodeListener> ls = typeListeners.get(type);
    if (ls == null) typeListeners.put(type, ls = new ArrayList<NodeListener>());
    ls.add(l);
  }

  /**
   * Listeners registered through either method here are also told about every subclass of the
   * type, because listenersFor matches with isAssignableFrom, so this method behaves exactly like
   * addNodeListenerForType; in the IDE, only this method covers subclasses.
   */
  public static void addNodeListenerForTypeHierarchy(Class type, NodeListener l) { addNodeListenerForType(type, l); }

  public static synchronized void removeNodeListenerForType(Class type, NodeListener l) {
    List<NodeListener> ls = typeListeners.get(type);
    if (ls != null) ls.remove(l);
  }

  static synchronized List<NodeListener> listenersFor(Class type) {
    List<NodeListener> out = new ArrayList<NodeListener>();
    for (Map.Entry<Class, List<NodeListener>> e : typeListeners.entrySet()) {
      if (e.getKey().isAssignableFrom(type)) out.addAll(e.getValue());
    }
    return out.isEmpty() ? Collections.<NodeListener>emptyList() : out;
  }

  public String toString() { return getShortLabel(); }
}
