// Stand-in for the maker's XML library (oracle.xml.parser.schema.XMLSchemaNode): only the members the plug-in calls.
package oracle.xml.parser.schema;

import java.util.ArrayList;
import java.util.List;

/** The top-level components of one target namespace of a schema. */
public class XMLSchemaNode
{
  private final String targetNS;
  final List<XSDNode> elements = new ArrayList<XSDNode>();
  final List<XSDNode> complexTypes = new ArrayList<XSDNode>();

  XMLSchemaNode(String targetNS) { this.targetNS = targetNS; }

  public String getTargetNS() { return targetNS; }
  public XSDNode[] getElementSet() { return elements.toArray(new XSDNode[0]); }
  public XSDNode[] getComplexTypeSet() { return complexTypes.toArray(new XSDNode[0]); }
}
