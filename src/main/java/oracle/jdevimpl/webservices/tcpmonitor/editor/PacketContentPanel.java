/*
 * Shows the body of an HTTP message in this panel. It picks one child view from the message type
 * and the Content-Type header: an image label, a reduced HTML pane, a redirect link, or one text
 * editor pane over one shared TextBuffer. setContent is the entry point. It records the content
 * type, then sends an empty body to the empty editor, the redirect link or the no-content label,
 * and a non-empty body through update to a loader. Each loader swaps the panel's children with
 * removeAll, add and revalidate. In the editor, URLs found in XML or JSON text are clickable, and
 * clicking one or the redirect link starts a WebServiceTester.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPMessage;

import oracle.bali.xml.editor.plugins.AutomaticEndTagProvider;
import oracle.ide.ceditor.AbstractBrowseClickPlugin;
import oracle.ide.javascript.editor.format.JavaScriptFormatter;
import oracle.ide.net.URLFactory;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferFactory;
import oracle.javatools.controls.HyperlinkButton;
import oracle.javatools.editor.BasicDocument;
import oracle.javatools.editor.BasicEditorPane;
import oracle.javatools.editor.language.NumberRange;
import oracle.javatools.editor.plugins.BraceMatchingPlugin;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.json.model.JsonFile;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.WebServiceTester;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpMessageBase;

class PacketContentPanel extends JPanel {
  /**
   * Set from the message in setContent and compared in update against "IMAGE", "HTML" and "SOAP",
   * which win over the content type.
   */
  private String m_packetType = "";
  /**
   * Content-Type with its parameters cut off, so "text/xml; charset=UTF-8" becomes "text/xml"; it
   * stays null when the header is missing, and every is* check reads it.
   */
  private String m_contentType = "";
  /**
   * The full header value, kept so that notifyContentTypeChanged can spot a change even in the
   * parameters alone.
   */
  private String m_rawContentType = "";

  private boolean m_editable = false;
  private boolean m_modified = false;

  /**
   * The body of the last non-null message; read by getContent, by image decoding and by loadHtml.
   */
  private byte[] m_data = null;

  /**
   * One label is reused for the image and for the loading, no-content and cannot-display messages;
   * setContent clears its icon and text before each load.
   */
  private final JLabel m_imageLabel = new JLabel();
  /**
   * Shows the Location header of an empty response; clicking it sends a GET through fireTester.
   */
  private final HyperlinkButton m_redirect = new HyperlinkButton();

  private final JEditorPane m_htmlPanel = new JEditorPane();

  private HttpMessageBase m_message = null;
  /**
   * Shared by m_paneDoc and m_editPane; every text loader reads into this one buffer, so it must
   * exist before any content is set.
   */
  private TextBuffer m_editBuffer = null;
  private BasicDocument m_paneDoc = null;
  private final BasicEditorPane m_editPane = new BasicEditorPane();

  public PacketContentPanel() {
    super();

    // Must run before setContent, because the loaders and showEmptyEditor use m_editBuffer, which
    // is created here.
    initComponents();
  }

  private SOAPMessage getSoapMessage() {
    SOAPMessage message = null;
    try {
      MessageFactory mf = MessageFactory.newInstance();

      MimeHeaders soapHeaders = new MimeHeaders();
      String[] messageHeaderNames = m_message.getHeaderNames();
      for (int i = 0; i < messageHeaderNames.length; i++)
        soapHeaders.addHeader(messageHeaderNames[i],
                              m_message.getHeader(messageHeaderNames[i]));

      ByteArrayInputStream bais =
        new ByteArrayInputStream(m_message.getContent());
      message = mf.createMessage(soapHeaders, bais);

    } catch (Exception e) {
    }
    return message;
  }

  public boolean isModified() {
    return false;
  }

  /**
   * setContent(null, ...) does not touch this field, so the bytes of the previous message are
   * still returned after it.
   */
  public byte[] getContent() {
    return m_data;
  }

  public BasicDocument getBasicDocument() {
    return m_paneDoc;
  }

  /**
   * Editable mode gets a one-pixel line border in the disabled-label color; read-only mode gets an
   * empty border.
   */
  public void setEditPaneEditable(boolean editable) {
    m_editPane.setEditable(editable);
    if (editable)
      m_editPane.setBorder(BorderFactory.createLineBorder(UIManager.getColor("Label.disabledForeground"),1));
    else
      m_editPane.setBorder(BorderFactory.createEmptyBorder());
  }

  /**
   * A null message uses the content type left over from the previous call for the empty editor.
   * For an empty body, editableRequest wins over a Location header. So a response with "Location:
   * /next" and no body shows the redirect link, but the same message as an editable request shows
   * the empty editor.
   */
  public void setContent(HttpMessageBase message, boolean editableRequest) {
    m_message = message;
    if (message == null) {
      if (editableRequest) {
        showEmptyEditor();
      } else {
        loadNoContent();
      }
      return;
    }

    String locationHeader = message.getHeader("Location");
    boolean isRedirectResponse = locationHeader != null;
    m_editable = true;
    m_modified = false;
    m_packetType = message.getMessageType();
    String contentType = message.getHeader("Content-Type");
    setContentType(contentType);

    m_data = message.getContent();
    m_imageLabel.setIcon(null);
    m_imageLabel.setText("");
    if (m_data == null || m_data.length == 0) {
       if (editableRequest) {
         showEmptyEditor();
       } else {
         if (isRedirectResponse) {
           // handle 3xx redirect
           loadRedirect(locationHeader);
         } else {
           loadNoContent();
         }
       }
     } else {
        update(editableRequest);
    }
  }

  /**
   * Saves the raw content type and the content type without characterset info.
   * @param rawType
   */
  protected void setContentType(String rawType) {
    m_contentType = rawType;
    //save it for later
    m_rawContentType = m_contentType;
    // For example "application/json; charset=utf-8" keeps only "application/json"; a null type
    // stays null.
    if (m_contentType!=null && m_contentType.contains(";"))
      m_contentType = m_contentType.split(";")[0];
  }

  /**
   * Sets the links and styling based on the new content type.
   * @param newContentType
   */
  public void notifyContentTypeChanged(String newContentType) {
    // The full raw value is compared, so a change in the charset parameter alone still reapplies
    // the editor language.
    if (!ModelUtil.areEqual(m_rawContentType, newContentType)) {
      setContentType(newContentType);
      setEditorLanguageFromContentType();
   }
  }

  /**
   * Clears the whole buffer while holding its write lock, then shows only the editor, with the
   * language taken from the current content type.
   */
  private void showEmptyEditor() { 
    setEditorLanguageFromContentType();
    m_editBuffer.writeLock();
    m_editBuffer.removeToEnd(0);
    m_editBuffer.writeUnlock();
   
    removeAll();
    add(m_editPane,BorderLayout.CENTER);
    revalidate();
  }

  /**
   * Each branch passes a file name whose extension matches the content kind; any type not matched
   * falls back to plain text.
   */
  private void setEditorLanguageFromContentType() {
    if (isJSON()) {
      m_editPane.setLanguageSupport("example.json");
    } else if (isJavaScript()) {
      m_editPane.setLanguageSupport("example.js");
    } else if (isCSS()) {
      m_editPane.setLanguageSupport("example.css");
    } else if (isXml()) {
      m_editPane.setLanguageSupport("example.xml");
    } else {
      m_editPane.setLanguageSupport("example.txt");
    }
  }

  /**
   * The packet type is checked before the content type. A "SOAP" packet is always loaded as XML,
   * and an "HTML" packet with Content-Type "application/json" is rendered as HTML, not JSON.
   */
  private void update(boolean editableRequest) {
    if (m_packetType.equals("IMAGE")) {
      loadImage();
    } else if (m_packetType.equals("HTML")) {
      loadHtml();
    } else if (m_packetType.equals("SOAP")) {
      loadXML(editableRequest);
    } else if (isXml()) {
      loadXML(editableRequest);
    } else if (isJavaScript()) {
      loadJavaScript(editableRequest, false);
    } else if (isJSON()) {
      loadJavaScript(editableRequest, true);
    }  else if (isCSS()) {
      loadCSS(editableRequest);
    } else {
      loadText();
    }
  }

  // accepts both application and text subtypes and the +json suffix
  private boolean isJSON() {
    // The suffix rule needs the "application/" prefix, so "application/problem+json" matches but
    // "text/x+json" does not.
    return m_contentType != null && 
      (m_contentType.startsWith("application/") && m_contentType.endsWith("+json") ||
       m_contentType.equals("text/json") ||
       m_contentType.equals("application/json"));
  }

  private boolean isJavaScript() {
    // The same rule as isJSON with the "+javascript" suffix, plus three exact types, one of them
    // the "x-" form.
    return m_contentType != null  &&
    (m_contentType.startsWith("application/") && m_contentType.endsWith("+javascript") || 
     m_contentType.equals("text/javascript") ||
     m_contentType.equals("application/javascript") || 
     m_contentType.equals("application/x-javascript"));
  }

  private boolean isCSS() {
    return m_contentType != null  &&
    (m_contentType.equals("text/css"));
  }

  /**
   * "application/soap+xml" matches through the suffix rule; "text/html" does not count as XML.
   */
  private boolean isXml() {
    return m_contentType != null  &&
      (m_contentType.startsWith("application/") && m_contentType.endsWith("+xml") ||
        m_contentType.equals("text/xml")  || 
        m_contentType.equals("application/xml"));
  }

  /**
   * The link goes at the top of the panel and replaces every other child.
   */
  private void loadRedirect(String location) {
    m_redirect.setText(location);
    removeAll();
    add(m_redirect, BorderLayout.NORTH);
    revalidate();
  }

  /**
   * Shows string resource 89 in the shared label at the top of the panel.
   */
  private void loadNoContent() {
    m_imageLabel.setText(AnalyzerArb.getString(89));
    removeAll();
    add(m_imageLabel, BorderLayout.NORTH);
    revalidate();
  }

  /**
   * The panel is swapped before the text is read. An encoding name that is unknown falls back to
   * the platform default charset, and errors while reading are ignored.
   */
  private void loadText() {
    m_editPane.setLanguageSupport("example.txt");
    removeAll();
    add(m_editPane, BorderLayout.CENTER);
    revalidate();
    String message = null;
    try {
      message = new String(m_message.getContent(), m_message.getEncoding());
    } catch (UnsupportedEncodingException e) {
      message = new String(m_message.getContent());
    }
    try {
      m_editBuffer.read(new StringReader(message));
    } catch (Exception io) {

    }
  }

  private ImageIcon getImageIcon() {
    try {
      ByteArrayInputStream bais = new ByteArrayInputStream(m_data);
      // An IOException or an unrecognised image format yields a null icon.
      Image image = ImageIO.read(bais);
      if (image == null)
        return null;
      return new ImageIcon(image);
    } catch (IOException io) {
      return null;
    }
  }

  /**
   * Decoding runs inside this call, and the label is already in place before the text is set.
   */
  private void loadImage() {
    removeAll();
    add(m_imageLabel, BorderLayout.NORTH);
    revalidate();

    // The loading text is cleared once decoding ends. A null icon shows the cannot-display message.
    m_imageLabel.setText(AnalyzerArb.getString(90));

    ImageIcon icon = getImageIcon();

    m_imageLabel.setText("");

    if (icon == null) {
      loadCannotDisplayImage();
      return;
    }
    m_imageLabel.setIcon(icon);
  }

  /**
   * Adds the label again, so this also works when it is called without loadImage.
   */
  private void loadCannotDisplayImage() {
    removeAll();
    add(m_imageLabel, BorderLayout.NORTH);
    revalidate();

    m_imageLabel.setText(AnalyzerArb.getString(91));
  }

  /**
   * A new kit, and so a new factory, is made on each loadHtml call.
   */
  class StrippedDownHTMLEditorKit extends HTMLEditorKit {
    private final ViewFactory defaultFactory = new StrippedHTMLFactory();

    @Override
    public ViewFactory getViewFactory() {
      return defaultFactory;
    }

  }

  /**
   * These are unknown tags, like the ones the parser makes for these elements. Unknown tags
   * compare equal by name, so equals() rather than == is used below.
   */
  private static HTML.Tag IFRAME = new HTML.UnknownTag("iframe");
  private static HTML.Tag FIELD_SET = new HTML.UnknownTag("fieldset");

  private static class StrippedHTMLFactory extends HTMLEditorKit.HTMLFactory {
    @Override
    public View create(Element elem) {
      // For tag elements, NameAttribute holds the element's HTML.Tag; any other value goes to the
      // standard factory.
      Object o = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
      if (o instanceof HTML.Tag) { 
	HTML.Tag kind = (HTML.Tag) o;
       // these tags are not rendered
	if (kind == HTML.Tag.FRAME || kind == HTML.Tag.FRAMESET  || kind == HTML.Tag.IMG ||  kind == HTML.Tag.OBJECT
	    || kind == HTML.Tag.APPLET ||  kind == HTML.Tag.SCRIPT ||  kind == HTML.Tag.COMMENT || kind.equals(IFRAME) || kind.equals(FIELD_SET)) {
	  return new NoView(elem);
	}
      }
      return super.create(elem);
    }
  }

  /**
   * Takes no space and paints nothing: the preferred span is 0 on both axes, every model position
   * maps to an empty rectangle and every point maps to offset 0.
   */
  private static class NoView extends View {
    public NoView(Element elem) {
      super(elem);
      setSize(0, 0);
    }

    @Override
    public int viewToModel(float fx, float fy, Shape a, Position.Bias[] bias) {
      return 0;
    }

    @Override
    public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException {
      return new Rectangle(0, 0);
    }

    @Override
    public float getPreferredSpan(int axis) {
      return 0;
    }
    public void paint(Graphics g, Shape allocation) {}
  }


  /**
   * A fresh kit and document on each call keep the previous page's content and properties from
   * carrying over.
   */
  private void loadHtml() {
    removeAll();
    add(m_htmlPanel, BorderLayout.CENTER);
    StrippedDownHTMLEditorKit editorKit = new StrippedDownHTMLEditorKit();
    m_htmlPanel.setEditorKit(editorKit);
    m_htmlPanel.setDocument(editorKit.createDefaultDocument());

    m_htmlPanel.setContentType("text/html; charset=" + m_message.getEncoding());
    // Set on both the pane and the document, so a meta charset tag inside the page does not make
    // Swing reload the text in another charset; the charset named in the content type is used.
    m_htmlPanel.putClientProperty("IgnoreCharsetDirective", Boolean.TRUE);
    m_htmlPanel.getDocument().putProperty("IgnoreCharsetDirective", Boolean.TRUE);
    
    try {
      // On an unknown encoding the bytes are decoded with the platform default charset and the
      // stack trace is printed.
      m_htmlPanel.setText(new String(m_data, m_message.getEncoding()));
    } catch (UnsupportedEncodingException uce) {
      m_htmlPanel.setText(new String(m_data));
      uce.printStackTrace();
    }
    
    // Puts the caret at the start so the view opens at the top of the page.
    m_htmlPanel.setCaretPosition(0);
    
    revalidate();
  }

  /*
   * show and reformat js w/ OOB js formatter
   */
   private void loadJavaScript(boolean editableRequest, boolean json) {
     // JSON and JavaScript both go through the JavaScript formatter. The panel is swapped only
     // after the buffer is read; any exception falls back to the plain text view.
     try {
       String content = new String(m_message.getContent(), m_message.getEncoding());
       TextBuffer tb = TextBufferFactory.createTextBuffer();
       tb.append(content.toCharArray());
       // The formatter works on a JsonFile over a fresh buffer that holds the decoded text, with a
       // fixed URL, for both JSON and JavaScript; m_editBuffer is written only after reformatting
       // succeeds.
       JavaScriptFormatter jsf = new JavaScriptFormatter(new JsonFile(URLFactory.newURL("http://example.com/example.json"), tb));
       jsf.reformat();
       m_editPane.setLanguageSupport(json ? "example.json" : "example.js");
       m_editBuffer.read(new StringReader(jsf.getReformattedText()));

       removeAll();
       add(m_editPane, BorderLayout.CENTER);
       revalidate();
         

     } catch (Exception io) {
       // Shows the raw body as plain text, without reformatting.
       loadText();
     }
  }

  /*
   * show css as is, without reformatting
   */
   private void loadCSS(boolean editableEnabled) {
     try {
       // Unlike the XML and JavaScript loaders, there is no fallback here: on any exception the
       // panel keeps its previous children.
       String content = new String(m_message.getContent(), m_message.getEncoding());
       m_editPane.setLanguageSupport("example.css");
       m_editBuffer.read(new StringReader(content));

       
       removeAll();
       add(m_editPane, BorderLayout.CENTER);
       revalidate();
         

     } catch (Exception io) {

     }
  }

  /*
   * show and reformat xml
   */
   private void loadXML(boolean editableRequest) {
     try {
       String content = new String(m_message.getContent(), m_message.getEncoding());
       // The decoded text is replaced by the result of HTTPContentEditor.formatContent before it
       // reaches the editor; if that throws, the catch below shows the raw text.
       content = HTTPContentEditor.formatContent(content);

       m_editPane.setLanguageSupport("example.xml");
       m_editBuffer.read(new StringReader(content));

       removeAll();
       add(m_editPane, BorderLayout.CENTER);
       revalidate();
         

     } catch (Exception io) {
       loadText();
     }
  }


  private void initComponents() {
    m_editBuffer = TextBufferFactory.createTextBuffer();
    // The document wraps the shared buffer, so text read into m_editBuffer appears in m_editPane
    // and in getBasicDocument.
    m_paneDoc = new BasicDocument("dummy.xml", m_editBuffer);
    m_editPane.setDocument(m_paneDoc);
    m_editPane.putBooleanProperty("right-margin-visible", false);
    
    // Three plugins are added: end-tag completion, brace matching, and the URL click handling
    // defined below.
    m_editPane.installPlugin(new AutomaticEndTagProvider());
    m_editPane.installPlugin(new BrowseClickPlugin());    
    m_editPane.installPlugin(new BraceMatchingPlugin());
    m_htmlPanel.setBorder(null);

    setLayout(new BorderLayout());
    setBackground(UIManager.getColor("Tree.textBackground"));
    setOpaque(true);

    m_redirect.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          fireTester(m_redirect.getText(), "GET", "*/*", "*/*");
        }
      });
  }
  
  /**
   * Fires the WebServiceTester on the given URL.
   */
  private void fireTester(String url, String method, String reqContentType, String respContentType) {
      // Turns the string into a URL and runs the test at once on the calling thread.
      WebServiceTester tester = new WebServiceTester(false, URLFactory.newURL(url), method, reqContentType, respContentType);
      tester.testService();
  }
  
  /**
   * getIdentifierAtOffset gives the text range to mark as a link, and performDeclarationClick
   * starts the tester for the URL under the click. Both use getFindForOffset.
   */
  private class BrowseClickPlugin extends AbstractBrowseClickPlugin {

    protected void performDeclarationClick(Point clickPoint) {
      BasicEditorPane editor = getEditorPane();
      // Converts the click point to a buffer offset, which is then looked up the same way as for
      // marking links.
      int offset = editor.viewToModel(clickPoint);

      URLFinder.Find findForOffset = getFindForOffset(offset);
      if (findForOffset != null) {
        // A find with no method is sent as GET; its content types are passed through unchanged.
        fireTester(findForOffset.getUrl(),
            findForOffset.getMethod() != null ? findForOffset.getMethod() : "GET",
            findForOffset.getRequestContentType(),
            findForOffset.getResponseContentType());
      }
    }

    protected NumberRange getIdentifierAtOffset(int offset) {
      URLFinder.Find findForOffset = getFindForOffset(offset);
      // A find spanning 10 to 30 gives NumberRange(10, 30); offsets outside every find give null,
      // so nothing is marked.
      return findForOffset != null ? new NumberRange(findForOffset.getFrom(), findForOffset.getTo()) : null;
    }

    /**
     * Rescans the whole buffer text on each call. Only XML and JSON content types are scanned, so
     * a SOAP packet whose Content-Type is not XML shows no links even though it is displayed as
     * XML.
     */
    protected URLFinder.Find getFindForOffset(int offset) {
      TextBuffer tb = getTextBuffer();
      String text = tb.getString(0, tb.getLength());
      List<URLFinder.Find> findUrlsInXML;
      if (isXml()) {
        findUrlsInXML = URLFinder.findUrlsInXML(text);
      } else if (isJSON()) {
        findUrlsInXML = URLFinder.findUrlsInJSON(text);
      } else {
        return null;
      }
      for (URLFinder.Find find : findUrlsInXML) {
        // The start is inclusive and the end exclusive: an offset equal to to never matches, and
        // the first containing find wins.
        if (offset >= find.getFrom() && offset < find.getTo()) {
          return find;
        }
      }

      return null;
    }
  }
}
