// Stand-in for the XML parser API (oracle.xml.parser.v2.NSResolver): only the members the plug-in calls.
package oracle.xml.parser.v2;

/**
 * Resolves the namespace prefixes used in XPath expressions.
 */
public interface NSResolver {
  String resolveNamespacePrefix(String prefix);
}
