// Stand-in for the XML parser API (oracle.xml.parser.v2.DefaultXMLDocumentHandler): a SAX handler that does nothing.
package oracle.xml.parser.v2;

import org.xml.sax.helpers.DefaultHandler;

/**
 * A content handler whose methods do nothing; subclasses override what they need.
 */
public class DefaultXMLDocumentHandler extends DefaultHandler {
}
