// Stand-in for the maker's XML library (oracle.xml.parser.schema.XSDNode): only the members the plug-in calls.
package oracle.xml.parser.schema;

import javax.xml.namespace.QName;

/** A named top-level component of a schema (element or complex type). */
public class XSDNode
{
  private final QName qname;

  public XSDNode(QName qname) { this.qname = qname; }

  public QName getQName() { return qname; }
  public String getName() { return qname.getLocalPart(); }
  public String toString() { return qname.toString(); }
}
