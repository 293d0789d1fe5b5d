/*
 * Swing wizard page that edits the stateful (conversational) settings of a Java JAX-WS web
 * service. onEntry reads the service and a second shadow service from the traversable context,
 * gathers the operation names of the default port type, makes sure a JaxWsStatefulProperties group
 * exists and loads the widgets from it. onExit copies the checkbox, scope, protocol and timeout
 * into both services. The initiating and terminating operation lists are written only to the
 * primary service's group, and they are written as they change, through ListChangeListener. So
 * onEntry must have set m_propsModel before any list edit. Which controls are enabled depends on
 * the checkbox and on whether Session scope is selected.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Header;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.JaxWsStatefulProperties;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;
import oracle.webservices.annotations.Conversational;

/**
 * This panel is responsible for obtaining all stateful service related
 * information for a Java JAX-WS web service.
 */
public class JaxWsStatePanel extends JPanel implements Traversable {
  public static final String NAME = "JAXWS_STATE_PANEL";
    
  /**
   * Help topic attached to the scroll pane inside the operation picker dialog that AddListener
   * opens.
   */
  private static final String SELECT_OP_HELP_TOPIC = "f1_wsselectoperation_html";

  /**
   * Shared by both operation lists and the picker list; it sets each cell's tooltip to its value
   * so that a long operation name can be read in full.
   */
  protected static ListCellRenderer LCR = new DefaultListCellRenderer() {
    @Override
    public Component getListCellRendererComponent(JList       list,
                                                  Object      value,
                                                  int         index,
                                                  boolean     isSelected,
                                                  boolean     cellHasFocus) {
      Component comp =
        super.getListCellRendererComponent(list,
                                           value,
                                           index,
                                           isSelected,
                                           cellHasFocus);
      // The cast requires every list value to be a String (or null); any other element type would
      // throw ClassCastException here.
      setToolTipText((String)value);

      return comp;
    }
  };

  /**
   * m_model is the service being edited; m_shadowModel is a second service kept in step on exit
   * and may be null when the context has none.
   */
  private JavaWebService                      m_model;
  private JavaWebService                      m_shadowModel;
  /**
   * Properties group of m_model, null until onEntry; ListChangeListener and getOperations
   * dereference it without a null check.
   */
  private JaxWsStatefulProperties                m_propsModel = null;
  /**
   * Operation names of the default port type, rebuilt on each entry; used both to drop stale list
   * entries and as the candidate pool for the add dialog.
   */
  private List<String>                        m_webMethods =
    new ArrayList<String>();
  private JLabel                              m_hintText =
    new JLabel();
  private JCheckBox                           m_hasStateBox =
    new JCheckBox();
  private JLabel                              m_scopeLabel =
    new JLabel();
  private JComboBox                           m_scopeCombo =
    new JComboBox();
  private JLabel                              m_accessModeLabel =
    new JLabel();
  private JComboBox                           m_accessModeCombo =
    new JComboBox();
  private JLabel                              m_protocolLabel =
    new JLabel();
  private JComboBox                           m_protocolCombo =
    new JComboBox();
  private JLabel                              m_timeOutLabel =
    new JLabel();
  private JTextField                          m_timeOutField =
    new JTextField();
  protected Header                            m_initOpPanel =
    new Header();
  /**
   * Both lists must keep a DefaultListModel, because the code casts getModel() to that type and
   * the data listeners are registered on this instance.
   */
  protected JList                             m_initOpList =
    new JList(new DefaultListModel());
  protected Header                            m_termOpPanel =
    new Header();
  protected JList                             m_termOpList =
    new JList(new DefaultListModel());
  /**
   * Field initializers run in textual order, so these actions must stay below the lists they
   * capture or they would receive null.
   */
  private AbstractAction                      m_initOpAddAction =
    new AddListener("INITIATING_OPERATIONS", m_initOpList,
                    WebServicesArb.getString(700));
  private AbstractAction                      m_initOpRemAction =
    new RemoveListener(m_initOpList,
                       WebServicesArb.getString(701));
  private AbstractAction                      m_termOpAddAction =
    new AddListener("TERMINATING_OPERATIONS", m_termOpList,
                    WebServicesArb.getString(702));
  private AbstractAction                      m_termOpRemAction =
    new RemoveListener(m_termOpList,
                       WebServicesArb.getString(703));

