/*
 * Shows one HTTP exchange held by an HTTPDataNode and lets the user compose a request to send
 * again: a control panel with the endpoint URL and either the HTTP method or WSDL, operation and
 * credential selectors, above a split pane of request and response panels whose body editors come
 * from subclasses. Node notifications reach update(), and activate() also calls refreshEditors,
 * which copies the node's request and response into the header tables and subclass editors
 * whenever the node's timestamp is newer than m_lastSyncTime. getRequestMessage works the other
 * way, building an HttpRequest from the controls. Choosing a WSDL operation loads its request,
 * response and fault prototypes, adds security, addressing and reliable-messaging header
 * prototypes, and fills the SOAPAction header. open must run before anything reads m_editingNode,
 * and getGUI must have built m_gui before refreshEditors or selectOperation revalidate it.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.ActionMenuToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.DefaultDirtyable;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeListener;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFactory;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.ResourceUtils;
import oracle.j2ee.ws.mdds.ComplexPrototypeImpl;
import oracle.j2ee.ws.mdds.HeaderPrototypeImpl;
import oracle.j2ee.ws.mdds.MessagePrototypeImpl;
import oracle.j2ee.ws.model.soap.SoapSerializer;
import oracle.javatools.codeex.Base64;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.controls.nicetable.NiceTable;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.dialogs.progress.ProgressPanel;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderEvent;
import oracle.javatools.ui.HeaderListener;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.ghost.GhostPalette;
import oracle.javatools.ui.ghost.UIConstants;
import oracle.jdeveloper.credential.model.CredentialConfiguration;
import oracle.jdeveloper.credential.model.CredentialConfigurationImpl;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.extension.Bundle;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.HTTPDataNode;
import oracle.jdevimpl.webservices.tcpmonitor.controller.AnalyzerController;
import oracle.jdevimpl.webservices.tcpmonitor.editor.soap.StandardHeaderPrototype;
import oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds.ModelComparator;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;
import oracle.jdevimpl.webservices.util.FormattingPrintDriver;
import oracle.webservices.mdds.FaultMessagePrototype;
import oracle.webservices.mdds.HeaderPrototype;
import oracle.webservices.mdds.HttpMessagePrototype;
import oracle.webservices.mdds.MddsModelFactory;
import oracle.webservices.mdds.MddsSchemaBuilder;
import oracle.webservices.mdds.MessagePrototype;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.model.Message;
import oracle.webservices.model.Model;
import oracle.webservices.model.Operation;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;
import oracle.webservices.model.http.HttpPort;
import oracle.webservices.model.soap.SoapOperation;
import oracle.webservices.model.soap.SoapPort;
import oracle.wsm.policy.model.IAssertion;
import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.wsdl.extensions.PolicyExtension;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.SAXParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParser;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Subclasses supply the request and response body editors and decide in populateRequestMessage
 * whether a request can be built. The two constructor flags choose the layout: header tables or
 * none, and the WSDL selector rows or the plain method row.
 */
public abstract class AbstractHTTPEditor extends Editor {
    /**
     * The key is built from HTTPContentEditor's class name, not this class. validateRequest passes
     * it to both of its optionalConfirm calls.
     */
    private static final String INVALID_XML_WARNING =
        (HTTPContentEditor.class).getName() + ".invalidxml";
    /**
     * Keys for the dialogs that launchWSDLBrowser shows when a newly chosen WSDL model differs
     * from the current one.
     */
    private static final String INCOMPATIBLE_WSDL_WARNING =
        (AbstractHTTPEditor.class).getName() + ".incompatibleWsdl";
    private static final String INCOMPATIBLE_WSDL_CHANGE_INGORED =
        (AbstractHTTPEditor.class).getName() + ".incompatibleWsdlIgnored";

    /**
     * The namespaces below are matched against header QNames and used to build the extra header
     * prototypes in configureExtraHeaders. ADDRESSING_HEADER_NS and POLICY_NS are also used by
     * fillInAddressingDetails.
     */
    private static final String SECURITY_HEADER_NS =
        "http://docs.oasis-open.org/wss/2004/01/" +
        "oasis-200401-wss-wssecurity-secext-1.0.xsd";
    private static final String ADDRESSING_HEADER_NS =
        "http://www.w3.org/2005/08/addressing";
    private static final String RELIABLE_MESSAGING_HEADER_NS =
        "http://docs.oasis-open.org/ws-rx/wsrm/200702";
    private static final String POLICY_NS =
      "http://schemas.xmlsoap.org/ws/2004/09/policy";
    /**
     * The header name and scheme prefix that the header table's value editor and renderer look
     * for, so Basic credentials can be shown decoded while still stored encoded.
     */
    private static final String AUTHORIZATION = "Authorization";
    private static final String BASIC_PREFIX = "Basic ";

    /**
     * First entry of the shared credential model. When it is selected, getRequestMessage sets the
     * request credential to null.
     */
    private static final String NO_CREDENTIAL =
        EditorArb.getString(11);

    /**
     * Assigned in open from the editor context. Most methods dereference it without a null check,
     * so they depend on open having run first.
     */
    protected HTTPDataNode m_editingNode;
    /**
     * Time of the last copy from the node into the editors. refreshEditors reloads only when the
     * node's timestamp is later than this value.
     */
    private long m_lastSyncTime;
    private URLComboBox m_urlCombo = new URLComboBox("HttpAnalyzer");

    private JLayeredPane m_gui;
    private JSplitPane m_reqRespSplitter;
    private IdeAction m_saveAction;
    private IdeAction m_switchAction;
    private IdeAction m_previousAction;
    private IdeAction m_nextAction;
    private IdeAction m_resendAction;
    private IdeAction m_wsiAction;
    private IdeAction m_copyRequestAction;
    private IdeAction m_findInHistoryAction;
    private Toolbar m_toolbar = new Toolbar();
    /**
     * Lets activate reset the request/response divider to the middle on the first activation only.
     */
    private boolean m_previouslyActivated;
    private NodeListener m_nodeListener;
    private Hyperlink m_wsdlURL =
        new Hyperlink(this, 80, true,
                      AnalyzerArb.getString(163));
    private JButton m_openWSDL = new JButton();
    private DefaultComboBoxModel m_methodModel =
        new DefaultComboBoxModel(HttpRequest.Method.values());
    private JComboBox m_method = new JComboBox(m_methodModel);
    private DefaultComboBoxModel m_opModel = new DefaultComboBoxModel();
    private JComboBox m_operations = new JComboBox(m_opModel);
    /**
     * True while handleNodeStructureChange refreshes for a new request. selectOperation then keeps
     * the request's URL instead of replacing it with the port's endpoint address.
     */
    private transient boolean duringCopy = false;
    /**
     * Static, so every editor instance shares one credential list. It is created lazily in
     * populateComboBoxes and kept in step with the credential configuration by a change listener.
     */
    private static DefaultComboBoxModel s_credModel;
    private JComboBox m_credentials = new JComboBox();
    private JButton m_editCredential = new JButton();

    /**
     * The WSDL-derived model currently shown, and the operation selected in it. Both are cleared
     * by reuseEditor when the node receives a new request.
     */
    protected Model m_mddsModel;
    protected Operation m_op;
    /**
     * Set from the selected operation's input, output and fault messages by
     * selectOperationWithoutEditorUpdate. Subclasses read them to build and show message content.
     */
    protected Prototype m_requestPrototype;
    protected Prototype m_responsePrototype;
    protected List<Prototype> m_faultPrototypes = new ArrayList<>();
    /**
     * Both header panels stay null unless the editor was built with m_showHeadersInTable, which is
     * why every use checks for null first.
     */
    private HTTPHeaderPanel m_requestHeaderPanel;
    private HTTPHeaderPanel m_responseHeaderPanel;
    /**
     * The request last loaded from the node or built from the initial settings. getRequestMessage
     * reuses and mutates this object instead of creating a new one.
     */
    protected HttpRequest m_request;
    private boolean m_showHeadersInTable;
    private boolean m_allowSelectionOfWSDL;
    protected boolean m_requestEditable;
    /**
     * True only while deactivate copies the request back into the node. It is protected, so
     * subclass code running during that copy can read it.
     */
    protected boolean m_bDeactivating = false;

    // this variable is responsible for keeping relevant WSDL
    // extensibilityelement info e.g. using addressing info
    private ExtensibilityElementsInfoImpl
        m_extensibilityElements = null;

    /**
     * Gets its awaiting state from the node each time updateState runs. That is how refreshEditors
     * shows or hides the sending progress popup.
     */
    private SendingProgress sendingProgress = new SendingProgress() {
        protected boolean isAwaitingResponse() {
            return m_editingNode.isAwaitingResponse();
        }
    };

    private ContextMenu contextMenu;

    /**
     * Creates the local actions and adds them to the toolbar in a fixed order. The actions are
     * bound to this editor, and the send and copy buttons in getButtonPanel reuse two of them.
     */
    protected AbstractHTTPEditor(boolean showHeadersInTable,
                                 boolean allowSelectionOfWSDL) {
        m_showHeadersInTable = showHeadersInTable;
        m_allowSelectionOfWSDL = allowSelectionOfWSDL;
        m_saveAction =
                IdeAction.newLocalAction(AnalyzerController.SAVE_WSI, this);
        m_switchAction =
                IdeAction.newLocalAction(AnalyzerController.SWITCH, this);
        m_previousAction =
                IdeAction.newLocalAction(AnalyzerController.PREVIOUS_MSG, this);
        m_nextAction =
                IdeAction.newLocalAction(AnalyzerController.NEXT_MSG, this);
        m_resendAction =
                IdeAction.newLocalAction(AnalyzerController.RESEND_MSG, this);
        m_copyRequestAction =
                IdeAction.newLocalAction(AnalyzerController.COPY_REQUEST, this);
        m_wsiAction =
                IdeAction.newLocalAction(AnalyzerController.WSI_ANALYZE, this);

        m_findInHistoryAction =
                IdeAction.newLocalAction(AnalyzerController.FIND_IN_HISTORY,
                                         this);
        m_toolbar.add(m_saveAction);
        m_toolbar.add(m_switchAction);
        m_toolbar.add(m_previousAction);
        m_toolbar.add(m_nextAction);
        m_toolbar.add(m_resendAction);
        m_toolbar.add(m_copyRequestAction);
        m_toolbar.add(m_wsiAction);
        m_toolbar.add(m_findInHistoryAction);
    }

    /**
     * Attaches the editor to its node. The node listener puts the actions back in step and makes
     * the request read-only after each save.
     */
    public void open() {
        m_editingNode = (HTTPDataNode)getContext().getNode();
        m_editingNode.ensureOpen();
        m_editingNode.attach(this);
        m_nodeListener = new NodeListener() {
            public void nodeSaved(NodeEvent nodeEvent) {
                updateVisibleActions();
                setRequestEditable(false);
            }
        };
        m_editingNode.addNodeListener(m_nodeListener);
        // Starting one millisecond behind the node's timestamp makes the first refreshEditors load
        // the node's request and response.
        m_lastSyncTime = m_editingNode.getTimestamp() - 1;
    }

    /**
     * The GUI is built lazily on the first call, and the same component is returned on every later
     * call.
     */
    public Component getGUI() {
        if (m_gui == null) {
            initGui();
        }
        return m_gui;
    }

    /**
     * Builds a vertical splitter with the control panel on top and a horizontal request/response
     * splitter below it, then puts it inside a layered pane.
     */
    protected void initGui() {
        JScrollPane topScroll = new JScrollPane(getControlPanel());
        JScrollPane reqScroll = new JScrollPane(getRequestPanel());
        JScrollPane respScroll = new JScrollPane(getResponsePanel());

        topScroll.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        reqScroll.setBorder(BorderFactory.createEmptyBorder());
        respScroll.setBorder(BorderFactory.createEmptyBorder());

        m_reqRespSplitter =
                new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, reqScroll,
                               respScroll);
        // A proportional divider location depends on the pane's current size, so activate repeats
        // this call on the first activation, once the splitter has been laid out.
        m_reqRespSplitter.setDividerLocation(.5);
        m_reqRespSplitter.setOneTouchExpandable(true);
        m_reqRespSplitter.setResizeWeight(.5);

