/*
 * A wizard page that picks four type-mapping options for the default port type of a PL/SQL web
 * service model: user-defined types, numeric types, LOB types and builtin types. Each option is a
 * non-editable combo box filled with a fixed list when the panel is built. onEntry selects the
 * model's current value in each combo. onExit copies the selections back with updateModel, sets
 * WSDL_CHANGES_REQUIRED in the context when any value changed, and validates those four settings
 * unless the user is moving backward. getExitTransition returns null on every call, so this page
 * never redirects the wizard.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.plsql;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.controls.WaitCursor;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdevimpl.webservices.WebServicesArb;

public class PLSQLTypeMappingPanel
    extends JPanel
    implements Traversable
{
    public static final String NAME = "PLSQL_TYPE_MAPPING_PANEL";

    /**
     * Assigned in onEntry. updateModel and onExit use it without a null check, so onEntry must
     * come first.
     */
    private PLSQLWebService m_model;
    private JComboBox m_userDefinedTypes = new JComboBox();
    private JComboBox m_LOBTypes = new JComboBox();
    private JComboBox m_numericTypes = new JComboBox();
    private JComboBox m_builtinTypes = new JComboBox();
    private JLabel m_hintText;
    private JLabel m_userDefinedTypeLabel = new JLabel();
    private JLabel m_numericTypeLabel = new JLabel();
    private JLabel m_LOBTypeLabel = new JLabel();
    private JLabel m_builtinTypeLabel = new JLabel();
    
    public PLSQLTypeMappingPanel() {
        initUI();
    }

    private void initUI() {
        // Fills each combo's fixed choice list once per panel instance, before the labels are
        // bound to the combos and the layout is built.
        populateUserDefinedTypeCombo();
        populateNumericTypeCombo();
        populateLOBTypeCombo();
        populateBuiltinTypeCombo();
        doResources();
        buildLayout();
    }

    /**
     * Called when this panel is transitioned to from the previous page. This method is
     * used to initialize the editor UI from the PL/SQL web service model.
     */
    public void onEntry(TraversableContext ctx) {
        // The context must hold a PLSQLWebService under the WebService class name, or the cast or
        // the next line fails.
        m_model = (PLSQLWebService) ctx.get(WebService.class.getName());
        PLSQLPortType pt = m_model.getDefaultPortType();

        // user defined types attribute
        m_userDefinedTypes.setSelectedItem(pt.getUserDefinedTypes());

        // numeric types attribute
        m_numericTypes.setSelectedItem(pt.getNumericTypes());

        // LOB types attribute
        m_LOBTypes.setSelectedItem(pt.getLOBTypes());

        // builtin types attribute
        m_builtinTypes.setSelectedItem(pt.getBuiltinTypes());

        // Set up wizard callbacks
        WizardCallbacks wizardCallbacks = ctx.getWizardCallbacks();
        // Without callbacks in the context, the initial focus and buttons are not touched.
        if (wizardCallbacks != null)
        {
            wizardCallbacks.wizardSetInitialFocus(m_userDefinedTypes);
            // Enable buttons for when this panel is visible
            wizardCallbacks.wizardEnableButtons(null, Boolean.TRUE, Boolean.TRUE);
        }
    }

    /**
     * Called when the wizard is about to go to the next step. This method is used to
     * update the PL/SQL web service model from the values in the UI.
     */
    public void onExit(TraversableContext ctx) throws TraversalException {
        // update and perform a deep compare to flag if the WSDL must
        // be regenerated
        boolean wsdlChange = updateModel();
        // Only ever sets the flag to TRUE, so a change flagged by an earlier page is never cleared
        // here.
        if (wsdlChange)
        {
            ctx.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
        }

        // Validate the model if we are not going to prev page
        int dir = ctx.getDirection();
        // The model is updated in both directions, but it is validated only when not moving
        // backward.
        if (dir != TraversableContext.BACKWARD_TRAVERSAL) {
            WaitCursor waitCursor = new WaitCursor(m_userDefinedTypes);
            try {
                waitCursor.show();
                try {
                    m_model.validate(new String[] 
                                     {"PT_USER_DEFINED_TYPES",
                                      "PT_NUMERIC_TYPES",
                                      "PT_LOB_TYPES",
                                      "PT_BUILTIN_TYPES"}, false);
                } catch (Exception ex) {
                    // Turns any validation exception into the declared TraversalException, keeping
                    // its message.
                    throw new TraversalException(ex.getMessage(),
                                                 WebServicesArb.getString(511));
                }
            } finally {
                // The cursor is hidden in finally, so it is restored even when validation throws.
                waitCursor.hide();
            }
        }
    }

    public Component getDefaultComponent() {
        return m_userDefinedTypes;
    }

    public Object getExitTransition() {
        return null;
    }

    /**
     * Gives identification of a help topic for the context-sensitive 
     * F1 help.
     */
    public String getHelpID()
    {
        return ( "f1_wscreate14plsqlwizardtypemappingopts_html" );
    }

    public Component getComponent() {
        return this;
    }


    private void doResources() {
        // The hint text is wrapped in html tags so the JLabel renders it as HTML.
        m_hintText = new JLabel("<html>"+WebServicesArb.getString(1322)+"</html>");
        // Binds each caption label to its combo box as the target component.
        ResourceUtils.resLabel(m_userDefinedTypeLabel,
                               m_userDefinedTypes,
                               WebServicesArb.getString(1324));
        ResourceUtils.resLabel(m_numericTypeLabel,
                               m_numericTypes,
                               WebServicesArb.getString(1325));
        ResourceUtils.resLabel(m_LOBTypeLabel,
                               m_LOBTypes,
                               WebServicesArb.getString(1326));
        ResourceUtils.resLabel(m_builtinTypeLabel,
                               m_builtinTypes,
                               WebServicesArb.getString(1327));
    }

    private void buildLayout() {
        LayoutBuilder lb = new LayoutBuilder();

        // Four groups follow the hint. Each group has a caption row (label plus horizontal filler)
        // and a combo row (combo plus two horizontal gaps), and a 10-pixel vertical gap separates
        // the groups.
        lb.add(m_hintText, LayoutBuilder.GROUP_INSETS, 3, false, true);
        lb.nl();

        lb.add(m_userDefinedTypeLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.addHFiller();

        lb.nl();
        lb.add(m_userDefinedTypes, LayoutBuilder.CONTROL_INSETS, 1, false, true);

        lb.addHGap();
        lb.addHGap();

        lb.nl();
        lb.addVGap(10);
        lb.nl();

        lb.add(m_numericTypeLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.addHFiller();
        lb.nl();
        lb.add(m_numericTypes, LayoutBuilder.CONTROL_INSETS, 1, false, true);

        lb.addHGap();
        lb.addHGap();

        lb.nl();
        lb.addVGap(10);
        lb.nl();

        lb.add(m_LOBTypeLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.addHFiller();
        lb.nl();
        lb.add(m_LOBTypes, LayoutBuilder.CONTROL_INSETS, 1, false, true);

        lb.addHGap();
        lb.addHGap();

        lb.nl();
        lb.addVGap(10);
        lb.nl();

        lb.add(m_builtinTypeLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.addHFiller();
        lb.nl();
        lb.add(m_builtinTypes, LayoutBuilder.CONTROL_INSETS, 1, false, true);

        lb.addHGap();
        lb.addHGap();
        
        lb.nl();
        lb.addVFiller();

        lb.addToPanel(this);
    }


    /**
     * copies the fields from this panel to the port type of the model and
     * returns true if a field changed so that the WSDL needs to be regenerated.
     *
     * @return true if model is changed
     */
    private boolean updateModel() throws TraversalException {
        WaitCursor waitCursor = new WaitCursor(m_userDefinedTypes);
        boolean wsdlChange = false;
        try {
            waitCursor.show();
            PLSQLPortType pt = m_model.getDefaultPortType();

            // user defined types maps
            String userDefTypes = m_userDefinedTypes.getSelectedItem().toString();
            wsdlChange = wsdlChange ||
                         ModelUtil.areDifferent(pt.getUserDefinedTypes(),userDefTypes);
            pt.setUserDefinedTypes(userDefTypes);

            // numeric types
            String numTypes = m_numericTypes.getSelectedItem().toString();
            wsdlChange = wsdlChange ||
                         ModelUtil.areDifferent(pt.getNumericTypes(),numTypes);
            pt.setNumericTypes(numTypes);

            // LOB types
            String lobTypes = m_LOBTypes.getSelectedItem().toString();
            wsdlChange = wsdlChange ||
                         ModelUtil.areDifferent(pt.getLOBTypes(),lobTypes);
            pt.setLOBTypes(lobTypes);

            // builtin types
            String bltTypes = m_builtinTypes.getSelectedItem().toString();
            wsdlChange = wsdlChange ||
                         ModelUtil.areDifferent(pt.getBuiltinTypes(),bltTypes);
            pt.setBuiltinTypes(bltTypes);

            // Returned from inside try, so finally still hides the cursor.
            return wsdlChange;
        } finally {
            waitCursor.hide();
        }
    }

    /**
     * DefaultComboBoxModel selects the first element of a non-empty Vector, so "oracle" is the
     * default until onEntry picks a listed value.
     */
    private void populateUserDefinedTypeCombo() {
        Vector v = new Vector();
        v.add("oracle");
        v.add("jdbc");
        DefaultComboBoxModel cbModel =
            new DefaultComboBoxModel( v );

        m_userDefinedTypes.setModel( cbModel );
        // Non-editable means only listed values can be selected, which is what makes unknown model
        // values leave the selection unchanged.
        m_userDefinedTypes.setEditable( false );
    }

    /**
     * Four numeric choices. "objectjdbc" is first and so becomes the starting selection.
     */
    private void populateNumericTypeCombo() {
        Vector v = new Vector();
        v.add("objectjdbc");
        v.add("jdbc");
        v.add("bigdecimal");
        v.add("oracle");
        DefaultComboBoxModel cbModel =
            new DefaultComboBoxModel( v );

        m_numericTypes.setModel( cbModel );
        m_numericTypes.setEditable( false );
    }

    /**
     * The only choice is "jdbc" and the combo is disabled, so the only LOB value this page can
     * write to the model is "jdbc".
     */
    private void populateLOBTypeCombo() {
        Vector v = new Vector();
        v.add("jdbc");
        DefaultComboBoxModel cbModel =
            new DefaultComboBoxModel( v );

        m_LOBTypes.setModel( cbModel );
        m_LOBTypes.setEditable( false );
        m_LOBTypes.setEnabled( false );
    }

    /**
     * Two builtin choices. "jdbc" is first and so becomes the starting selection.
     */
    private void populateBuiltinTypeCombo() {
        Vector v = new Vector();
        v.add("jdbc");
        v.add("oracle");
        DefaultComboBoxModel cbModel =
            new DefaultComboBoxModel( v );

        m_builtinTypes.setModel( cbModel );
        m_builtinTypes.setEditable( false );
    }


}
