/*
 * A wizard page that edits two free-text mapping settings on the default port type of a PL/SQL web
 * service model: the SQL-to-Java data maps and the SQL user type maps. onEntry reads the model out
 * of the traversal context, fills one text area per setting and keeps the context. onExit copies
 * both texts back through updateModel, marks the context when either one changed, and validates
 * just those two settings unless the user is moving backward. getExitTransition uses the kept
 * context to pick the next page from the selected platform. onEntry must run before onExit or
 * getExitTransition, because both depend on the model and context it stores.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.plsql;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.ide.controls.JWrappedLabel;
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
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

public class PLSQLTypeMapping2Panel 
  extends JPanel
  implements Traversable
{  
  public static final String NAME = "PLSQL_TYPE_MAPPING2_PANEL";
  
  /**
   * Set only in onEntry and null until then, so updateModel and onExit need an earlier onEntry.
   */
  private PLSQLWebService      m_model;
  private JTextArea            m_sqlToJavaTypeMaps        = new JTextArea();
  private JTextArea            m_sqlUserTypeMaps          = new JTextArea();
  private JScrollPane          m_sqlToJavaTypeMapsSP      = new JScrollPane();
  private JScrollPane          m_sqlUserTypeMapsSP        = new JScrollPane();
  private JLabel               m_hintText;
  private JLabel               m_sqlToJavaMapLabel        = new JLabel();
  private JWrappedLabel        m_sqlToJavaMapLabel2;
  private JLabel               m_sqlUserTypeMapLabel      = new JLabel();
  private JWrappedLabel        m_sqlUserTypeMapLabel2;
  /**
   * Kept from onEntry only so that getExitTransition, which gets no context argument, can read the
   * selected platform.
   */
  private TraversableContext   m_context;

  public PLSQLTypeMapping2Panel() {
      initUI();
  }
  
  private void initUI() {
    // doResources must run before buildLayout, because it creates m_hintText and the wrapped
    // labels, which stay null until then.
    doResources();
    m_sqlToJavaTypeMapsSP.getViewport().add(m_sqlToJavaTypeMaps, null);
    m_sqlUserTypeMapsSP.getViewport().add(m_sqlUserTypeMaps, null);
    buildLayout();
  }

  public void onEntry(TraversableContext ctx) {    
    m_context=ctx; //saved for later stuff

    // The context must hold a PLSQLWebService under the WebService class name. Another type gives
    // a ClassCastException, and a missing entry fails on the next line.
    m_model = (PLSQLWebService)ctx.get(WebService.class.getName());
    PLSQLPortType pt = m_model.getDefaultPortType();

    // sql to java type maps
    String sTJDM = pt.getSqlToJavaDataMaps();
    // A null setting is shown as empty text so that text from an earlier visit does not stay in
    // the area.
    if (sTJDM != null)
      m_sqlToJavaTypeMaps.setText(sTJDM);
    else
      m_sqlToJavaTypeMaps.setText("");
    
    // sql user type maps
    String sUTM = pt.getSqlUserTypeMaps();
    if (sUTM != null)
      m_sqlUserTypeMaps.setText(sUTM);
    else
      m_sqlUserTypeMaps.setText("");


    // Set up wizard callbacks
    WizardCallbacks wizardCallbacks = ctx.getWizardCallbacks();
    // When the context supplies no callbacks, focus and button state are left untouched.
    if (wizardCallbacks != null) 
    {
        wizardCallbacks.wizardSetInitialFocus(m_sqlToJavaTypeMaps);
        // Enable buttons for when this panel is visible
        wizardCallbacks.wizardEnableButtons(null, Boolean.TRUE, Boolean.TRUE);
    }
       
  }

  // Called when the wizard is about to go to the next step.
  public void onExit(TraversableContext ctx) throws TraversalException {
    // The model is updated on every exit, backward included, so edits survive a trip to the
    // previous page.
    boolean wsdlChange = updateModel();
    if ( wsdlChange ) {
      // The flag is only ever set to TRUE here, never cleared, so a change flagged by another page
      // is kept.
      ctx.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
    }

    // Validate the model if we are not going to prev page
    int dir = ctx.getDirection();
    // Validation is skipped only when moving backward. Any other direction validates the two map
    // settings.
    if (dir != TraversableContext.BACKWARD_TRAVERSAL) {
      WaitCursor waitCursor = new WaitCursor(m_sqlToJavaTypeMaps);
      try {
        waitCursor.show();
        try {
          m_model.validate(new String[]
                           {"PT_SQL_TO_JAVA_DATA_MAPS",
                            "PT_SQL_USER_TYPE_MAPS"}, false);
        } catch (Exception ex) {
          // Any validation failure is rethrown as the TraversalException that onExit declares,
          // carrying the original message.
          throw new TraversalException(ex.getMessage(),
                                       WebServicesArb.getString(511));
        }
      } finally {
        // Runs in finally so the cursor is restored even when validation throws.
        waitCursor.hide();
      }
    }

    return;
  }

  public Component getDefaultComponent() {
    return m_sqlToJavaTypeMaps;
  }

  /**
   * If the platform stored in the context is not in POLICY_VALIDSET, the wizard is routed to
   * "HANDLER_PANEL"; otherwise null is returned. This needs m_context from onEntry.
   */
  public Object getExitTransition() {
      if ( ! PlatformUtils.POLICY_VALIDSET.contains(
              m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY) ) )
      {
          return "HANDLER_PANEL";
      }
      else
      {
          return null;
      }
  }

  /**
  * Gives identification of a help topic for the context-sensitive 
  * F1 help.
  */
  public String getHelpID()
  {
    return( "f1_wscreate14plsqlwizarduserdeftypes_html" );
  }

  public Component getComponent() {
    return this;
  }
  
  private void doResources() {
    // Wrapping the hint in html tags lets the JLabel render it as HTML.
    m_hintText = new JLabel("<html>"+WebServicesArb.getString(1323)+"</html>");
    // Ties each caption label to its scroll pane as the target component.
    ResourceUtils.resLabel(m_sqlToJavaMapLabel,
                           m_sqlToJavaTypeMapsSP, 
                           WebServicesArb.getString(1328));
    ResourceUtils.resLabel(m_sqlUserTypeMapLabel,
                           m_sqlUserTypeMapsSP, 
                           WebServicesArb.getString(1330));

     m_sqlToJavaMapLabel2 = 
      new JWrappedLabel(WebServicesArb.getString(1329));
    m_sqlUserTypeMapLabel2 = 
      new JWrappedLabel(WebServicesArb.getString(1331));
  }

  private void buildLayout() {
    LayoutBuilder lb = new LayoutBuilder();
    // Builds a single column: the hint, then for each map a caption, a wrapped explanation and the
    // scroll pane. A vertical gap separates the two groups.
    lb.add(m_hintText, LayoutBuilder.GROUP_INSETS, 1, false, true);

    lb.nl();

    lb.add(m_sqlToJavaMapLabel, 
           LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();

    lb.add(m_sqlToJavaMapLabel2, 
           LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();

    lb.add(m_sqlToJavaTypeMapsSP, 
           LayoutBuilder.CONTROL_INSETS, 1, true, true);

    lb.nl();
    lb.addVGap();
    lb.nl();

    lb.add(m_sqlUserTypeMapLabel, 
           LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();

    lb.add(m_sqlUserTypeMapLabel2, 
           LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();

    lb.add(m_sqlUserTypeMapsSP, 
           LayoutBuilder.CONTROL_INSETS, 1, true, true);

    lb.addToPanel(this);
  }


  /**
   * copies the fields from this panel to the port type of the model and
   * returns true if a field changed so that the WSDL needs to be regenerated.
   *
   * @return true if model is changed
   */
  private boolean updateModel() throws TraversalException
  {
    WaitCursor waitCursor = new WaitCursor(m_sqlToJavaTypeMaps);
    boolean wsdlChange = false;
    try
    {
      waitCursor.show();
      PLSQLPortType pt = m_model.getDefaultPortType();

      // sql to java maps
      String sTJDM = m_sqlToJavaTypeMaps.getText();
      // Each comparison runs before the matching setter, so it compares the edited text against
      // the value still stored in the model. Once wsdlChange is true, the || skips the later
      // comparisons.
      wsdlChange = wsdlChange || ModelUtil.areDifferent( sTJDM, 
                                     pt.getSqlToJavaDataMaps() );
      // A null text is stored as an empty string, which matches how onEntry shows a null setting.
      if (sTJDM != null)
        pt.setSqlToJavaDataMaps( sTJDM );
      else
        pt.setSqlToJavaDataMaps( "" );

      // sql user type maps
      String sUTM = m_sqlUserTypeMaps.getText();
      wsdlChange = wsdlChange || ModelUtil.areDifferent( sUTM, 
                                     pt.getSqlUserTypeMaps() );
      if (sUTM != null)
        pt.setSqlUserTypeMaps( sUTM );
      else
        pt.setSqlUserTypeMaps( "" );

      // Returning from inside try still runs the finally block, so the wait cursor is always
      // hidden.
      return wsdlChange;
    }
    finally
    {
      waitCursor.hide();
    }
  }

}
