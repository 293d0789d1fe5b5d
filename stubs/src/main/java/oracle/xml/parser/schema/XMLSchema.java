// Stand-in for the maker's XML library (oracle.xml.parser.schema.XMLSchema): only the members the plug-in calls.
package oracle.xml.parser.schema;

import java.util.LinkedHashMap;
import java.util.Map;

/** A built schema: its components grouped by target namespace. */
public class XMLSchema
{
  private final String schemaTargetNS;
  final Map<String, XMLSchemaNode> byNS = new LinkedHashMap<String, XMLSchemaNode>();

  XMLSchema(String schemaTargetNS) { this.schemaTargetNS = schemaTargetNS; }

  public String getSchemaTargetNS() { return schemaTargetNS; }
  public XMLSchemaNode getSchemaByTargetNS(String ns) { return byNS.get(ns == null ? "" : ns); }
}
