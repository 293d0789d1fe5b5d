/*
 * Wizard page where the user picks which methods of a Java class become web service operations on
 * a port type. On entry it reads the service from the traversal context, picks the port type to
 * edit, and loads the available operation bindings on a background thread while the wizard buttons
 * are disabled. The results are then turned into checkbox rows on the event thread. Each checkbox
 * change adds or removes the operation on the port type at once and recomputes which buttons are
 * enabled. On exit it records whether the user changed the selection, may restore the entry-time
 * operation set, and validates operations before moving forward.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.controls.checkboxlist.CheckBoxList;
import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.controls.checkboxlist.CheckBoxListItemStateListener;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.util.TriStateBoolean;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.dialogs.progress.IndeterminateProgressMonitor;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.doc.SourceDocBlockTag;
import oracle.javatools.parser.java.v2.model.doc.SourceDocComment;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.OperationBinding;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WSIFEJBPort;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Implements Traversable so the wizard framework drives it through onEntry, onExit and
 * getExitTransition; onEntry must run before getExitTransition or populateList, because m_context,
 * m_model and m_wizardCallbacks are only assigned there.
 */
public class SelectMethodsPanel extends JPanel implements Traversable {
  public static final String NAME = "SELECT_METHODS_BOTTOM_UP_PANEL";

  /**
   * Port type whose operation list is changed directly as rows are checked and unchecked; there is
   * no separate pending selection.
   */
  private JavaPortType m_model;
  /**
   * Port type given to the constructor; when non-null it replaces the service's default port type
   * on every entry.
   */
  private JavaPortType m_initialModel;
  private JScrollPane m_scrollPane = new JScrollPane();
  private JLabel m_listLabel = new JLabel();
  private CheckBoxList m_list = new CheckBoxList();
  private CheckBoxListModel m_listModel = new CheckBoxListModel();
  private JButton m_whyNotButton = new JButton();
  private JButton m_selectAllButton = new JButton();
  private JButton m_deselectAllButton = new JButton();
  private Icon m_methodIcon = WebServicesArb.getIcon(5);
  /**
   * Java names of operations that were checked when the list was last rebuilt; populateListImpl
   * appends to it.
   */
  private List m_previouslySelected = new ArrayList();
  /**
   * Row last selected in the list, read by the Why Not button's handler.
   */
  private oracle.ide.controls.checkboxlist.CheckBoxListCellData m_selected;
  private JLabel m_hintText = new JLabel();
  private WizardCallbacks m_wizardCallbacks;
  private boolean m_hasInvalidMethods;
  /**
   * Number of rows whose checkbox the user may toggle; Select All stays enabled while fewer than
   * this many are checked, and Next needs it above zero.
   */
  private int m_selectableMethods;
  private WSIFPort m_wsifPort;
  /**
   * Copy of the port type's operations taken on entry, only in fast-create mode; onExit compares
   * against it.
   */
  private Set m_operationsOnEntry;
  /**
   * Reset on each entry and set by any checkbox change, so it reflects only changes made during
   * the current visit.
   */
  private boolean m_userChangedSelection;
  private TraversableContext m_context;
  /**
   * True when editing an existing service that was first generated top-down; rows then cannot be
   * toggled.
   */
  private boolean m_readOnly;
  private WebService.GenerationOption m_genOption;
  /**
   * Created once and kept, so rebuilding the list on re-entry does not attach a second state
   * listener.
   */
  private StateChangeListener m_stateChangeListener;

  /**
   * Passes null, so onEntry falls back to the service's default port type.
   */
  public SelectMethodsPanel() {
    this(null);
  }

  public SelectMethodsPanel(JavaPortType editing) {
    m_initialModel = editing;
    initUI();
  }

