/*
 * Shows each whole message as text: the header block, then "\r\n", then the body. It uses two
 * non-editable BasicEditorPane instances, each backed by its own TextBuffer through a
 * BasicDocument. Both setRequestMessage and setResponseMessage go through readMessageIntoBuffer.
 * That method decodes the body with the message's encoding, passes SOAP bodies through
 * formatContent and puts the headers in front. populateRequestMessage copies nothing back, so
 * these panes never change a request.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import java.io.StringReader;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferFactory;
import oracle.javatools.editor.BasicDocument;
import oracle.javatools.editor.BasicEditorPane;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpMessageBase;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;

public class HTTPRawEditor extends AbstractHTTPEditor
{
    private TextBuffer m_reqBuffer;
    private TextBuffer m_respBuffer;

    private BasicEditorPane m_requestEditPane;
    private BasicEditorPane m_responseEditPane;

    private BasicDocument m_requestDoc;
    private BasicDocument m_responseDoc;

    public HTTPRawEditor()
    {
        super(false,false);
        m_reqBuffer = TextBufferFactory.createTextBuffer();
        m_respBuffer = TextBufferFactory.createTextBuffer();
        m_requestEditPane = new BasicEditorPane();
        m_requestEditPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        m_responseEditPane = new BasicEditorPane();
        m_responseEditPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        // The document wraps the buffer, so text read into m_reqBuffer is what the request pane
        // displays.
        m_requestDoc = new BasicDocument(m_reqBuffer);
        m_requestEditPane.setDocument(m_requestDoc);

        m_responseDoc = new BasicDocument(m_respBuffer);
        m_responseEditPane.setDocument(m_responseDoc);

        // Hides the right-margin guide in both panes.
        m_requestEditPane.putBooleanProperty("right-margin-visible", false);
        m_responseEditPane.putBooleanProperty("right-margin-visible", false);
        // Both panes are read-only.
        m_requestEditPane.setEditable(false);
        m_responseEditPane.setEditable(false);
    }

    @Override
    protected boolean populateRequestMessage(HttpRequest request) {
        return true;
    }

    protected JComponent getRequestEditor() {
        return m_requestEditPane;
    }

    protected JComponent getResponseEditor() {
        return m_responseEditPane;
    }

    @Override
    protected void setRequestMessage(HttpRequest request)
    {
        // The superclass step runs before the request buffer is filled.
        super.setRequestMessage(request);
        readMessageIntoBuffer(request, m_reqBuffer);
    }

    @Override
    protected void setResponseMessage(HttpResponse response)
    {
        readMessageIntoBuffer(response, m_respBuffer);
    }

    private void readMessageIntoBuffer(HttpMessageBase message, TextBuffer buffer)
    {
        try {
            String content = null;

            // A null message becomes empty text with no header block.
            if (message == null) {
                content = "";
            } else {
                // Only a message type of exactly "SOAP" is passed through formatContent; other
                // types are shown as decoded.
                if (message.getMessageType().equals("SOAP")) {
                    content = formatContent(new String(message.getContent(), message.getEncoding()));
                } else {
                    content = new String(message.getContent(), message.getEncoding());
                }
            }

            final String payload;
            if (message == null) {
                payload = content;
            } else {
                // The headers string is joined to the body by "\r\n". With headers H and body B
                // the buffer holds H + "\r\n" + B.
                payload = message.getHeadersAsString()+"\r\n"+content; //NOI18N
            }
            // Loads the assembled text into the buffer behind the pane.
            buffer.read(new StringReader(payload));
        } catch (Exception ex) {
            // Any failure empties the buffer from offset 0 inside an edit. An unsupported encoding
            // name thrown by the String constructor is one such failure.
            buffer.beginEdit();
            buffer.removeToEnd(0);
            buffer.endEdit();
        }
    }

    /**
     * Always returns true.
     */
    public boolean isRequestSendable() {
        return true;
    }
}
