// Stand-in for the XML editor API (oracle.bali.xml.dom.position.DomPosition): only the members the plug-in calls.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

/**
 * A place in a document where a node can be inserted: a parent and the child to insert before
 * (null for the end).
 */
public class DomPosition {
  private final Node m_parent;
  private final Node m_before;

  DomPosition(Node parent, Node before) {
    m_parent = parent;
    m_before = before;
  }

  public Node getParent() {
    return m_parent;
  }

  public Node getNextSibling() {
    return m_before;
  }

  /**
   * Inserts the node at this place.
   */
  public void insert(Node node) {
    m_parent.insertBefore(node, m_before);
  }
}
