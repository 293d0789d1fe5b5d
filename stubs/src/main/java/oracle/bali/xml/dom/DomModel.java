// Stand-in for the XML editor API (oracle.bali.xml.dom.DomModel): only the members the plug-in calls.
package oracle.bali.xml.dom;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import oracle.bali.xml.model.AbstractModel;

/**
 * The DOM side of an XML model.
 */
public class DomModel {
  private final AbstractModel m_model;
  private boolean m_reformat;
  private XmlDeclarationInfo m_declaration;

  public DomModel(AbstractModel model) {
    m_model = model;
  }

  public void setXmlDeclarationInfo(XmlDeclarationInfo info) {
    m_declaration = info;
  }

  public XmlDeclarationInfo getXmlDeclarationInfo() {
    return m_declaration;
  }

  public Document getDocument() {
    return m_model.getDocument();
  }

  /**
   * Asks for the subtree (the whole document for null) to be indented again when the transaction
   * is committed.
   */
  public void reformatSubtree(String undoName, Node subtree) {
    m_reformat = true;
  }

  public boolean isReformatRequested() {
    return m_reformat;
  }

  public void clearReformatRequest() {
    m_reformat = false;
  }
}
