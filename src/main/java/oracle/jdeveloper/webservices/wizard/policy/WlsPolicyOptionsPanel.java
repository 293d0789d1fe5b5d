package oracle.jdeveloper.webservices.wizard.policy;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreeModel;
import javax.wsdl.Definition;

import oracle.ide.Ide;
import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.controls.tree.JTreeCellData;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.model.Project;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLPath;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.ServicePortsTreePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.topdown.TDAdvertisedPolicyOptionsPanel;

/**
 * Wizard page for choosing WLS policies for each SOAP port and for each of its operations. Each
 * tree node has its own WlsPolicyModel in m_nodePolicyMap, keyed by the port name or by
 * "port:operation".
 */
public class WlsPolicyOptionsPanel extends JPanel implements Traversable {
  public static final String NAME = "WLS_POLICY_OPTIONS_PANEL";

  /**
   * Definitions of the column indices for the policy table
   */
  private static final int    SELECTION_COL_INDEX       = 0;
  private static final int    URI_COL_INDEX             = 1;
  private static final int    DIRECTION_COL_INDEX       = 2;
  private static final int    ATTACH_TO_WSDL_COL_INDEX  = 3;

  //Map column indices to the tooltip messages.
  private static final Map    m_toolTipMap              = new HashMap();
  static {
    // Keys are autoboxed Integer column indices. addToolTipForColumnHeader looks them up with a
    // boxed int, so keys and lookups match.
    m_toolTipMap.put(SELECTION_COL_INDEX, WebServicesArb.getString(1107));
    m_toolTipMap.put(URI_COL_INDEX, WebServicesArb.getString(1102));
    m_toolTipMap.put(DIRECTION_COL_INDEX, WebServicesArb.getString(1105));
    m_toolTipMap.put(ATTACH_TO_WSDL_COL_INDEX, WebServicesArb.getString(1106));
  }

  // Set up the preferred column widths
  private static final int[]  m_colWidths               = { 55, 400, 50, 50 };

  private JTextArea           m_errorMsgArea            = new JTextArea();
  protected JLabel            m_hintTextLabel           = new JLabel();
  protected PoliciesTable     m_table                   = new PoliciesTable();
  protected JScrollPane       m_scrollPane;
  protected JLabel            m_tableLabel              = new JLabel();
  protected JButton           m_customPolBtn            = new JButton();
  protected JLabel            m_portListLabel           = new JLabel();
  protected ServicePortsMethodsTreePanel 
                              m_portsTree               = new ServicePortsMethodsTreePanel(WebServicesArb.getString(881));
  protected Model             m_model                   = null;
  /**
   * Sorted by key, so a port's entry precedes its "port:operation" entries. The models themselves
   * live on the ports and operations as the "WLS_POLICY_MODEL" property group; this map only
   * indexes them.
   */
  protected Map<String, WlsPolicyModel> 
                              m_nodePolicyMap           = new TreeMap<String, WlsPolicyModel>();  
  /**
   * Available policies keyed by URI. Because this is a TreeMap, the table lists them in URI order.
   */
  protected Map<String, WlsPolicyModel.WlsPolicy> 
                              m_wlsPoliciesMap          = new TreeMap<String, WlsPolicyModel.WlsPolicy>();
  protected String            m_currentNodeName;  
  protected TraversableContext    m_context;

  /**
   * Constructor
   */
  public WlsPolicyOptionsPanel() {
    super();
    initUI();
  }

  /**
   * Initialize all of the components of the policy page.
   */
  protected void initUI() {
    doResources();
    layoutComponents();
  }

  /**
   * Updates the Panel UI from the current policy model.
   */
  protected void updateUIFromModel() {
    WlsPolicyModel pm = getPolicyModel();
    if (pm != null) {
      populatePolicyTable(pm.getPolicies());
    }
    else
      populatePolicyTable(new ArrayList<WlsPolicyModel.WlsPolicy>());
  }
    
  /**
   * Enable/Disable the page UI components.
   */
  protected void enableControls(boolean bEnable) {
    m_tableLabel.setEnabled(bEnable);
    m_table.setEnabled(bEnable);
    m_scrollPane.setEnabled(bEnable);
    m_table.getTableHeader().setEnabled(bEnable);
    m_customPolBtn.setEnabled(bEnable);
    m_portListLabel.setEnabled(bEnable);
    m_portsTree.setEnabled(bEnable);
  }

