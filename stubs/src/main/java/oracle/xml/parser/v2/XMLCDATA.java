// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLCDATA): a CDATA section over the JDK's DOM, by delegation.
package oracle.xml.parser.v2;

import org.w3c.dom.CDATASection;

/**
 * A CDATA section.
 */
public class XMLCDATA extends XMLText implements CDATASection {
  XMLCDATA(CDATASection node) {
    super(node);
  }
}
