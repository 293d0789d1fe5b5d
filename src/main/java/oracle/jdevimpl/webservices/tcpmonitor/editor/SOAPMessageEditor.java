/*
 * Shows and edits the HTTP requests and responses of a TCP monitor as structured value trees built
 * from the message prototypes of an MDDS operation. When the prototypes change, prototypesUpdated
 * creates a request and a response ValueEditor and installs them into two MessageUI panes.
 * setRequestMessage and setResponseMessage then deserialize captured SOAP or multipart content
 * into those editors. A response whose first body child is a SOAP Fault is shown through a
 * matching or a generated fault prototype. Before sending, populateRequestMessage serializes the
 * request editor's value back into the request body, and m_isValidRequest tells that path whether
 * to serialize the editor or reuse the captured content.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import oracle.ide.Ide;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.ResourceUtils;
import oracle.j2ee.ws.mdds.AtomicPrototypeImpl;
import oracle.j2ee.ws.mdds.ComplexPrototypeImpl;
import oracle.j2ee.ws.mdds.FaultMessagePrototypeImpl;
import oracle.j2ee.ws.mdds.SAAJEnvelopeBuilder;
import oracle.j2ee.ws.mdds.SOAPEnevlopeSource;
import oracle.j2ee.ws.mdds.adt.ADTEnvelopeDeserializer;
import oracle.j2ee.ws.mdds.adt.ADTEnvelopeSerializer;
import oracle.j2ee.ws.mdds.adt.ComplexNodeImpl;
import oracle.j2ee.ws.mdds.adt.HttpMessageSerializer;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.editor.soap.EditorFactory;
import oracle.jdevimpl.webservices.tcpmonitor.editor.soap.ValueEditor;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpMessageBase;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;
import oracle.webservices.mdds.ComplexPrototype;
import oracle.webservices.mdds.EnvelopeSource;
import oracle.webservices.mdds.FaultMessagePrototype;
import oracle.webservices.mdds.HttpMessagePrototype;
import oracle.webservices.mdds.MddsException;
import oracle.webservices.mdds.MessagePrototype;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.mdds.TimezoneSetting;
import oracle.webservices.mdds.adt.ComplexNode;
import oracle.webservices.model.http.HttpPort;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Editor for HTTP messages containing SOAP or Multipart body.
 */
public class SOAPMessageEditor extends AbstractHTTPEditor {

    /**
     * Comes from the look and feel's tree text background and is applied to each editor component
     * in setupEditor. UIManager returns null when the key is absent.
     */
    public static final Color BACKGROUND =
        UIManager.getColor("Tree.textBackground");
    
    /**
     * Each MessageUI owns one panel, which getRequestEditor or getResponseEditor returns. Its
     * content is swapped between an info text, an error panel with a button, and the editor
     * structure.
     */
    private MessageUI m_requestUI = new MessageUI();
    private MessageUI m_responseUI = new MessageUI();

    /**
     * Both editors are created by prototypesUpdated and stay null when EditorFactory cannot build
     * one. setFaultMessage replaces m_respEditor with an editor built for the chosen fault
     * prototype.
     */
    private ValueEditor m_reqEditor;
    private ValueEditor m_respEditor;

    /**
     * Set true by prototypesUpdated and by the error-correction actions. setRequestMessage
     * overwrites it with the result of setMessage, and setMessage also clears it when no MDDS
     * model is loaded. When it is false, the build methods copy the body of m_request instead of
     * serializing the editor.
     */
    private boolean m_isValidRequest;

    public SOAPMessageEditor() {
        super(true, true);        
    }

    @Override
    public void setRequestEditable(boolean editable) {
        // The editable flag is forwarded to the pane's error-correction button and, if one was
        // created, to the value editor.
        super.setRequestEditable(editable);
        m_requestUI.setEditable(editable);

        // The editor is null when no prototype could produce one.
        if (m_reqEditor != null) {
            m_reqEditor.setEditable(editable);
        }
    }
    