        final JSplitPane topBottomSplitter =
            new JSplitPane(JSplitPane.VERTICAL_SPLIT, topScroll,
                           m_reqRespSplitter);
        topBottomSplitter.setOneTouchExpandable(true);
        // Places the top divider just below the control panel's preferred height, so the whole
        // control panel shows when the editor opens.
        topBottomSplitter.setDividerLocation(topScroll.getPreferredSize().height + 1);

        // the splitter is sized by hand to fill the layered pane
        JLayeredPane layered = new JLayeredPane() {
            @Override
            public void paint(Graphics g) {
                // JLayeredPane uses no layout manager by default, so each paint compares the
                // splitter's bounds with the pane's size and resizes and validates the splitter
                // only when they differ.
                Dimension d = getSize();
                Rectangle bounds = topBottomSplitter.getBounds();
                if (bounds.width != d.width || bounds.height != d.height) {
                    topBottomSplitter.setBounds(0, 0, d.width, d.height);
                    topBottomSplitter.validate();
                }
                super.paint(g);
            }
        };
        layered.setDoubleBuffered(true);
        layered.add(topBottomSplitter, JLayeredPane.DEFAULT_LAYER);
        m_gui = layered;
    }

    /**
     * Lays out a grid with the endpoint row first. Then comes either the WSDL, operation and
     * credential rows or the HTTP method row, and last a filler that takes up the extra height.
     */
    private JPanel getControlPanel() {
        JPanel panel =
            new ScrollablePanel(30, 24,
                                new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        JLabel label;
        // The URL combo spans four columns after its label. The operation row needs five cells
        // (label, combo, label, combo, button), which matches the filler's span of span + 1.
        int span = 4;

        // Endpoint
        label = new JLabel();
        ResourceUtils.resLabel(label, m_urlCombo, AnalyzerArb.getString(160));

        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = LayoutBuilder.LABEL_INSETS;
        panel.add(label, gbc);
        gbc.insets = LayoutBuilder.CONTROL_INSETS;
        gbc.gridwidth = span;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(m_urlCombo, gbc);

        // POST is preselected and the list cannot be edited, so getRequestMessage only ever sees a
        // Method constant or null.
        m_method.setSelectedItem(HttpRequest.Method.POST);
        m_method.setEditable(false);
        // With WSDL selection on, the method combo is never added to the panel but keeps its POST
        // default, which getRequestMessage still reads.
        if (m_allowSelectionOfWSDL) {
            // WSDL
            label = new JLabel();
            ResourceUtils.resLabel(label, m_wsdlURL,
                                   AnalyzerArb.getString(162));

            ResourceUtils.resButton(m_openWSDL, AnalyzerArb.getString(169));

            // Operation
            JLabel opLabel = new JLabel();
            ResourceUtils.resLabel(opLabel, m_operations,
                                   AnalyzerArb.getString(166));

            // Credential
            JLabel credLabel = new JLabel();
            ResourceUtils.resLabel(credLabel, m_credentials,
                                   AnalyzerArb.getString(167));
            m_credentials.setName("CredentialCombo");

            ResourceUtils.resButton(m_editCredential, AnalyzerArb.getString(168));

            m_operations.setEnabled(true);
            // The item listener reacts when an operation is chosen. The data listener enables the
            // operation combo only while the request is editable and the list is not empty.
            ItemListener il = new MDDSComboItemListener();
            ListDataListener dl = new MDDSComboDataListener();
            m_operations.addItemListener(il);
            m_opModel.addListDataListener(dl);

            m_openWSDL.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        launchWSDLBrowser();
                    }
                });

            m_wsdlURL.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    EditorManager.getEditorManager().openDefaultEditorInFrame(URLFactory.newURL(m_wsdlURL.getText()));
                }
            });

            // Takes a snapshot of the credential names, opens the credential settings page, and
            // after the next repaint selects the first name not in the snapshot. For example,
            // names [a, b] before and [a, b, c] after select c. If nothing was added, the
            // selection stays as it was.
            m_editCredential.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        final CredentialConfiguration configuration =
                            CredentialConfigurationImpl.getInstance();
                        final List<String> originalNames =
                            configuration.getCredentialNames();
                        Ide.getSettings().
                            showDialog(Ide.getMainWindow(),
                                       new String[] { Bundle.get("CREDENTIAL_SETTINGS") });
                        IdeUtil.invokeAfterRepaint(new Runnable() {
                            public void run() {
                                CredentialConfiguration configuration =
                                    CredentialConfigurationImpl.getInstance();
                                List<String> newList =
                                    configuration.getCredentialNames();
                                newList.removeAll(originalNames);
                                if (newList.size() > 0) {
                                    m_credentials.setSelectedItem(newList.get(0));
                                }
                            }
                        });
                    }
                });

            // This enhances the combobox and makes it little nicer and user friendly.
            ListCellRenderer wsdlRenderer = new WSDLElementRenderer();
            m_operations.setRenderer(wsdlRenderer);


            // WSDL row: the label, then the hyperlink across three columns, then the open button
            // anchored east in the last column.
            gbc.gridy++;
            gbc.insets = LayoutBuilder.LABEL_INSETS;
            gbc.gridwidth = 1;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.NONE;
            panel.add(label, gbc);
            gbc.insets = LayoutBuilder.CONTROL_INSETS;
            gbc.gridwidth = span - 1;
            gbc.weightx = 2;
            gbc.fill = GridBagConstraints.NONE;
            panel.add(m_wsdlURL, gbc);
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridwidth = 1;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.NONE;
            panel.add(m_openWSDL, gbc);

            // Operation row: the operation label and combo, then the credential label and combo
            // with a 5 pixel gap on the outer sides, then the edit-credential button.
            gbc.gridy++;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = LayoutBuilder.LABEL_INSETS;
            gbc.gridwidth = 1;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.NONE;
            panel.add(opLabel, gbc);
            gbc.insets = LayoutBuilder.CONTROL_INSETS;
            gbc.gridwidth = 1;
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(m_operations, gbc);

            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(LayoutBuilder.LABEL_INSETS.top, 5,
                                    LayoutBuilder.LABEL_INSETS.bottom,
                                    LayoutBuilder.LABEL_INSETS.right);
            gbc.gridwidth = 1;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.NONE;
            panel.add(credLabel, gbc);
            gbc.insets = new Insets(LayoutBuilder.CONTROL_INSETS.top,
                                    LayoutBuilder.CONTROL_INSETS.left,
                                    LayoutBuilder.CONTROL_INSETS.bottom, 5);
            gbc.gridwidth = 1;
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(m_credentials, gbc);
            gbc.insets = LayoutBuilder.CONTROL_INSETS;
            gbc.anchor = GridBagConstraints.EAST;

            gbc.gridwidth = 1;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(m_editCredential, gbc);
        } else {
            label = new JLabel();
            ResourceUtils.resLabel(label, m_method, AnalyzerArb.getString(161));
            gbc.gridy++;
            gbc.insets = LayoutBuilder.LABEL_INSETS;
            gbc.gridwidth = 1;
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.NONE;
            panel.add(label, gbc);
            gbc.insets = LayoutBuilder.CONTROL_INSETS;
            gbc.gridwidth = span;
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            panel.add(m_method, gbc);
        }

        // The filler spans every column and takes all vertical weight, which keeps the rows above
        // it packed at the top.
        gbc.gridy++;
        gbc.insets = LayoutBuilder.ZERO_INSETS;
        gbc.gridwidth = span + 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;

        // filler
        JPanel filler = new JPanel();
        filler.setPreferredSize(new Dimension(0, 0));
        panel.add(filler, gbc);
        return panel;
    }

    /**
     * Stacks the optional request header table, the subclass request editor, the send/copy buttons
     * and a white filler in one column.
     */
    private JPanel getRequestPanel() {
        JPanel panel =
            new ScrollablePanel(30, getRequestVerticalScrollUnit(),
                                new GridBagLayout());
        panel.setBackground(Color.WHITE);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        if (m_showHeadersInTable) {
            m_requestHeaderPanel = new HTTPHeaderPanel(false);
            panel.add(m_requestHeaderPanel, gbc);
        }
        panel.add(getRequestEditor(), gbc);
        // NONE keeps the button row at its natural width instead of stretching it across the
        // panel.
        gbc.fill = GridBagConstraints.NONE;
        panel.add(getButtonPanel(), gbc);
        gbc.insets = LayoutBuilder.ZERO_INSETS;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1;
        JPanel filler = new JPanel();
        filler.setPreferredSize(new Dimension(0, 0));
        filler.setBackground(Color.WHITE);
        panel.add(filler, gbc);
        return panel;
    }

    /**
     * setAction reconfigures each button from the action's own properties, so the text and icon
     * passed to the constructor may be replaced by the action's values.
     */
    private JPanel getButtonPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton sendBtn =
            new JButton(AnalyzerArb.getString(34),
                        OracleIcons.getIcon("envelope.png"));
        sendBtn.setAction(m_resendAction);
        JButton copyBtn =
            new JButton(AnalyzerArb.getString(37),
                        AnalyzerArb.getIcon(37));
        copyBtn.setAction(m_copyRequestAction);
        panel.setBackground(Color.WHITE);
        panel.add(sendBtn);
        panel.add(copyBtn);
        return panel;
    }

    /**
     * Same structure as the request panel, but with no button row below the response editor.
     */
    private JPanel getResponsePanel() {
        JPanel panel =
            new ScrollablePanel(30, getResponseVerticalScrollUnit(),
                                new GridBagLayout());
        panel.setBackground(Color.WHITE);
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        if (m_showHeadersInTable) {
            m_responseHeaderPanel = new HTTPHeaderPanel(true);
            panel.add(m_responseHeaderPanel, gbc);
        }
        panel.add(getResponseEditor(), gbc);
        gbc.insets = LayoutBuilder.ZERO_INSETS;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1;
        JPanel filler = new JPanel();
        filler.setPreferredSize(new Dimension(0, 0));
        filler.setBackground(Color.WHITE);
        panel.add(filler, gbc);
        return panel;
    }

    /**
     * Vertical scroll step, in pixels, for the request and response panels. Subclasses may
     * override these; horizontal steps are fixed at 30.
     */
    public int getRequestVerticalScrollUnit() {
        return 15;
    }

    public int getResponseVerticalScrollUnit() {
        return 15;
    }

    /**
     * Reacts only to a structure change whose modified objects include this node, or to a property
     * set that originates from it. The handling always runs on the event dispatch thread, called
     * directly when already on it and queued otherwise.
     */
    public void update(Object observed, UpdateMessage change) {
        int changeId = change.getMessageID();
        final boolean newRequest =
            (changeId == UpdateMessage.STRUCTURE_CHANGED);
        if ((newRequest &&
             change.getModifyObjects().contains(m_editingNode)) ||
            (changeId == UpdateMessage.PROPERTY_SET &&
             change.getOrigin() == m_editingNode)) {
            if (EventQueue.isDispatchThread()) {
                handleNodeStructureChange(newRequest);
            } else {
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        handleNodeStructureChange(newRequest);
                    }
                });
            }
        }
    }

    /**
     * A new request first drops the old model and operation list. The refresh then runs with
     * duringCopy set, so the copied request keeps its own URL. The finally block clears the flag
     * even if the refresh throws.
     */
    private void handleNodeStructureChange(boolean newRequest) {
        if (newRequest) {
            reuseEditor();
            try {
                setCopyRequest(true);
                refreshEditors();
            }
            finally {
                setCopyRequest(false);
            }
        } else {
            refreshEditors();
        }
    }

    /**
     * Clears the model, the operation and the combo entries, so the next setRequestMessage looks
     * up the WSDL for the new request from scratch.
     */
    private void reuseEditor() {
        m_mddsModel = null;
        m_op = null;
        m_opModel.removeAllElements();
    }

    /**
     * The label gets the IDE's dirty marker when the node has unsaved changes.
     */
    public String getTitleLabel() {
        Context ctxt = getContext();
        Node node = ctxt.getNode();
        return DefaultDirtyable.dirtyLabel(node, node.getShortLabel());
    }

    public Component getFixedTopMargin() {
        return m_toolbar;
    }

    public Toolbar getToolbar() {
        return m_toolbar;
    }

    public HelpInfo getHelpInfo() {
        return new HelpInfo("f1_httpanalyzerrequestresponse_html");
    }


    /**
     * The editor may have missed node changes while hidden. refreshEditors reloads only if the
     * node's timestamp moved past m_lastSyncTime.
     */
    @Override
    public void activate() {
        super.activate();
        if (!m_previouslyActivated) {
            m_reqRespSplitter.setDividerLocation(.5);
            m_previouslyActivated = true;
        }

        // Refresh in case node data changed while we were not visible
        refreshEditors();
    }

    /**
     * When the node is dirty, stores the current request in it without validation. It then syncs
     * m_lastSyncTime to the new timestamp so the next refresh does not reload the data just
     * written.
     */
    @Override
    public void deactivate() {
      try {
        m_bDeactivating = true;

        if(m_editingNode.isDirty())
        {
            m_editingNode.setRequest(getRequestMessage(false));
            m_lastSyncTime = m_editingNode.getTimestamp();
        }
       super.deactivate();
      }
      finally {
        m_bDeactivating = false;
      }
    }

    /**
     * Undoes what open set up: the node attachment and the node listener.
     */
    @Override
    public void close() {
        super.close();
        m_editingNode.detach(this);
        m_editingNode.removeNodeListener(m_nodeListener);
    }

    /**
     * Hook that the request header table calls when a Content-Type value changes. It does nothing
     * here.
     */
    protected void notifyRequestContentTypeChanged(String newContentType) {
    }

    /**
     * The open-WSDL button stays enabled in every state, so a WSDL can be browsed even when the
     * request is read-only.
     */
    public void setRequestEditable(boolean editable) {
        m_requestEditable = editable;

        m_urlCombo.setURLChangeable(editable);
        m_openWSDL.setEnabled(true);

        setWSDLSelectorEnabled(editable);

        if (m_requestHeaderPanel != null) {
            m_requestHeaderPanel.setEditable(editable);
        }
    }

    /**
     * Enables or disables the method, operation and credential controls together.
     */
    private void setWSDLSelectorEnabled(boolean editable) {
        m_method.setEnabled(editable);
        m_operations.setEnabled(editable);
        m_credentials.setEnabled(editable);
        m_editCredential.setEnabled(editable);
    }

    /**
     * Allows subclasses to set any tab specific info into the request.
     * @param request the request that subclasses can fill in with any
     * editor specific data.
     * @return whether the populating of the request should occur or not, this can be used as a means
     * to exit the creation of the request if certain errors occur.
     */
    abstract protected boolean populateRequestMessage(HttpRequest request);

    abstract protected JComponent getRequestEditor();

    abstract protected JComponent getResponseEditor();

    /** Tests whether the content in the request editor is sendable or not.
    */
    abstract public boolean isRequestSendable();

    /**
     * Reuses m_request when present, otherwise starts a new one. It then fills in method, table
     * headers, URL, version, Content-Type and credential. The subclass's populateRequestMessage
     * runs next, and validation follows only when requested. The result is null if the subclass
     * declines or validation fails.
     */
    public final HttpRequest getRequestMessage(boolean validate)  {
        HttpRequest req;
        if (m_request != null) {
            if (m_showHeadersInTable) {
                // Clear i.e. don't just overwrite existing headers
                m_request.setHeaders(new String[0][0]);
            }
            req = m_request;
        } else {
            req = new HttpRequest();
        }
        HttpRequest.Method method = (HttpRequest.Method)m_method.getSelectedItem();
        // The combo can have no selection, so POST is the fallback.
        req.setMethod(method != null ? method : HttpRequest.Method.POST);
        if (m_requestHeaderPanel != null) {
            for (String[] next: m_requestHeaderPanel.getHeaders()) {
                req.setHeader(next[0], next[1]);
            }
        }
        boolean forceContentType = false;
        try {
            // Just test here
            req.getEncoding(true);
        }
        catch (UnsupportedCharsetException uce) {
            MessageDialog.error(Ide.getMainWindow(),
                    AnalyzerArb.format(196,
                                       uce.getCharsetName()),
                    AnalyzerArb.getString(198), null);
            // An unsupported charset has already been reported. The flag makes the Content-Type
            // header be replaced with the default built from req.getEncoding(), even though a
            // header exists.
            forceContentType = true;
        }
        // Text that is empty or cannot be parsed leaves the URL null. validateRequest later tells
        // those two cases apart.
        req.setURL(URLFactory.newURL(m_urlCombo.getSelectedURL()));
        req.setVersion("HTTP/1.1");
        // A missing Content-Type gets the SOAP-version default, for example text/xml;
        // charset=UTF-8.
        if (req.getHeader("Content-Type") == null || forceContentType) {
            String headerValue =
                getDefaultContentTypeHeader(req.getEncoding());
            req.setHeader("Content-Type", headerValue);
        }

        // A credential is set only if the combo is visible, has a selection, and that selection is
        // not the placeholder. In every other case it is cleared.
        if (m_credentials.isVisible() &&
            m_credentials.getSelectedIndex() != -1 &&
            !NO_CREDENTIAL.equals(m_credentials.getSelectedItem())) {
            req.setCredential((String)m_credentials.getSelectedItem());
        } else {
            req.setCredential(null);
        }
        // populateRequestMessage runs before validation, so the content check sees the body the
        // subclass has just written.
        if (populateRequestMessage(req) &&
         (!validate || validateRequest(req))) {
            return req;
        } else {
            return null;
        }
    }

    /**
     * Uses the SOAP 1.2 media type only when the request prototype is a MessagePrototype reporting
     * version 2. For example, version 2 with UTF-8 gives application/soap+xml; charset=UTF-8, and
     * anything else gives text/xml; charset=UTF-8.
     */
    protected String getDefaultContentTypeHeader(String encoding) {
            int soapVersion =1;
            if(m_requestPrototype != null)
            {
              if(m_requestPrototype instanceof MessagePrototype){
                  soapVersion = ((MessagePrototype)m_requestPrototype).getSoapVersion();}
            }

            String contentStyle = (soapVersion == 2 ? "application/soap+xml; charset="
                                                    : "text/xml; charset=");
            return contentStyle + encoding;
    }

    /**
     * The request is editable only when the node is dirty and not waiting for a response. Headers,
     * request and response are reloaded only when the node changed after the last sync.
     */
    public void refreshEditors() {
        if (m_editingNode.isAwaitingResponse()) {
            setRequestEditable(false);
        } else {
            setRequestEditable(m_editingNode.isDirty());
        }
        sendingProgress.updateState();
        if (m_lastSyncTime < m_editingNode.getTimestamp()) {
            HttpRequest req = m_editingNode.getRequest();
            if (m_requestHeaderPanel != null) {
                if (req != null) {
                    m_requestHeaderPanel.setHeaders(req.getHeaders());
                } else {
                    // An empty array clears the table, so a missing request does not leave the
                    // previous request's headers showing.
                    m_requestHeaderPanel.setHeaders(new String[0][0]);
                }
            }
            setRequestMessage(req);
            HttpResponse resp = m_editingNode.getResponse();
            if (m_responseHeaderPanel != null) {
                if (resp != null) {
                    m_responseHeaderPanel.setHeaders(resp.getHeaders());
                    m_responseHeaderPanel.setResponseValue(resp.getStatus(),
                        resp.getStatusLine());
                } else {
                    m_responseHeaderPanel.setHeaders(new String[0][0]);
                    // Status "0" means no response yet. setResponseValue shows no icon and no text
                    // for it.
                    m_responseHeaderPanel.setResponseValue("0", null);
                }
            }
            setResponseMessage(resp);
            m_gui.revalidate();
            // Records the wall-clock time rather than the node timestamp, so only a later node
            // change triggers another reload.
            m_lastSyncTime = System.currentTimeMillis();
        }
        updateVisibleActions();
    }

    /**
     * For an existing request, shows its method and URL and, for SOAP requests, finds and selects
     * the matching WSDL operation. With no request, it builds the controls from the node's initial
     * endpoint, method, content types and WSDL, then derives m_request from them.
     */
    protected void setRequestMessage(HttpRequest request) {
        URL wsdlURL = null;
        m_request = request;
        if (request != null) {
            m_method.setSelectedItem(request.getMethod());
            m_urlCombo.setSelectedURL(request.getURL());

            // any kind of non-SOAP request, don't bother with the rest of the wsdl gui elements
            if(!request.getMessageType().equals("SOAP")){
                m_opModel.removeAllElements();
                m_wsdlURL.setText("");
                return;
            }

            // A request that already carries its operation brings its model along. A SOAP request
            // without a query string instead gets a WSDL lookup at the same URL with ?wsdl.
            Operation op = request.getMDDSOperation();
            if (op != null) {
                m_mddsModel = op.getModel();
            } else if (request.getMessageType().equals("SOAP") &&
                       request.getURL().getQuery() == null) {
                findRelatedMDDSOperation(request);
                op = request.getMDDSOperation();
            }
            if (op == null) {
                return;
            }
            // The combos are left alone while a send is pending, but the operation's prototypes
            // are still selected.
            if (!m_editingNode.isAwaitingResponse()) {
                populateComboBoxes(op);
            }
            // false keeps the recorded request URL rather than the port's endpoint address.
            selectOperationWithoutEditorUpdate(op, false);
        } else {
            URL endpointURL = m_editingNode.getInitialEndpointURL();
            if (endpointURL != null) {
                m_urlCombo.setSelectedURL(endpointURL);
            }
            // POST unless the node gives an initial method. That name must match a Method
            // constant, because valueOf throws on any other name.
            HttpRequest.Method method = HttpRequest.Method.POST;
            String methodString = m_editingNode.getInitialMethod();
            if (methodString != null) {
              HttpRequest.Method methodEnum = HttpRequest.Method.valueOf(methodString);
              if (methodEnum != null) {
                  method = methodEnum;
              }
            }
            m_method.setSelectedItem(method);

            // Initial request and response content types become Content-Type and Accept rows in
            // the request header table.
            List<String[]> headers = new ArrayList<>();
            String requestContentType =
                m_editingNode.getInitialRequestContentType();
            if (requestContentType != null) {
                headers.add(new String[] { "Content-Type", requestContentType });
            }
            String responseContentType =
                m_editingNode.getInitialResponseContentType();
            if (responseContentType != null) {
                headers.add(new String[] { "Accept", responseContentType });
            }
            if (m_requestHeaderPanel != null) {
                m_requestHeaderPanel.setHeaders(headers.toArray(new String[headers.size()][]));
            }

            wsdlURL = m_editingNode.getInitialWSDLURL();
            if (wsdlURL != null) {
                m_wsdlURL.setText(wsdlURL.toExternalForm());
                m_wsdlURL.setToolTipText(m_wsdlURL.getText());
                try {

                    Definition initialModel = m_editingNode.getInitialWSDLModel();
                    if(initialModel != null) {
                      // A WSDL definition already parsed by the node is preferred. Otherwise the
                      // model is loaded from the URL.
                      m_mddsModel = MddsLocator.getModel(initialModel, wsdlURL);
                    }
                    else {
                      m_mddsModel = MddsLocator.getModel(wsdlURL);
                    }
                } catch (Exception e) {
                    // When the model cannot be loaded, the operation list is emptied and the
                    // method returns before m_request is built.
                    m_opModel.removeAllElements();
                    return;
                }
                // Picks the first operation of the first port that has any operations and whose
                // SOAP or HTTP address equals the initial endpoint. Ports with neither extension
                // are skipped when an endpoint is given. With no endpoint, the first port that has
                // operations wins.
                Operation op = null;
                search:
                for (Service svc : m_mddsModel.getServices()) {
                    for (Port prt : svc.getPorts()) {
                        boolean useOperation = true;
                        if (endpointURL != null) {
                            SoapPort sp =
                                (SoapPort)prt.getExtension(SoapPort.EXTENSION_TYPE);
                            if (sp != null) {
                                String address = sp.getAddressUrl();
                                if (!endpointURL.toExternalForm().equals(address))                                {
                                    useOperation = false;
                                }
                            } else {
                                HttpPort hp =
                                    (HttpPort)prt.getExtension(HttpPort.EXTENSION_TYPE);
                                if (hp != null) {
                                    String address = hp.getAddressUrl();
                                    if (!endpointURL.toExternalForm().equals(address)) {
                                        useOperation = false;
                                    }
                                } else {
                                    useOperation = false;
                                }
                            }
                        }
                        if (useOperation && prt.getOperations().length > 0) {
                            op = prt.getOperations()[0];
                            break search;
                        }
                    }
                }
                // Runs even when no operation matched, so the list still shows the model's SOAP
                // operations, or the empty placeholder.
                populateComboBoxes(op);
                if (op != null) {
                    selectOperation(op);
                }
            }
            // Built without validation, so no error dialogs appear while the editor is only being
            // initialised.
            m_request = getRequestMessage(false);
        }
        // The service URL comes from the combo after all of the above. A WSDL that yields no
        // usable endpoint URL is reported to the user.
        URL serviceURL = URLFactory.newURL(m_urlCombo.getSelectedURL());
        if (m_extensibilityElements != null) {
            m_extensibilityElements.setServiceURL(serviceURL);
        }
        if (serviceURL == null && wsdlURL != null) {
            MessageDialog.error(Ide.getMainWindow(),
                                AnalyzerArb.getString(224),
                                AnalyzerArb.getString(223), null);
        }
    }

    abstract protected void setResponseMessage(HttpResponse response);

    /**
     * Parses the content and re-prints it through FormattingPrintDriver for indentation. Entity
     * references are not expanded and external entities resolve to empty text. Any exception,
     * including the cast to XMLDocument, returns the input unchanged.
     */
    public static String formatContent(String content) {
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            StringReader sr = new StringReader(content);
            DocumentBuilderFactory dbf =
                DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            // external entities resolve to empty content
            db.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId,
                                                 String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            XMLDocument d =
                (XMLDocument)db.parse(new InputSource(sr));
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            FormattingPrintDriver fpd = new FormattingPrintDriver(pw);
            d.print(fpd);
            pw.close();
            return sw.toString();
        } catch (Exception e) {
            return content;
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException ex) {
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
    }

    /**
     * Toggles between side-by-side and stacked request/response panes and recentres the divider.
     */
    public void switchOrientation() {
        if (m_reqRespSplitter.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
            m_reqRespSplitter.setOrientation(JSplitPane.VERTICAL_SPLIT);
        } else if (m_reqRespSplitter.getOrientation() ==
                   JSplitPane.VERTICAL_SPLIT) {
            m_reqRespSplitter.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        }
        m_reqRespSplitter.setDividerLocation(.5);
    }

    /**
     * A null URL fails with a message that tells empty input from a malformed address. XML-typed
     * content passes only if its root is a SOAP 1.1 or 1.2 Envelope; otherwise, or if parsing
     * fails, the user decides through an optional confirm. Content without an XML type passes
     * unchecked.
     */
    private boolean validateRequest(HttpRequest request) {
        if (request.getURL() == null) {
            if (m_urlCombo.getSelectedURL().trim().length() == 0) {
                    MessageDialog.error(Ide.getMainWindow(),
                                        AnalyzerArb.getString(195),
                                        AnalyzerArb.getString(198), null);
            } else {
                MessageDialog.error(Ide.getMainWindow(),
                                    AnalyzerArb.format(197,
                                               m_urlCombo.getSelectedURL()),
                                    AnalyzerArb.getString(198), null);
            }
            return false;
        }
        // A substring test, so both text/xml and application/soap+xml count as XML.
        if (request.getHeader("Content-Type") != null &&
            request.getHeader("Content-Type").contains("xml")) {
            StringReader sr = null;
            try {
                // parse content
                String content;
                try {
                    content = new String(request.getContent(), request.getEncoding());
                }
                catch (UnsupportedEncodingException uex) {
                    // Unlikely (we did some extra testing earlier)
                    // just assume default encoding
                    content = new String(request.getContent());
                }
                sr = new StringReader(content);

                DOMParser parser = new DOMParser();
                // external entities resolve to empty content
                parser.setEntityResolver(new EntityResolver() {
                    public InputSource resolveEntity(String publicId,
                                                     String systemId) {
                        return new InputSource(new StringReader(""));
                    }
                });
                parser.parse(sr);
                XMLDocument doc = parser.getDocument();
                Element root = doc.getDocumentElement();
                String ns = root.getNamespaceURI();
                String ln = root.getLocalName();
                // Only the local name Envelope in either SOAP envelope namespace is accepted. Any
                // other root, even well-formed XML, goes to the confirm dialog.
                if (ln.equals("Envelope") &&
                    (ns.equals("http://schemas.xmlsoap.org/soap/envelope/") ||
                     ns.equals("http://www.w3.org/2003/05/soap-envelope"))) {
                    return true;
                }
                return MessageDialog.optionalConfirm(INVALID_XML_WARNING,
                                                     Ide.getMainWindow(),
                                                     AnalyzerArb.getString(155),
                                                     AnalyzerArb.getString(153), null);
            } catch (SAXException e) {
                return MessageDialog.optionalConfirm(INVALID_XML_WARNING,
                                                     Ide.getMainWindow(),
                                                     AnalyzerArb.getString(154),
                                                     AnalyzerArb.getString(153), null);
            } catch (IOException e) {
                // Very unlikely (we did some extra testing just above)
                return true;
            } finally {
                if (sr != null) {
                    sr.close();
                }
            }
        }
        return true;
    }

    /**
     * Opens the WSDL chooser with the current WSDL preset. A model that differs from the current
     * one replaces it only while the node is dirty, and then only if there was no previous model
     * or the user confirms. An identical model is swapped in silently.
     */
    private void launchWSDLBrowser() {
        WSDLChooserDialog dlg = new WSDLChooserDialog();
        String wsdlURL = m_wsdlURL.getText();
        if (wsdlURL != null && wsdlURL.length() > 0) {
            dlg.setWSDLURL(wsdlURL);
        }
        dlg.setMinimumSize(600, 200);
        dlg.pack();
        try {
            if (dlg.runDialog()) {
                Model mddsModel = dlg.getMDDSModel();
                if (mddsModel != null) {
                    // Normalize. For example entered address may have contained
                    // spaces that have changed into %20 while processing.
                    configureExtraHeaders(mddsModel);
                    wsdlURL = dlg.getWSDLURL();
                    // The comparator result decides between the three paths: replace after
                    // confirming, refuse with a notice when the node is not dirty, or switch to
                    // the identical model.
                    if(new ModelComparator().compare(m_mddsModel, mddsModel) != 0) {
                        if(m_editingNode.isDirty()) {
                            if(m_mddsModel == null || MessageDialog.optionalConfirm(INCOMPATIBLE_WSDL_WARNING,
                                                                                    Ide.getMainWindow(),
                                                                                    AnalyzerArb.getString(226),
                                                                                    AnalyzerArb.getString(225), null)) {
                                m_mddsModel = mddsModel;
                                m_wsdlURL.setText(wsdlURL);
                                m_wsdlURL.setToolTipText(wsdlURL);
                                // null leaves the operation unselected; the user picks one from
                                // the refreshed list.
                                populateComboBoxes(null);
                                setWSDLSelectorEnabled(true);
                            }
                        } else {
                            MessageDialog.optionalInformation(INCOMPATIBLE_WSDL_CHANGE_INGORED,
                                                              Ide.getMainWindow(),
                                                              AnalyzerArb.getString(227),
                                                              AnalyzerArb.getString(225), null);
                        }
                    } else {
                        // Since the models are identical reassigning should cause no problems
                        switchToIdenticalMddsModel(mddsModel);
                    }
                }
            }
        }
        finally {
            // The dialog is disposed on every path, including exceptions thrown by the model
            // handling.
            dlg.dispose();
        }
    }

    /**
     * Rebuilds the operation list only when it does not already hold the model's SOAP-port
     * operations in the same order, compared by identity, so an unchanged list keeps its
     * selection. It then selects op if one is given and connects the shared credential model.
     */
    private void populateComboBoxes(Operation op) {
        int i = 0;
        boolean same = true;
        search: for (Service svc : m_mddsModel.getServices()) {
            for (Port port : svc.getPorts()) {
                if (port.getExtension(SoapPort.EXTENSION_TYPE) != null) {
                    for (Operation o : port.getOperations()) {
                        // DefaultComboBoxModel returns null for an index past its end, so a
                        // shorter list also counts as different.
                        Object element = m_opModel.getElementAt(i++);
                        OperationWrapper wrapper = element instanceof OperationWrapper ? (OperationWrapper)element : null;
                        if (wrapper == null || o != wrapper.operation) {
                            same = false;
                            break search;
                        }
                    }
                }
            }
        }
        // Catches lists that are longer than needed. For example, three model operations against
        // four combo entries means the list is rebuilt.
        if (same && m_opModel.getSize() != i) {
            same = false;
        }
        if (!same) {
            m_opModel.removeAllElements();
            for (Service svc : m_mddsModel.getServices()) {
                for (Port port : svc.getPorts()) {
                    if (port.getExtension(SoapPort.EXTENSION_TYPE) != null) {
                        for (Operation o : port.getOperations()) {
                            m_opModel.addElement(new OperationWrapper(o));
                        }
                    }
                }
            }
            // A plain string stands in when there are no SOAP operations. The item listener
            // ignores it because it is not an OperationWrapper.
            if (m_opModel.getSize() == 0) {
                m_opModel.addElement(AnalyzerArb.getString(173));
                updateVisibleActions();
            }
        }

        if(op != null) {
            m_operations.setSelectedItem(getOperationWrapper(op));
        }

        if (s_credModel == null) {
            s_credModel = new DefaultComboBoxModel() {
                public void addElement(Object anObject) {
                    super.addElement(anObject);
                }
                public void insertElementAt(Object anObject,
                                            int index) {
                    super.insertElementAt(anObject, index);
                }
                public void setSelectedItem(Object anObject) {
                    super.setSelectedItem(anObject);
                }
            };
            s_credModel.addElement(NO_CREDENTIAL);
            final CredentialConfigurationImpl configuration =
                (CredentialConfigurationImpl)CredentialConfigurationImpl.getInstance();

            // The locked flag stops re-entry if the model changes made here set off another
            // configuration event.
            ChangeListener changeListener = new ChangeListener() {
                boolean locked = false;
                public void stateChanged(ChangeEvent e) {
                    if (locked) return;
                    try {
                        locked = true;
                        // Syncs the model with the configuration while leaving the placeholder in
                        // place. For example, model [none, a, b] with configuration [b, c] keeps
                        // b, adds c and removes a, giving [none, b, c].
                        List<String> existingCreds = new ArrayList<>();
                        int i = s_credModel.getSize();
                        for(int j = 0; j < i; j++) {
                            existingCreds.add((String)s_credModel.getElementAt(j));
                        }
                        existingCreds.remove(NO_CREDENTIAL);

                        for (CredentialInfo info: configuration.getAllCredentials()) {
                            String name = info.getName();
                            int credModelContainsName = s_credModel.getIndexOf(name);
                            if (credModelContainsName != -1) {
                                existingCreds.remove(name);
                            } else {
                                s_credModel.addElement(name);
                            }
                        }
                        for(String name : existingCreds) {
                            s_credModel.removeElement(name);
                        }
                    } finally {
                        locked = false;
                    }
                }
            };
            configuration.addChangeListener(changeListener);
            // Calling the listener once with null fills the new model before any configuration
            // change happens.
            changeListener.stateChanged(null);
        }
        if (m_credentials.getModel() != s_credModel) {
            m_credentials.setModel(s_credModel);
        }
        // Selects the request's credential when the shared model knows it, and the placeholder
        // otherwise.
        String credential = m_request != null ? m_request.getCredential() : null;
        if (credential != null && s_credModel.getIndexOf(credential) != -1) {
            m_credentials.setSelectedItem(credential);
        } else {
            m_credentials.setSelectedItem(NO_CREDENTIAL);
        }
    }

    /**
     * Set and cleared around the refresh in handleNodeStructureChange; selectOperation reads it.
     */
    public void setCopyRequest(boolean duringCopy) {
        this.duringCopy = duringCopy;
    }

    /**
     * Resets the URL to the endpoint unless a copied request is being loaded. It then lets
     * subclasses rebuild from the new prototypes, with the current editability, and relayouts.
     */
    private void selectOperation(Operation op) {
        selectOperationWithoutEditorUpdate(op, !duringCopy);
        prototypesUpdated(m_requestEditable);
        m_gui.revalidate();
    }

    /**
     * The WSDL link always shows the model's parent WSDL. The rest is skipped when the same
     * operation is already loaded with both prototypes, so repeated selections do not wipe the
     * header table.
     */
    private void selectOperationWithoutEditorUpdate(Operation op, boolean resetUrlToEndpoint) {
        m_wsdlURL.setText(((URL)m_mddsModel.getExtension(MddsLocator.MDDS_PARENT_WSDL)).toExternalForm());
        m_wsdlURL.setToolTipText(m_wsdlURL.getText());
        if (m_op == op && m_requestPrototype != null && m_responsePrototype != null) {
            return;
        }
        m_op = op;
        // The SOAP message prototype is preferred, with the HTTP one as fallback, for both input
        // and output.
        m_requestPrototype = (Prototype)m_op.getInputMessage().getExtension(MessagePrototype.EXTENSION_TYPE);
        if (m_requestPrototype == null) {
            m_requestPrototype = (Prototype)m_op.getInputMessage().getExtension(HttpMessagePrototype.EXTENSION_TYPE);
        }
        m_responsePrototype = (Prototype)m_op.getOutputMessage().getExtension(MessagePrototype.EXTENSION_TYPE);
        if (m_responsePrototype == null) {
            m_responsePrototype =
                    (Prototype)m_op.getOutputMessage().getExtension(HttpMessagePrototype.EXTENSION_TYPE);
        }

        Collection<Message> faultMsgs = m_op.getFaultMessages();

        m_faultPrototypes.clear();
        for (Message msg : faultMsgs) {
            // One entry per fault message, in the collection's order. An entry is null when a
            // fault message has no fault prototype.
            m_faultPrototypes.add((Prototype)msg.getExtension(FaultMessagePrototype.EXTENSION_TYPE));
        }

        if (m_requestPrototype instanceof MessagePrototype) {
            configureExtraHeaders((MessagePrototypeImpl)m_requestPrototype);
        }
        // Keeps the request's own headers and encoding when it has any, otherwise starts empty
        // with UTF-8. Either way, Content-Type is then overwritten with the default for the
        // operation's SOAP version.
        if (m_requestHeaderPanel != null) {
            String defaultContentEncoding = "UTF-8";
            if (m_request != null && m_request.getHeaders() != null &&
                m_request.getHeaders().length > 0) {
                m_requestHeaderPanel.setHeaders(m_request.getHeaders());
                defaultContentEncoding = m_request.getEncoding();
            } else {
                m_requestHeaderPanel.setHeaders(new String[0][]);
            }
            String defaultContentType =
                getDefaultContentTypeHeader(defaultContentEncoding);
            m_requestHeaderPanel.setHeader("Content-Type", defaultContentType);
        }
        HttpRequest request = m_editingNode.getRequest();
        // The endpoint comes from the SOAP port address, or from the HTTP port address when there
        // is no SOAP port. For SOAP it also sets a quoted SOAPAction, for example urn:op becomes
        // "urn:op" and a missing action becomes "".
        if (resetUrlToEndpoint) {
            Port port = m_op.getPort();
            URL endpointUrl = null;
            SoapPort soapPort =
                (SoapPort)port.getExtension(SoapPort.EXTENSION_TYPE);
            if (soapPort != null) {
                endpointUrl = URLFactory.newURL(soapPort.getAddressUrl());
                SoapOperation sop =
                    (SoapOperation)m_op.getExtension(SoapSerializer.SOAP_EXTENSION_TYPE);
                if (sop != null && m_requestHeaderPanel != null) {
                    StringBuffer sa = new StringBuffer();
                    // find if we are using addr and if so get the input action uri
                    String soapAction = getSOAPActionHeader(m_op, sop);
                    sa.append("\"");
                    sa.append(soapAction != null ? soapAction : "");
                    sa.append("\"");
                    m_requestHeaderPanel.setHeader("SOAPAction", sa.toString());
                }
            } else {
                HttpPort httpPort =
                    (HttpPort)port.getExtension(HttpPort.EXTENSION_TYPE);
                if (httpPort != null) {
                    endpointUrl =
                            URLFactory.newURL(httpPort.getAddressUrl());
                }
            }
            if (endpointUrl != null) {
                if (request != null) {
                    request.setURL(endpointUrl);
                }
                m_urlCombo.setSelectedURL(endpointUrl);
            }
        }
        // Recording the operation on the node's request lets the next setRequestMessage select it
        // without another WSDL lookup.
        if (request != null) {
            request.setMDDSOperation(m_op);
        }
        // Recomputes the addressing info for the chosen operation's name.
        setExtensibilityElementsInfo(m_op.getOperationName());
    }

    /**
     * Puts in a new model object judged identical to the current one. The wrappers and the
     * selected operation are pointed at the new model's operations so nothing keeps references
     * into the old model.
     */
    private void switchToIdenticalMddsModel(Model mddsModel) {
        m_mddsModel = mddsModel;
        switchOpModel(mddsModel);
        Operation operation = findMatchingOperation(mddsModel, m_op);
        selectOperationWithoutEditorUpdate(operation, false);
    }

    /**
     * Walks the operations in the same order populateComboBoxes added them, so index i matches
     * that operation's wrapper when both models list the same SOAP operations.
     */
    private void switchOpModel(Model mddsModel) {
        int i = 0;
        for (Service svc : mddsModel.getServices()) {
            for (Port port : svc.getPorts()) {
                if (port.getExtension(SoapPort.EXTENSION_TYPE) != null) {
                    for (Operation o : port.getOperations()) {
                        ((OperationWrapper)m_opModel.getElementAt(i++)).operation = o;
                    }
                }
            }
        }
    }

    /**
     * Identity search from the end of the list. It returns null when no wrapper holds the
     * operation.
     */
    private OperationWrapper getOperationWrapper(Operation operation) {
        OperationWrapper wrapper = null;
        for(int i = m_opModel.getSize() - 1; i >= 0; i--) {
            OperationWrapper w = (OperationWrapper)m_opModel.getElementAt(i);
            if (w.operation == operation) {
                wrapper = w;
                break;
            }
        }
        return wrapper;
    }

    /**
     * Returns the same operation when it already belongs to the model. Otherwise it matches by
     * service QName, then port local name, then operation QName, and returns null if any step
     * finds nothing.
     */
    private static Operation findMatchingOperation(Model mddsModel, Operation operation) {
        Operation matchingOperation = null;
        if (operation.getModel() == mddsModel) {
            matchingOperation = operation;
        }
        else {
            Port port = operation.getPort();
            Service service = port.getService();
            QName serviceName = service.getName();
            Service matchingService = mddsModel.getService(serviceName);
            if (matchingService != null) {
                String portName = port.getName().getLocalPart();
                Port matchingPort = matchingService.getPort(portName);
                if (matchingPort != null) {
                    QName operationName = operation.getName();
                    for (Operation op : matchingPort.getOperations()) {
                        if (op.getName().equals(operationName)) {
                            matchingOperation = op;
                            break;
                        }
                    }
                }
            }
        }
        return matchingOperation;
    }

    /**
     * Applies the extra headers to the SOAP input prototype of every operation, in every port of
     * every service.
     */
    private void configureExtraHeaders(Model mddsModel) {
        for (Service service : mddsModel.getServices()) {
            for (Port port : service.getPorts()) {
                for (Operation operation : port.getOperations()) {
                    Message inputMessage = operation.getInputMessage();
                    Prototype requestPrototype = (Prototype)inputMessage.getExtension(MessagePrototype.EXTENSION_TYPE);
                    if (requestPrototype instanceof MessagePrototype) {
                        configureExtraHeaders((MessagePrototypeImpl)requestPrototype);
                    }
                }
            }
        }
    }

    /**
     * Adds the extra headers only if the prototype has no header in the security namespace yet, so
     * repeated calls for the same prototype add nothing. It adds Security, then six addressing
     * headers, then the reliable-messaging Sequence, with element prototypes taken from the
     * bundled reference WSDL.
     */
    private void configureExtraHeaders(MessagePrototypeImpl messagePrototype) {
        int i = messagePrototype.getNumHeaders();
        boolean found = false;
        for (int j = 0; j < i; j++) {
            HeaderPrototype header =
                    messagePrototype.getHeaderPrototype(j);
            QName name = header.getQName();
            if (SECURITY_HEADER_NS.equals(name.getNamespaceURI())) {
                found = true;
                break;
            }
        }
        if (!found) {
            try {
                MddsSchemaBuilder cb =
                    getCustomBuilder("prototype-reference.wsdl");

                // When getCustomBuilder returns null, this call throws. The catch below prints the
                // stack trace, and headers added before the failure stay added.
                Map<QName, Prototype> protoTypeFromElement =
                    cb.buildElementPrototypes();
                Prototype p = protoTypeFromElement.get(new QName(SECURITY_HEADER_NS,
                                                                 "Security"));
                HeaderPrototypeImpl hp = new StandardHeaderPrototype();
                hp.setName(new QName(SECURITY_HEADER_NS,
                         "Security"));
                ComplexPrototypeImpl.Part partProt =
                  new ComplexPrototypeImpl.Part(SECURITY_HEADER_NS,
                                               "Security", p, false, false);
                hp.addPart(partProt);
                messagePrototype.addHeader(hp);
                String bits[] = new String[] {
                                              "MessageID",
                                              "RelatesTo",
                                              "Action",
                                              "ReplyTo",
                                              "FaultTo",
                                              "To"};
                // Each addressing header gets its own prototype and part. Unlike the Security and
                // Sequence parts, these pass true as the last Part flag.
                for (String bit : bits) {
                    HeaderPrototypeImpl hp1 = new StandardHeaderPrototype();
                    hp1.setName(new QName(ADDRESSING_HEADER_NS,
                                          bit));
                    Prototype p1 =
                      protoTypeFromElement.get(new QName(ADDRESSING_HEADER_NS,
                                                         bit));
                    ComplexPrototypeImpl.Part partProt1 =
                      new ComplexPrototypeImpl.Part(ADDRESSING_HEADER_NS, bit,
                                                   p1, false, true);
                    hp1.addPart(partProt1);
                    messagePrototype.addHeader(hp1);
                }
                Prototype p1 =
                protoTypeFromElement.get(new QName(RELIABLE_MESSAGING_HEADER_NS,
                                                   "Sequence"));
                HeaderPrototypeImpl hp1 = new StandardHeaderPrototype();
                hp1.setName(new QName(RELIABLE_MESSAGING_HEADER_NS,
                                      "Sequence"));
                ComplexPrototypeImpl.Part partProt1 =
                  new ComplexPrototypeImpl.Part(RELIABLE_MESSAGING_HEADER_NS,
                                               "Sequence", p1, false, false);
                hp1.addPart(partProt1);
                messagePrototype.addHeader(hp1);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * getResource with a relative name resolves against the runtime class's package, so a subclass
     * in another package looks for the resource there. Any failure returns null.
     */
    protected MddsSchemaBuilder getCustomBuilder(String wsdl) {
        try {
            CachedWSDLReader cachedWSDLReader = CachedWSDLReader.getReader();
            URL wsdlURL = getClass().getResource(wsdl);
            Definition def =
                cachedWSDLReader.readWSDL(wsdlURL.toExternalForm());
            MddsSchemaBuilder cb =
                MddsModelFactory.newInstance().getMddsSchemaBuilder(def);
            return cb;
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Hook that runs after a new operation's prototypes are loaded. It does nothing here.
     */
    protected void prototypesUpdated(boolean editable) {}

    private void findRelatedMDDSOperation(HttpRequest request) {
        URL reqURL = request.getURL();
        URL maybeWSDLURL =
            URLFactory.newURL(reqURL.getProtocol(), reqURL.getUserInfo(),
                              reqURL.getHost(), reqURL.getPort(),
                              reqURL.getPath(), "wsdl", reqURL.getRef());
        String urlString = maybeWSDLURL.toExternalForm();
        if (m_mddsModel == null || !urlString.equals(m_wsdlURL.getText())) {
            try {
                m_mddsModel = MddsLocator.getModel(maybeWSDLURL);
            } catch (Exception ex) {
                m_mddsModel = null;
                return;
            }
            m_wsdlURL.setText(urlString);
            m_wsdlURL.setToolTipText(m_wsdlURL.getText());
        }
        if (m_mddsModel == null) {
            return;
        }
        String soapAction = request.getHeader("SOAPAction");
        if (soapAction != null && soapAction.startsWith("\"") &&
            soapAction.endsWith("\"") && soapAction.length() > 1) {
            soapAction = soapAction.substring(1,
                                              soapAction.length() -
                                              1).trim();
        }
        Operation match = null;

        if (soapAction != null && soapAction.length() > 0) {
            for (Service svc : m_mddsModel.getServices()) {
                for (Port port : svc.getPorts()) {
                    for (Operation op : port.getOperations()) {
                        SoapOperation so =
                            (SoapOperation)op.getExtension(SoapOperation.EXTENSION_TYPE);
                        String action = so != null ? getSOAPActionHeader(op, so) : null;
                        if (so != null && action != null &&
                            action.equals(soapAction)) {
                            // The break leaves only the operation loop, so a match in a later port
                            // replaces an earlier one.
                            match = op;
                            break;
                        }
                    }
                }
            }
        } else {
            // Matching by body element works only for input messages that have a MessagePrototype;
            // an empty or unparsable body gives no match.
            QName firstChildQName = findFirstChildOfBody(request.getContent());
            if (firstChildQName != null) {
                for (Service svc : m_mddsModel.getServices()) {
                    for (Port port : svc.getPorts()) {
                        for (Operation op : port.getOperations()) {
                            Message input = op.getInputMessage();
                            MessagePrototype mp =
                                (MessagePrototype)input.getExtension(MessagePrototype.EXTENSION_TYPE);
                            if (mp != null && mp.getQName().equals(firstChildQName)) {
                                match = op;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (match != null) {
            request.setMDDSOperation(match);
        }
    }

    /**
     * The operation's declared SOAPAction, unless the model uses addressing and gives an input
     * action URI, which then takes its place.
     */
    private String getSOAPActionHeader(Operation op, SoapOperation so) {
        String action = so.getSoapAction();
        ExtensibilityElementsInfoImpl ee =
            new ExtensibilityElementsInfoImpl();
        fillInAddressingDetails(m_mddsModel, ee, op.getOperationName());
        if (ee.isUsingAddressing() && ee.getInputActionURI() != null) {
            action = ee.getInputActionURI();
        }
        return action;
    }

    /**
     * Parses without validation, with external entities resolving to empty text. The handler
     * throws on the first element inside Body to stop early, and every exception is swallowed. The
     * result is null if there is no Body or Body has no child element.
     */
    protected QName findFirstChildOfBody(byte[] bytes) {
        SAXParser sp = new SAXParser();
        // non-validating
        sp.setValidationMode(XMLParser.NONVALIDATING);
        sp.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId,
                                             String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        SOAPEnvelopeHandler handler = new SOAPEnvelopeHandler();
        sp.setContentHandler(handler);
        try {
            sp.parse(new ByteArrayInputStream(bytes));
        } catch (Exception ex) {
            // the handler aborts parsing once the first body child is found
        }
        return handler.getFirstChildQName();
    }

    /**
     * Watches start tags only: once a SOAP 1.1 or 1.2 Body has opened, the next start tag is taken
     * as its first child.
     */
    private class SOAPEnvelopeHandler implements ContentHandler {
        private QName m_firstChildQName = null;
        private boolean m_lookingForChild = false;

        public void setDocumentLocator(Locator locator) {
        }

        public void startDocument() {
        }

        public void endDocument() {
        }

        public void startPrefixMapping(String prefix, String uri) {
        }

        public void endPrefixMapping(String prefix) {
        }

        public void startElement(String uri, String localName, String qName,
                                 Attributes atts) {
            if (m_lookingForChild) {
                    m_firstChildQName = new QName(uri, localName);
                    // Throwing is how parsing stops as soon as the answer is known;
                    // findFirstChildOfBody catches it.
                    throw new RuntimeException();
            }
            if ((uri.equals("http://schemas.xmlsoap.org/soap/envelope/") ||
                 uri.equals("http://www.w3.org/2003/05/soap-envelope")) &&
                    localName.equals("Body")) {
                m_lookingForChild = true;
            }
        }

        public void endElement(String uri, String localName,
                               String qName) {
        }

        public void characters(char[] ch, int start,
                               int length) {
        }

        public void ignorableWhitespace(char[] ch, int start,
                                        int length) {
        }

        public void processingInstruction(String target,
                                          String data) {
        }

        public void skippedEntity(String name) {
        }

        public QName getFirstChildQName() {
            return m_firstChildQName;
        }

    }


    /**
     * Reuses one info object across operations. It resets the addressing flag and service URL
     * before refilling them from the model.
     */
    private void setExtensibilityElementsInfo(String opName) {
        if (m_extensibilityElements == null) {
            m_extensibilityElements = new ExtensibilityElementsInfoImpl();
        }
        m_extensibilityElements.setUsingAddressing(false);
        if (m_urlCombo != null) {
            m_extensibilityElements.setServiceURL( URLFactory.newURL(m_urlCombo.getSelectedURL()));
        }
        fillInAddressingDetails(m_mddsModel, m_extensibilityElements, opName);
    }

    /**
     * Null until an operation has been selected for the first time.
     */
    public ExtensibilityElementsInfo getExtensibilityElementsInfo() {
        return m_extensibilityElements;
    }

    /**
     * Reports this editor as not scrollable. Every other attribute is answered by the base class.
     */
    @Override
    public Object getEditorAttribute(String attribute) {
      Object value = null;
      if(attribute == "scrollable")
        value = Boolean.FALSE;

      if(value == null){
        value = super.getEditorAttribute(attribute);
      }
      return value;
    }

    /**
     * Only selections of real operations go on to selectOperation, so the empty-list placeholder
     * string is ignored.
     */
    private class MDDSComboItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                Object item = e.getItem();
                if (item instanceof OperationWrapper) {
                    Operation operation = ((OperationWrapper)item).operation;
                    selectOperation(operation);
                    updateVisibleActions();
                }
              }
            }
        }

        private class MDDSComboDataListener  implements ListDataListener {
            public void intervalAdded(ListDataEvent e) {
                contentsChanged(e);
            }
            public void intervalRemoved(ListDataEvent e) {
                contentsChanged(e);
            }
            /**
             * Runs for additions, removals and changes alike, and only for the operation model.
             */
            public void contentsChanged(ListDataEvent e) {
                if (e.getSource() == m_opModel) {
                    m_operations.setEnabled(m_requestEditable && m_opModel.getSize() > 0);
                }
            }
        }

    /**
     * Shows operations as Port.operation using the wrapper's text; other values render as the
     * default.
     */
    private class WSDLElementRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus) {

            JLabel label =
                (JLabel)super.getListCellRendererComponent(list, value, index,
                                                           isSelected,
                                                           cellHasFocus);
            if (value instanceof OperationWrapper) {
                OperationWrapper wrapper = (OperationWrapper)value;
                label.setText(wrapper.toString());
            }
            return label;
        }
    }

    /**
     * The combo holds wrappers so that entries compare and display by port and operation local
     * names. switchOpModel can also repoint an entry at another model's operation.
     */
    private class OperationWrapper {
        Operation operation;

        public OperationWrapper(Operation operation) {
            this.operation = operation;
        }

        public String toString() {
            Port port = operation.getPort();
            String labelText =
                port.getName().getLocalPart() + "." +
                operation.getName().getLocalPart();
            return labelText;
        }
    }

    /**
     * Mutable holder behind the read-only ExtensibilityElementsInfo. fillInAddressingDetails and
     * setExtensibilityElementsInfo fill it in.
     */
    private class ExtensibilityElementsInfoImpl
        implements ExtensibilityElementsInfo {
        private boolean m_usingAddressing =
            false;
        private URL m_svcURL = null;
        private String m_inputActionURI = null;

        public ExtensibilityElementsInfoImpl() {
        }

        public void setUsingAddressing(boolean usingAddr) {
            m_usingAddressing = usingAddr;
        }

        public boolean isUsingAddressing() {
            return m_usingAddressing;
        }

        public void setServiceURL(URL url) {
            m_svcURL = url;
        }

        public URL getServiceURL() {
            return m_svcURL;
        }

        public void setInputActionURI(String url) {
            m_inputActionURI = url;
        }

        public String getInputActionURI() {
            return m_inputActionURI;
        }

    }


    /**
     * Addressing counts as in use if a UsingAddressing element (2005 or 2006 namespace) appears on
     * the model, any service or any port, or on an operation with this name, or as a policy
     * assertion. For each such operation, the input message's Action attribute, or else its
     * SOAPAction, becomes the input action URI.
     */
    private static void fillInAddressingDetails(Model m_mddsModel,
                                                ExtensibilityElementsInfoImpl ee,
                                                String opName) {
        // Cleared first, so an operation name that matches nothing leaves no action from an
        // earlier call.
        ee.setInputActionURI(null);
        boolean foundUsingAddressing = false;
        QName addr2005QName =
            new QName(ADDRESSING_HEADER_NS, "UsingAddressing");
        QName addr2006QName =
            new QName("http://www.w3.org/2006/05/addressing/wsdl",
                      "UsingAddressing");
        QName action2005QName =
            new QName(ADDRESSING_HEADER_NS, "Action");
        QName action2006QName =
            new QName("http://www.w3.org/2006/05/addressing/wsdl",
                      "Action");
        Object ua2005Obj = m_mddsModel.getExtension(addr2005QName);
        Object ua2006Obj = m_mddsModel.getExtension(addr2006QName);
        if (ua2005Obj != null || ua2006Obj != null) {
            foundUsingAddressing = true;
        }
        // search for using addressing within policy assertions
        Object obj =
            m_mddsModel.getExtension(new QName(POLICY_NS, "Policy"));
        // Policy assertions are matched by local name only, so UsingAddressing in any namespace
        // counts.
        if (!foundUsingAddressing && obj != null &&
            obj instanceof PolicyExtension) {
            PolicyExtension policyExt = (PolicyExtension)obj;

            Collection<IPolicy> policies = policyExt.getPolicies();
            for (IPolicy policy : policies) {
                List<IAssertion> asserts =
                    policy.getAssertions();
                for (IAssertion asert : asserts) {
                    QName asertQN = asert.getQName();
                    if (asertQN != null &&
                        asertQN.getLocalPart().equals("UsingAddressing")) {
                        foundUsingAddressing = true;
                        break;
                    }
                }
                if (foundUsingAddressing) {
                    break;
                }
            }
        }
        for (Service svc : m_mddsModel.getServices()) {
            if (svc.getExtension(addr2005QName) != null ||
                svc.getExtension(addr2006QName) != null) {
                foundUsingAddressing = true;
            }
            for (Port port : svc.getPorts()) {
                if (port.getExtension(addr2005QName) != null ||
                    port.getExtension(addr2006QName) != null) {
                    foundUsingAddressing = true;
                }
                for (Operation oper : port.getOperations()) {
                    if (opName.equals(oper.getOperationName())) {
                        if (oper.getExtension(addr2005QName) != null ||
                            oper.getExtension(addr2006QName) != null) {
                            foundUsingAddressing = true;
                        }
                        Message ipMsg = oper.getInputMessage();
                        if (ipMsg != null) {
                            Object action2005 =
                                ipMsg.getExtensionAttribute(action2005QName);
                            Object action2006 =
                                ipMsg.getExtensionAttribute(action2006QName);
                            String actUrl = null;
                            // A 2005 Action attribute takes precedence even when blank. In that
                            // case the 2006 attribute is skipped and the SOAPAction is used.
                            if (action2005 != null) {
                                String action05 = (String)action2005;
                                if (action05.trim().length() > 0) {
                                    actUrl = action05;
                                }
                            } else
                            if (action2006 != null) {
                                String action06 = (String)action2006;
                                if (action06.trim().length() > 0) {
                                    actUrl = (String)action2006;
                                }
                            }
                            if (actUrl != null) {
                                foundUsingAddressing = true;
                                ee.setInputActionURI(actUrl);
                            } else {
                                SoapOperation so =
                                    (SoapOperation)oper.getExtension(SoapOperation.EXTENSION_TYPE);
                                actUrl =
                                        so != null ? so.getSoapAction() : null;
                                ee.setInputActionURI(actUrl);
                            }
                        }
                    }
                }
            }
        }
        ee.setUsingAddressing(foundUsingAddressing);
    }

    /**
     * Only values starting with the Basic prefix change: the suffix is Base64-decoded, or kept as
     * it is if decoding fails. Any other value comes back unchanged.
     */
    private static String decodeBasicAuthUsernamePasswords(String value) {
        if (value.startsWith(BASIC_PREFIX)) {
            String suffix = value.substring(BASIC_PREFIX.length());
            String decoded;
            try {
                decoded = new String(Base64.base64Decode(suffix));
            }
            catch (IllegalArgumentException e) {
                // Base64 decoding failed.  Possibly it's already plain text?
                decoded = suffix;
            }
            value = BASIC_PREFIX + decoded;
        }
        return value;
    }

    /**
     * Reverse of the decoder for the same prefix: a suffix that already decodes is kept, anything
     * else is encoded, so encoding an already encoded value leaves it unchanged.
     */
    private static String encodeBasicAuthUsernamePasswords(String value) {
        if (value.startsWith(BASIC_PREFIX)) {
            String suffix = value.substring(BASIC_PREFIX.length());
            String encoded;
            try {
                // Dodgy test to decide if string is already Base64 encoded
                Base64.base64Decode(suffix);
                encoded = suffix;
            }
            catch (IllegalArgumentException e) {
                encoded = Base64.base64Encode(suffix.getBytes());
            }
            value = BASIC_PREFIX + encoded;
        }
        return value;
    }

    /**
     * Rows are two-element name/value arrays held by reference. getHeaders returns the same
     * arrays, so later edits to a row show up in a previously returned result.
     */
    private class HeaderTableModel extends AbstractTableModel {
        private Vector<String[]> m_headers = new Vector<>();
        private boolean m_cellEditable = false;
        private String[] m_HeaderNames =
        {
            AnalyzerArb.getString(110),
            AnalyzerArb.getString(111)
        };

        private void setEditable(boolean editable) {
            m_cellEditable = editable;
        }

        public String getColumnName(int column) {
          return m_HeaderNames[column];
        }

        /**
         * Replaces all rows with the given arrays, keeping references to them rather than copies.
         */
        public void setHeaders(String[][] headers) {
            m_headers.clear();
            for(int i = 0; i < headers.length; i++) {
                m_headers.add(headers[i]);
            }
            fireTableDataChanged();
        }

        /**
         * Compares names case-insensitively and updates every matching row. For example,
         * Content-Type and content-type rows both change, and a new row is appended only when none
         * matches.
         */
        public void setHeader(String name, String value) {
            boolean found = false;
            for(int i = 0; i < m_headers.size(); i++) {
                String[] next = m_headers.get(i);
                if (name.equalsIgnoreCase(next[0])) {
                    next[1] = value;
                    found = true;
                }
            }
            if(!found) {
                m_headers.add(new String[] { name, value });
            }
            fireTableDataChanged();
        }

        public String[][] getHeaders() {
            String[][] headers = new String[m_headers.size()][2];
            for(int i = 0; i < headers.length; i++) {
                headers[i] = m_headers.get(i);
            }
            return headers;
        }

        public int getColumnCount() {
            return 2;
        }

        public int getRowCount() {
            return m_headers.size();
        }

        public Object getValueAt(int rowIndex,
                                 int columnIndex) {
            String[] row = m_headers.get(rowIndex);

            return row[columnIndex];
        }

        public void insertRow(int rowIndex, String[] rowValues) {
            m_headers.add(rowIndex, rowValues);
            fireTableRowsInserted(rowIndex, rowIndex);
        }

        public void removeRow(int rowIndex) {
            m_headers.remove(rowIndex);
            fireTableRowsDeleted(rowIndex, rowIndex);
        }

        /**
         * Only String values are accepted, and only while editable; the model ignores anything
         * else.
         */
        public void setValueAt(Object aValue,
                               int rowIndex,
                               int colIndex) {
            if (m_cellEditable && aValue instanceof String) {
                String[] row = m_headers.get(rowIndex);
                row[colIndex] = (String)aValue;
                fireTableCellUpdated(rowIndex, colIndex);
            }
        }

        public boolean isCellEditable(int rowIndex,
                                      int columnIndex) {
            return m_cellEditable;
        }

        public boolean isEditable() {
            return m_cellEditable;
        }
    }

      /**
       * Collapsible panel around a name/value table. For requests it adds insert and delete
       * buttons and reports Content-Type edits; for responses it shows the status line with an
       * icon.
       */
      private class HTTPHeaderPanel extends JPanel {
          private HeaderTableModel m_headerTableModel = new HeaderTableModel();
          private JButton m_deleteButton;
          private AbstractButton m_insertButton;
          private JLabel m_responseValues;
          private Header m_httpHeader;
          private NiceTable m_headerTable = new NiceTable(m_headerTableModel);

          private HTTPHeaderPanel(boolean isForResponse) {
              super();
              setOpaque(false);
              JPanel wholeTable = new JPanel(new BorderLayout());
              // The table is not inside a scroll pane, so its header has to be added to the panel
              // separately.
              wholeTable.add(m_headerTable.getTableHeader(), BorderLayout.NORTH);
              wholeTable.add(m_headerTable, BorderLayout.CENTER);

              String text = AnalyzerArb.getString(isForResponse ?
                                                              105:
                                                              104);
              HeaderPanel httpPanel = HeaderPanelFactory.newHeaderPanel(wholeTable, text, false, Header.Level.SUB);
              m_httpHeader = httpPanel.getHeader();
              m_httpHeader.setMinimumChars(text.length());

              setLayout(new BorderLayout());
              add(httpPanel, BorderLayout.CENTER);

              m_headerTable.setModel(m_headerTableModel);
              TableColumn valuesColumn =
                  m_headerTable.getColumnModel().getColumn(1);
              // The value column needs a custom renderer and editor so Authorization values show
              // decoded while the model keeps them encoded.
              valuesColumn.setCellRenderer(new HeaderValueCellRenderer());
              valuesColumn.setCellEditor(new HeaderValueCellEditor());
              m_headerTable.getSelectionModel().
                  setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

              if (!isForResponse) {
                  m_insertButton = new ActionMenuToolButton(null);
                  m_deleteButton = new JButton(OracleIcons.getIcon("delete.png"));
                  m_headerTable.getSelectionModel().
                      addListSelectionListener(new ListSelectionListener() {
                                  public void valueChanged(ListSelectionEvent e) {
                                      setActionControlsEnabled();
                    }
                  });
                  m_insertButton.setIcon(OracleIcons.getIcon("add.png"));
                  m_insertButton.setToolTipText(AnalyzerArb.getString(114));
                  m_insertButton.setFocusable(true);
                  m_insertButton.setFocusPainted(true);

                  // Each action keeps a name/value template. Inserting copies it, so rows never
                  // share an array; the row goes in at the selected row, or at the end, and is
                  // then selected.
                  class InsertHeaderAction extends AbstractAction {
                      String[] rowValues = new String[2];

                      public InsertHeaderAction(String name,
                                                String headerName,
                                                String headerValue) {
                          super(name);
                          rowValues[0] = headerName;
                          rowValues[1] = headerValue;
                      }

                      public InsertHeaderAction(String name,
                                                String headerValue) {
                          this(name, name, headerValue);
                      }

                      public void actionPerformed(ActionEvent e) {
                          // Ends any active edit first so the pending value is committed before
                          // rows shift.
                          if (m_headerTable.getCellEditor() != null) {
                              m_headerTable.getCellEditor().stopCellEditing();
                          }
                          int rowIndex = m_headerTable.getSelectedRow();
                          if (rowIndex < 0) {
                              rowIndex = m_headerTableModel.getRowCount();
                          }
                          String[] realRowValues = new String[2];
                          System.arraycopy(rowValues, 0, realRowValues, 0,
                                           rowValues.length);
                          m_headerTableModel.insertRow(rowIndex, realRowValues);
                          m_headerTable.getSelectionModel().setSelectionInterval(rowIndex,
                                                                             rowIndex);
                      }
                  }
                  // The first action becomes the insert button's own action; the rest go into its
                  // drop-down menu. The Authorization template is stored already encoded.
                  addInsertActions(new InsertHeaderAction("Default",
                      AnalyzerArb.getString(112),
                      AnalyzerArb.getString(113)),
                    new InsertHeaderAction("Accept",
                      "image/png,image/*;q=0.8,*/*;q=0.5"),
                    new InsertHeaderAction("Accept-Charset",
                      "ISO-8859-1,utf-8;q=0.7,*;q="),
                    new InsertHeaderAction("Accept-Encoding",
                      "gzip,deflate"),
                    new InsertHeaderAction("Accept-Language", "en-gb,en;q=0.5"),
                    new InsertHeaderAction("Authorization Basic", "Authorization",
                      encodeBasicAuthUsernamePasswords(BASIC_PREFIX + "username:password")),
                    new InsertHeaderAction("Cache-Control", "no-cache"),
                    new InsertHeaderAction("Connection", "close"),
                    new InsertHeaderAction("Content-Type",
                      "text/xml; charset=UTF-8"),
                    new InsertHeaderAction("Cookie",
                      "$Version=1; UserId=JohnDoe"),
                    new InsertHeaderAction("Date", "Tue, 17 Sep 2002 19:25:00 BST"),
                    new InsertHeaderAction("If-Modified-Since",
                      "Sat, 03 May 2008 17:55:00 BST"),
                    new InsertHeaderAction("If-None-Match",
                      "\"737060cd8c284d8af7ad3082f209582d\""),
                    new InsertHeaderAction("Keep-Alive", "300"),
                    new InsertHeaderAction("Proxy-Connection", "keep-alive"),
                    new InsertHeaderAction("User-Agent",
                      "Mozilla/5.0 (Linux; X11; UTF-8)")
                  );

                  m_deleteButton.setToolTipText(AnalyzerArb.getString(115));
                  // After a row is deleted, the same index is selected again, or the new last row
                  // if the deleted row was last.
                  m_deleteButton.addActionListener(new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              if (m_headerTable.getCellEditor() != null) {
                                  m_headerTable.getCellEditor().stopCellEditing();
                              }
                              int rowIndex = m_headerTable.getSelectedRow();
                              if (rowIndex > -1) {
                                  m_headerTableModel.removeRow(rowIndex);
                                  int rowCount = m_headerTable.getRowCount();
                                  if (rowCount > 0) {
                                      if (rowIndex >= rowCount) {
                                          rowIndex = rowCount - 1;
                                      }
                                      m_headerTable.getSelectionModel().addSelectionInterval(rowIndex,
                                              rowIndex);
                                  }
                              }
                          }
                      });

                  m_httpHeader.addActionControl(m_insertButton);
                  m_httpHeader.addActionControl(m_deleteButton);
                  // Expanding or collapsing the section re-evaluates the buttons; they stay
                  // disabled while it is collapsed.
                  m_httpHeader.addHeaderListener(new HeaderListener() {
                    public void headerExpanded(HeaderEvent event) {
                      setActionControlsEnabled();
                    }
                    public void headerCollapsed(HeaderEvent event) {
                      setActionControlsEnabled();
                    }
                  });

                  // Only value edits or whole-row events count, and they are scanned for a
                  // Content-Type row. The row-count bound matters because fireTableDataChanged
                  // reports Integer.MAX_VALUE as the last row.
                  m_headerTableModel.addTableModelListener(new TableModelListener() {
                    public void tableChanged(TableModelEvent e) {
                      String newContentType = null;
                      if (e.getColumn() == 1 || e.getColumn() == -1) {
                        for (int i = e.getFirstRow();
                             i <= e.getLastRow() &&
                             i < m_headerTableModel.getRowCount(); i++) {
                          String name =
                            m_headerTableModel.getValueAt(i, 0).toString();
                          if ("Content-Type".equalsIgnoreCase(name)) {
                            newContentType =
                              (String)m_headerTableModel.getValueAt(i, 1);
                            break;
                          }
                        }
                      }
                      if (newContentType != null) {
                        notifyRequestContentTypeChanged(newContentType);
                      }
                    }
                  });

              } else {
                  m_responseValues = new JLabel("", null, SwingConstants.LEFT);
                  m_responseValues.setFocusable(true);
                  m_httpHeader.addActionControl(m_responseValues);
              }
          }

          /**
           * setAction overwrites the button's text, mnemonic, icon and tooltip with the action's
           * values, so they are saved first and restored after.
           */
          public void addInsertActions(Action topLevelAction,
                                       Action... actions) {
              String text = m_insertButton.getText();
              int mnemonic = m_insertButton.getMnemonic();
              Icon icon = m_insertButton.getIcon();
              String tip = m_insertButton.getToolTipText();

              topLevelAction.putValue("ActionMenuActions", actions);
              m_insertButton.setAction(topLevelAction);
              m_insertButton.setText(text);
              m_insertButton.setMnemonic(mnemonic);
              m_insertButton.setIcon(icon);
              m_insertButton.setToolTipText(tip);
          }

          /**
           * At least 350 pixels wide so short header lists do not leave a narrow table.
           */
          public Dimension getPreferredSize() {
              Dimension d = super.getPreferredSize();
              if (d.width < 350) {
                  d.width = 350;
              }
              return d;
          }

          /**
           * The code must be numeric, because parseInt throws otherwise. 0 shows nothing, 418 has
           * its own icon, and 500 and above are errors, 400s warnings and 300s redirects. Below
           * 200 is informational and the rest get a check mark, so 404 shows a warning. The status
           * line is preferred as the text.
           */
          public void setResponseValue(String code, String statusline) {
              if (m_responseValues == null) {
                  throw new IllegalStateException("Can only set on response headers");
          }
              int parsed = Integer.parseInt(code);
              Icon icon;
              if (parsed == 0) {
                  icon = null;
              } else if (parsed == 418) {
                  icon = OracleIcons.getIcon("favorites.png");
              } else if (parsed >= 500) {
                  icon = OracleIcons.getIcon("error.png");
              } else if (parsed >= 400) {
                  icon = OracleIcons.getIcon("warning.png");
              } else if (parsed >= 300) {
                  icon = OracleIcons.getIcon("redo.png");
              } else if (parsed < 200) {
                  icon = OracleIcons.getIcon("info.png");
              } else {
                  icon = OracleIcons.getIcon("check.png");
              }

              m_responseValues.setText(statusline != null ? statusline : (parsed == 0 ? "" : code));
              m_responseValues.setIcon(icon);
          }

          /**
           * Clearing the selection before replacing rows keeps it from pointing at a row that no
           * longer exists.
           */
          public void setHeaders(String[][] headers) {
              m_headerTable.getSelectionModel().clearSelection();
              m_headerTableModel.setHeaders(headers);
              m_headerTable.autoSizeColumnsToFit();
          }

          public void setHeader(String name, String value) {
              m_headerTable.getSelectionModel().clearSelection();
              m_headerTableModel.setHeader(name, value);
              m_headerTable.autoSizeColumnsToFit();
          }

          /**
           * Stops any active edit first, so a value still being typed is part of the result.
           */
          public String[][] getHeaders() {
              if (m_headerTable.getCellEditor() != null) {
                  m_headerTable.getCellEditor().stopCellEditing();
              }
              return m_headerTableModel.getHeaders();
          }

          public void setEditable(boolean editable) {
              m_headerTableModel.setEditable(editable);
              setActionControlsEnabled();
          }

          /**
           * Insert needs an editable model and an expanded section; delete also needs exactly one
           * selected row.
           */
          private void setActionControlsEnabled() {
              boolean editable =
                  m_headerTableModel.isEditable() && m_httpHeader.isExpanded();
              m_insertButton.setEnabled(editable);
              m_deleteButton.setEnabled(editable &&
                                        m_headerTable.getSelectedRowCount() ==
                                        1);
          }

          /**
           * The header name is set before the base class calls setText, so the field knows whether
           * to decode the value.
           */
          private class HeaderValueCellEditor extends DefaultCellEditor {
            public HeaderValueCellEditor() {
              super(new HeaderValueField());
            }

            public Component getTableCellEditorComponent(JTable table,
                                                         Object value,
                                                         boolean isSelected,
                                                         int row, int column) {
              HeaderValueField c = (HeaderValueField)getComponent();
              c.setHeader((String)table.getValueAt(row, 0));
              super.getTableCellEditorComponent(table, value, isSelected, row,
                                                column);
              return c;
            }
          }

          /**
           * For Authorization rows the field shows the decoded text and hands back the encoded
           * form, so the table only ever stores encoded Basic values.
           */
          private class HeaderValueField extends JTextField {
            String header;

            void setHeader(String header) {
              this.header = header;
            }

            public void setText(String text) {
              if (AUTHORIZATION.equals(header)) {
                text = decodeBasicAuthUsernamePasswords(text);
              }
              super.setText(text);
            }

            public String getText() {
              String text = super.getText();
              if (AUTHORIZATION.equals(header)) {
                text = encodeBasicAuthUsernamePasswords(text);
              }
              return text;
            }
          }

          /**
           * For Authorization rows, a selected cell shows decoded text and an unselected one shows
           * the encoded text. The tooltip splits the decoded value at the first colon, so user:pw
           * gives user and pw; a value with no colon is all username.
           */
          private class HeaderValueCellRenderer extends DefaultTableCellRenderer {
            public Component getTableCellRendererComponent(JTable table,
                                                           Object value,
                                                           boolean isSelected,
                                                           boolean hasFocus,
                                                           int row, int column) {
              Component c =
                super.getTableCellRendererComponent(table, value, isSelected,
                                                    hasFocus, row, column);
              if (table.getRowCount() > 0 &&
                  AUTHORIZATION.equals(table.getValueAt(row, 0))) {
                String encoded = (String)value;
                String decoded =
                  decodeBasicAuthUsernamePasswords(encoded);
                String text = isSelected ? decoded : encoded;
                this.setText(text);
                String usernamePassword = decoded.startsWith(BASIC_PREFIX) ?
                  decoded.substring(BASIC_PREFIX.length()):null;
                String tip;
                if (usernamePassword == null) {
                  tip = AnalyzerArb.getString(116);
                } else if (isSelected) {
                  tip =
                    AnalyzerArb.format(117, encoded);
                } else {
                  int i = usernamePassword.indexOf(':');
                  String username =
                    i == -1 ? usernamePassword : usernamePassword.substring(0, i);
                  String password =
                    i == -1 ? "" : usernamePassword.substring(i + 1);
                  tip =
                      AnalyzerArb.format(118, username,
                                         password);
                }

                this.setToolTipText(tip);
              } else {
                this.setToolTipText(null);
              }
              return c;
            }
          }
      }
    /**
     * Panel that scrolls in fixed steps and is never smaller than its viewport's visible area, so
     * it fills the space when its content is smaller.
     */
    private class ScrollablePanel extends JPanel implements Scrollable {
        private final int horizontalUnit;
        private final int verticalUnit;

        public ScrollablePanel(int horizontalUnit, int verticalUnit, LayoutManager layoutManager) {
            super(layoutManager);
            this.horizontalUnit = horizontalUnit;
            this.verticalUnit = verticalUnit;
        }

        private int getUnitIncrement(int orientation) {
            return orientation == SwingConstants.HORIZONTAL ? horizontalUnit
                : verticalUnit;
        }

        public Dimension getPreferredScrollableViewportSize() {
            return getPreferredSize();
        }

        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            Container parent = getParent();
            if (parent instanceof JViewport) {
                Dimension vpSize = ((JViewport)parent).getExtentSize();
                d.height = Math.max(d.height, vpSize.height);
                d.width = Math.max(d.width, vpSize.width);
            }
            return d;
        }

        /**
         * Snaps scrolling to multiples of the unit. With unit 15 at y=40, scrolling up moves 10
         * and down moves 5; at y=30, up moves a full 15.
         */
        public int
        getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
            int maxUnitIncrement = getUnitIncrement(orientation);
            int currentPosition =
                orientation == SwingConstants.HORIZONTAL ? visibleRect.x : visibleRect.y;

            int increment;
            if (direction < 0) {
                increment =
                        currentPosition - (currentPosition / maxUnitIncrement) * maxUnitIncrement;
                if (increment == 0) {
                    increment = maxUnitIncrement;
                }
            } else {
                int N = currentPosition / maxUnitIncrement;
                increment = (N + 1) * maxUnitIncrement - currentPosition;
            }
            return increment;
        }

        /**
         * A page is the visible extent minus one unit, for example height 300 with unit 15 gives
         * 286, so some content stays in view.
         */
        public int
        getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
            int maxUnitIncrement = getUnitIncrement(orientation);
            int increment =
                orientation == SwingConstants.HORIZONTAL ? visibleRect.width - maxUnitIncrement : visibleRect.height +
                                     1 - maxUnitIncrement;
            return increment;
        }

        public boolean getScrollableTracksViewportWidth() {
            return false;
        }

        public boolean getScrollableTracksViewportHeight() {
            return false;
        }
    }

    /**
     * Acts only when the node's awaiting state changes. Becoming busy starts a 500 ms delay thread
     * that shows an indeterminate progress popup; becoming idle hides it on the event thread. The
     * methods are synchronized because the delay thread and the event thread both touch this
     * state.
     */
    private abstract class SendingProgress {
        private GhostPalette _progressDialog;
        private boolean _awaiting = false;
        private Thread _latestDelayThread;

        protected abstract boolean isAwaitingResponse();

        public synchronized void updateState() {
            boolean awaiting = isAwaitingResponse();
            if (_awaiting != awaiting) {
                _awaiting = awaiting;
                if (_awaiting) {
                    _latestDelayThread = new DelayThread(500) {
                        protected final void runDelayed() {
                            sending();
                        }
                    };
                    _latestDelayThread.start();
                } else {
                    EventQueue.invokeLater(new Runnable() {
                            public void run() {
                                complete();
                            }
                        });
                }
            }
        }

        private synchronized void sending() {
            // Only the newest delay thread may show the popup, and only if still waiting, so a
            // quick response, or a later send, cancels an older pending popup.
            if (Thread.currentThread() == _latestDelayThread &&
                _awaiting && _progressDialog == null) {
                _progressDialog = new GhostPalette();
                _progressDialog.setLook(UIConstants.Look.LIGHT);
                _progressDialog.setCloseVisible(false);
                _progressDialog.setResizable(false);
                ProgressPanel progressPanel =
                    new ProgressPanel(AnalyzerArb.getString(219),
                                      null);
                JProgressBar progressBar = new JProgressBar();
                progressBar.setIndeterminate(true);
                progressPanel.setProgressBar(progressBar);
                _progressDialog.add(progressPanel.getGUI(),
                                    BorderLayout.CENTER);
                _progressDialog.pack();
                _progressDialog.show(m_gui, true, true);
            }

        }

        private synchronized void complete() {
            // Does nothing if waiting resumed before this queued task ran, or if no popup was ever
            // shown.
            if (!_awaiting && _progressDialog != null) {
                _progressDialog.hidePanel();
                _progressDialog = null;
            }
        }


        /**
         * Waits up to _millisToPopup milliseconds on its own monitor, then calls runDelayed on
         * this thread.
         */
        private abstract class DelayThread extends Thread {
            private final int _millisToPopup;

            DelayThread(int millisToPopup) {
                _millisToPopup = millisToPopup;
            }


            public final void run() {
                try {
                    synchronized (this) {
                        wait(_millisToPopup);
                    }
                    yield(); // Being nice
                    runDelayed();
                } catch (InterruptedException ie) {
                    // We're not doing anything that would interrupt this thread.
                    // Printout if it happens anyway.
                    ie.printStackTrace();
                }
            }

            protected abstract void runDelayed();
        }
    }

      /**
       * Created lazily on first request; synchronized so concurrent callers get the same menu.
       */
      @Override
      public synchronized ContextMenu getContextMenu() {
        if (contextMenu == null) {
            contextMenu = new ContextMenu();
        }
        return contextMenu;
      }

    /**
     * Read-only view of the selected operation's addressing use, service URL and input action URI.
     */
    public interface ExtensibilityElementsInfo {
        public boolean isUsingAddressing();
        public URL getServiceURL();
        public String getInputActionURI();
    }
}
