// Stand-in for the maker's XML parser factory (oracle.xml.jaxp.JXDocumentBuilderFactory): builds the parser's XMLDocuments.
package oracle.xml.jaxp;

import oracle.xml.parser.v2.XMLDocumentBuilderFactory;

/**
 * WebServicesAddin names this class in the JVM-wide javax.xml.parsers.DocumentBuilderFactory
 * property, so DocumentBuilderFactory.newInstance() yields namespace-aware XMLDocuments, as the
 * IDE's parser does.
 */
public class JXDocumentBuilderFactory extends XMLDocumentBuilderFactory {
}
