/*
 * Editor that shows request and response bytes in two HexPanel instances, labelled with
 * AnalyzerArb entries 108 and 109. A null message is shown as an empty byte array decoded with the
 * IDE environment encoding. Otherwise the panel gets the message's content and encoding.
 * populateRequestMessage copies nothing back, so the request content is not changed from this
 * view.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import javax.swing.JComponent;

import oracle.ide.Ide;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;

public class HTTPHexEditor extends AbstractHTTPEditor {

    private HexPanel m_reqHexPane;
    private HexPanel m_respHexPane;

    public HTTPHexEditor() {
        super(true, false);
        m_reqHexPane = new HexPanel();
        m_respHexPane = new HexPanel();

        m_reqHexPane.setEncodingsLabel(AnalyzerArb.getString(108));
        m_respHexPane.setEncodingsLabel(AnalyzerArb.getString(109));
    }

    @Override
    protected boolean populateRequestMessage(HttpRequest request) {
        return true;
    }

    protected JComponent getRequestEditor() {
        return m_reqHexPane;
    }

    protected JComponent getResponseEditor() {
        return m_respHexPane;
    }

    @Override
    protected void setRequestMessage(HttpRequest request) {
        // The superclass step runs before the panel is loaded.
        super.setRequestMessage(request);

        // A null request leaves the panel empty instead of showing the previous message's bytes.
        if (request == null) {
            m_reqHexPane.setData(new byte[0], Ide.getEnvironOptions().getEncoding());
        } else {
            m_reqHexPane.setData(request.getContent(), request.getEncoding());
        }
    }

    @Override
    protected void setResponseMessage(HttpResponse response) {
        // Same null handling as the request side.
        if (response == null) {
            m_respHexPane.setData(new byte[0], Ide.getEnvironOptions().getEncoding());
        } else {
            m_respHexPane.setData(response.getContent(), response.getEncoding());
        }
    }

    @Override
    public boolean isRequestSendable() {
        return true;
    }
}