  /**
   * doResources installs the combo models and header actions before initUI adds listeners and lays
   * out the panel.
   */
  public JaxWsStatePanel() {
    doResources();
    initUI();
  }

  public void onEntry(TraversableContext ctx) {
    m_model = (JavaWebService)ctx.get(WebService.class.getName());

    // An EJB 3.0 service finds its shadow under the JavaWebService key and any other service under
    // the EJBWebService key; a missing entry yields null, which onExit skips.
    if (m_model instanceof EJB30WebService)
      m_shadowModel = (JavaWebService)ctx.get(JavaWebService.class.getName());
    else
      m_shadowModel = (EJBWebService)ctx.get(EJBWebService.class.getName());

    if (ctx.getWizardCallbacks() != null) {
      ctx.getWizardCallbacks().wizardEnableButtons(null, null, Boolean.TRUE);
      ctx.getWizardCallbacks().wizardSetInitialFocus(m_hasStateBox);
    }

    JavaPortType       ptype    =
      m_model.getDefaultPortType();
    List<Operation>  opers    =
      ptype.getOperations();

    // Rebuilt on every entry so operations added or removed since the last visit are reflected
    // before the lists are filtered.
    m_webMethods.clear();
    for (Operation oper : opers) {
      m_webMethods.add(oper.getName());
    }
    

    JaxWsStatefulProperties props   =
      (JaxWsStatefulProperties)m_model.getPropertyGroup("JAXWS_STATEFUL_PROPERTIES");
    // Enabled is read before a default group is created, so a service with no group starts with
    // the checkbox cleared.
    boolean              enabled = ((props != null) ? props.isEnabled() : false);

    enableComponents(enabled);

    if (props == null) {
      props = new JaxWsStatefulProperties();

      // The new group is attached at once, so the service carries a group even if the user never
      // ticks the box.
      m_model.setPropertyGroup("JAXWS_STATEFUL_PROPERTIES", props);
    }

    m_propsModel = props;
    setComponentValuesFromModel();
  }

  public Component getComponent() {
    return this;
  }

  /**
   * The primary service is written first; a TraversalException from it propagates and leaves the
   * shadow service unchanged.
   */
  public void onExit(TraversableContext ctx) throws TraversalException {
    if (m_model != null)
      setValuesInTheModel(m_model);

    if (m_shadowModel != null)
      setValuesInTheModel(m_shadowModel);
  }

  public Object getExitTransition() {
    return null;
  }

  public String getHelpID() {
    return null;
  }

  private void doResources() {
    ResourceUtils.resButton(this.m_hasStateBox, WebServicesArb.getString(672));
    ResourceUtils.resLabel(this.m_scopeLabel, this.m_scopeCombo, WebServicesArb.getString(685));
    ResourceUtils.resLabel(this.m_protocolLabel, this.m_protocolCombo, WebServicesArb.getString(688));
    ResourceUtils.resLabel(this.m_accessModeLabel, this.m_accessModeCombo, WebServicesArb.getString(687));
    ResourceUtils.resLabel(this.m_timeOutLabel, this.m_timeOutField, WebServicesArb.getString(689));


    // The combos hold the enum constants themselves, which is why selected items are cast straight
    // back to Conversational.Scope elsewhere.
    DefaultComboBoxModel scopeModel =
      new DefaultComboBoxModel(Conversational.Scope.values());
    this.m_scopeCombo.setModel(scopeModel);
    
    DefaultComboBoxModel accessModel =
        new DefaultComboBoxModel(Conversational.AccessMode.values());
    this.m_accessModeCombo.setModel(accessModel);
    
    DefaultComboBoxModel protocolModel =
      new DefaultComboBoxModel(JaxWsStatefulProperties.PROTOCOL_VALUES);
    this.m_protocolCombo.setModel(protocolModel);

    m_initOpPanel.setText(WebServicesArb.getString(695));
    m_initOpPanel.setLevel(Header.Level.DIALOG);
    m_initOpPanel.setExpandable(false);
    m_initOpList.setCellRenderer(LCR);
    // Any change to this model, including the clear() in configureOperationsList, immediately
    // rewrites the group's operation list under the same key.
    m_initOpList.getModel().addListDataListener(new ListChangeListener("INITIATING_OPERATIONS", m_initOpList));
    m_initOpPanel.addActionControl(m_initOpAddAction);
    m_initOpPanel.addActionControl(m_initOpRemAction);

    m_termOpPanel.setText(WebServicesArb.getString(696));
    m_termOpPanel.setLevel(Header.Level.DIALOG);
    m_termOpPanel.setExpandable(false);
    m_termOpList.setCellRenderer(LCR);
    m_termOpList.getModel().addListDataListener(new ListChangeListener("TERMINATING_OPERATIONS", m_termOpList));
    m_termOpPanel.addActionControl(m_termOpAddAction);
    m_termOpPanel.addActionControl(m_termOpRemAction);
  }