  public void onEntry(TraversableContext ctx) {
    m_context = ctx;

    m_userChangedSelection = false;
    // Stays in the context when moving forward in a wizard; onExit removes it only when going back
    // or when there are no wizard callbacks.
    ctx.put("SUPPRESS_ADJUSTMENT_WARNINGS", Boolean.TRUE);

    /*
     * For the case when we onEntry is being called for re-entry.
     */
    grabFocus();

    // The context must hold a JavaWebService under this key; any other type fails the cast with a
    // ClassCastException.
    JavaWebService jws =
      (JavaWebService) ctx.get(WebService.class.getName());
    m_genOption = jws.getGenerationOption();

    if (m_initialModel != null)
      m_model = m_initialModel;
    else
      m_model = jws.getDefaultPortType();

    // Example: an existing service whose original direction is TOP_DOWN gives true; a new model
    // always gives false, whatever its direction.
    m_readOnly = !jws.isNewModel() &&
                 jws.getOriginalGenerationDirection() ==
                 WebService.OriginalGenerationDirection.TOP_DOWN;

    String hintText;
    if (!m_readOnly)
      hintText = WebServicesArb.getString(388);
    else
      hintText = WebServicesArb.getString(389);
    // Wrapping in html lets the JLabel wrap the hint over several lines.
    m_hintText.setText("<html>" + hintText + "</html>");

    if (ctx.contains("FAST_CREATE")) {
      // A separate HashSet, so later additions and removals on the port type do not alter this
      // snapshot.
      m_operationsOnEntry =
        new HashSet(m_model.getOperations());
    }

    // Only the first WSIF port is kept; resetSelectionButtons uses it to hold back Finish for an
    // EJB port.
    List wsifPorts = WSIFPort.getWSIFPortsFor(m_model);
    if (!wsifPorts.isEmpty())
      m_wsifPort = (WSIFPort) wsifPorts.get(0);
    else
      m_wsifPort = null;
                                               
    m_wizardCallbacks = ctx.getWizardCallbacks();
    m_listModel.clear();
    List bindings = jws.getBindingsFor(m_model);
    SOAPBinding soapBinding = null;
    Binding otherBinding = null;
    // The last SOAP binding in the list wins; with no SOAP binding the last other binding is used,
    // and with no bindings populateList receives null.
    for (int i=0; i<bindings.size(); i++) {
      Binding next = (Binding) bindings.get(i);
      if (next instanceof SOAPBinding)
        soapBinding = (SOAPBinding) next;
      else
        otherBinding = next;
    }

    populateList(jws, (soapBinding != null) ? soapBinding : otherBinding);

    if (m_wizardCallbacks != null) {
      m_wizardCallbacks.wizardSetInitialFocus(m_list);
    }
  }

  public Component getComponent() {
    return this;
  }

  public void onExit(TraversableContext ctx) throws TraversalException {

    // Direction 2 means the user is going back.
    boolean goingBackwards =
      ctx.getDirection() == TraversableContext.BACKWARD_TRAVERSAL;

    if (ctx.contains("FAST_CREATE")) {
      // If the set of selected methods differs from the set selected when
      // first entering the panel, flag the change if the user made it;
      // otherwise restore the set from entry when going back.
      Set ops = new HashSet(m_model.getOperations());
      // Example: entry set {a, b}, current set {a}; if the user unchecked b the change is flagged,
      // otherwise going back puts b back.
      if (!ops.equals(m_operationsOnEntry)) {
        if (m_userChangedSelection) {
          ctx.put("METHOD_SELECTION_CHANGED", Boolean.TRUE);
        }
        else if (goingBackwards) {
          try {
            Iterator it;

            // All current operations are removed before the entry set is re-added, so the port
            // type ends up holding just the entry set.
            it = ops.iterator();
            while (it.hasNext())
              m_model.removeOperation((JavaOperation) it.next());

            it = m_operationsOnEntry.iterator();
            while (it.hasNext())
              m_model.addOperation((JavaOperation) it.next());

          } catch (Exception ex) { /* ignore */ }
        }
      }
    }

    // Set whenever the user toggled a row, in fast-create mode or not.
    if (m_userChangedSelection ) {
      ctx.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
    }

    // Validation runs only when moving forward in a wizard; in dialog mode or when going back it
    // is skipped.
    if (ctx.getWizardCallbacks() == null || goingBackwards)
      ctx.remove("SUPPRESS_ADJUSTMENT_WARNINGS");
    else {
      try {
        // Validates with the "OP_" prefix and without the second option; a WebServiceException is
        // rethrown as a TraversalException carrying its message.
        m_model.getOwningService().validate(new String[] {"OP_"}, false);
      }
      catch (WebServiceException ex) {
        throw new TraversalException
          (ex.getMessage(),
           WebServicesArb.getString(511));
      }
    }
  }