    @Override
    protected boolean populateRequestMessage(HttpRequest request) {
        // With no operation selected, the request is left untouched and reported as successfully
        // built.
        if (m_op == null) {
            return true;
        } else {
            boolean built;
            // Operations on an HTTP binding port use the HTTP builder. Every other port gets its
            // body serialized as a SOAP envelope.
            if (m_op.getPort() instanceof HttpPort) {
                built = buildHTTPRequestMessage(request);
            } else {
                built = buildSOAPRequestMessage(request);
            }
            if (built) {
                // The operation is attached only after a successful build, so a failed build
                // leaves the request without it.
                request.setMDDSOperation(m_op);
            }
            return built;
        }
    }

    @Override
    protected JComponent getRequestEditor() {
        return m_requestUI.getContainer();
    }

    @Override
    protected JComponent getResponseEditor() {
        return m_responseUI.getContainer();
    }
    
    @Override
    protected void setRequestMessage(HttpRequest request) {
        super.setRequestMessage(request);

        // The result later decides whether buildSOAPRequestMessage serializes the editor or copies
        // the captured request content.
        m_isValidRequest =
            setMessage(m_requestUI, m_reqEditor, request,
                       m_requestPrototype);
        
        // Focus moves to the editor only when the message was shown as a structure.
        if (m_isValidRequest && m_reqEditor != null) {
            m_reqEditor.requestFocus();
        }
    }

    @Override
    protected void setResponseMessage(HttpResponse response) {
        QName firstChildQName = null;
        // With a null response the QName stays null, so control takes the regular branch with a
        // null message, which runs the WSDL check in setMessage.
        if (response != null)
            firstChildQName = findFirstChildOfBody(response.getContent());
        
        // If the first child of soap body is soap fault, iterate all
        // FaultMessagePrototypes to check if any detail part in it
        // matches the first part name in the received message. If yes,
        // populate the message with the corresponding FaultMessagePrototype.
        // If not, create a generic FaultMessagePrototype to paint the
        // received message.
        if (firstChildQName != null &&
            ("http://schemas.xmlsoap.org/soap/envelope/".
             equals(firstChildQName.getNamespaceURI()) ||
             "http://www.w3.org/2003/05/soap-envelope".
             equals(firstChildQName.getNamespaceURI())) &&
            firstChildQName.getLocalPart().equalsIgnoreCase("Fault")) {
            // Reached for SOAP 1.1 and SOAP 1.2 envelope namespaces. The local name is compared
            // ignoring case, so "fault" also qualifies.
            setFaultMessage(response, firstChildQName);
        } else { // Regular soap response.
            setMessage(m_responseUI, m_respEditor, response,
                       m_responsePrototype);
        }
    }

