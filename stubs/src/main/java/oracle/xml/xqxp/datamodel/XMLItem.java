// Stand-in for Oracle's XQuery data model (oracle.xml.xqxp.datamodel.XMLItem): one item of a query result, a node or an atomic value.
package oracle.xml.xqxp.datamodel;

import oracle.xml.parser.v2.XMLNode;

public class XMLItem {
  private final Object value;

  public XMLItem(Object value) { this.value = value; }

  /** The node of a node item, or null for an atomic value. */
  public XMLNode getNode() { return value instanceof XMLNode ? (XMLNode) value : null; }

  /** The string value of the item. */
  public String getString() {
    return value instanceof XMLNode ? ((XMLNode) value).getText() : String.valueOf(value);
  }
}