  /**
   * Sets the checkbox and every field control to one state; it leaves the header add/remove
   * actions untouched.
   */
  private void enableComponents(boolean flag) {
    this.m_hasStateBox.setSelected(flag);
    this.m_scopeLabel.setEnabled(flag);
    this.m_scopeCombo.setEnabled(flag);
    this.m_accessModeLabel.setEnabled(flag);
    this.m_accessModeCombo.setEnabled(flag);
    this.m_protocolLabel.setEnabled(flag);
    this.m_protocolCombo.setEnabled(flag);
    this.m_timeOutField.setEnabled(flag);
    this.m_timeOutLabel.setEnabled(flag);
    this.m_initOpPanel.setEnabled(flag);
    this.m_termOpPanel.setEnabled(flag);
    this.m_initOpList.setEnabled(flag);
    this.m_termOpList.setEnabled(flag);
  }

  /**
   * Does nothing before onEntry. All four header actions are first disabled; only the Session
   * branch re-enables the two add actions, and the remove actions return through their own
   * selection listeners.
   */
  private void setComponentValuesFromModel() {
    if (m_propsModel == null)
      return;

    removeHeaderActionControls();

    Conversational.Scope scope =
      m_propsModel.getScope();

    //Disable the optional values based on scope
    if ((scope == Conversational.Scope.Call) ||
       (scope == Conversational.Scope.Application) ||
       (scope == Conversational.Scope.Container)){
      // Non-session scopes show an empty timeout and switch off the session-only controls. A null
      // or other scope matches neither branch.
      m_timeOutField.setText(null);
      m_timeOutLabel.setEnabled(false);
      m_timeOutField.setEnabled(false);
      m_protocolLabel.setEnabled(false);
      m_protocolCombo.setEnabled(false);
      m_initOpPanel.setEnabled(false);
      m_termOpPanel.setEnabled(false);
      m_initOpList.setEnabled(false);
      m_termOpList.setEnabled(false);
    }
    else if (scope == Conversational.Scope.Session) {
      // The session branch fills values but does not enable controls; their enabled state was set
      // earlier by enableComponents from the checkbox.
      m_protocolCombo.setSelectedItem(m_propsModel.getProtocol());
      m_timeOutField.setText(String.valueOf(m_propsModel.getSessionTimeout()));
      addHeaderActionControls();
      configureOperationsList("INITIATING_OPERATIONS", m_initOpList);
      configureOperationsList("TERMINATING_OPERATIONS", m_termOpList);
    }

    // Selecting the item also notifies the scope combo's action listener, so
    // enableComponentsForScope re-evaluates the controls when the box is ticked.
    m_scopeCombo.setSelectedItem(scope);
  }

  private void configureOperationsList(String     type,
                                       JList      listComp) {
    // opers is fetched before clear(); clear() and each addElement fire ListChangeListener, so
    // after the loop the group holds exactly the entries that still name an existing operation.
    List<String>          opers     =
      m_propsModel.getOperations(type);
    DefaultListModel   listModel =
      (DefaultListModel)listComp.getModel();

    listModel.clear();

    for (String oper: opers) {
      // Only add if the operation still exists since those that don't will be
      // silently removed.
      if (m_webMethods.contains(oper)) {
        listModel.addElement(oper);
      }
      else {
        // Since the operation is no longer present, we need to remove it
        // from the list in the model.
        m_propsModel.removeOperation(type, oper);
      }
    }

    listComp.setModel(listModel);
  }

