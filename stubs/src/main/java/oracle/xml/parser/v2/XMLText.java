// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLText): a text node over the JDK's DOM, by delegation.
package oracle.xml.parser.v2;

import org.w3c.dom.DOMException;
import org.w3c.dom.Text;

/**
 * A text node.
 */
public class XMLText extends XMLCharacterData implements Text {
  XMLText(Text node) {
    super(node);
  }

  private Text t() {
    return (Text)m_node;
  }

  public Text splitText(int offset) throws DOMException {
    return (Text)wrap(t().splitText(offset));
  }

  public boolean isElementContentWhitespace() {
    return t().isElementContentWhitespace();
  }

  public String getWholeText() {
    return t().getWholeText();
  }

  public Text replaceWholeText(String content) throws DOMException {
    return (Text)wrap(t().replaceWholeText(content));
  }
}
