// Stand-in for the IDE host API (oracle.ide.marshal.xml.Object2DomLogger): only the members the plug-in calls.
package oracle.ide.marshal.xml;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.xml.sax.SAXParseException;

/** Hears what goes wrong while objects are read from XML. */
public interface Object2DomLogger {
    void logXMLParseException(XMLParseException exception);

    void logMessage(String message);

    void logSAXParseException(SAXParseException exception);

    void logUnmarshalException(int type, int level, Throwable exception);

    void logOtherException(Throwable exception);

    void logXMLDocument(XMLDocument document);
}