  private void initUI() {
    // The timeout field's input is governed by this document with a limit of 10; values that still
    // fail to parse are reported in setValuesInTheModel.
    m_timeOutField.setDocument(new LimitedNumericDocument(10));

    this.m_hasStateBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        enableDefaultComponents(JaxWsStatePanel.this.m_hasStateBox.isSelected());
      }
    });

    this.m_scopeCombo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        enableComponentsForScope((Conversational.Scope)JaxWsStatePanel.this.m_scopeCombo.getSelectedItem());
      }
    });

    m_hintText.setText("<html>" + WebServicesArb.getString(671) + "</html>");

    layoutComponents();
  }

  /**
   * Recomputes enabling when the checkbox toggles; the selected scope must be non-null. Example:
   * checked with scope Call enables scope and access mode but disables timeout, protocol and both
   * lists. Header actions are not changed here.
   */
  private void enableDefaultComponents(boolean checked) {
    this.m_scopeCombo.setEnabled(checked);
    this.m_scopeLabel.setEnabled(checked);
    this.m_accessModeCombo.setEnabled(checked);
    this.m_accessModeLabel.setEnabled(checked);

    boolean isSession =
      this.m_scopeCombo.getSelectedItem().equals(Conversational.Scope.Session);
    this.m_timeOutField.setEnabled(checked && isSession);
    this.m_timeOutLabel.setEnabled(m_timeOutField.isEnabled());
    
    this.m_protocolCombo.setEnabled(checked && isSession);
    this.m_protocolLabel.setEnabled(m_protocolCombo.isEnabled());
    this.m_initOpPanel.setEnabled(checked && isSession);
    this.m_termOpPanel.setEnabled(checked && isSession);
    this.m_initOpList.setEnabled(checked && isSession);
    this.m_termOpList.setEnabled(checked && isSession);
  }

  /**
   * Has no effect while the checkbox is cleared. For a selected scope it disables all header
   * actions, then re-enables the add actions only for Session; the headers' own enabled state is
   * not changed.
   */
  private void enableComponentsForScope(final Conversational.Scope scope) {
    if (m_hasStateBox.isSelected()) {
      boolean sessionScope = (scope == Conversational.Scope.Session) ? true : false;

      //Disable the add/remove buttons
      removeHeaderActionControls();

      this.m_timeOutField.setEnabled(sessionScope);
      this.m_timeOutLabel.setEnabled(m_timeOutField.isEnabled());
      
      this.m_protocolCombo.setEnabled(sessionScope);
      this.m_protocolLabel.setEnabled(m_protocolCombo.isEnabled());
      this.m_initOpList.setEnabled(sessionScope);
      this.m_termOpList.setEnabled(sessionScope);

      if (sessionScope ) {
        //Enable the add buttons
        addHeaderActionControls();
      }
    }
  }

  /**
   * Rows: hint, checkbox, scope with access mode, timeout with protocol, then each operation
   * header above its scrolled list, which shows four rows.
   */
  private void layoutComponents() {
    LayoutBuilder lb = new LayoutBuilder();
    lb.add(this.m_hintText, LayoutBuilder.ZERO_INSETS, 5, false, true);
    lb.nl();
    lb.addVGap(15);
    lb.nl();
    lb.add(this.m_hasStateBox, LayoutBuilder.GROUP_INSETS, 5, false, true);
    lb.nl();
    lb.add(this.m_scopeLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(this.m_scopeCombo, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.addHGap(10);
    lb.add(this.m_accessModeLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(this.m_accessModeCombo, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.add(this.m_timeOutLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(this.m_timeOutField, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.addHGap(10);
    lb.add(this.m_protocolLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(this.m_protocolCombo, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    
    JScrollPane paneListTo = new JScrollPane(m_initOpList);
    m_initOpList.setVisibleRowCount(4);
    JScrollPane paneListFrom = new JScrollPane(m_termOpList);
    m_termOpList.setVisibleRowCount(4);

    lb.add(this.m_initOpPanel, LayoutBuilder.LABEL_INSETS, 5, false, true);
    lb.nl();
    lb.add(paneListTo, LayoutBuilder.CONTROL_INSETS, 5, true, true);
    lb.nl();
    lb.add(this.m_termOpPanel, LayoutBuilder.LABEL_INSETS, 5, false, true);
    lb.nl();
    lb.add(paneListFrom, LayoutBuilder.CONTROL_INSETS, 5, true, true);
    lb.nl();
    lb.nl();
    lb.addToPanel(this);
  }

  /**
   * Unticked, an existing group is only marked disabled and keeps its values. Ticked, scope is
   * always stored, and protocol and timeout only for Session. A newly created group is not
   * explicitly enabled here.
   */
  private void setValuesInTheModel(JavaWebService model) throws TraversalException {
    JaxWsStatefulProperties props  =
    (JaxWsStatefulProperties)model.getPropertyGroup("JAXWS_STATEFUL_PROPERTIES");

    if (m_hasStateBox.isSelected()) {
      if (props == null) {
        props = new JaxWsStatefulProperties();
        model.setPropertyGroup("JAXWS_STATEFUL_PROPERTIES", props);
      }
      else {
        props.setEnabled(true);
      }

      Conversational.Scope scope =
        (Conversational.Scope)m_scopeCombo.getSelectedItem();

      props.setScope(scope);

      if (scope == Conversational.Scope.Session) {
        props.setProtocol((String)m_protocolCombo.getSelectedItem());
        String toText = m_timeOutField.getText();
        // Blank text stores 0. Text such as 9999999999 exceeds Integer.MAX_VALUE, so parseInt
        // fails and the TraversalException keeps the user on the page.
        if (toText != null && toText.trim().length() != 0) {
          try {
            props.setSessionTimeout(Integer.parseInt(toText));
          }
          catch (NumberFormatException ex) {
            throw new TraversalException(WebServicesArb.format(678, new Integer(Integer.MAX_VALUE)),
                                         WebServicesArb.getString(511));
          }
        }
        else {
          props.setSessionTimeout(0);
        }
      }
    }
    else if (props != null) {
      props.setEnabled(false);
    }
  }

  /**
   * Candidates are all web methods not already listed under any of the four operation keys;
   * initiating candidates also exclude one-way operations. Example: methods a,b,c,d with a
   * initiating and c one-way give b,d for initiating and b,c,d for terminating.
   */
  private List<String> getOperations(String key) {
    List<String> retOpers = new ArrayList<String>();

    retOpers.addAll(m_webMethods);
    // Remove any operations that are already specified
    retOpers.removeAll(m_propsModel.getOperations("INITIATING_OPERATIONS"));
    retOpers.removeAll(m_propsModel.getOperations("TERMINATING_OPERATIONS"));
    retOpers.removeAll(m_propsModel.getOperations("CONVERSATION_OPERATIONS"));
    retOpers.removeAll(m_propsModel.getOperations("STATELESS_OPERATIONS"));

    if (key.equals("INITIATING_OPERATIONS")) {
      // Remove operations not allowed since they are one-ways
      JavaPortType       ptype    =
        m_model.getDefaultPortType();
      List<Operation>  opers    =
        ptype.getOperations();
      for (Operation oper : opers) {
        if (oper.isOneWay() && retOpers.contains(oper.getName())) {
          retOpers.remove(oper.getName());
        }
      }
    }

    return retOpers;
  }

  /**
   * Disables all four header actions; a later selection change in a list can re-enable that list's
   * remove action through RemoveListener.
   */
  private void removeHeaderActionControls() {
    //Disable the add/remove buttons
    m_initOpAddAction.setEnabled(false);
    m_initOpRemAction.setEnabled(false);
    m_termOpAddAction.setEnabled(false);
    m_termOpRemAction.setEnabled(false);
  }

  /**
   * Only the add actions are enabled here; a remove action depends on its list having a selection.
   */
  private void addHeaderActionControls() {
    //Enable the add buttons
    m_initOpAddAction.setEnabled(true);
    m_termOpAddAction.setEnabled(true);
  }

  /**
   * Keeps the group's operation list for one key equal to the list contents, in display order, on
   * every add, remove or content change.
   */
  protected class ListChangeListener
    implements ListDataListener {
    protected final JList  list;
    protected final String key;

    public ListChangeListener(String key, JList list) {
      this.list = list;
      this.key  = key;
    }

    public void intervalAdded(ListDataEvent e) {
      updateModel();
    }

    public void intervalRemoved(ListDataEvent e) {
      updateModel();
    }

    public void contentsChanged(ListDataEvent e) {
       updateModel();
    }

    /**
     * Each element is stored by its toString(); m_propsModel must already be set or this throws
     * NullPointerException.
     */
    protected void updateModel() {
      ListModel  lm       = list.getModel();
      List<String> selected = new ArrayList<String>();
      for (int item = 0;
           item < lm.getSize();
           item++) {
        selected.add(lm.getElementAt(item).toString());
      }
      m_propsModel.setOperations(key, selected);
    }
  }

  /**
   * Opens a modal picker of candidate operations for its key and appends the chosen ones to its
   * list.
   */
  protected class AddListener
    extends AbstractAction {
    String key;
    JList  list;

    public AddListener(String key, JList list, String toolTip) {
      super(null,
            OracleIcons.getIcon("add.png"));
      this.list = list;
      this.key  = key;
      putValue(Action.SHORT_DESCRIPTION, toolTip);
    }

    public void actionPerformed(ActionEvent e) {
      List<String> values = getOperations(key);
      // Also drops any entries currently selected in the target list from the candidates.
      values.removeAll(Arrays.asList(list.getSelectedValues()));
      final JList  sellist =
        new JList(values.toArray());
      sellist.setCellRenderer(LCR);

      JComponent       scrollPane =
        new JScrollPane(sellist);
      HelpUtils.setHelpID(scrollPane, SELECT_OP_HELP_TOPIC);

      final JEWTDialog  dlg =
        OnePageWizardDialogFactory.createJEWTDialog(JaxWsStatePanel.this, scrollPane, null, WebServicesArb.getString(699),
                                                    7);
      ListSelectionListener lsl =
        new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          dlg.setOKButtonEnabled(!sellist.getSelectionModel().isSelectionEmpty());
        }
      };

      // Calling the listener once with no event sets the OK button's initial state; nothing is
      // selected yet, so OK starts disabled.
      lsl.valueChanged(null);
      sellist.addListSelectionListener(lsl);

      if (WizardLauncher.runDialog(dlg)) {
        DefaultListModel defaultListModel =
          (DefaultListModel)list.getModel();
        Object[] selection =
          sellist.getSelectedValues();
        ListSelectionModel listSelectionModel =
          list.getSelectionModel();
        listSelectionModel.clearSelection();

        // Each addElement fires ListChangeListener, so the group is updated per element; indexOf
        // finds the first matching row, which becomes selected.
        for (Object o: selection) {
          defaultListModel.addElement(o);
          int index = defaultListModel.indexOf(o);
          listSelectionModel.addSelectionInterval(index,
                                                  index);
        }
      }
    }
  }

  /**
   * Deletes the selected entries of its list. The action stays enabled only while that list has a
   * selection, checked once at construction and again on each selection change.
   */
  protected class RemoveListener
    extends AbstractAction {
    final JList list;

    public RemoveListener(JList list, String toolTip) {
      super(null,
            OracleIcons.getIcon("delete.png"));
      this.list = list;
      putValue(Action.SHORT_DESCRIPTION, toolTip);

      ListSelectionListener listSelectionListener =
        new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          setEnabled(!list.getSelectionModel().isSelectionEmpty());
        }
      };
      list.getSelectionModel().addListSelectionListener(listSelectionListener);
      listSelectionListener.valueChanged(null);
    }

    /**
     * removeElement deletes the first equal entry, and each removal triggers a ListChangeListener
     * update of the group.
     */
    public void actionPerformed(ActionEvent e) {
      Object[] values =
        list.getSelectedValues();
      for (Object o: values) {
        ((DefaultListModel)list.getModel()).removeElement(o);
      }
    }
  }
}
