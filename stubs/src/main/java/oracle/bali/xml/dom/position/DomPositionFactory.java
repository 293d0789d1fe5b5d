// Stand-in for the XML editor API (oracle.bali.xml.dom.position.DomPositionFactory): only the members the plug-in calls.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

/**
 * Makes the positions nodes are inserted at.
 */
public final class DomPositionFactory {
  private DomPositionFactory() {
  }

  /** After the last child of the node. */
  public static DomPosition inside(Node parent) {
    return new DomPosition(parent, null);
  }

  /** After the last child of the node. */
  public static DomPosition afterLastChildOrInside(Node parent) {
    return new DomPosition(parent, null);
  }

  /** Before the first child of the node. */
  public static DomPosition beforeFirstChildOrInside(Node parent) {
    return new DomPosition(parent, parent.getFirstChild());
  }

  /** Right after the node. */
  public static DomPosition after(Node node) {
    return new DomPosition(node.getParentNode(), node.getNextSibling());
  }

  /** Right before the node. */
  public static DomPosition before(Node node) {
    return new DomPosition(node.getParentNode(), node);
  }
}
