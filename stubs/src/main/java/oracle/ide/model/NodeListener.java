// Stand-in for the IDE host API (oracle.ide.model.NodeListener): only the members the plug-in calls.
package oracle.ide.model;

import java.net.URL;

/** Told when nodes of a type are saved, renamed, closed or deleted. */
public class NodeListener {
  public void nodeSaved(NodeEvent e) {}
  public void nodeRenamed(NodeEvent e, URL oldURL, URL newURL) {}
  public void nodeWillClose(NodeEvent e) {}
  public void nodeDeleted(NodeEvent e) {}
  public void nodeOpened(NodeEvent e) {}
}
