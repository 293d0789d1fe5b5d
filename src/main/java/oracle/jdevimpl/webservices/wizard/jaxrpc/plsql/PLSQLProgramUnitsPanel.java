package oracle.jdevimpl.webservices.wizard.jaxrpc.plsql;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controls.checkboxlist.CheckBoxList;
import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.controls.checkboxlist.CheckBoxListItemStateListener;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.dialogs.ProgressException;
import oracle.ide.dialogs.ProgressRunnable;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.util.TriStateBoolean;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLOperation;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.toplink.dbws.TopLinkDBWebService;
import oracle.jdeveloper.webservices.util.Parameter;
import oracle.jdeveloper.webservices.util.ProgramUnit;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.JavaXSDTypeMap;
import oracle.jdevimpl.webservices.util.PLSQLJavaTypeMap;

/**
 * Wizard page for selecting which PL/SQL program units to expose as operations.
 */
public class PLSQLProgramUnitsPanel
  extends JPanel
  implements Traversable
{
  public static final String NAME   = "PLSQL_PROGRAM_UNITS_PANEL";

    private static final String GET_PROGRAM_UNITS = "SELECT OBJECT_NAME, PLS_TYPE, DATA_TYPE, TYPE_NAME, ARGUMENT_NAME, TYPE_SUBNAME, IN_OUT, POSITION, TYPE_OWNER, DATA_LEVEL, OVERLOAD FROM USER_ARGUMENTS WHERE PACKAGE_NAME = ? ORDER BY OBJECT_NAME, SEQUENCE, DATA_LEVEL";

    private PLSQLWebService m_model = null;


    private CheckBoxList m_list = new CheckBoxList();
    private DuplicateChecker m_xsdDuplicateChecker = new DuplicateChecker();
    private ButtonEnabler m_buttonEnabler = new ButtonEnabler();

    /**
     * Why not button
     * @see #doResources
     */
    private JButton m_whyNotButton = new JButton();

    /**
     * Select all button
     * @see #doResources
     */
    private JButton m_selectAllButton = new JButton();

    /**
     * Deselect all button
     * @see #doResources
     */
    private JButton m_deselectAllButton = new JButton();

    private JCheckBox m_autoLoadCheckBox = new JCheckBox();
    
    private String m_lastConnection = null;
    private String m_lastPackage = null;
    /**
     * This is the last selected list cell, read by the Why Not button.
     */
    private CheckBoxListCellData m_selected = null;

    private JavaXSDTypeMap m_javaXSDTypeMap = null;
    private PLSQLJavaTypeMap m_plsqlJavaTypeMap = new PLSQLJavaTypeMap();
    private Icon m_procedureIcon = WebServicesArb.getIcon(12);
    private Icon m_functionIcon = WebServicesArb.getIcon(13);

    /**
     * Validation status of types, keyed by type name, shared across checks.
     */
    private Map m_typesValidated = new HashMap();
    private CheckBoxListModel m_listModel;
    
    /**
     * if true, heavy operations indicate the model should not be accepted
     */
    private boolean m_changingModel = false;

    /**
     * The number of program units that can be published
     */
    private int m_selectableUnits;
    
    /**
     * The number of program units that have their check boxes selected.
     */
    private int m_selectedUnits = 0;
    
    private boolean m_programUnitsChanged = false;

    private JScrollPane m_scrollPane = new JScrollPane();
    private JLabel m_hintText = new JLabel();
    private JLabel m_availableUnits = new JLabel();
    private WizardCallbacks m_wizardCallbacks;

    /**
     * This is set once the layout has been added, so later entries do not add the controls again.
     */
    private boolean m_bLayoutBuilt = false;
    
    /**
     * Constructor -- sets up UI without populating anything.
     */
    public PLSQLProgramUnitsPanel ()
    {
        super();
        initUI();
    }

    public void onEntry(TraversableContext ctx)
    {
      m_programUnitsChanged = false;
      m_model = (PLSQLWebService) ctx.get(WebService.class.getName()); 
      
      // Set initial focus and disable transitions.
        m_wizardCallbacks = ctx.getWizardCallbacks();
        if ( m_wizardCallbacks != null ) 
        {
            m_wizardCallbacks.wizardSetInitialFocus(m_list);
            
            // If we don't have selected units, by default (from the previous page)
            // we shall keep the "Finish" transition modality disabled.
            if ( m_selectedUnits == 0 ) 
                m_wizardCallbacks.wizardEnableButtons(null,Boolean.FALSE,Boolean.FALSE);
        }
      
        
        // controls the visibility of m_autoLoadCheckBox checkbox
        if ( m_model instanceof TopLinkDBWebService )
        {
          m_autoLoadCheckBox.setVisible(false);
        }
        else 
        {
          // Restores the saved auto-load choice each time the page is entered.
          m_autoLoadCheckBox.setSelected(m_model.getJPubSqlScriptLoad());          
        }
      
        // The layout is built only once and adds the auto-load check box only if it is visible.
        // The visibility set above on the first entry therefore decides the layout for good.
        buildLayout();
        m_javaXSDTypeMap = m_model.getTypeMap();
        PLSQLPortType pt = m_model.getDefaultPortType();

        //populate the choice list if it needs to be
        if (!pt.getDBConnection().equals(m_lastConnection) || !pt.getDBPackage().equals(m_lastPackage))
        {
          // set initial title
          setTitle(true);
          
          // enable the list and disable the buttons while we populate the list
          m_scrollPane.setEnabled(true);
          m_availableUnits.setEnabled(true);
          m_whyNotButton.setEnabled(false);
          m_selectAllButton.setEnabled(false);
          m_deselectAllButton.setEnabled(false);
          if (m_listModel != null) m_listModel.clear();
          
          ProgressRunnable runner = new ProgressRunnable()
          {
            protected Object doWork() throws Exception
            {
              // assume the list will take a while to populate 
              // so the user can't accept this intermediate state
              m_changingModel = true;
              m_listModel = populateList();
              return null;
            }

            protected void finish(Object result)
            {
              if (m_listModel != null)
              {
                // lock the model while we update the display
                synchronized (m_listModel)
                {
                  m_list.setModel(m_listModel);
                }

                // we are done repopulating the list, so allow changes
                m_lastConnection = pt.getDBConnection();
                m_lastPackage = pt.getDBPackage();
                m_changingModel = false;
              }
            }
          };
          
          String title = WebServicesArb.getString(1338);
          String message = WebServicesArb.getString(1339);
          runner.setTitle(title);
          runner.setMessage(message);
          runner.setCancelable(false);

          try
          {
            runner.start(true);
          }
          catch (ProgressException ex)
          {
            // ignored
          }
        }
    }
    
    public void onExit(TraversableContext ctx)
      throws TraversalException
    {
      // if we are still populating the model
      if (m_changingModel)
      {
        throw new TraversalException("program unit population is not finished","Exit prohibited");
      }

      // make sure we don't exit without updating the model, when there is one
      while (m_listModel != null && !updateModel()) {};

      // Since we updated the operations, let the user know
      // that we are making WSDL changes.
      if (m_programUnitsChanged)
      {
        // The flag is reset on every entry, so this is set only when this visit added or removed
        // an operation.
        ctx.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
      }
      
      // Let's verify the model.
      if (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL)
      {
        try 
        {
          m_model.validate( new String[]{ "PT_" , "OP_" } , false );
        }
        catch (Exception ex) 
        {
          // A validation failure keeps the wizard on this page and shows the failure message.
          throw new TraversalException(ex.getMessage(),WebServicesArb.getString(511));
        }
      }
    }

    public Object getExitTransition()
    {
        return null;
    }
    /**
     * Gets the help ID for this panel
     *
     * @return a dynamic help topic id
     */
    @Override
    public String getHelpID()
    {
      return "f1_wscreate14plsqlwizard3_html";
    }
    public Component getComponent()
    {
        return this;
    }

    /**
     * Overloaded units are created with null parameters and a null return, so overrides must
     * accept nulls.
     */
    protected ProgramUnit createNewProgramUnit(String name, Parameter[] parameters, Parameter returns)
    {
      return new ProgramUnit(name, parameters, returns);
    }

    /**
     * Initialize the UI components.
     * Does not populate the display (which takes the longest).
     */
    private void initUI()
    {
        // Initialize resources
        doResources();
                
        m_selectAllButton.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
              if (m_listModel == null) return;
              for (int i = m_listModel.getSize() - 1; i >= 0; --i)
              {
                CheckBoxListCellData data = (CheckBoxListCellData) m_listModel.getElementAt(i);
                // Only cells that are actually unchecked get flipped, so every state change here
                // is a real toggle, as ButtonEnabler's counting needs. Entries without a check box
                // are left alone.
                if (data.getHasCheckBox() && data.getCheckBoxState().equals(TriStateBoolean.FALSE))
                {
                  data.setCheckBoxState(TriStateBoolean.TRUE);
                }
              }
              updateSelectAllDeselectAllButtons();
              m_list.repaint();
            }
          });
        
        m_deselectAllButton.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
              if (m_listModel == null) return;
              for (int i = m_listModel.getSize() - 1; i >= 0; --i)
              {
                CheckBoxListCellData data = (CheckBoxListCellData) m_listModel.getElementAt(i);
                // Only checked cells get flipped, for the same reason as in Select All.
                if (data.getHasCheckBox() && data.getCheckBoxState().equals(TriStateBoolean.TRUE))
                {
                  data.setCheckBoxState(TriStateBoolean.FALSE);
                }
              }
              updateSelectAllDeselectAllButtons();
              m_list.repaint();
            }
          });
        
        m_whyNotButton.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
              if (m_selected != null)
              {
                ProgramUnit pu = (ProgramUnit) m_selected.getUserObject();
                MessageDialog.error(m_list, pu.getWhyNotReason(), WebServicesArb.getString(428), null);
              }
            }
          });
        m_whyNotButton.setEnabled(false);
        
        m_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_list.addListSelectionListener(new ProgramUnitSelectionListener());
    }

    private void doResources()
    {
        // This replaces the label created by the field initializer. buildLayout adds whatever
        // label the field holds, so this must run before the layout is built.
        m_hintText = new JLabel("<html>"+WebServicesArb.getString(394) + "</html>");
        ResourceUtils.resButton(m_deselectAllButton, WebServicesArb.getString(431));
        ResourceUtils.resButton(m_selectAllButton, WebServicesArb.getString(430));
        ResourceUtils.resButton(m_whyNotButton, WebServicesArb.getString(429));
        ResourceUtils.resLabel(m_availableUnits, m_list, WebServicesArb.getString(395));
        ResourceUtils.resButton(m_autoLoadCheckBox,WebServicesArb.getString(1337));
    }


    /**
     * Build the panel of page controls. Does not populate the display.
     */
    private void buildLayout()
    {

      // protect panel rebuilding
      if (!m_bLayoutBuilt) {

        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        
        buttonPanel.add(m_whyNotButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                               ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(m_selectAllButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                                  ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
        buttonPanel.add(m_deselectAllButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                                                  ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
        buttonPanel.add(new JPanel(), new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
                                                             ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        
        m_scrollPane.getViewport().add(m_list);
        
        LayoutBuilder lb = new LayoutBuilder();
        
        lb.add(m_hintText, LayoutBuilder.GROUP_INSETS,
               3, false, true);
        
        lb.nl();
        
        lb.add(m_availableUnits, LayoutBuilder.CONTROL_INSETS,
               3, false, true);
        
        lb.nl();
        lb.add(m_scrollPane, LayoutBuilder.CONTROL_INSETS,
               1, true, true);
        
        // The button column is nested in its own panel to the right of the list. The vertical
        // filler keeps the buttons at the top.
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
        lb.setDefaultFill(GridBagConstraints.NONE);
        lb.popPanel();
        
        if ( m_autoLoadCheckBox.isVisible() )
        {
          lb.nl();
          lb.add(m_autoLoadCheckBox, LayoutBuilder.CONTROL_INSETS,
                 3, false, true);
          lb.nl();
        }

        lb.addToPanel(this);
        m_bLayoutBuilt = true;
      }
    }
    
      
    /**
     * Returns false, and changes nothing, when there is no list model yet or population is still
     * running. Otherwise it syncs the operations with the check boxes and returns true.
     */
    private boolean updateModel()
    {
      if (m_listModel != null && !m_changingModel)
      {
          // This method tries to make any necessary changes
          // to the underlying web service object.
          PLSQLPortType pt = m_model.getDefaultPortType();
          
          for (int i = 0; i < m_listModel.getSize(); ++i)
          {
              CheckBoxListCellData data = (CheckBoxListCellData) m_listModel.getElementAt(i);
              ProgramUnit pu = (ProgramUnit) data.getUserObject();
            
              if (data.getHasCheckBox())
                {
                  boolean added = data.getCheckBoxState().equals(TriStateBoolean.TRUE);
                  // Operations are matched by PL/SQL name only, so two entries with the same name
                  // map to one operation.
                  PLSQLOperation op = findPlSqlOperation(pt, pu);

                  // Operations are added only if missing and removed only if present, so repeated
                  // calls leave the port type unchanged. Only a real add or remove marks the WSDL
                  // as changed.
                  if (added && op == null)
                    {
                      // add to the operations list
                      pt.addOperation(new PLSQLOperation(pu));
                      m_programUnitsChanged = true;
                    } 
                  else if (!added && op != null)
                    {
                      // remove from the operations list 
                      pt.removeOperation(op);
                      m_programUnitsChanged = true;
                    }
                }
            }
            
            // stores the checkbox state into the model
            if ( !(m_model instanceof TopLinkDBWebService) )
            {
              m_model.setJPubSqlScriptLoad(m_autoLoadCheckBox.isSelected());
            }
            
            return true;
        }
      
      else return false;
    }

    /**
     * Subclasses can change how a program unit is matched to an existing operation. Here the match
     * is by name.
     */
    protected PLSQLOperation findPlSqlOperation(PLSQLPortType pt, ProgramUnit pu)
    {
      return pt.findOperationByPLSQLName(pu.getName());
    }

    /**
     * Populates the list of choices during onEntry() 
     * 
     * @return the list model holding the package's program units
     */
    private CheckBoxListModel populateList()
    {
      //
      // get the procedures
      //
      CheckBoxListModel model = new CheckBoxListModel();
      PreparedStatement qGetProcs = null;
      ResultSet rsGetProcs = null;
      Connection conn = null;
      List programUnits = new ArrayList();
        
      try
      {
        DatabaseConnections dc = AppDatabaseConnections.getAppDatabaseConnections(Context.newIdeContext());
        PLSQLPortType pt = m_model.getDefaultPortType();
          
        // The application-level connection list is tried first. Any failure, or a null result,
        // falls back to the global DatabaseConnections. If that also yields null, the statement
        // call below throws and the user sees the error dialog.
        try 
        { 
          conn = dc.getUniqueConnection(pt.getDBConnection()); 
        } 
        catch (Exception dbex) 
        {
            // Ignore this error and try again.
        }

        if (conn == null)
        {
          dc = DatabaseConnections.getInstance();
          conn = dc.getUniqueConnection(pt.getDBConnection());
        }

        // procedure SQL query
        qGetProcs = conn.prepareStatement(getQueryString());
        qGetProcs.setString(1, pt.getDBPackage());
        rsGetProcs = qGetProcs.executeQuery();
        boolean bKeepGoing = rsGetProcs.next();
          
        List more = new ArrayList(1);
          
        // for each procedure
        while (bKeepGoing)
          {
            String procName = rsGetProcs.getString(1);
              
            if (rsGetProcs.getString("OVERLOAD") == null)
              {
                // single-signature procedure
                programUnits.add(createSingleProcedure(procName, rsGetProcs, conn, more));
              }
            else
              {
                // overloaded procedure
                // -- gobble up overloaded args and create a temporary PL/SQL object
                programUnits.add(createOverloadedProgramUnit(procName, rsGetProcs, conn, more));
              }
              
            // Each create method must add exactly one Boolean to "more": whether the cursor still
            // sits on an unread row. The list is cleared before the next unit so that index 0
            // always holds the latest answer.
            bKeepGoing = ((Boolean) more.get(0)).booleanValue();
              
            if (bKeepGoing)
              {
                more.clear();
              }
          }
          
        // An empty result turns off the list and buttons and shows the alternate hint text in
        // place of the normal one.
        if (programUnits.size() == 0)
          {
            // turn off all controls
            setTitle(false);
            m_scrollPane.setEnabled(false);
            m_availableUnits.setEnabled(false);
            m_selectAllButton.setEnabled(false);
            m_deselectAllButton.setEnabled(false);
          }
        else
          {
            // The counters are reset because the list is being rebuilt from scratch.
            m_selectableUnits = 0;
            m_selectedUnits = 0;
            
            for (int i = 0; i < programUnits.size(); ++i)
            {
                ProgramUnit pu = (ProgramUnit) programUnits.get(i);
                Icon typeIcon = m_functionIcon;

                if (pu.getReturn() == null)
                {
                  typeIcon = m_procedureIcon;
                }

                // If this system property is set, to any value, every unit counts as publishable
                // without running the type checks.
                String validationOff = System.getProperty("SwitchPlsqlWebServiceValidationOff");
                boolean canBePublished;
                if (validationOff == null)
                {
                  // m_typesValidated caches type results across units and across entries, so each
                  // type is checked only once.
                  canBePublished = pu.canBePublished(m_plsqlJavaTypeMap, m_javaXSDTypeMap,
                                                     m_typesValidated, 2);
                }
                else
                {
                  canBePublished = true;
                }
                
                if (canBePublished) ++m_selectableUnits;
                
                boolean bSaved;
                // Units already present as operations, matched by PL/SQL name, start checked and
                // are counted as selected.
                if (bSaved = inSavedList(pu)) ++m_selectedUnits;
                
                CheckBoxListCellData cellData = 
                    new CheckBoxListCellData(typeIcon,
                          pu.getSignature(),
                          canBePublished,
                          bSaved ? TriStateBoolean.TRUE : TriStateBoolean.FALSE,  // get initial check state
                          pu);
                 cellData.setEnabled(canBePublished,true);
                // Cell i is program unit i, in the order the query returned the units.
                model.putCheckBoxListCellDataAt(i, cellData);
            }
              
            // The listeners are registered only after every cell is in place. The initial check
            // states are therefore counted once, above, and never reach ButtonEnabler or
            // DuplicateChecker.
            model.addCheckBoxStateListener(m_xsdDuplicateChecker);          
            model.addCheckBoxStateListener(m_buttonEnabler);
            
            updateSelectAllDeselectAllButtons();
          }

      }
      catch (Exception ex)
        {
          ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), ex, WebServicesArb.getString(483), WebServicesArb.getString(484));
        }
      finally
        {
          try
            {
              if (conn != null) conn.close();
              if (qGetProcs != null) qGetProcs.close();
              if (rsGetProcs != null) rsGetProcs.close();
            } catch (SQLException sqx) {}
        }
      
      return model;
    }

    /**
     * Get the query string for fetching program units.
     *
     * @return SQL query string
     */
    protected String getQueryString() {
        // Subclasses may replace the query, but they must keep OBJECT_NAME as column 1, keep the
        // column names read by the create methods, and keep one unit's rows together in order.
        // Otherwise rows are split or merged into the wrong program units.
        return "SELECT OBJECT_NAME, PLS_TYPE, DATA_TYPE, TYPE_NAME, ARGUMENT_NAME, TYPE_SUBNAME, IN_OUT, POSITION, TYPE_OWNER, DATA_LEVEL, OVERLOAD FROM USER_ARGUMENTS WHERE PACKAGE_NAME = ? ORDER BY OBJECT_NAME, SEQUENCE, DATA_LEVEL";
    }
    
    /**
     * Construct a single-signature method from the USER_ARGUMENTS ResultSet.
     * 
     * @param procName the program unit/method name
     * @param args the USER_ARGUMENTS ResultSet
     * @param conn the DB connection
     * @param more output parameter indicates whether more records exist to be read
     * @return program unit with parameter details
     */
    protected ProgramUnit createSingleProcedure(String procName, ResultSet args, Connection conn, List more)
        throws SQLException
    {
        // single-signature procedure
        List params = new ArrayList();
        Parameter returns = null;
        Parameter current = null;
        int lastDataLevel = 0;
            
        String overload = args.getString("OVERLOAD");
        boolean keepGoing;

        do
          {
            String plsType = args.getString("PLS_TYPE");
            String dataType = args.getString("DATA_TYPE");
            String typeName = args.getString("TYPE_NAME");
                
            // Rows with no PLS_TYPE, DATA_TYPE or TYPE_NAME add no parameter. A unit whose only
            // row is like this ends up with an empty parameter array and no return value.
            if (plsType != null || dataType != null || typeName != null)
                {
                    Parameter newParam = new Parameter(args.getString("IN_OUT"),
                                                       plsType,
                                                       dataType,
                                                       typeName,
                                                       args.getString("ARGUMENT_NAME"),
                                                       args.getString("TYPE_SUBNAME"),
                                                       args.getString("TYPE_OWNER"),
                                                       conn, m_model.getDefaultPortType().getDBConnection());
                    lastDataLevel = args.getInt("DATA_LEVEL");
                    
                    // A row at DATA_LEVEL 0 starts a new top-level parameter. Every deeper row is
                    // attached to the latest top-level parameter, whatever its depth.
                    if (current == null || lastDataLevel == 0)
                      {
                        // top level
                        current = newParam;
                        // POSITION 0 is the function result. A unit that never gets one keeps a
                        // null return and is shown with the procedure icon.
                        if (args.getInt("POSITION") == 0)
                          {
                            returns = current;
                          }
                        else
                          {
                            params.add(current);
                          }
                      }
                    else
                      {
                        // sub parameter (structure)
                        current.addSubParameter(newParam);
                      }
                  } // end if (plsType != null || dataType != null || typeName != null)
          }
        // Keep reading while another row exists, it has the same OBJECT_NAME, and, for an
        // overloaded name, the same OVERLOAD value. This relies on the query's ORDER BY keeping
        // each unit's rows together. The row that ends the loop stays current and is not consumed,
        // so the caller hands it to the next create call without calling next() again.
        while (((keepGoing = args.next()) && (args.getString(1).equals(procName))
                && ((overload == null) || (overload.equals(args.getString("OVERLOAD"))))));
            
        more.add(Boolean.valueOf(keepGoing));
        return createNewProgramUnit(procName,
                                    (Parameter[]) params.toArray(new Parameter[params.size()]), returns);
    }

    /**
     * Construct an overloaded PL/SQL object from the ResultSet
     * @param procName the program unit/method name
     * @param args the USER_ARGUMENTS ResultSet
     * @param conn the DB connection
     * @param more ouput parameter indicates whether more records exist to be read
     * @return program unit with overloaded signature specifics
     * @throws SQLException
     */
    protected ProgramUnit createOverloadedProgramUnit(String procName, ResultSet args, Connection conn, List more)
      throws SQLException
    {
        // overloaded procedure
        // -- gobble up overloaded args and create a temporary PL/SQL object
        
        ProgramUnit overloadPu = createNewProgramUnit(procName, null, null);
                  
        // Overloaded names are never publishable. Setting the reason lets the Why Not button
        // explain this when the entry is selected.
        overloadPu.setCanBePublished(false);
        // OVERLOAD must be numeric. A non-numeric value throws here and ends population through
        // the catch in populateList, which shows the error dialog.
        overloadPu.setOverloaded(Integer.parseInt(args.getString("OVERLOAD")));
        overloadPu.setWhyNotReason(WebServicesArb.getString(248));
                  
        boolean keepGoing;
        // Keep gobbling up overloaded procedure records
        for (keepGoing = args.next(); (keepGoing && args.getString(1).equals(procName)); keepGoing = args.next())
          {
            // do nothing
          }
        
        more.add(Boolean.valueOf(keepGoing));
        return overloadPu;
    }

    /**
     * When a program unit has been checked or unchecked, apply the same
     * check state to the other entries with the same name, provided the
     * changed program unit can be published.
     */
    private void updateDuplicateMethods(CheckBoxListCellData changedChild, boolean check)
    {
        ProgramUnit userData = (ProgramUnit) changedChild.getUserObject();
        
        for (int i = 0; i < m_listModel.getSize(); ++i)
        {
          CheckBoxListCellData match = (CheckBoxListCellData) m_listModel.getElementAt(i);
          
          // skip the entry that changed
          if (match == changedChild) continue;
          
          ProgramUnit matchUserData = (ProgramUnit) match.getUserObject();
          
          boolean canBePublished = true;
          
          try
          {
            canBePublished = userData.canBePublished(m_plsqlJavaTypeMap,m_javaXSDTypeMap,m_typesValidated,
                                                     2);
          }
          catch (SQLException sqx)
          {
            canBePublished = false;
          }
          
          // The check state is copied to the other entries of the same name only if the changed
          // unit can be published. A SQLException during the check counts as not publishable.
          if (canBePublished && userData.getName().equals(matchUserData.getName()))
          {
            match.setCheckBoxState(check);
          }
        }
    }

    /**
     * Check if the program unit is already exposed as an operation in the WSDL.
     * 
     * @param programUnit
     * @return true if the WSDL has an existing operation that was generated from <code>programUnit</code>
     */
    private boolean inSavedList(ProgramUnit programUnit)
    {
      // A unit counts as saved if any operation was generated from a unit with the same PL/SQL
      // name.
      return (m_model.getDefaultPortType().findOperationByPLSQLName(programUnit.getName()) != null);
    }

    /**
     * Select All/Deselect All buttons control. Disabled if all or none of the
     * available elements are selected for exposure as a web service method.
     */
    private void updateSelectAllDeselectAllButtons()
    {
      // Deselect All needs at least one checked unit, and Select All needs at least one
      // publishable unit still unchecked. The wizard's next and finish transitions are enabled
      // only while something is checked.
      m_deselectAllButton.setEnabled(m_selectedUnits > 0);
      m_selectAllButton.setEnabled(m_selectedUnits < m_selectableUnits);
      
      // Check if we need to manage the wizard-level buttons transition
      if ( m_wizardCallbacks != null ) 
      {
          if ( m_selectedUnits > 0 )
              m_wizardCallbacks.wizardEnableButtons(null,Boolean.TRUE,Boolean.TRUE);
          else
              m_wizardCallbacks.wizardEnableButtons(null,Boolean.FALSE,Boolean.FALSE);
          
      }
    }

    /**
     * Set title for the selection list. If the list was populated
     * successfully, the normal title is used. Otherwise, an error message
     * is shown.
     * 
     * @param hasMethods flag whether any methods were retrieved from the database
     */
    private void setTitle(boolean hasMethods)
    {
        if (hasMethods)
        {
          m_hintText.setText("<html>"+WebServicesArb.getString(394)+"</html>");
        }
        else
        {
          m_hintText.setText("<html>"+WebServicesArb.getString(598)+"</html>");
        }
    }

    /*==============================================================*/
    /* InnerClasses                                                 */
    /*==============================================================*/
    
    /**
     * listen for code selection into the list and update
     * related selection management components.
     */
    private class ProgramUnitSelectionListener implements ListSelectionListener
      {
        public void valueChanged(ListSelectionEvent e)
          {
            if (e != null && e.getValueIsAdjusting() == false  && !m_changingModel)
              {
                CheckBoxList source = (CheckBoxList) e.getSource();
                // Selections made while the model is empty are ignored and leave m_selected
                // unchanged.
                if (source.getCheckBoxListModel().getSize() > 0)
                  {
                    m_selected = (CheckBoxListCellData) source.getSelectedValue();
                    if (m_selected != null)
                      {
                        ProgramUnit pu = (ProgramUnit) m_selected.getUserObject();
                        // Only units with a reason, such as overloaded ones, enable Why Not.
                        m_whyNotButton.setEnabled(pu != null && pu.getWhyNotReason() != null);
                      }
                  }
              }
          }
      }

    /**
     * tracks the number of checked program units and updates the buttons
     */
    private  class ButtonEnabler implements CheckBoxListItemStateListener
      {
        public void stateChanged(Object source)
          {
            CheckBoxListCellData data = (CheckBoxListCellData) source;
            
            // adjust the total count of selected program units
            if (data.getCheckBoxState().equals(TriStateBoolean.TRUE))
              m_selectedUnits++;
            else
              m_selectedUnits--;
            
            updateSelectAllDeselectAllButtons();
          }
      }

    private class DuplicateChecker implements CheckBoxListItemStateListener
      {
        public void stateChanged(Object source)
          {
            CheckBoxListCellData data = (CheckBoxListCellData) source;
            updateDuplicateMethods(data, data.getCheckBoxState().equals(TriStateBoolean.TRUE));
          }
      }
}
