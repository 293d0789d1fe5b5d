/*
 * Editor that shows the request and response content of a captured HTTP message in two
 * MessageStructurePanel instances. It hands these to AbstractHTTPEditor through getRequestEditor
 * and getResponseEditor. Showing a request runs the superclass step first, then loads the request
 * panel. Before a send, populateRequestMessage copies the panel's content back into the request.
 * The response panel gets only setMessage calls.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;

public class HTTPContentEditor extends AbstractHTTPEditor {
    private MessageStructurePanel m_requestStructurePane;
    private MessageStructurePanel m_responseStructurePane;

    public HTTPContentEditor() {
        super(true, false);

        m_requestStructurePane = new MessageStructurePanel();
        m_responseStructurePane = new MessageStructurePanel();
    }

    /**
     * Borders and transparency are reapplied to both panels on each call, but only the request
     * panel's editable and enabled state follows the flag.
     */
    public void setRequestEditable(final boolean editable) {
        super.setRequestEditable(editable);
        
        m_requestStructurePane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        m_responseStructurePane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        m_requestStructurePane.setOpaque(false);
        m_responseStructurePane.setOpaque(false);

        m_requestStructurePane.setEditable(editable);
        m_requestStructurePane.setEnabled(editable);
    }

    @Override
    protected boolean populateRequestMessage(final HttpRequest request) {
        // The panel's content is encoded with the request's own encoding. This method always
        // returns true.
        request.setContent(m_requestStructurePane.getContent(request.getEncoding()));
        return true;
    }

    protected JComponent getRequestEditor() {
        return m_requestStructurePane;
    }

    protected JComponent getResponseEditor() {
        return m_responseStructurePane;
    }

    @Override
    protected void setRequestMessage(final HttpRequest request) {
        // The superclass runs first, and the panel is then filled from the inherited m_request
        // rather than the parameter, together with the editing node's dirty state.
        super.setRequestMessage(request);
        
        m_requestStructurePane.setMessage(m_request, m_editingNode.isDirty());
    }

    @Override
    protected void setResponseMessage(final HttpResponse response) {
        // The response passes false where the request passes the node's dirty state.
        m_responseStructurePane.setMessage(response, false);
    }

    public boolean isRequestSendable() {
        return true;
    }

    @Override
    protected void notifyRequestContentTypeChanged(String newContentType) {
        // Content-type changes reach only the request panel.
        m_requestStructurePane.notifyContentTypeChanged(newContentType);
    }
}