    /**
     * Shows a SOAP fault response. The fault prototypes of the operation
     * are matched against the received message by the name of the first
     * detail part; if none matches, a generic fault prototype is created
     * to render the fault.
     */
    private void setFaultMessage(HttpResponse response, QName faultQName) {
        Prototype protoTypeToUse = null;

        // Need to match the incoming message with fault prototypes.
        // Have to browse through the message, which isn't optimal.
        DOMParser dp = new DOMParser();
        // docElem stays null when there are no fault prototypes or the content fails to parse.
        // Every prototype is then skipped, and the generic fault prototype is used.
        Element docElem = null;
        if (!m_faultPrototypes.isEmpty()) {
            try {
                // Parse errors are swallowed on purpose here; the only effect is that no prototype
                // is matched.
                dp.parse(new ByteArrayInputStream(response.getContent()));
                docElem = dp.getDocument().getDocumentElement();
            } catch (Exception ex) {}
        }

        for (Prototype proto : m_faultPrototypes) {
            if (!(proto instanceof FaultMessagePrototype)) {
                continue;
            }
            ComplexPrototype detailProto =
                ((FaultMessagePrototype)proto).getDetailPartProto();
            // A fault prototype without detail parts has nothing to match by, so it is skipped.
            if (detailProto == null || detailProto.getNumParts() <= 0) {
                continue;
            } else {
                // Check if the name of the prototype matches the first
                // element of the incoming message.
                String partName = detailProto.getPartName(0);
                if (docElem == null) { // don't do matching
                    continue;
                }
                // getElementsByTagName searches every descendant of the envelope by tag name, so
                // the detail part name can match an element anywhere in the message, not just
                // inside the fault detail.
                NodeList nodes = docElem.getElementsByTagName(partName);
                if (nodes != null && nodes.getLength() > 0) {
                    protoTypeToUse = proto;
                    // The first matching prototype wins, in the iteration order of
                    // m_faultPrototypes.
                    break;
                }
            }
        }

        // If we can't find a prototype in the MDDS model for the recd
        // message, try to render the incoming exception using a
        // generic fault prototype
        if (protoTypeToUse == null) {
            // Used when no prototype matched, when none had detail parts, or when the content
            // failed to parse.
            protoTypeToUse = createNewFaultMessagePrototype(faultQName);
        }

        // This fresh editor replaces the response editor from prototypesUpdated, so the response
        // pane shows the fault structure rather than the normal response structure.
        m_respEditor =
            EditorFactory.createEditorFor(protoTypeToUse, "Response", "", 
                                          true, true, new Prototype[0],
                                          getExtensibilityElementsInfo());
        setMessage(m_responseUI, m_respEditor, response, protoTypeToUse);
    }

    /**
      * Dynamically create a generic fault prototype to use for painting,
      * taking info from the response or request prototype when available.
      */
    private FaultMessagePrototype
        createNewFaultMessagePrototype(QName faultQName) {
        // The response prototype is preferred; the request prototype is used only when the
        // response prototype is not a MessagePrototype.
        if ((m_responsePrototype != null &&
             m_responsePrototype instanceof MessagePrototype) ||
            (m_requestPrototype instanceof MessagePrototype)) {

            MessagePrototype resProto =
                (MessagePrototype)
                (m_responsePrototype instanceof MessagePrototype ? m_responsePrototype :
                 m_requestPrototype);
            
            // The SOAP version is 1 for the SOAP 1.1 envelope namespace and 2 for SOAP 1.2. Any
            // other namespace falls back to the version of the operation's prototype.
            int soapVersion = 0;
            if ("http://schemas.xmlsoap.org/soap/envelope/".equals
                (faultQName.getNamespaceURI())) {
                soapVersion = 1;
            } else if ("http://www.w3.org/2003/05/soap-envelope".
                       equals(faultQName.getNamespaceURI())) {
                soapVersion = 2;
            } else {
                soapVersion = resProto.getSoapVersion();
            }
               
            // The deserializer supplies the standard fault prototype for that SOAP version.
            FaultMessagePrototypeImpl newFaultProto =
                (FaultMessagePrototypeImpl)
                ADTEnvelopeDeserializer.
                getDefaultFaultMessagePrototype(soapVersion);

            if (resProto != null) {
                // The encoding style and the doc-literal-wrapped flag are copied from the
                // operation's prototype, so the generic fault is read with the same settings as
                // the operation's messages.
                newFaultProto.setStyle(2);
                newFaultProto.setEncodingStyle(resProto.getEncodingStyle());
                newFaultProto.setDocLitWrapped(resProto.isDocLitWrapped());
            }
            return newFaultProto;
        }

        // Can't find any relevant prototype to go with, construct one
        // from ground up.
        final QName xsdStringQN =
            new QName("http://www.w3.org/2001/XMLSchema", "string", "");
        // A single atomic xsd:string prototype is shared by both fault parts.
        AtomicPrototypeImpl stringProto =
            new AtomicPrototypeImpl("xsd:string", xsdStringQN);

        // faultcode and faultstring are two mandatory fault parts
        ComplexPrototypeImpl.Part faultcodePart =
            new ComplexPrototypeImpl.Part("faultcode", stringProto, false,
                                          true);
        ComplexPrototypeImpl.Part faultstringPart =
            new ComplexPrototypeImpl.Part("faultstring", stringProto,
                                          false, true);

        ComplexPrototypeImpl faultProto = new ComplexPrototypeImpl();
        faultProto.addPart(faultcodePart);
        faultProto.addPart(faultstringPart);

        // The outer part takes the namespace of the received Fault element. For a SOAP 1.2 fault
        // it is therefore in the 1.2 envelope namespace.
        ComplexPrototypeImpl.Part faultPart =
            new ComplexPrototypeImpl.Part(faultQName.getNamespaceURI(),
                                          "fault", faultProto, false, true);

        // The version starts at 1 and stays there for any namespace other than the SOAP 1.2
        // envelope.
        int soapVersion = 1;
        if ("http://schemas.xmlsoap.org/soap/envelope/".equals
            (faultQName.getNamespaceURI())) {
            soapVersion = 1;
        } else if ("http://www.w3.org/2003/05/soap-envelope".
                   equals(faultQName.getNamespaceURI())) {
            soapVersion = 2;
        }
               
        FaultMessagePrototypeImpl newFaultProto =
                new FaultMessagePrototypeImpl(soapVersion);

        newFaultProto.addPart(faultPart);
        return newFaultProto;
    }