  /**
   * Callback function which is called when the page shows up
   */
  public void onEntry(TraversableContext dataContext) {
    m_model = (Model) dataContext.get(WebService.class.getName());
    if (m_model == null) {
      return;
    }
    // The context must be stored before hasPoliciesInWsdl runs, because that method returns false
    // while m_context is null. It is also needed before loadWlsPolicies, which reads the platform
    // from it.
    m_context = dataContext;

    // When the WSDL already carries WLS policies, the page is replaced by a message and nothing
    // else is populated.
    if (hasPoliciesInWsdl()) {
      showUnusablePolicyPageMessage(WebServicesArb.getString(1124));
      return;
    }

    // The available policies are loaded once per panel instance; later entries reuse the cached
    // map.
    if (m_wlsPoliciesMap.isEmpty())
      loadWlsPolicies();
    
    List ports = m_model.getPorts();
    // Rebuilt on every entry. Selections survive re-entry because each model is stored on its port
    // or operation and reused when present.
    m_nodePolicyMap.clear();
    for (int i = 0; i < ports.size(); i++) {
      IPort port = (IPort) ports.get(i);
      if (port instanceof SOAPPort) {
        String portName = port.getName();
        WlsPolicyModel pm = (WlsPolicyModel) port.getPropertyGroup("WLS_POLICY_MODEL");
        if (pm == null) {
          pm = new WlsPolicyModel();
          port.setPropertyGroup("WLS_POLICY_MODEL", pm);
        }
        m_nodePolicyMap.put(portName, pm);
        Binding bind = ((SOAPPort)port).getBinding();
        if(bind != null && bind instanceof SOAPBinding) {
          SOAPBinding soapBind = (SOAPBinding)bind; 
          PortType pt = soapBind.getPortType();
          List<Operation> opers = pt.getOperations();
          for(Operation oper: opers) {
            WlsPolicyModel opPm = (WlsPolicyModel) oper.getPropertyGroup("WLS_POLICY_MODEL");
            if (opPm == null) {
              opPm = new WlsPolicyModel();
              oper.setPropertyGroup("WLS_POLICY_MODEL", opPm);
            }
            // This key format must match the one PortTreeListener builds for an operation node, or
            // the operation's selections are not found.
            m_nodePolicyMap.put(portName + ":" + oper.getName(), opPm);          
          }
        }
      }
    }
    populatePortTree(false);
    // populateJTree shows the service URI as the root. It is hidden here so that row 0 is the
    // first port.
    if(m_nodePolicyMap.keySet().size() > 0 ) {
      m_portsTree.setRootVisible(false);
      m_portsTree.setSelectedRow(0);
    }
    // If no node is current yet, this fills the table with every available policy unchecked.
    updateUIFromModel();
    if (m_context.getWizardCallbacks() != null) {
      m_context.getWizardCallbacks().wizardEnableButtons(null, null, Boolean.TRUE);
      m_context.getWizardCallbacks().wizardSetInitialFocus(m_portsTree);
    }
    // Controls are editable only for PL/SQL, EJB 2.1, or Java services generated with annotations.
    // saveCurrentModelData tests the same condition, so keep both in step.
    if (m_model instanceof PLSQLWebService || m_model instanceof EJB21WebService) {
      enableControls(true);
    } else if (m_model instanceof JavaWebService) {
      enableControls(((JavaWebService) m_model).getGenerationOption().hasAnnotations());
    } else {
      enableControls(false);
    }
  }

  /**
   * Callback function which is called when this page is dismissed
   */
  public void onExit(TraversableContext tc) {
    // Stores the table state into the model of the node that is current when the page is left.
    saveCurrentModelData(getPolicyModel());
  }

  public Object getExitTransition() {
    return null;
  }

  public Component getComponent() {
    return this;
  }

  public String getHelpID() { return ""; }

