// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.adt.MessageNodeImpl): only the members the plug-in calls.
package oracle.j2ee.ws.mdds.adt;

import java.util.ArrayList;
import java.util.List;
import oracle.webservices.mdds.adt.ComplexNode;
import oracle.webservices.mdds.adt.MessageNode;

public class MessageNodeImpl extends ComplexNodeImpl implements MessageNode {
  private final List<ComplexNode> headers = new ArrayList<ComplexNode>();

  /** The header at the index, or null past the last one. */
  public ComplexNode getHeaderPart(int index) { return index < headers.size() ? headers.get(index) : null; }
  public void setHeaderPart(int index, ComplexNode header) {
    while (headers.size() <= index) headers.add(null);
    headers.set(index, header);
  }
}