  public Object getExitTransition() {
    // Checks run in a fixed order: the JAX-WS RI platform, then the JSR-181 platform, then the
    // four annotation generation options. Each match also tells the wizard the expected next page,
    // and null leaves the default. The context must hold a platform value, since equals is called
    // on it.
    if (m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY).equals(
      PlatformUtils.Platform.J2EE_15_JAX_WS_RI)) {
      m_wizardCallbacks.wizardUpdateExpectedTransition(
        "DEPENDENT_VALUE_TYPES_PANEL");
      return "DEPENDENT_VALUE_TYPES_PANEL";
    } else if (m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY).equals(
      PlatformUtils.Platform.J2EE_14_JSR_181_MR2)) {
      m_wizardCallbacks.wizardUpdateExpectedTransition(
        "WLS_JAXRPC_STATE_PANEL");
      return "WLS_JAXRPC_STATE_PANEL";
    } else if (m_genOption != null && (m_genOption.equals(
                WebService.GenerationOption.ANNOTATIONS) || m_genOption.equals(
                WebService.GenerationOption.ANNOTATIONS_SEI) || m_genOption.equals(
                WebService.GenerationOption.ANNOTATIONS_WSDL) || m_genOption.equals(
                WebService.GenerationOption.ANNOTATIONS_WSDL_SEI))) {
      m_wizardCallbacks.wizardUpdateExpectedTransition(
        "DEPENDENT_VALUE_TYPES_PANEL");
      return "DEPENDENT_VALUE_TYPES_PANEL";
    } else {
      m_wizardCallbacks.wizardUpdateExpectedTransition(null);
      return null;
    }
  }

  public String getHelpID() {
    return "f1_wscreate14javawizard5_html";
  }

  private void initUI() {

    // Resources are applied first, so label text and button names exist before the listeners are
    // attached and the layout is built.
    doResources();
    addActionListeners();
    buildLayout();
  }

  private void buildLayout() {
    m_scrollPane.getViewport().add(m_list);
    LayoutBuilder lb = new LayoutBuilder();

    // Hint and list label span six columns above the scroll pane, with the three buttons stacked
    // in a nested panel to its right; the vertical filler keeps them at the top.
    lb = new LayoutBuilder();
    lb.add(m_hintText, LayoutBuilder.ZERO_INSETS, 6,
           false, true);
    lb.nl();
    lb.addVGap(15);
    lb.nl();
    lb.add(m_listLabel, LayoutBuilder.CONTROL_INSETS,
           6, false, true);
    lb.nl();
    lb.add(m_scrollPane, LayoutBuilder.CONTROL_INSETS,
           1, true, true);
    lb.addHGap(12);
    lb.pushPanel();
    lb.setDefaultFill(GridBagConstraints.HORIZONTAL);
    lb.add(m_whyNotButton, LayoutBuilder.CONTROL_INSETS,
           1, false, false);
    lb.nl();
    lb.add(m_selectAllButton, LayoutBuilder.CONTROL_INSETS,
           1, false, false);
    lb.nl();
    lb.add(m_deselectAllButton, LayoutBuilder.CONTROL_INSETS,
           1, false, false);
    lb.nl();
    lb.addVFiller();
    lb.popPanel();
    lb.nl();
    lb.setDefaultAnchor(GridBagConstraints.CENTER);
    lb.nl();
    lb.addToPanel(this);
  }

  private void doResources() {
    // Binds the label to the list, so the label's mnemonic moves focus to the list.
    ResourceUtils.resLabel(m_listLabel, m_list, WebServicesArb.getString(392));
    ResourceUtils.resButton(m_whyNotButton,
                            WebServicesArb.getString(429));
    m_whyNotButton.setName("select-methods-why-not");
    // Starts disabled; MethodSelectionListener enables it only for rows whose binding reports
    // reasons.
    m_whyNotButton.setEnabled(false);
    ResourceUtils.resButton(m_selectAllButton, WebServicesArb.getString(430));
    ResourceUtils.resButton(m_deselectAllButton, WebServicesArb.getString(431));
  }

  private void addActionListeners() {

    m_whyNotButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Does nothing without a selected row; otherwise shows every invalid reason, one per line,
        // in an error dialog.
        if (m_selected != null) {
          StringBuffer invalidText = new StringBuffer();
          OperationBinding data = (OperationBinding) m_selected.getUserObject();
          String[] invalidReasons = data.getReasonsWhyInvalid();

          for (int i = 0; i < invalidReasons.length; i++) {
            invalidText.append(invalidReasons[i]);
            invalidText.append("\n");
          }

          MessageDialog.error(m_list, invalidText.toString(),
              WebServicesArb.getString(428), null);
        }
      }
    }); // end m_whyNotButton.addActionListener() -----------------------------

    m_whyNotButton.setEnabled(false);
    m_list.addListSelectionListener(new MethodSelectionListener());


    m_selectAllButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Only checks rows that have a checkbox, are selectable and are unchecked, so fixed and
        // invalid rows stay untouched; the repaint shows the new states.
        for (int i = 0; i < m_listModel.getSize(); i++) {
          CheckBoxListCellData data = (CheckBoxListCellData) m_listModel.getElementAt(i);
          if (data.getHasCheckBox() && data.isCheckBoxSelectable() &&
              data.getCheckBoxState().equals(TriStateBoolean.FALSE)) {
            data.setCheckBoxState(TriStateBoolean.TRUE);
          }
        }
        m_list.repaint();
      }
    }); // end m_selectAllButton.addActionListener() -----------------------------

    m_deselectAllButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Mirror of Select All: unchecks only selectable rows that are currently checked.
        for (int i = 0; i < m_listModel.getSize(); i++) {
          CheckBoxListCellData data = (CheckBoxListCellData) m_listModel.getElementAt(i);
          if (data.getHasCheckBox() && data.isCheckBoxSelectable() &&
              data.getCheckBoxState().equals(TriStateBoolean.TRUE)) {
            data.setCheckBoxState(TriStateBoolean.FALSE);
          }
        }
        m_list.repaint();
      }
    }); // end m_deselectAllButton.addActionListener() -----------------------------
  }

  private void populateList(final JavaWebService service, final Binding binding) {
    // The progress dialog appears only if loading takes longer than 4000 ms, so short loads show
    // nothing.
    final IndeterminateProgressMonitor ipm =
      new IndeterminateProgressMonitor(this, WebServicesArb.getString(
          638));
    ipm.setMillisToPopup(4000);
    Thread populateListImpl = new Thread() {
      // Carries the loaded bindings from the worker thread to the Runnable queued on the event
      // thread.
      private List m_operationBindings;
      @Override
      public void run() {
        try {
          ipm.start();
          // Any exception here is swallowed, which leaves the field null and makes the
          // event-thread step clear the list.
          m_operationBindings =
            service.getAvailableOperationBindings(m_model, binding);
        }
        catch (Exception ex) {
        }
        finally {
          ipm.finish();
        }

        // List and button updates are queued to the event thread, since Swing components are
        // touched there rather than on the worker.
        EventQueue.invokeLater(new Runnable() {
          public void run() {
            // A cancelled monitor or a failed load gives an empty list; otherwise rows are built
            // and the first is selected.
            if (ipm.isCanceled() || m_operationBindings == null)
              m_listModel.clear();
            else {
              populateListImpl(m_operationBindings);
              m_list.setSelectedIndex(0);
            }

            m_list.setModel(m_listModel);
            m_list.repaint();
            resetSelectionButtons();
          }
        });
      }
    };

    // Wizard buttons, or the dialog's OK button, stay disabled until resetSelectionButtons runs
    // after loading; dialog mode needs m_context from onEntry.
    if (m_wizardCallbacks != null)
      m_wizardCallbacks.wizardEnableButtons(Boolean.FALSE, Boolean.FALSE, Boolean.FALSE);
    else
      m_context.getDialogCallbacks().enableOKButton(false);

    m_whyNotButton.setEnabled(false);
    m_deselectAllButton.setEnabled(false);
    m_selectAllButton.setEnabled(false);
    populateListImpl.start();
  }

  private void populateListImpl(List operationBindings) {

    // Remove any previous operations that aren't even represented in the
    // set of operation bindings.
    List ptOps = m_model.getOperations();
    // Drops port-type operations that have no matching operation binding, so a stale operation
    // cannot stay selected without a visible row.
    for (int i=0; i<ptOps.size(); i++) {
      JavaOperation ptOp = (JavaOperation) ptOps.get(i);
      boolean found = false;
      for (int j=0; !found && j<operationBindings.size(); j++) {
        OperationBinding opBd = (OperationBinding) operationBindings.get(j);
        found = ptOp.equals(opBd.getOperation());
      }
      if (!found) {
        try {
          m_model.removeOperation(ptOp);
        }
        catch (Exception ex) { /* ignore */ }
      }
    }

    // Need to remember which methods have been previously selected, so
    // that they can be restored with the same state if they appear in
    // the refreshed list.
    for (int i = 0; i < m_listModel.getSize(); i++) {
      CheckBoxListCellData data = (CheckBoxListCellData) m_listModel.getElementAt(i);
      if (data.getHasCheckBox() && data.getCheckBoxState().equals(TriStateBoolean.TRUE)) {
        JavaOperation operation = (JavaOperation) data.getUserObject();
        m_previouslySelected.add(operation.getJavaName());
      }
    }

    // Counters are reset because each call rebuilds the rows from scratch.
    m_selectableMethods = 0;
    m_hasInvalidMethods = false;
    List operations = m_model.getOperations();
    for (int i = 0; i < operationBindings.size(); i++) {
      OperationBinding opBinding = (OperationBinding) operationBindings.get(i);
      JavaOperation currentOperation = (JavaOperation) opBinding.getOperation();
      CheckBoxListCellData cellData = null;
      // With a service interface, an operation starts checked only if that interface declares it
      // and the port type already holds it; without one, holding it is enough.
      boolean selected = inSavedList(currentOperation) ||
        (
         hasProvidedSEI()
         ? (inProvidedSEI(currentOperation) && operations.contains(currentOperation))
         : operations.contains(currentOperation)
        );

      // An invalid binding is still shown as a checkbox when it is already selected in a read-only
      // model, so existing top-down operations stay listed.
      boolean canBePublished = opBinding.isValid() || (selected && m_readOnly);
      m_hasInvalidMethods = m_hasInvalidMethods || !canBePublished;

      // Unchecked operations are removed, so the port type matches the rows that start checked.
      if (!selected) {
        try {
          m_model.removeOperation(currentOperation);
        }
        catch (Exception ex) { /* ignore */ }
      }

      if (canBePublished) {
        cellData = new CheckBoxListCellData(m_methodIcon, currentOperation.toString(), true,
          selected ? TriStateBoolean.TRUE : TriStateBoolean.FALSE, opBinding);
        // Read-only rows, and operations that refuse adding or removing on this port type, are
        // shown but locked.
        boolean canAddRemove = !m_readOnly && currentOperation.canAddOrRemove(m_model);
        cellData.setCheckBoxEnabled(canAddRemove);
        cellData.setCheckBoxSelectable(canAddRemove);
        if (canAddRemove)
          m_selectableMethods++;
        else {
          // Tooltip depends on whether the locked row is checked (514) or unchecked (515).
          cellData.setToolTipText
            (WebServicesArb.getString
             (selected
              ? 514
              : 515));
        }
      } else {
        // Rows that cannot be published get no checkbox and are disabled, and their operation is
        // removed from the port type if present.
        if (m_model.getOperations().contains(currentOperation)) {
          try {
            m_model.removeOperation(currentOperation);
          }
          catch (Exception ex) { /* ignore */ }
        }
        cellData = new CheckBoxListCellData(m_methodIcon, currentOperation.toString(), false,
            TriStateBoolean.FALSE, opBinding);
        cellData.setEnabled(false);
      }

      // Rows are placed in binding order here; the sort below then reorders them.
      m_listModel.putCheckBoxListCellDataAt(i, cellData);
    }

    m_listModel.sort();
    // Attached only after the rows are built, so the initial states set above do not count as user
    // changes.
    if (m_stateChangeListener == null) {
      m_stateChangeListener = new StateChangeListener();
      m_listModel.addCheckBoxStateListener(m_stateChangeListener);
    }
  }

  private boolean inSavedList(JavaOperation showMethod) {
    for (int i = 0; i < m_previouslySelected.size(); i++) {
      if (m_previouslySelected.get(i).equals(showMethod))
        return true;
    }
    return false;
  }
  
  private boolean hasProvidedSEI() {
    // A provided service interface exists exactly when the port type has a non-null interface
    // class.
    return m_model.getServiceInterfaceJOT() != null;
  }

  private boolean inProvidedSEI(JavaOperation showMethod) {
    boolean inProvidedSEI = false;
    JavaClass jotClass = m_model.getServiceInterfaceJOT();
    if (jotClass != null) {
      // True only when the operation resolves to a method on that interface; with no interface it
      // stays false.
      JavaMethod wsMethod = showMethod.findMethod(jotClass);
      if (wsMethod != null)
        inProvidedSEI = true;        
    }
    return inProvidedSEI;
  }

  private boolean isAnnotated(JavaOperation showMethod, OperationBinding opBinding) {
    // This is gleaned from the javadoc.
    boolean defaultSelected = false;
    // True when the method's javadoc has a block tag named @webmethod (trimmed, any case) or one
    // of the two Oracle tag names, and the binding reports no invalid reasons.
    JavaClass jotClass = showMethod.getDeclaringClass(m_model.getClassJOT());
    JavaMethod wsMethod = showMethod.findMethod(jotClass);
    if (jotClass != null && wsMethod.isSourceElement()) {
      SourceMethod srcMethod = (SourceMethod) wsMethod.getSourceElement();
      SourceDocComment docComment = srcMethod.getDocComment();
      if (docComment != null) {
        List docTags = docComment.getBlockTags();
        for (int j = 0; j < docTags.size(); j++) {
          SourceDocBlockTag tag = (SourceDocBlockTag) docTags.get(j);
          String tagName = tag.getName();
          if ((tagName != null && tagName.trim().equalsIgnoreCase(
              "@webmethod") || tagName.equals(
              "@oracle.ws.WebMethod")
              || tagName.equals("@oracle.ws.SOAPOperation")) &&
              opBinding.getReasonsWhyInvalid() == null) {
            defaultSelected = true;
          }
        }
      }
    }

    return defaultSelected;
  }

  private void resetSelectionButtons() {
    int numVariableSelected = 0;
    int numFixedSelected = 0;

    // Counts checked rows, split into user-toggleable ones and locked ones.
    for (int i = 0; i < m_listModel.getSize(); i++) {
      CheckBoxListCellData data = (CheckBoxListCellData) m_listModel.getElementAt(i);
      if (data.getHasCheckBox() && data.getCheckBoxState().equals(TriStateBoolean.TRUE)) {
        if (data.isCheckBoxSelectable())
          ++numVariableSelected;
        else
          ++numFixedSelected;
      }
    }

    // Example: 5 selectable rows with 2 checked enables both Deselect All and Select All; with 5
    // checked only Deselect All stays enabled.
    m_deselectAllButton.setEnabled(!m_readOnly && numVariableSelected > 0);
    m_selectAllButton.setEnabled(!m_readOnly && numVariableSelected < m_selectableMethods);

    if (m_wizardCallbacks != null) {
      // Next needs at least one checked row and at least one selectable row; Finish also needs the
      // WSIF port not to be an EJB port.
      boolean enableNext =
        (numVariableSelected+numFixedSelected>0) && m_selectableMethods>0;
      boolean enableFinish = enableNext && !(m_wsifPort instanceof WSIFEJBPort);

      m_wizardCallbacks.wizardEnableButtons(null,enableNext, enableFinish);
    }
    else {
      // In dialog mode OK is always re-enabled once the list is loaded.
      if (m_context.getDialogCallbacks() != null) {
        m_context.getDialogCallbacks().enableOKButton(true);
      }
    }
  }

  /**
   * Enables Why Not only when the selected row's binding has reasons; in read-only mode, also only
   * when the row is unchecked.
   */
  private class MethodSelectionListener implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent e) {
      if (e != null) {
        CheckBoxList source = (CheckBoxList) e.getSource();
        // An empty model is skipped, so the button keeps its previous state.
        if (source.getCheckBoxListModel().getSize() > 0) {
          m_selected = (CheckBoxListCellData) source.getSelectedValue();
          if (m_selected != null) {
            OperationBinding methodModel = (OperationBinding) m_selected.getUserObject();

            m_whyNotButton.setEnabled(methodModel != null &&
                                      methodModel.getReasonsWhyInvalid() != null &&
                                      (!m_readOnly ||
                                       m_selected.getCheckBoxState() == TriStateBoolean.FALSE));
          }
          else {
            m_whyNotButton.setEnabled(false);
          }
        }
      }
    }
  }

  /**
   * Each toggle changes the port type at once and marks the selection as user-changed; a state
   * that is neither TRUE nor FALSE leaves the port type as it is.
   */
  private class StateChangeListener implements CheckBoxListItemStateListener {
    public void stateChanged(Object source) {
      CheckBoxListCellData changed = (CheckBoxListCellData) source;
      OperationBinding methodModel = (OperationBinding) changed.getUserObject();

      m_userChangedSelection = true;

      if (changed.getCheckBoxState()== TriStateBoolean.TRUE) {
        m_model.addOperation((JavaOperation) methodModel.getOperation());
      } else if (changed.getCheckBoxState() == TriStateBoolean.FALSE){
        m_model.removeOperation((JavaOperation) methodModel.getOperation());
      }

      // Next is set from whether any operation remains, with Finish off; resetSelectionButtons
      // then runs and sets both again from the row counts.
      if (m_wizardCallbacks != null) {
        List operationsToPublish = m_model.getOperations();
        if (operationsToPublish != null && operationsToPublish.size() > 0)
          m_wizardCallbacks.wizardEnableButtons(null, Boolean.TRUE, Boolean.FALSE);
        else
          m_wizardCallbacks.wizardEnableButtons(null, Boolean.FALSE, Boolean.FALSE);
      }

      resetSelectionButtons();
    }
  }
}
