/*
 * Runs one wizard page where the user edits the extra value types that a Java web service model
 * should carry, beyond those its operations use directly. onEntry copies the model's types into a
 * list model. The buttons then add classes from a class browser, remove the selected entries, or
 * search the project index for subclasses of operation parameter and return types. Types the
 * validator rejects are stored as TypeInfo objects rather than names; they are drawn greyed out
 * and keep Next and Finish disabled. onExit writes the names back to the model and any shadow
 * model, flags a WSDL change when the set differs, and validates unless the wizard is moving
 * backward.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.dialogs.ProgressBar;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.LockFailedException;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.QueryFailedException;
import oracle.ide.index.keyword.KeywordCriteria;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceSuperclassClause;
import oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.usage.UsageManager;
import oracle.jdeveloper.usage.UsageQueryTask;
import oracle.jdeveloper.usage.event.ClassUsageEvent;
import oracle.jdeveloper.usage.event.ClassUsageListener;
import oracle.jdeveloper.usage.event.UsageEvent;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.JavaWebServiceValidator;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Wizard page whose list is the working copy of the model's dependent value types until onExit
 * commits it.
 */
public class DependentValueTypesPanel extends JPanel
                                      implements Traversable {

  /////////////////////////////////////////////////////////////////////////////////
  //  INSTANCE DATA
  /////////////////////////////////////////////////////////////////////////////////

  public static final String NAME = "DEPENDENT_VALUE_TYPES_PANEL";

  /**
   * Entries are either String type names or JavaWebServiceValidator.TypeInfo objects for types
   * that failed validation; insertInOrder keeps added entries sorted by type name.
   */
  private DefaultListModel m_listModel = new DefaultListModel();

  private JList m_typesList = new JList(m_listModel);
  private JButton m_addType = new JButton();
  private JButton m_removeType = new JButton();
  private JButton m_addRelevant = new JButton();
  private JButton m_whyNot =  new JButton();

  private JavaWebService m_model;
  /**
   * Second model that onExit keeps in step with m_model; it may be null if the context holds
   * nothing under the chosen key.
   */
  private JavaWebService m_shadowModel;
  /**
   * Created by each subclass search; the background runnable reports progress through it and marks
   * it done.
   */
  private ProgressBar   m_progress;
  /**
   * Set while the remove handler deletes several entries, so the selection listener does not
   * recompute button states between deletions.
   */
  private boolean m_removalUnderway;

  private JavaWebServiceValidator m_validator = new JavaWebServiceValidator();

  private WizardCallbacks m_callbacks;

  private TraversableContext m_context;

  /////////////////////////////////////////////////////////////////////////////////
  //  CONSTRUCTORS
  /////////////////////////////////////////////////////////////////////////////////

  public DependentValueTypesPanel() {
    initUI();
  }

  /////////////////////////////////////////////////////////////////////////////////
  //  PUBLIC INTERFACE
  /////////////////////////////////////////////////////////////////////////////////

  //---------------------------------------------------------------------------
  // Traversable implementation
  //---------------------------------------------------------------------------

  /**
   * Called when wizard panel visited.
   */
  public void onEntry(TraversableContext dataContext) {
    // The context is kept because getExitTransition later reads the selected platform from it.
    m_context = dataContext;
    m_model = (JavaWebService) dataContext.get(WebService.class.getName());
    
    // EJB 2.1 and 3.0 models take their shadow from the JavaWebService key; any other model takes
    // it from the EJBWebService key.
    if (m_model instanceof EJB21WebService || m_model instanceof EJB30WebService)
      m_shadowModel = (JavaWebService) dataContext.get(JavaWebService.class.getName());
    else
      m_shadowModel = (EJBWebService) dataContext.get(EJBWebService.class.getName());

    m_callbacks = dataContext.getWizardCallbacks();

    // Clearing first means re-entering the page shows only what the model holds now, not earlier
    // unsaved edits.
    m_listModel.clear();

    List types = m_model.getDependentValueTypes();

    for (int i=0; i < types.size(); i++)
      m_listModel.addElement(types.get(i));

    m_callbacks = dataContext.getWizardCallbacks();

    if (m_callbacks != null) {
      m_callbacks.wizardSetInitialFocus(m_typesList);
      m_callbacks.wizardEnableButtons(null, Boolean.TRUE, Boolean.TRUE);
    }

    // No entry starts selected, so both selection-dependent buttons start disabled.
    m_typesList.clearSelection();
    m_removeType.setEnabled(false);
    m_whyNot.setEnabled(false);
  }

  /**
   * Returns the content component
   */
  public Component getComponent() {
    return this;
  }

  /**
   * Called before wizard leaves panel for next panel.
   */
  public void onExit(TraversableContext dataContext) throws TraversalException { 
    // Compared as sets, so reordering or duplicates alone do not count as a change: [a, b] against
    // [b, a] gives equal sets and no WSDL flag.
    Set oldTypes = new HashSet(m_model.getDependentValueTypes());
    List types = new ArrayList(m_listModel.getSize());

    // Invalid entries are reduced to their type names, so the model receives names only.
    for (int i=0; i < m_listModel.getSize(); i++) {
      Object next = m_listModel.getElementAt(i);
      if (next instanceof JavaWebServiceValidator.TypeInfo)
        types.add(((JavaWebServiceValidator.TypeInfo)next).getTypeName());
      else 
        types.add(next);
    }
    
    Set newTypes = new HashSet(types);

    boolean wsdlChange = !newTypes.equals(oldTypes);

    // The model is updated before validation, so a failed validation still leaves the new list in
    // the model.
    m_model.setDependentValueTypes(types);

    if (m_shadowModel != null)
      m_shadowModel.setDependentValueTypes(types);

    if (wsdlChange)
      dataContext.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);

    // Leaving the panel in traversal direction BACKWARD_TRAVERSAL skips validation.
    if ((m_callbacks != null) &&
        (dataContext.getDirection() == TraversableContext.BACKWARD_TRAVERSAL))
      return;

    // Only the dependent-value-types check is run; a failure becomes a TraversalException, which
    // keeps the wizard on this page with the validator's message.
    try {
      m_model.validate(new String[] { "WS_DEPENDENT_VALUE_TYPES" }, false);
    } catch (WebServiceException ex) {
      throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
    }
  }

  /**
   * Returns the name of the panel to load next.
   *
   * @return String name of the panel to load next
   */
  public Object getExitTransition() {
    // Picks the next page. With a platform in POLICY_VALIDSET and an annotated generation option,
    // or with any EJB 2.1 model, it returns null when the platform is not J2EE_14_JSR_181_MR2 and
    // the policy-manager extension is enabled, and otherwise the policy options page. Every other
    // case goes to the handler page.
    PlatformUtils.Platform pf = (PlatformUtils.Platform) m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY);

    WebService.GenerationOption genOpt = m_model.getGenerationOption();
    
    if ((PlatformUtils.POLICY_VALIDSET.contains(pf) && genOpt.hasAnnotations()) || m_model instanceof EJB21WebService) {
      if (pf != PlatformUtils.Platform.J2EE_14_JSR_181_MR2 && PolicyUtils.WSMPM_EXTENSION_ENABLED)
        return null;
        
      return "WLS_POLICY_OPTIONS_PANEL";
    } else {
      return "HANDLER_PANEL";
    }
  }

  /**
   * Returns the help ID for this panel.
   *
   * @return String help ID for this panel
   */
  public String getHelpID() {
    return "f1_wscreate14javawizaddclasses_html";
  }

  /////////////////////////////////////////////////////////////////////////////////
  //  PRIVATE HELPERS
  /////////////////////////////////////////////////////////////////////////////////

  private void initUI() {
    // Builds the layout: hint text, a labelled list with the explanation button beside it, then
    // the add and remove row and the add-relevant button on the right. It also wires the listeners
    // and the renderer.
    JLabel typesLabel = new JLabel();
    ResourceUtils.resLabel(typesLabel, m_typesList, WebServicesArb.getString(735));

    ResourceUtils.resButton(m_whyNot, WebServicesArb.getString(429));
    ResourceUtils.resButton(m_addType, WebServicesArb.getString(736));
    ResourceUtils.resButton(m_removeType, WebServicesArb.getString(737));
    ResourceUtils.resButton(m_addRelevant, WebServicesArb.getString(738));

    JLabel hintText = new JLabel( "<html>" +
                                  WebServicesArb.getString(734) +
                                  "</html>");

    LayoutBuilder lb = new LayoutBuilder();
    lb.add( hintText, LayoutBuilder.ZERO_INSETS, 4, false, true);
    lb.nl();
    lb.addVGap(15);
    lb.nl();
    lb.add( typesLabel, LayoutBuilder.CONTROL_INSETS, 4, false, true);
    lb.nl();
    lb.pushPanel();
    lb.add( new JScrollPane(m_typesList), LayoutBuilder.CONTROL_INSETS, 4, true, true);
    lb.addHGap(12);
    lb.pushPanel();
    lb.add( m_whyNot, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();
    lb.addVFiller();
    lb.popPanel();
    lb.popPanel();
    lb.nl();
    lb.addHFiller();
    lb.add( m_addType, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.addHGap(10);
    lb.add( m_removeType, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();
    lb.addHFiller();
    lb.add( m_addRelevant, LayoutBuilder.CONTROL_INSETS, 3, false, true, GridBagConstraints.EAST, GridBagConstraints.NONE);
    lb.nl();
    lb.addToPanel(this);

    // Opens the class browser for the target project, adds whatever it returns, then refreshes
    // Next and Finish, since a new entry may be invalid.
    m_addType.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String[] toAdd
          = ClassPackageBrowserV2.browseClassOrPackage(DependentValueTypesPanel.this,
                                                       m_model.getTargetProject(),
                                                       2,
                                                       true,
                                                       new ClassPackageBrowserFilterV2() {

                                                         // Every package may be browsed; only public,
                                                         // non-primitive classes may be chosen.
                                                         public boolean acceptPackage(String pkg) {
                                                           return true;
                                                         }

                                                         public boolean acceptClass(JavaClass cls) {
                                                           return cls.isPublic() && !cls.isPrimitive();
                                                         }
                                                        });
        addTypes(toAdd);
        updateNextFinish();
      }
    });

    m_removeType.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The index of the first selected value is taken before removal and used to pick the entry
        // that gets selected afterwards.
        Object[] selected = m_typesList.getSelectedValues();
        int idx = m_listModel.indexOf(selected[0]);
        m_removalUnderway = true;

        try {
          for (int i=0; i < selected.length; i++)
            m_listModel.removeElement(selected[i]);
        } finally {
          m_removalUnderway = false;
        }

        // Worked example: list [A, B, C, D] with B and C selected gives idx 1, the list becomes
        // [A, D], idx drops to 0 and A is selected. Removing every entry leaves idx 0 with size 0,
        // so nothing is selected and Remove is disabled.
        if (idx > 0) idx--;
        if (idx < m_listModel.getSize()) m_typesList.setSelectedIndex(idx);
        m_removeType.setEnabled(idx < m_listModel.getSize());
        updateNextFinish();
      }
    });

    m_addRelevant.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Runs the blocking subclass search and then adds its results through the same validation
        // path as browsed classes.
        addTypes(getAllRelevantSubclasses());
        updateNextFinish();
      }
    });

    m_typesList.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Ignores intermediate drag events and the events fired by each deletion during a
        // multi-removal.
        if (e.getValueIsAdjusting() || m_removalUnderway) return;

        int selected = m_typesList.getSelectedIndices().length;
        m_removeType.setEnabled(selected > 0);

        // The explanation button works only when exactly one entry is selected and that entry is
        // an invalid TypeInfo.
        if (selected == 1) {
          m_whyNot.setEnabled(m_typesList.getSelectedValue() instanceof JavaWebServiceValidator.TypeInfo);
        }
        else {
          m_whyNot.setEnabled(false);
        }
      }
    });

    m_whyNot.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        Object value = m_typesList.getSelectedValue();
        if (value instanceof JavaWebServiceValidator.TypeInfo) { 
          JavaWebServiceValidator.TypeInfo ti = (JavaWebServiceValidator.TypeInfo) value;
          // Shows the validator's recorded reason for rejecting the selected type.
          MessageDialog.error( DependentValueTypesPanel.this,
                               ti.getInvalidReason(),
                               WebServicesArb.getString(428),
                               null);
        } 
      }
    });

    m_typesList.setCellRenderer(new TypeInfoRenderer());
  }

  /**
   * Validates the incoming names and replaces each rejected name with its TypeInfo, moved to the
   * end of the working list. It inserts in sorted order those not already present, then selects
   * every added entry. Example: ["b.X", "a.Y"] with a.Y rejected becomes ["b.X", TypeInfo(a.Y)]. A
   * null array does nothing.
   */
  private void addTypes(String[] toAdd) {
    if (toAdd != null) {
      List typesList = new ArrayList();

      for (int i=0; i < toAdd.length; i++)
        typesList.add(toAdd[i]);

      JavaWebServiceValidator.TypeInfo[] invalid = m_validator.getInvalidValueTypes(m_model, toAdd);

      for (int i=0; i < invalid.length; i++) {
        typesList.remove(invalid[i].getTypeName());
        typesList.add(invalid[i]);
      }

      for (int i=0; i < typesList.size(); i++) {
        if (!m_listModel.contains(typesList.get(i)))
          insertInOrder(typesList.get(i));
      }

      // Indices are looked up after all insertions, because each insertion shifts the positions of
      // later entries.
      int[] addedIndices = new int[typesList.size()];

      for (int i=0; i < typesList.size(); i++) {
        addedIndices[i] = m_listModel.indexOf(typesList.get(i));
      }

      m_typesList.setSelectedIndices(addedIndices);
    }
  }

  /**
   * Linear scan for the first entry whose name sorts after the new one, inserting before it. For
   * [a.A, c.C], adding b.B stops at c.C (index 1). A name equal to an existing one goes after it,
   * and a name greater than all is appended. String.compareTo orders by character code, so
   * uppercase sorts before lowercase.
   */
  private void insertInOrder(Object toAdd) {
    String nameToAdd;

    if (toAdd instanceof String)
      nameToAdd = (String) toAdd;
    else
      nameToAdd = ((JavaWebServiceValidator.TypeInfo) toAdd).getTypeName();

    int idx;

    for (idx=0; idx < m_listModel.getSize(); idx++) {
      Object next = m_listModel.elementAt(idx);
      String nextString;
      
      if (next instanceof String)
        nextString = (String) next;
      else 
        nextString = ((JavaWebServiceValidator.TypeInfo) next).getTypeName();

      if (nextString.compareTo(nameToAdd) > 0)
        break;
    }

    m_listModel.add(idx, toAdd);
  }

  /**
   * Runs the search on the progress bar's runnable and blocks until it finishes. The finally block
   * marks the bar done even if the search throws, so waitUntilDone can return. The final list is
   * shared with the runnable and turned into a name array afterwards.
   */
  private String[] getAllRelevantSubclasses() {
    final List subclasses = new ArrayList();

    m_progress = new ProgressBar(this,
                                 WebServicesArb.getString(739),
                                 new Runnable() {
                                    public void run() {
                                      try {
                                        getAllRelevantSubclassesImpl(subclasses);
                                      }
                                      finally {
                                        m_progress.setDoneStatus();
                                      }
                                    }
                                  },
                                  true);

    m_progress.start(WebServicesArb.getString(739), null);
    m_progress.waitUntilDone();

    return (String[]) subclasses.toArray(new String[subclasses.size()]);
  }

  /**
   * Works in two phases. It first gathers the source classes of every parameter and return type of
   * each operation, one array level unwrapped, keeping only those under the project source path.
   * It then walks that list while appending to it, so subclasses found are themselves searched for
   * subclasses. The names reported are only project classes not already in the list, so types used
   * directly in signatures are never reported.
   */
  private void getAllRelevantSubclassesImpl(List relevantClassNames) {
    JavaManager mgr = m_model.getJavaManager();
    Project project = m_model.getTargetProject();
    List<URL> entries = PathsConfiguration.getInstance(project).getProjectSourcePath().asList();

    List allClasses = new ArrayList();

    List pts = m_model.getPortTypes();
    for (int i=0; i < pts.size(); i++)
    {
      JavaPortType nextPt = (JavaPortType) pts.get(i);
      JavaClass ptClass = nextPt.getClassJOT();

      List ops = nextPt.getOperations();

      for (int j=0; j < ops.size(); j++)
      {
        JavaOperation nextOp = (JavaOperation) ops.get(j);
        // The operation is resolved against its port type's class so the actual method signature
        // can be read.
        JavaMethod method = nextOp.findMethod(ptClass);
        JavaType[] params = method.getParameterTypes();

        // check all the parameters
        for (int k=0; k < params.length; k++)
        {
          JavaType baseType = params[k];

          if (baseType.isArray())
            baseType = baseType.getComponentType();

          // A type without source in the project yields null and is skipped; library and primitive
          // types therefore start no search.
          SourceClass srcClass = mgr.getSourceClass(baseType.getQualifiedName());

          if (srcClass != null && 
              isUnderneath(srcClass, entries) &&
              !allClasses.contains(srcClass))
          {
            allClasses.add(srcClass);
          }
        }

        JavaType baseType = method.getReturnType();

        if (baseType.isArray())
          baseType = baseType.getComponentType();

        SourceClass srcClass = mgr.getSourceClass(baseType.getQualifiedName());

        if (srcClass != null && 
            isUnderneath(srcClass, entries) &&
            !allClasses.contains(srcClass))
        {
          allClasses.add(srcClass);
        }
      }
    }

    ContentSet content = PathsConfiguration.getInstance(project).getJavaContentSet();
    IndexManager imgr = IndexManager.getIndexManager();

    // The index is locked for the whole query loop, then unlocked, then released. An interrupt or
    // lock failure returns before any subclass is found, and the outer finally still releases the
    // index.
    Index index = imgr.getIndex(project, content);

    try {
      try {
        index.lock();
      } catch (InterruptedException ie) {
        return;
      } catch (LockFailedException lfe) {
        return;
      }

      try {
        UsageManager umgr = new UsageManager(project);

        // allClasses.size() is re-read on each pass, so classes appended below are also processed.
        for (int i=0; i < allClasses.size(); i++) {
          SourceClass next = (SourceClass) allClasses.get(i);
          String shortName = next.getName();
          String name = next.getQualifiedName();

          m_progress.updateProgress(WebServicesArb.getString(739),
                                    WebServicesArb.format(740, name));

          Set hits = new HashSet();
          // A keyword query on the short name narrows the usage search to files that mention it;
          // the usage query then confirms real extends clauses among those files.
          QueryCriteria criteria = KeywordCriteria.get(shortName);
          hits.addAll(Arrays.asList(index.blockingQuery(criteria)));

          SubclassUsageListener cul = new SubclassUsageListener(mgr, next);
          UsageQueryTask uqt = umgr.findClassUsages(name, cul, (URL[])hits.toArray(new URL[hits.size()]));

          // The listener's results are read only after the usage task finishes.
          uqt.waitUntilFinished();

          List subclasses = cul.getUsages();
          for (int j=0; j < subclasses.size(); j++)
          {
            SourceClass jc = (SourceClass) subclasses.get(j);

            String jcName = jc.getQualifiedName();

            // If it's in the project and not already known, add it.
            if ((isUnderneath(jc, entries)) && !relevantClassNames.contains(jcName)
                && !allClasses.contains(jc))
              relevantClassNames.add(jcName);

            // Every subclass found, even outside the source path, is queued so that its own
            // subclasses are searched too.
            if (!allClasses.contains(jc))
              allClasses.add(jc);
          }
        }
      }
      catch (InterruptedException ie) {
        // An interrupt or failed query ends the search quietly and keeps whatever names were
        // collected so far.
        return;
      }
      catch (QueryFailedException qfe) {
        return;
      }
      finally {
        index.unlock();
      }
    } finally {
      index.release();
    }
  }

  /**
   * A class counts as inside the project when URLFileSystem can express its URL relative to one of
   * the source path entries; an empty entry list gives false.
   */
  private boolean isUnderneath(SourceClass cls, List<URL> entries) {
    URL url = cls.getURL();

    for (URL entry : entries) {
      if (URLFileSystem.toRelativeSpec(url, entry, true) != null)
        return true;
    }

    return false;
  }

  /**
   * Next and Finish are enabled only while no entry is an invalid TypeInfo. The scan stops at the
   * first such entry, and nothing happens without wizard callbacks.
   */
  private void updateNextFinish()
  {
    if (m_callbacks != null) {
      boolean hasInvalid = false;
      
      int i=0;

      while (!hasInvalid && i < m_listModel.getSize()) {
        hasInvalid = hasInvalid || (m_listModel.get(i) instanceof JavaWebServiceValidator.TypeInfo);
        i++;
      }

      m_callbacks.wizardEnableButtons(null, !hasInvalid, !hasInvalid);
    }
  }

  /////////////////////////////////////////////////////////////////////////////////
  //  CUSTOM ClassUsageListener
  /////////////////////////////////////////////////////////////////////////////////

  public class SubclassUsageListener
    implements ClassUsageListener
  {
    private List        m_usages = new ArrayList();
    private JavaManager m_mgr;

    public SubclassUsageListener(JavaManager mgr, JavaClass jc) {
      m_mgr = mgr;
    }

    /**
     * Keeps only EXTENDS usages and maps the reported offset back to the declaring class through
     * the parsed source file.
     */
    public void notifyClassUsage(ClassUsageEvent event)
    {
      if(event.getUsageCode() != ClassUsageEvent.EXTENDS)
        return;

      SourceFile file = m_mgr.getSourceFile(event.getURL());
      if(file != null)
      {
        SourceElement elementAt = file.getElementAt(event.getStartOffset());

        int i = 0;

        // Walk up at most 8 levels looking for the superclass clause
        while(i < 8 && elementAt != null)
        {
          switch(elementAt.getSymbolKind())
          {
            case 20:
              i++;
              elementAt = elementAt.getParent();
              continue;

            case 27:
              SourceElement parent = elementAt.getParent();

              if (parent != null && parent instanceof SourceSuperclassClause)
              {
                SourceElement grandpa = parent.getParent();

                if (grandpa != null && grandpa instanceof SourceClass)
                  m_usages.add(grandpa);
              }
              return;

            default:
              return;
          }
        }
      }
    }

    public void notifyFinished(UsageEvent event){}

    public void notifySkipped(UsageEvent event) {}

    /**
     * Returns the live list itself, filled in event order while the query runs.
     */
    public List getUsages()
    {
      return m_usages;
    }
  }

  /**
   * Shows each entry by type name and disables the label for TypeInfo entries, so rejected types
   * appear greyed out while staying selectable.
   */
  private class TypeInfoRenderer extends DefaultListCellRenderer {
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      String text;

      // Any value that is neither a String nor a TypeInfo would fail this cast.
      if (value instanceof String)
        text = (String) value;
      else
        text = ((JavaWebServiceValidator.TypeInfo) value).getTypeName();

      JLabel label = (JLabel) super.getListCellRendererComponent(list,
                                                                 text,
                                                                 index,
                                                                 isSelected,
                                                                 cellHasFocus);

      label.setEnabled(value instanceof String);

      return label;
    }
  }
}