    /**
     * Returns false when the message cannot be shown as a structure, leaving an explanatory text
     * in the pane. The checks run in a fixed order: message type, then MDDS model, then prototype.
     * With a null message, setMessage instead loads the initial WSDL, if any, and reports only a
     * failure to load it.
     */
    private boolean setMessage(MessageUI messageUI, ValueEditor editor,
                               HttpMessageBase message,
                               Prototype messagePrototype) {

        if (message != null) {
            // Only SOAP and MULTIPART bodies can be deserialized; any other type gets an info
            // text.
            if (!message.getMessageType().equals("SOAP") &&
                !message.getMessageType().equals("MULTIPART")) {
                messageUI.showMessage(AnalyzerArb.getString(190));
                return false;
            }            

            // This clears m_isValidRequest even when the response pane is being filled.
            if (m_mddsModel == null) {
                m_isValidRequest = false;
                messageUI.
                    showMessage(AnalyzerArb.getString(191));
                return false;
            }
            
            // Without a prototype, the editing node is told to prefer HTTPContentEditor. With a
            // prototype, the preference is reset to null.
            Class preferredEditor =
                messagePrototype == null ? HTTPContentEditor.class : null;
            
            // The preference is set before the null-prototype return below, so it also applies
            // when the message cannot be shown.
            super.m_editingNode.setPreferredEditor(preferredEditor);

            if (messagePrototype == null) {
                messageUI.showMessage(AnalyzerArb.getString(192));
                return false;
            }

            // MessagePrototypes go through SOAP deserialization, and HTTP prototypes are used only
            // for requests. Any other pairing falls through and returns true without changing the
            // pane.
            if (messagePrototype instanceof MessagePrototype) {
                return setSOAPMessageData(messageUI, editor, message,
                                          (MessagePrototype)messagePrototype);
            } else if (messagePrototype instanceof HttpMessagePrototype &&
                       message instanceof HttpRequest) {
                setHTTPMessageData((HttpRequest)message);
            }
        } else { // check wsdl at url
            // No message is shown yet. The initial WSDL, if present, is loaded through
            // MddsLocator, using the already parsed Definition when the node has one.
            URL wsdlURL = m_editingNode.getInitialWSDLURL();
            if (wsdlURL != null) {
                try {
                    Definition initialModel =
                        m_editingNode.getInitialWSDLModel();
                    if (initialModel != null) {
                        MddsLocator.getModel(initialModel, wsdlURL);
                    } else {
                        MddsLocator.getModel(wsdlURL);
                    }
                } catch (Exception e) {
                    // The error text names only the file part of the WSDL URL.
                    messageUI.showMessage(AnalyzerArb.
                                          format(193,
                                                 URLFileSystem.getFileName(wsdlURL)));
                    return false;
                }
            }
        }
        
        return true;        
    }

