/*
 * Wizard page that edits the stateful property group of a Java web service model: age and
 * idle-time limits with their units, three flags, and two lists of operations that start and
 * finish the state. onEntry reads the model, and a shadow model, from the traversal context. It
 * collects the default port type's operation names, then loads or creates the property group
 * before filling the controls. While the page is shown, every change to either operation list is
 * written straight into that group by ListChangeListener. The other controls are copied into both
 * models only in onExit, which then validates the group. The add and remove header actions edit
 * the list models, and so the group, through those listeners.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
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
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WLSJaxrpcStatefulProperties;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;

public class WLSJaxrpcStatePanel extends JPanel implements Traversable {

  public static final String NAME = "WLS_JAXRPC_STATE_PANEL";

  private static final String SELECT_OP_HELP_TOPIC = "";

  /**
   * Shared renderer that sets each cell's tooltip to its own text, so long operation names can be
   * read in full; it casts the value to String, so it suits only lists holding operation names.
   */
  protected static ListCellRenderer LCR = new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list,
                                                    Object value,
                                                    int index,
                                                    boolean isSelected,
                                                    boolean cellHasFocus) {
          Component comp = super.getListCellRendererComponent(list,
                                                              value,
                                                              index,
                                                              isSelected,
                                                              cellHasFocus);
          setToolTipText((String)value);
          return comp;
      }
  };

  /**
   * Model the page edits; set by onEntry from the context entry keyed by the WebService class
   * name.
   */
  protected JavaWebService m_model;
  /**
   * Second model that receives the same control values in onExit; which context key it comes from
   * depends on whether m_model is an EJB30WebService.
   */
  private JavaWebService m_shadowModel;
  /**
   * Property group shown by the page; null until onEntry runs. The list listeners and
   * getOperations read it, so they need onEntry to have run first.
   */
  private WLSJaxrpcStatefulProperties m_propsModel = null;
  /**
   * Names of the default port type's operations, rebuilt on each onEntry; used to drop stale names
   * from the stored lists and as the pool offered by the add actions.
   */
  private List<String> m_webMethods = new ArrayList<String>();
  
  private JLabel m_hintText = new JLabel();    
  protected JCheckBox m_hasStateBox = new JCheckBox();
  private JLabel m_maxAgeLabel = new JLabel();
  private JTextField m_maxAgeField = new JTextField();
  private JComboBox m_maxAgeUnitsCombo = new JComboBox();
  private JLabel m_maxIdleTimeLabel = new JLabel();
  private JTextField m_maxIdleTimeField = new JTextField();
  private JComboBox m_maxIdleTimeUnitsCombo = new JComboBox();
  private JCheckBox m_runAsStartUserChkBox = new JCheckBox();
  private JCheckBox m_singlePrincipalChkBox = new JCheckBox();
  private JCheckBox m_excludeOnewayMethods = new JCheckBox();

  protected Header m_initOpPanel = new Header();
  protected JList m_initOpList = new JList(new DefaultListModel());
        
  protected Header m_termOpPanel = new Header();        
  protected JList m_termOpList = new JList(new DefaultListModel());

  /**
   * Add and remove actions for the two operation lists, placed as controls on the list headers by
   * doResources.
   */
  protected AbstractAction m_initOpAddAction =
      new AddListener("START_OPERATIONS",
                      m_initOpList, WebServicesArb.getString(700));

  protected AbstractAction m_initOpRemAction =
      new RemoveListener(m_initOpList, WebServicesArb.getString(701));

  protected AbstractAction m_termOpAddAction =
      new AddListener("FINISH_OPERATIONS", m_termOpList,
                      WebServicesArb.getString(702));

  protected AbstractAction m_termOpRemAction =
      new RemoveListener(m_termOpList, WebServicesArb.getString(703));

  
  public WLSJaxrpcStatePanel() {
    doResources();
    initUI();    
  }

  /**
   * Reads the models, rebuilds m_webMethods, then loads the property group into the controls. The
   * enabled state is taken before any placeholder group is created, so a model without the group
   * opens with the state box cleared and the controls disabled.
   */
  public void onEntry(TraversableContext dataContext) {
    m_model = (JavaWebService)dataContext.get(WebService.class.getName());
    // An EJB30WebService takes its shadow from the JavaWebService key; any other model takes it
    // from the EJBWebService key.
    if (m_model instanceof EJB30WebService)
      m_shadowModel = (JavaWebService)dataContext.get(JavaWebService.class.getName());
    else
      m_shadowModel = (EJBWebService)dataContext.get(EJBWebService.class.getName());
    
    if (dataContext.getWizardCallbacks() != null) {
      dataContext.getWizardCallbacks().wizardEnableButtons(null, null, Boolean.TRUE);          
      dataContext.getWizardCallbacks().wizardSetInitialFocus(m_hasStateBox);
    }

    JavaPortType ptype = m_model.getDefaultPortType();
    List<Operation> opers = ptype.getOperations();
    m_webMethods.clear();
    for (Operation oper : opers) {
      m_webMethods.add(oper.getName());
    }
    
    WLSJaxrpcStatefulProperties props = (WLSJaxrpcStatefulProperties)m_model.getPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES");
    boolean enabled = props!=null && props.isEnabled();
    enableComponents(enabled);
    if (props == null) {
      // dummy model to allow GUI-based editing of properties.
      props = new WLSJaxrpcStatefulProperties();
      // Storing the placeholder on the model lets onExit find it and mark it enabled or disabled
      // from the state box.
      m_model.setPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES", props);
    }
    m_propsModel = props;
    setComponentValuesFromModel();
  }

  /**
   * Copies the controls into the model and the shadow, then validates only the main model's group
   * for the start and finish operation keys. A WebServiceException is turned into a
   * TraversalException carrying its message, so leaving the page fails.
   */
  public void onExit(TraversableContext dataContext) throws TraversalException {
    WLSJaxrpcStatefulProperties props = null;
    if (m_model != null) {
      setValuesInTheModel(m_model);
      props = (WLSJaxrpcStatefulProperties)m_model.getPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES");
    }
    if (m_shadowModel != null) {
      setValuesInTheModel(m_shadowModel);
    }
    
    try {
      if (props != null)
        props.validate(new String[] {"START_OPERATIONS",
                                     "FINISH_OPERATIONS"},
                       false);
    } catch (WebServiceException ex) {
      throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
    }
  }

  public Component getComponent() {
    return this;
  }

  public Object getExitTransition() {
    return null;
  }

  public String getHelpID() {
    return null;
  }    

  /**
   * Sets texts and wires the lists: both unit combos get getTimeUnits as their choices. Each list
   * model gets a ListChangeListener bound to its key, so edits to the list rewrite that key's
   * operations in m_propsModel.
   */
  protected void doResources() { 
    ResourceUtils.resButton(m_hasStateBox, WebServicesArb.getString(672));
    ResourceUtils.resLabel(m_maxAgeLabel, m_maxAgeField,
                           WebServicesArb.getString(705));
    ResourceUtils.resLabel(m_maxIdleTimeLabel, m_maxIdleTimeField,
                           WebServicesArb.getString(706));
    ResourceUtils.resButton(m_runAsStartUserChkBox,
                            WebServicesArb.getString(707));
    ResourceUtils.resButton(m_singlePrincipalChkBox,
                            WebServicesArb.getString(708));
    ResourceUtils.resButton(m_excludeOnewayMethods,
                            WebServicesArb.getString(717));
    m_excludeOnewayMethods.setToolTipText(WebServicesArb.getString(718));
    
    m_maxAgeUnitsCombo.setModel(new DefaultComboBoxModel(WLSJaxrpcStatefulProperties.getTimeUnits()));
    m_maxIdleTimeUnitsCombo.setModel(new DefaultComboBoxModel(WLSJaxrpcStatefulProperties.getTimeUnits()));
    
    m_initOpPanel.setText(WebServicesArb.getString(709));
    m_initOpPanel.setLevel(Header.Level.DIALOG);
    m_initOpPanel.setExpandable(false);
    m_initOpList.setCellRenderer(LCR);
    m_initOpList.getModel().addListDataListener(new ListChangeListener("START_OPERATIONS",
                                                                      m_initOpList));
    
    m_initOpPanel.addActionControl(m_initOpAddAction);
    m_initOpPanel.addActionControl(m_initOpRemAction);
    m_termOpPanel.setText(WebServicesArb.getString(710));
    m_termOpPanel.setLevel(Header.Level.DIALOG);
    m_termOpPanel.setExpandable(false);
    m_termOpList.setCellRenderer(LCR);
    m_termOpList.getModel().addListDataListener(new ListChangeListener("FINISH_OPERATIONS",
                                                                      m_termOpList));
    m_termOpPanel.addActionControl(m_termOpAddAction);
    m_termOpPanel.addActionControl(m_termOpRemAction);
  }

  /**
   * Sets the state box and the enabled state of the dependent controls together, because
   * setSelected fires no action event that would reach the box's listener.
   */
  private void enableComponents(boolean flag) {
    m_hasStateBox.setSelected(flag);
    enableDefaultComponents(flag);
  }
  
  protected void enableDefaultComponents(boolean flag) {        
    m_maxAgeLabel.setEnabled(flag);
    m_maxAgeField.setEnabled(flag);
    m_maxAgeUnitsCombo.setEnabled(flag);
    m_maxIdleTimeLabel.setEnabled(flag);
    m_maxIdleTimeField.setEnabled(flag);
    m_maxIdleTimeUnitsCombo.setEnabled(flag);
    m_runAsStartUserChkBox.setEnabled(flag);
    m_singlePrincipalChkBox.setEnabled(flag);
    m_excludeOnewayMethods.setEnabled(flag);

    m_initOpPanel.setEnabled(flag);
    m_termOpPanel.setEnabled(flag);
    m_initOpList.setEnabled(flag);
    m_termOpList.setEnabled(flag);
  }
  
  /**
   * Fills the controls from m_propsModel and does nothing when it is null. The two list refreshes
   * come last and may also prune m_propsModel; see configureOperationsList.
   */
  private void setComponentValuesFromModel() {
    if (m_propsModel == null) return;
    m_maxAgeField.setText(String.valueOf(m_propsModel.getMaxAge()));
    m_maxAgeUnitsCombo.setSelectedItem(m_propsModel.getMaxAgeUnit());
    m_maxIdleTimeField.setText(String.valueOf(m_propsModel.getMaxIdleTime()));
    m_maxIdleTimeUnitsCombo.setSelectedItem(m_propsModel.getMaxIdleTimeUnit());
    m_runAsStartUserChkBox.setSelected(m_propsModel.getRunAsStartUser());
    m_singlePrincipalChkBox.setSelected(m_propsModel.getSinglePrincipal());
    m_excludeOnewayMethods.setSelected(m_propsModel.getExcludeOnewayMethods());
    
    configureOperationsList("START_OPERATIONS",
                            m_initOpList);
    configureOperationsList("FINISH_OPERATIONS",
                            m_termOpList);
  }
  
  /**
   * Copies the controls into the given model's group, creating the group if the state box is
   * checked and none exists. With the box cleared, an existing group is only marked disabled, so
   * its values survive. Unparsable numbers fall back to the defaults: empty text, or a ten-digit
   * entry above Integer.MAX_VALUE such as 9999999999, makes parseInt throw.
   */
  private void setValuesInTheModel(JavaWebService model) {
    WLSJaxrpcStatefulProperties props = (WLSJaxrpcStatefulProperties)model.getPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES");
    if (m_hasStateBox.isSelected()) {
      if (props == null) {
        props = new WLSJaxrpcStatefulProperties();
        model.setPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES", props);
      } else {
        props.setEnabled(true);
      }
      try {
        props.setMaxAge(Integer.parseInt(m_maxAgeField.getText()));
      } catch (Exception e) {
        props.setMaxAge(WLSJaxrpcStatefulProperties.MAX_AGE_DEFAULT);
      }
      try {
        props.setMaxIdleTime(Integer.parseInt(m_maxIdleTimeField.getText()));
      } catch (Exception e) {
        props.setMaxIdleTime(WLSJaxrpcStatefulProperties.MAX_IDLE_TIME_DEFAULT);
      }   
      props.setMaxAgeUnit((String)m_maxAgeUnitsCombo.getSelectedItem());
      props.setMaxIdleTimeUnit((String)m_maxIdleTimeUnitsCombo.getSelectedItem());
      props.setRunAsStartUser(m_runAsStartUserChkBox.isSelected());
      props.setSinglePrincipal(m_singlePrincipalChkBox.isSelected());
      props.setExcludeOnewayMethods(m_excludeOnewayMethods.isSelected());
    } else {
      if (props != null) {
        props.setEnabled(false);
      }
    }
  }
  
  /**
   * Refills the list with the stored operations of the given key, keeping only names still in
   * m_webMethods and removing the rest from m_propsModel. Clearing and adding fire
   * ListChangeListener, which writes the list back to the group under the same key. Example:
   * stored [a, x] with web methods [a, b] shows [a], and x is removed.
   */
  private void configureOperationsList(String type, JList listComp) {
    List<String> opers = m_propsModel.getOperations(type); 
    DefaultListModel listModel = (DefaultListModel)listComp.getModel();
    listModel.clear();
    for (String oper : opers) {
      if (m_webMethods.contains(oper)) {
        listModel.addElement(oper);
      } else {
        m_propsModel.removeOperation(type, oper);
      }
    }
    listComp.setModel(listModel);
  }
  
  private void initUI() {
    // The numeric documents go on before the default texts are set, because setDocument replaces
    // the field's document and any text already in it.
    m_maxAgeField.setDocument(new LimitedNumericDocument(10));
    m_maxIdleTimeField.setDocument(new LimitedNumericDocument(10));
    
    m_maxAgeField.setText(String.valueOf(WLSJaxrpcStatefulProperties.MAX_AGE_DEFAULT));
    m_maxIdleTimeField.setText(String.valueOf(WLSJaxrpcStatefulProperties.MAX_IDLE_TIME_DEFAULT));

    m_maxAgeUnitsCombo.setSelectedItem("minutes");
    m_maxIdleTimeUnitsCombo.setSelectedItem("days");
    
    // A user toggle only enables or disables the dependent controls; the group itself is updated
    // in onExit.
    m_hasStateBox.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          enableDefaultComponents(m_hasStateBox.isSelected());
        }
      });

    m_hintText.setText("<html>" + WebServicesArb.getString(671) + "</html>");
    layoutComponents();        
  }

  /**
   * Builds the grid row by row, each nl starting a new row. The rows are: hint, state box, one row
   * holding both limits with their units, the three flags, then each list header above its
   * scrolling list of four visible rows.
   */
  private void layoutComponents() {
    LayoutBuilder lb = new LayoutBuilder();
        
    lb.add(m_hintText, LayoutBuilder.ZERO_INSETS, 7, false, true);
    lb.nl();
    lb.addVGap(15);
    lb.nl();
    
    lb.add(m_hasStateBox, LayoutBuilder.GROUP_INSETS,
           7, false, true);
    lb.nl();
    lb.add(m_maxAgeLabel, LayoutBuilder.LABEL_INSETS,
           1, false, false);
    lb.add(m_maxAgeField, LayoutBuilder.CONTROL_INSETS,
           1, false,  true);
    lb.add(m_maxAgeUnitsCombo, LayoutBuilder.CONTROL_INSETS,
           1, false,  true);
    lb.addHGap(10);
    lb.add(m_maxIdleTimeLabel, LayoutBuilder.LABEL_INSETS,
           1, false, false);
    lb.add(m_maxIdleTimeField, LayoutBuilder.CONTROL_INSETS,
           1, false,  true);
    lb.add(m_maxIdleTimeUnitsCombo, LayoutBuilder.CONTROL_INSETS,
           1, false,  true);
    lb.nl();
    lb.add(m_runAsStartUserChkBox, LayoutBuilder.GROUP_INSETS,
           7, false, true);
    lb.nl();
    lb.add(m_singlePrincipalChkBox, LayoutBuilder.GROUP_INSETS,
           7, false, true);
    lb.nl();
    lb.add(m_excludeOnewayMethods, LayoutBuilder.GROUP_INSETS,
           7, false, true);
    lb.nl();
    
    final JScrollPane paneListTo = new JScrollPane(m_initOpList);
    m_initOpList.setVisibleRowCount(4);
    final JScrollPane paneListFrom = new JScrollPane(m_termOpList);
    m_termOpList.setVisibleRowCount(4);

    lb.add(m_initOpPanel, LayoutBuilder.LABEL_INSETS,
           7, false, true);
    lb.nl();
    lb.add(paneListTo, LayoutBuilder.CONTROL_INSETS,
           7, true, true);
    lb.nl();

    lb.add(m_termOpPanel, LayoutBuilder.LABEL_INSETS,
           7, false, true);
    lb.nl();
    lb.add(paneListFrom, LayoutBuilder.CONTROL_INSETS,
           7, true, true);
    lb.nl();
    
    lb.nl();
    lb.addToPanel(this);        
  }    
  
  /**
   * Returns the names the add actions may offer: every web method not already in either stored
   * list. For the start key with the one-way box checked, one-way operations are also left out.
   * Example: methods [a, b, c], start [a] and finish [c] give [b]; if b is one-way and the box is
   * checked, the start list is offered [].
   */
  private List<String> getOperations(String key) {
    List<String> retOpers = new ArrayList<String>();
    retOpers.addAll(m_webMethods);
    retOpers.removeAll(m_propsModel.getOperations("START_OPERATIONS"));
    retOpers.removeAll(m_propsModel.getOperations("FINISH_OPERATIONS"));

    if (key.equals("START_OPERATIONS") &&
        m_excludeOnewayMethods.isSelected()) {
      JavaPortType ptype = m_model.getDefaultPortType();
      List<Operation> opers = ptype.getOperations();
      for (Operation oper : opers) {
        if (oper.isOneWay() && retOpers.contains(oper.getName())) {
          retOpers.remove(oper.getName());
        }
      }
    }
    
    return retOpers;
  }
  
  private void removeHeaderActionControls() {
    m_initOpAddAction.setEnabled(false);
    m_initOpRemAction.setEnabled(false);
    m_termOpAddAction.setEnabled(false);
    m_termOpRemAction.setEnabled(false);
  }
  
  private void addHeaderActionControls() {
    m_initOpAddAction.setEnabled(true);
    m_termOpAddAction.setEnabled(true);
  }
    
  /**
   * Keeps m_propsModel in step with one list: any add, remove or change event rewrites the whole
   * operation list stored under key from the list's current elements, in display order.
   */
  protected class ListChangeListener implements ListDataListener {
    protected final JList list;
    protected final String key;

    public ListChangeListener(String key, JList list) {
      this.list = list;
      this.key = key;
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

    protected void updateModel() {
      ListModel lm = list.getModel();
      List<String> selected = new ArrayList<String>();
      for (int item = 0; item < lm.getSize(); item++) {
        selected.add(lm.getElementAt(item).toString());
      }
      m_propsModel.setOperations(key, selected);
    }
  }

  /**
   * Header action that lets the user pick more operations for one list from a dialog and appends
   * them.
   */
  protected class AddListener extends AbstractAction {
    String key;
    JList list;

    public AddListener(String key, JList list, String toolTip) {
      super(null, OracleIcons.getIcon("add.png"));
      this.list = list;
      this.key = key;
      putValue("ShortDescription", toolTip);
    }

    /**
     * Offers getOperations minus the list's selected entries. The dialog's OK button is enabled
     * only while something is chosen, and calling lsl once before registering it sets that state
     * for the empty start. On OK, each chosen name is appended, which fires ListChangeListener,
     * and the appended names become the list's selection.
     */
    public void actionPerformed(ActionEvent e) {
      List<String> values = getOperations(key);
      values.removeAll(Arrays.asList(list.getSelectedValues()));
      final JList sellist = new JList(values.toArray());
      sellist.setCellRenderer(LCR);
      final JComponent scrollPane = new JScrollPane(sellist);
      HelpUtils.setHelpID(scrollPane, SELECT_OP_HELP_TOPIC);

      final JEWTDialog dlg =
          OnePageWizardDialogFactory.createJEWTDialog(WLSJaxrpcStatePanel.this,
                                                      scrollPane, null,
                                                      WebServicesArb.getString(699),
                                                      7);
      ListSelectionListener lsl = new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          dlg.setOKButtonEnabled(!sellist.getSelectionModel().isSelectionEmpty());
        }
      };

      lsl.valueChanged(null);
      sellist.addListSelectionListener(lsl);

      if (WizardLauncher.runDialog(dlg)) {
        DefaultListModel defaultListModel =
          (DefaultListModel)list.getModel();
        Object[] selection = sellist.getSelectedValues();
        ListSelectionModel listSelectionModel = list.getSelectionModel();
        listSelectionModel.clearSelection();
        for (Object o : selection) {
          defaultListModel.addElement(o);
          int index = defaultListModel.indexOf(o);
          listSelectionModel.addSelectionInterval(index, index);
        }
      }
    }
  }

  /**
   * Header action that removes the selected entries from one list. It is enabled only while that
   * list has a selection, and the listener is called once at construction to set the starting
   * state.
   */
  protected class RemoveListener extends AbstractAction {
    final JList list;

    public RemoveListener(final JList list, String toolTip) {
      super(null, OracleIcons.getIcon("delete.png"));
      this.list = list;
      putValue("ShortDescription", toolTip);
      ListSelectionListener listSelectionListener = new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {
            setEnabled(!list.getSelectionModel().isSelectionEmpty());
          }
        };
      list.getSelectionModel().addListSelectionListener(listSelectionListener);
      listSelectionListener.valueChanged(null);
    }

    /**
     * Each removeElement drops the first equal entry and fires ListChangeListener, so the stored
     * operations shrink with the list.
     */
    public void actionPerformed(ActionEvent e) {
      Object[] values = list.getSelectedValues();
      for (Object o : values)
        ((DefaultListModel)list.getModel()).removeElement(o);
    }
  }
}
