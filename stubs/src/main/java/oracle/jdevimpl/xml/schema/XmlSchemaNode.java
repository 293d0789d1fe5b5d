// Stand-in for the IDE host API (oracle.jdevimpl.xml.schema.XmlSchemaNode): only the members the plug-in calls.
package oracle.jdevimpl.xml.schema;

public class XmlSchemaNode extends oracle.bali.xml.addin.XMLSourceNode {
}
