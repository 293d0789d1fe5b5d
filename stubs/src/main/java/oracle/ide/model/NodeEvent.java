// Stand-in for the IDE host API (oracle.ide.model.NodeEvent): only the members the plug-in calls.
package oracle.ide.model;

import java.net.URL;
import java.util.EventObject;

public class NodeEvent extends EventObject {
  private final URL url;

  public NodeEvent(Node node, URL url) {
    super(node);
    this.url = url;
  }

  public Node getNode() { return (Node) getSource(); }
  public URL getNodeURL() { return url; }
}