  /**
   * Lay out the page again, or show a message instead if the wsdl already
   * contains WLS policies.
   * @param builder not used
   */
  public void layoutComponents(LayoutBuilder builder) {
    // The builder argument is ignored. Unlike the private layoutComponents(), this layout omits
    // the hint label.
    if (hasPoliciesInWsdl()) {
      showUnusablePolicyPageMessage(WebServicesArb.getString(1124));
      return;
    }
    else {
      // Clears any message that showUnusablePolicyPageMessage may have put in place of the
      // controls.
      removeAll();
      // do the layout
      LayoutBuilder lb = new LayoutBuilder();
      lb.add(m_portsTree, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.nl();

      // The existing scroll pane is reused so the table is not wrapped a second time.
      if (m_scrollPane == null) {
        m_scrollPane = new JScrollPane(m_table);
      }
      lb.add(m_tableLabel, LayoutBuilder.LABEL_INSETS, 1, false, true);
      lb.nl();
      lb.add(m_scrollPane, LayoutBuilder.CONTROL_INSETS, 1, true, true);
      lb.nl();
      lb.add(m_customPolBtn, LayoutBuilder.CONTROL_INSETS, 1, false, false, GridBagConstraints.EAST, 0);
      lb.nl();
      lb.addToPanel(this);
    }    
  }
  
  /**
   * Resource the UI strings and set the mnemonic
   */
  private void doResources() {
    m_hintTextLabel.setText(WebServicesArb.getString(1100));

    ResourceUtils.resLabel(m_portListLabel, m_portsTree, WebServicesArb.getString(881));

    ResourceUtils.resLabel(m_tableLabel, m_table, WebServicesArb.getString(1109));

    ResourceUtils.resButton(m_customPolBtn, WebServicesArb.getString(1108));
    m_customPolBtn.addActionListener(new CustomPolicyBtnActionListener());
    m_portsTree.addTreeSelectionListener(new PortTreeListener());
  }

  /**
   * Layout all of the UI components
   */
  private void layoutComponents() {
    LayoutBuilder lb = new LayoutBuilder();
    lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.addVGap(10);
    lb.nl();
    lb.add(m_portsTree, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();

    m_scrollPane = new JScrollPane(m_table);
    lb.add(m_tableLabel, LayoutBuilder.LABEL_INSETS, 1, false, true);
    lb.nl();
    lb.add(m_scrollPane, LayoutBuilder.CONTROL_INSETS, 1, true, true);
    lb.nl();
    lb.add(m_customPolBtn, LayoutBuilder.CONTROL_INSETS, 1, false, false, GridBagConstraints.EAST, 0);
    lb.nl();
    lb.addToPanel(this);
  }

  /**
   * Save all of the selected policies in the UI to the given policy model.
   */
  private void saveCurrentModelData(WlsPolicyModel model) {
    if (model == null)
      return;
    // The model is emptied first and rebuilt from the checked rows. For any other kind of service
    // it is left with no policies.
    model.removeAllPolicies();
    if ((m_model instanceof JavaWebService && ((JavaWebService) m_model).getGenerationOption().hasAnnotations())
        || m_model instanceof PLSQLWebService
        || m_model instanceof EJB21WebService) {
      int numRows = m_table.getRowCount();
      for (int i = 0; i < numRows; ++i) {
        Boolean bool = (Boolean) m_table.getValueAt(i, SELECTION_COL_INDEX);
        // Every row is built with a Boolean in this column. A null here would throw on unboxing.
        if (bool) {
          String uri = (String) m_table.getValueAt(i, URI_COL_INDEX);
          String dir = (String) m_table.getValueAt(i, DIRECTION_COL_INDEX);
          // The attach-to-WSDL flag is always stored as false.
          model.addPolicy(uri, dir, false);
        }
      }
    }
  }

  /**
   * Load WLS policies for the project.
   */
  private void loadWlsPolicies() {
    m_wlsPoliciesMap.clear();
    // JAX-WS policies are requested only when the selected platform is J2EE_15.
    boolean isJaxWs = m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY)
            .equals(PlatformUtils.Platform.J2EE_15);
    List<WlsPolicyModel.WlsPolicy> policies = PolicyQuery.loadWlsPolicies(
            isJaxWs, m_model.getTargetProject());
    if (policies != null && !policies.isEmpty()) {
      for (WlsPolicyModel.WlsPolicy policy: policies)
        m_wlsPoliciesMap.put(policy.getUri(), policy);
    }
  }
  
  private String getCurrentNodeName() {
    return m_currentNodeName;
  }
  
  private void setCurrentNodeName(String nodeName) {
    m_currentNodeName = nodeName;
  }
  private WlsPolicyModel getPolicyModel(String nodeName) {
    return m_nodePolicyMap.get(nodeName);
  }
  
  /**
   * Returns null only when no node has been selected. A node missing from the map, such as a port
   * that is not a SOAPPort, gets a new empty model registered here.
   */
  private WlsPolicyModel getPolicyModel() {
    String currentNodeName = getCurrentNodeName();
    if(currentNodeName != null) {
      WlsPolicyModel pm = getPolicyModel(currentNodeName);
      if(pm == null) {
        pm = new WlsPolicyModel();
        m_nodePolicyMap.remove(currentNodeName);
        m_nodePolicyMap.put(currentNodeName, pm);          
      }
      return pm;      
    }
    return null;
  }
  /**
   * Populate the port tree based upon the current wsdl model.
   */
  private void populatePortTree(boolean hidePortList) {
    // Populate the Port Tree with the ports from the current WebService model.
    if (m_model != null) {
      if (m_model instanceof WebService) {
        m_portsTree.populateJTree((WebService) m_model);
      }
    } else {
      m_portsTree.populateJTree(m_nodePolicyMap.keySet());      
    }

    if (hidePortList) {
      m_portListLabel.setVisible(false);
      m_portsTree.setVisible(false);
    }

    m_portsTree.invalidate();
  }

  /**
   * Convert a List of WLS policies into a Map keyed by policy URI for quick
   * existence lookup.
   * 
   * @param policies
   *          list of policies to turn into a Map
   * @return Map - Map containing the policies
   */
  private Map<String, WlsPolicyModel.WlsPolicy> convertPolicyListToMap(List<WlsPolicyModel.WlsPolicy> policies) {
    Map<String, WlsPolicyModel.WlsPolicy> polMap = new HashMap<String, WlsPolicyModel.WlsPolicy>();
    if (policies != null && !policies.isEmpty()) {
      for (WlsPolicyModel.WlsPolicy policy: policies)
        polMap.put(policy.getUri(), policy);
    }
    return polMap;
  }

  /**
   * Add custom policies to the current WlsPolicyModel and to the table.
   * 
   * @param urls
   *          URLs containing the paths to custom policies
   */
  private void addCustomPolicies(URL... urls) {
    URLPath srcPath = new URLPath();
    if(m_model != null && m_model.getTargetProject() != null){
      Project proj = m_model.getTargetProject();
      srcPath = PathsConfiguration.getInstance(proj).getProjectSourcePath();
    }    
    WlsPolicyModel pm = getPolicyModel();
    DefaultTableModel tm = (DefaultTableModel) m_table.getModel();
    List<String> wildUris = new ArrayList<String>();
    // Starts from the resource text, and each URL outside the source path is appended on its own
    // line.
    String msg = WebServicesArb.getString(1115);
    if (pm != null && tm != null && urls != null && urls.length > 0) {
      for (URL url : urls) {
        String uri = url.toString();
        String relative = srcPath.toRelativePath(url);
        if (relative != null) {
          uri = "/" + relative;
          pm.addPolicy(uri, "Both", false);
          Vector tempVect = new Vector();
          tempVect.addElement(true);
          tempVect.addElement(uri);
          tempVect.addElement("Both");
          tm.addRow(tempVect);
        } else {
          wildUris.add(uri);
          msg += uri + "\n";
        }
      }
      if (!wildUris.isEmpty()) {
        boolean ok = MessageDialog.confirm(Ide.getMainWindow(), msg,
                WebServicesArb
                        .getString(1112),
                null);
        if (ok) {
          for (String wildUri : wildUris) {
            pm.addPolicy(wildUri, "Both", false);
            Vector tempVect = new Vector();
            tempVect.addElement(true);
            tempVect.addElement(wildUri);
            tempVect.addElement("Both");
            tm.addRow(tempVect);
          }
        }
      }
      m_table.invalidate();
    }
  }

  /**
   * Populate the policies table with the currently available WLS policies
   * followed by any other selected policies. Policies already attached to the
   * current node are checked.
   * 
   * @param policies
   *          list of selected policies
   */
  private void populatePolicyTable(List<WlsPolicyModel.WlsPolicy> policies) {
    DefaultTableModel model = (DefaultTableModel) m_table.getModel();

    if (model == null) {
      model = new DefaultTableModel();
      m_table.setModel(model);
    }

    // Drops the previous node's rows before the new ones are built.
    model.setRowCount(0);

    // Add the columns
    Vector header = new Vector();
    // Only three columns are created. The indices used by the setup methods below must stay below
    // this count.
    header.addElement(WebServicesArb.getString(1101));
    header.addElement(WebServicesArb.getString(1102));
    header.addElement(WebServicesArb.getString(1103));

    Vector values = new Vector();

    Map<String, WlsPolicyModel.WlsPolicy> selPolsMap = convertPolicyListToMap(policies);
    Set<String> selPoliciesSet = selPolsMap.keySet();
    Set<String> valPoliciesSet = m_wlsPoliciesMap.keySet();
    // Rows are the available policies in URI order, then any selected policy that is not among
    // them, such as a custom one.
    if (valPoliciesSet != null && !valPoliciesSet.isEmpty()) {
      for (String uri : valPoliciesSet) {
        boolean selected = false;
        boolean attachToWsdl = false;
        String direction = "Both";
        if (selPoliciesSet.contains(uri)) {
          WlsPolicyModel.WlsPolicy pol = selPolsMap.get(uri);
          selected = true;
          direction = pol.getDirection();
          attachToWsdl = pol.getIsAttachToWsdl();
        }
        Vector tempVect = new Vector();
        tempVect.addElement(selected);
        tempVect.addElement(uri);
        tempVect.addElement(direction);
        values.addElement(tempVect);
      }
    }
      for (String uri : selPoliciesSet) {
        if (!valPoliciesSet.contains(uri)) {
          WlsPolicyModel.WlsPolicy pol = selPolsMap.get(uri);
          Vector tempVect = new Vector();
          tempVect.addElement(true);
          tempVect.addElement(uri);
          tempVect.addElement(pol.getDirection());
          values.addElement(tempVect);
        }        
      }
    // setDataVector recreates the table columns, which drops their editors, renderers and widths.
    // That is why the setup calls below must follow it.
    model.setDataVector(values, header);

    ((DefaultTableCellRenderer) m_table.getTableHeader().getDefaultRenderer())
            .setHorizontalAlignment(SwingUtilities.CENTER);

    // Set up the combo box editor
    setupDirectionComboColumn();

    // Set the editor and renderer for the checkbox
    setupSelectionCheckboxColumn();

    // Set up tooltip for column headers
    addToolTipForColumnHeader();

    // Set up the preferred column width
    setPreferredColumnWidth();

    // Force a revalidate call
    m_table.invalidate();
  }
  
  private void setPreferredColumnWidth() {
    // Set up the preferred column width
    m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    for (int c = 0; c < m_table.getColumnCount(); c++) {
      TableColumn col = m_table.getColumnModel().getColumn(c);
      col.setPreferredWidth(m_colWidths[c]);
    }
  }
  
  private void addToolTipForColumnHeader() {
    // Set up tooltip for column headers
    JTableHeader tblHeader = m_table.getTableHeader();
    ColumnHeaderToolTips tips = new ColumnHeaderToolTips();
    for (int c = 0; c < m_table.getColumnCount(); c++) {
        TableColumn col = m_table.getColumnModel().getColumn(c);
        tips.setToolTip(col, (String)m_toolTipMap.get(c));
    }
    for (MouseMotionListener l : tblHeader.getMouseMotionListeners()) {
      if (l instanceof ColumnHeaderToolTips)
        tblHeader.removeMouseMotionListener(l);
    }
    tblHeader.addMouseMotionListener(tips);
  }

  private void setupDirectionComboColumn() {
    // Set up the combo box editor
    TableColumn dirColumn = m_table.getColumnModel().getColumn(DIRECTION_COL_INDEX);
    JComboBox comboBox = new JComboBox();
    comboBox.setEditable(false);
    // These strings are stored directly as the direction, so they must match the values the policy
    // models use, e.g. "Both".
    comboBox.addItem("Both");
    comboBox.addItem("Request");
    comboBox.addItem("Response");
    dirColumn.setCellEditor(new DefaultCellEditor(comboBox));

    //Set up tool tip for the direction cells.
    DefaultTableCellRenderer renderer =
            new DefaultTableCellRenderer();
    renderer.setToolTipText(WebServicesArb.getString(1105));
    dirColumn.setCellRenderer(renderer);
  }

  private void setupAttachToWsdlCheckboxColumn() {
    //Set up attach to wsdl column
    TableColumn attchToWsldCol = m_table.getColumnModel().getColumn(ATTACH_TO_WSDL_COL_INDEX);
    attchToWsldCol.setCellEditor(m_table.getDefaultEditor(Boolean.class));
    attchToWsldCol.setCellRenderer(m_table.getDefaultRenderer(Boolean.class));
  }
  
  private void setupSelectionCheckboxColumn() {
    TableColumn selectionCol = m_table.getColumnModel().getColumn(SELECTION_COL_INDEX);
    selectionCol.setCellEditor(m_table.getDefaultEditor(Boolean.class));
    selectionCol.setCellRenderer(m_table.getDefaultRenderer(Boolean.class));    
  }  
  
  /**
   * In the case where the wsdl contains policies which are out of scope for the
   * current panel to handle, display a message instead of the page controls.
   * 
   * @param msg
   *          String - message to display
   */
  protected void showUnusablePolicyPageMessage(String msg) {
    // Replaces every child of the panel. layoutComponents(LayoutBuilder) restores the controls.
    removeAll();
    m_errorMsgArea.setText(msg);
    m_errorMsgArea.setEditable(false);
    m_errorMsgArea.setWrapStyleWord(true);
    m_errorMsgArea.setLineWrap(true);
    LayoutBuilder lb = new LayoutBuilder();
    lb.add(m_errorMsgArea, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.addToPanel(this);
  }

  /**
   * Check to see if the wsdl contains WLS policies.
   * 
   * @return boolean - true if the wsdl being kept as is contains WLS policies
   *         or if the service has a golden wsdl with policies
   */
  private boolean hasPoliciesInWsdl() {
    // True when an existing WSDL is kept as is (NO_ACTION) and contains WLS policies, or when the
    // service has a golden WSDL with policies. Always false before onEntry has stored a context.
    boolean hasPolicies = false;
    if (m_context != null && m_model != null
        && m_model instanceof WebService) {
      WebService svc = (WebService)m_model;
      if (svc.getLocalWSDL() != null || (svc.getWSDLLocation() != null && svc.getWSDLLocation().length() > 0)) {
        TDAdvertisedPolicyOptionsPanel.AdvertisedPolicyOption opt = (TDAdvertisedPolicyOptionsPanel.AdvertisedPolicyOption)m_context.get("REMOVE_WLS_POLICIES_FROM_WSDL");
        // If the user chose any other action for existing policies, the WSDL contents are not
        // checked here.
        if (opt != null && opt == TDAdvertisedPolicyOptionsPanel.AdvertisedPolicyOption.NO_ACTION) {
          Definition defs = (Definition)m_context.get("WSDL_MODEL");
          hasPolicies = PolicyUtils.wsdlHasWlsPolicies(defs, null);
        }
      }
      
      if (!hasPolicies)
        hasPolicies = PolicyUtils.serviceHasGoldenWsdlWithPolicies(svc);
    }
    return hasPolicies;
  }

  /**
   * Policies table whose URI column is read-only and which shows the full cell
   * value as tooltip when it does not fit.
   */
  private class PoliciesTable extends JTable {
    /**
     * Creates a default PoliciesTable.
     */
    public PoliciesTable() {
      super();
    }

    public boolean isCellEditable(int nRow, int nCol) {
      // Only the selection checkbox and the direction combo can be edited; the URI is fixed.
      return nCol != URI_COL_INDEX;
    }
    
    /**
     * Shows the full value as a tooltip only when the rendered cell is wider than its column.
     */
    public String getToolTipText( MouseEvent mEvent) {
      Point point = mEvent.getPoint();
      int col = columnAtPoint(point);
      int row = rowAtPoint(point);
      if (col != -1 && row != -1) {
        Object obj = getModel().getValueAt(row, col);
        TableCellRenderer cellRendr = getCellRenderer(row,col);
        Component cellComp = cellRendr.getTableCellRendererComponent(this, obj, false, false, row, col);
        Rectangle cellRect = getCellRect(row, col, false);
        Dimension rendrDim = cellComp.getPreferredSize();
        if (cellRect.width < rendrDim.width)
          return (String.valueOf(obj));
      }
      return super.getToolTipText(mEvent);
    }
  }

  /**
   * Simple listener attached to the JButton that will activate the file
   * selection dialog.
   */
  class CustomPolicyBtnActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {      
      boolean confirmed = MessageDialog.optionalConfirm("WlsCustomPolicyClassPath", WlsPolicyOptionsPanel.this, 
              WebServicesArb.getString(1114), 
              WebServicesArb.getString(1113), 
              "f1_wscustompolicies_html");      
      if (!confirmed)
        return;
      URL urlValue = null;
      URLPath sourcePath = null;
      if(m_model != null && m_model.getTargetProject() != null){
        Project proj = m_model.getTargetProject();
        sourcePath = PathsConfiguration.getInstance(proj).getProjectSourcePath();
        // The chooser opens at the first source path entry, or with a null start URL when there is
        // no target project.
        urlValue = sourcePath.getFirstEntry();
      }
      URLChooser chooser = DialogUtil.newURLChooser(urlValue);
      // The later setSelectionMode call wins, so only files can be chosen.
      chooser.setSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

      chooser.setSelectionMode(JFileChooser.FILES_ONLY);
      DefaultURLFilter filter =
              new DefaultURLFilter(WebServicesArb.getString(1110),
        new String[] { ".xml" });
      chooser.addChooseableURLFilter(filter);
      chooser.setURLFilter(filter);
      int ok = chooser.showOpenDialog(SwingUtils.getMainWindow(),
                                      WebServicesArb.getString(1111));
      if (ok == URLChooser.APPROVE_OPTION) {
        URL[] selected = chooser.getSelectedURLs();
        addCustomPolicies(selected);        
      }
    }
  }

  /**
   * Listener that checks or unchecks all rows of the selection column.
   */
  class SelectionListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      Object source = e.getSource();
      if (!(source instanceof AbstractButton)) {
        return;
      }
      // Sets every row's selection to match the checkbox that fired; events from other sources are
      // ignored.
      boolean checked = (e.getStateChange() == ItemEvent.SELECTED);
      int y = m_table.getRowCount();
      for (int x = 0; x < y; x++) {
        m_table.setValueAt(checked, x, SELECTION_COL_INDEX);
      }
    }
  }

  /**
   * Private inner class that acts as a listener to the JTree containing the
   * ports present in the Web Service.
   */
  class PortTreeListener implements ActionListener {
    public PortTreeListener() {
    }

    public void actionPerformed(ActionEvent ae) {
      int selectedIndex =
              m_portsTree.getSelectedRow();

      // A value of -1 means nothing is selected.
      if (selectedIndex > -1) {
        // Resolve the policy map key of the selected node: a port name, a
        // plain string, or "port:operation" for an operation.
        try {
          String nodeName = null;
          JMutableTreeNode node = 
                  (JMutableTreeNode)m_portsTree.getObject(selectedIndex);
          // The tree node holds a JTreeCellData, whose own user object is the Port, Operation or
          // String.
          Object userObject = ((JTreeCellData)((JMutableTreeNode)m_portsTree.getObject(selectedIndex)).getUserObject()).getUserObject();
          if(userObject instanceof Port)
            nodeName = ((Port) userObject).getName();
          else if(userObject instanceof String)
            nodeName = (String) userObject;
          else if(userObject instanceof Operation) {
            nodeName = ((Operation)userObject).getName();
            JMutableTreeNode parentNode = (JMutableTreeNode)node.getParent();
            Object parentObj = ((JTreeCellData)parentNode.getUserObject()).getUserObject();
            if(parentObj != null && parentObj instanceof Port) {
              // Builds the same "port:operation" key that onEntry registered for the operation.
              nodeName = ((Port)parentObj).getName() + ":" + nodeName;
            }
          }
          
          // The order matters. The table is saved into the previous node's model first, then the
          // current node changes, then the table is reloaded. Swapping these steps would write one
          // node's selections into another.
          if (userObject != null) {
            saveCurrentModelData(getPolicyModel());
            WlsPolicyOptionsPanel.this.setCurrentNodeName(nodeName);  
            updateUIFromModel();
          }
        } catch (Exception ex) {
          // Any failure while switching nodes is shown as an error dialog instead of propagating.
          MessageDialog.error(Ide.getMainWindow(), ex.getMessage(),
                  WebServicesArb.getString(16), null);
        }
      }
    }
  }
  
  public class ColumnHeaderToolTips extends MouseMotionAdapter {
    // Current column whose tooltip is being displayed.
    // This variable is used to minimize the calls to setToolTipText().
    TableColumn _curCol;
    // Maps TableColumn objects to tooltips
    Map _tips = new HashMap();

    // If tooltip is null, removes any tooltip text.
    public void setToolTip(TableColumn col, String tooltip) {
        if (tooltip == null) {
            _tips.remove(col);
        } else {
            _tips.put(col, tooltip);
        }
    }

    public void mouseMoved(MouseEvent evt) {
        TableColumn col = null;
        JTableHeader header = (JTableHeader)evt.getSource();
        JTable table = header.getTable();
        TableColumnModel colModel = table.getColumnModel();
        // This is -1 when the pointer is past the last column. col then stays null and the tooltip
        // is cleared, since the map has no null key.
        int vColIndex = colModel.getColumnIndexAtX(evt.getX());

        // Only resolve a column when the pointer is over a column header
        if (vColIndex >= 0) {
            col = colModel.getColumn(vColIndex);
        }

        // The tooltip is set only when the pointer moves to another column.
        if (col != _curCol) {
            header.setToolTipText((String)_tips.get(col));
            _curCol = col;
        }
    }
  }

  // --------------------------------------------------------
  // BEGIN Inner Class: ServicePortsMethodsTreePanel.
  // --------------------------------------------------------
  public class ServicePortsMethodsTreePanel
          extends ServicePortsTreePanel {
    public ServicePortsMethodsTreePanel(String label) {
      super(label);
    }

    /**
     * Populate the JTree with all of the Ports of the given Web Service and
     * their operations.
     * 
     * @param model the Web Service whose ports are shown
     */
    public void populateJTree(WebService model) {
      // Flush the contents of the current m_tree.
      TreeModel tm = null;
      // The old model is detached before the root is replaced.
      m_tree.setModel(tm);
     
      // The root is labelled with the service URI.
      JMutableTreeNode rootNode = new JMutableTreeNode(model.getURI().toString());

      // First, remove all information from the JTree starting at the root node.
      rootNode.removeAllChildren();
      m_model.setRoot(rootNode);
                  
      List ports = model.getPorts();      
      Iterator portIterator = ports.iterator();
      while (portIterator.hasNext()) {        
        Port port = (Port) portIterator.next();
        // WSIF ports are not supported; skip them
        if(port instanceof WSIFPort) {
          // Ports after a WSIF port are still added.
          continue;
        }
        JMutableTreeNode portNode = addNode(port.getName(), port, rootNode);
        Binding bind = port.getBinding();
        // Ports without a SOAPBinding appear without operation children.
        if(bind != null && bind instanceof SOAPBinding) {
          SOAPBinding soapBind = (SOAPBinding)bind; 
          PortType pt = soapBind.getPortType();
          List<Operation> opers = pt.getOperations();
          for(Operation oper: opers) {
            addNode(oper.getName(), oper, portNode);
          }          
        }
      }

      m_tree.setRootVisible(true);
      m_tree.setModel(m_model);
      // While the root is visible, index 0 is the root node itself.
      m_tree.setSelectedIndex(0);
    }
  }

}
