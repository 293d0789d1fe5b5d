// Stand-in for the XML parser API (oracle.xml.parser.v2): character data over the JDK's DOM, by delegation.
package oracle.xml.parser.v2;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;

/**
 * Character data: text, CDATA sections and comments.
 */
public abstract class XMLCharacterData extends XMLNode implements CharacterData {
  XMLCharacterData(CharacterData node) {
    super(node);
  }

  private CharacterData cd() {
    return (CharacterData)m_node;
  }

  public String getData() throws DOMException {
    return cd().getData();
  }

  public void setData(String data) throws DOMException {
    cd().setData(data);
  }

  public int getLength() {
    return cd().getLength();
  }

  public String substringData(int offset, int count) throws DOMException {
    return cd().substringData(offset, count);
  }

  public void appendData(String arg) throws DOMException {
    cd().appendData(arg);
  }

  public void insertData(int offset, String arg) throws DOMException {
    cd().insertData(offset, arg);
  }

  public void deleteData(int offset, int count) throws DOMException {
    cd().deleteData(offset, count);
  }

  public void replaceData(int offset, int count, String arg) throws DOMException {
    cd().replaceData(offset, count, arg);
  }
}