    @Override
    public boolean isRequestSendable() {
        // A request can be sent only once an operation is selected.
        return m_op != null;
    }

    @Override
    protected void prototypesUpdated(boolean editable) {
        // create request editor
        m_reqEditor =
            EditorFactory.createEditorFor(m_requestPrototype, "Request", "", true, 
                    !editable, new Prototype[0], getExtensibilityElementsInfo());            

        // request editor
        if (m_reqEditor == null) {
            m_requestUI.showMessage(AnalyzerArb.
                    getString(185));
        } else {
            // Root and request flags are set and the editor is installed in the pane before its
            // editable state is applied.
            m_reqEditor.setRootEditor(true);
            setupEditor(m_requestUI, m_reqEditor);
            m_reqEditor.setEditable(editable);
            m_reqEditor.setUseForRequest();            
        }

        // create response editor
        m_respEditor =
            EditorFactory.createEditorFor(m_responsePrototype, "Response", "", true, true,
                    new Prototype[0], getExtensibilityElementsInfo());
        
        // response editor
        if (editable) {
            // While the request is editable, the response pane shows info text 186 instead of a
            // structure.
            m_responseUI.showMessage(AnalyzerArb.
                                     getString(186));            
        } else {
            if (m_respEditor == null) {
                m_responseUI.showMessage(AnalyzerArb.
                        getString(185));
            } else {
                m_respEditor.setRootEditor(true);
                m_respEditor.setUseForResponse();
                setupEditor(m_responseUI, m_respEditor);
            }
        }

        // The request is marked valid whether or not an editor could be created.
        m_isValidRequest = true;        
    }

    private void setupEditor(MessageUI messageUI, ValueEditor editor) {
        // The first entry of the editor's component array is the root component shown in the pane,
        // so the editor must expose at least one component.
        Component content = editor.getComponents()[0].component;
        content.setBackground(BACKGROUND);
        messageUI.showStructure(content);
    }

