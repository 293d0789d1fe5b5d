/*
 * Shows an HTTP message through one PacketContentPanel that fills the centre of this panel.
 * setMessage hands the message and its editable flag to that panel. getContent turns the panel's
 * current document text back into bytes. The constructor starts with no message and a read-only
 * content pane.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import java.awt.BorderLayout;
import java.io.UnsupportedEncodingException;

import javax.swing.JPanel;
import javax.swing.text.BadLocationException;

import oracle.javatools.editor.BasicDocument;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpMessageBase;

public class MessageStructurePanel extends JPanel {
  
  private PacketContentPanel m_contentPanel = new PacketContentPanel();
  /**
   * Used only as the byte source when the document text cannot be read in getContent.
   */
  private HttpMessageBase m_message = null;

  /**
   * Default constructor. Creates the panel with default values.
   */
  public MessageStructurePanel() {
    initComponents();
    setName("Message");
    setMessage(null, false);
    setEditable(false);
  }

  public void setMessage(HttpMessageBase message, boolean editableRequest) {
    m_message = message;
    m_contentPanel.setContent(message, editableRequest);
  }

  protected void notifyContentTypeChanged(String contentType) {
    m_contentPanel.notifyContentTypeChanged(contentType);
  }

  /**
   * Encodes the edited text with contentEncoding; an unknown encoding name falls back to the
   * platform default charset, and a failed document read returns the message's own bytes.
   */
  protected byte[] getContent(String contentEncoding) {
    BasicDocument doc = m_contentPanel.getBasicDocument();
    try {
      int length = doc.getLength();
      String content = doc.getText(0, length);
      byte[] bytes;
      try {
        bytes = content.getBytes(contentEncoding);
      } catch (UnsupportedEncodingException e) {
        bytes = content.getBytes();
      }
      return bytes;
    } catch (BadLocationException ex) {
      return m_message.getContent();
    }
  }
  
  public void setEditable(boolean editable) {
    m_contentPanel.setEditPaneEditable(editable);
  }

  /**
   * Initializes the components.
   */
  private void initComponents() {
    setLayout(new BorderLayout());
    add(m_contentPanel, BorderLayout.CENTER);
  }
}