    /**
     * Turns the request editor's value into text in the given encoding, and returns an empty
     * string when there is no request editor. MessagePrototypes are serialized into a SAAJ
     * envelope, and HTTP prototypes through HttpMessageSerializer. For any other prototype, the
     * stack trace of an IllegalStateException is written into the body.
     */
    private String getRequestBody(String encoding)
        throws IOException, MddsException, SOAPException {
        if (m_reqEditor == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {

            if (m_requestPrototype instanceof MessagePrototype) {

                // The timezone preference is set as a thread-local to LOCAL before serialization,
                // on the calling thread only.
                TimezoneSetting.
                  setTimezonePrefThreadLocal(TimezoneSetting.LOCAL);
              
                SAAJEnvelopeBuilder web = new SAAJEnvelopeBuilder();
                ADTEnvelopeSerializer aes = new ADTEnvelopeSerializer();
                // Validation is off, so incomplete values entered in the editor can still be
                // serialized.
                aes.setValidating(false);
                aes.serialize((MessagePrototype)m_requestPrototype,
                              m_reqEditor.getValue(), web);
                SOAPMessage serSoapMsg = web.getMessage();
                serSoapMsg.writeTo(bos);
                
            } else if (m_requestPrototype instanceof HttpMessagePrototype) {
                HttpMessageSerializer hms = new HttpMessageSerializer();
                OutputStreamWriter outputStreamWriter =
                    new OutputStreamWriter(bos, encoding);
                hms.serialize((HttpMessagePrototype)m_requestPrototype,
                              m_reqEditor.getValue(), outputStreamWriter);
                // The flush pushes the writer's buffered characters into bos before toByteArray
                // reads it.
                outputStreamWriter.flush();
            } else {
                new IllegalStateException("Invalid message prototype").
                    printStackTrace(new PrintStream(bos));
            }
        } catch (Throwable e) {
            throw e;
        } 

        // The bytes are decoded with the same encoding the caller later uses to encode them again.
        return new String(bos.toByteArray(), encoding);
    }

    private boolean buildSOAPRequestMessage(HttpRequest request) {
        if (m_isValidRequest) {
            try {
                String encoding = request.getEncoding();
                // The body is serialized and encoded with the request's own encoding.
                String requestMessage = getRequestBody(encoding);
                request.setContent(requestMessage.getBytes(encoding));
            } catch (Exception ex) {
                // While the editor is deactivating, no dialog is shown. The pane gets an error
                // panel whose button resets the editor to an empty value, and the method still
                // returns true.
                if (m_bDeactivating) {
                    m_requestUI.showError(AnalyzerArb.
                                          getString(187),
                                          AnalyzerArb.getString(189),
                                          new Runnable() {
                                          @Override
                                          public void run() {
                                              m_isValidRequest = true;
                                              m_reqEditor.setValue(null);
                                              setupEditor(m_requestUI, m_reqEditor);
                                              
                                          }
                                      });
                } else {
                    // Outside deactivation, the failure is reported in a dialog with the exception
                    // class and message, and the build is refused.
                    MessageDialog.error(Ide.getMainWindow(),
                                        AnalyzerArb.format(222,
                                                           ex.getClass().getName(), ex.getMessage()),
                                        AnalyzerArb.getString(221), null);
                    return false;
                }

                // After a deactivation failure, the captured request body is kept so the request
                // still carries content.
                if (m_request != null) {
                    request.setContent(m_request.getContent());
                }
            }
        } else if (m_request != null) {
            // An invalid request is never serialized; the captured body is copied unchanged.
            request.setContent(m_request.getContent());
        }

        return true;        
    }

    private boolean buildHTTPRequestMessage(HttpRequest request) {

        if (m_isValidRequest) {
            // A valid request on an HTTP port is switched to GET.
            request.setMethod(HttpRequest.Method.GET);
            ComplexNode value = (ComplexNode)m_reqEditor.getValue();
            HttpMessagePrototype prototype =
                (HttpMessagePrototype)m_requestPrototype;
        } else if (m_request != null) {
            request.setContent(m_request.getContent());
        }

        return true;        
    }

    private boolean setSOAPMessageData(final MessageUI messageUI,
                                       final ValueEditor editor,
                                       HttpMessageBase message,
                                       MessagePrototype prototype) {
        try {
            // The captured headers are passed to SAAJ, which uses the Content-Type among them to
            // tell a plain envelope from a multipart message.
            MimeHeaders mh = new MimeHeaders();

            for (String hdr[] : message.getHeaders()) {
                mh.addHeader(hdr[0], hdr[1]);
            }

            MessageFactory fac = MessageFactory.newInstance();
            ByteArrayInputStream msgStream =
                new ByteArrayInputStream(message.getContent());
            SOAPMessage msg = null;
            try {
                msg = fac.createMessage(mh, msgStream);
            } finally {
                // The stream is closed even when parsing fails.
                msgStream.close();
            }
            
            // The editor is installed before deserialization, so the pane shows the structure even
            // if setting the value later fails.
            setupEditor(messageUI, editor);

            if (msg != null) {
                EnvelopeSource envSrc = new SOAPEnevlopeSource(msg);
                ADTEnvelopeDeserializer des = new ADTEnvelopeDeserializer();
                // Validation is off, so messages that do not fully conform to the prototype can
                // still be shown.
                des.setValidating(false);
                Object rootValue = des.deserialize(prototype, envSrc);

                // When the editor rejects the value, info text 184 replaces the structure.
                if (!editor.setValue(rootValue)) {
                    messageUI.showMessage(AnalyzerArb.
                        getString(184));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Only an editable request pane gets an error panel with a reset button. The reset
            // marks the request valid again and reinstalls an empty editor. Every other failure
            // shows info text 188.
            if (messageUI == m_requestUI && m_requestEditable) {
                messageUI.
                    showError(AnalyzerArb.getString(187),
                              AnalyzerArb.getString(189),
                              new Runnable() {
                                  @Override
                                  public void run() {
                                      m_isValidRequest = true;
                                      m_reqEditor.setValue(null);
                                      setupEditor(messageUI, editor);
                                  }
                              });
            } else {
                messageUI.showMessage(AnalyzerArb.
                    getString(188));
            }
            return false;
        }

        return true;        
    }

    private void setHTTPMessageData(HttpRequest request) {
        ComplexNode value = new ComplexNodeImpl();

        // Each request parameter is a name and value pair, and each pair becomes a part of a new
        // complex node.
        for (String[] param : request.getParameters()) {
            value.setPart(param[0], param[1]);
        }

        m_reqEditor.setValue(value);
    }
    
    @Override
    public int getRequestVerticalScrollUnit() {
        // Both panes use the same fixed vertical scroll unit of 24.
        return 24;
    }

    @Override
    public int getResponseVerticalScrollUnit() {
        return 24;
    }

    /**
     * Holds one container panel and switches it between three views: an info label, an error panel
     * with a correction button, and an editor structure. Each show method empties the container
     * and rebuilds its layout, so only the last view shown is visible.
     */
    private class MessageUI implements ActionListener {
        
        private JPanel m_container = new JPanel(new GridBagLayout());        
        private JLabel m_infoLabel = new JLabel();        
        private JPanel m_errorPanel = new JPanel();
        private JButton m_correctError = new JButton();        
        private Runnable m_errorCorrection;        
        private JLabel m_errorLabel = new JLabel();
        
        /**
         * The button's action runs whatever correction showError stored last.
         */
        private MessageUI() {
            m_correctError.addActionListener(this);
            m_errorPanel.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            gbc.gridx = 0;
            // The error label spans three columns in the first row. The button sits alone in the
            // middle column of the second row, so it is centered beneath the text.
            gbc.gridwidth = 3;
            gbc.insets = new Insets(5, 5, 5, 5);
            m_errorPanel.add(m_errorLabel, gbc);            
            gbc.fill = GridBagConstraints.NONE;
            gbc.gridy = 1;
            gbc.gridx = 1;
            gbc.gridwidth = 1;
            m_errorPanel.add(m_correctError, gbc);
            // Both panels are non-opaque, so the background of the surrounding view shows through.
            m_errorPanel.setOpaque(false);
            m_container.setOpaque(false);            
        }

        public void showMessage(String message) {
            // The text is wrapped in html tags, so the label renders it as HTML.
            m_infoLabel.setText("<html>" + message + "</html>");
            m_container.removeAll();
            m_container.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            gbc.gridx = 1;
            gbc.insets = new Insets(5, 5, 5, 5);
            m_container.add(m_infoLabel, gbc);
            m_container.revalidate();
        }

        public void showError(String message, String actionName, Runnable action) {
            m_errorLabel.setText("<html>" + message + "</html>");
            // The button text comes from a resource string through ResourceUtils.
            ResourceUtils.resButton(m_correctError, actionName);
            // The stored action replaces any earlier one and runs when the button is pressed.
            m_errorCorrection = action;

            m_container.removeAll();
            m_container.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            gbc.gridx = 1;
            gbc.insets = LayoutBuilder.CONTROL_INSETS;
            m_container.add(m_errorPanel, gbc);
            m_errorPanel.revalidate();
        }

        public void showStructure(Component content) {
            m_container.removeAll();
            m_container.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            gbc.gridx = 0;
            gbc.insets = LayoutBuilder.CONTROL_INSETS;
            m_container.add(content, gbc);
            m_container.revalidate();
        }

        public void setEditable(boolean editable) {
            // Only the correction button is affected; the info label and the structure view are
            // not touched.
            m_correctError.setEnabled(editable);
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // Before the first showError, pressing the button does nothing.
            if (m_errorCorrection != null)
                m_errorCorrection.run();
        }

        public JPanel getContainer() {
            return m_container;
        }
    }
}
