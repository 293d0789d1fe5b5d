package oracle.jdevimpl.webservices.wizard.jaxrpc.plsql;

import java.awt.Component;
import java.net.URI;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 *  This class represents the generation options panel of the PLSQL Web Service creation wizard.
 *
 *  @see oracle.ide.panels.Traversable
 */
public class PLSQLGenerationOptions extends JPanel
                                    implements Traversable
{
  /**
   *  Unique name.
   */
  public static final String NAME = "GENERATION_OPTIONS_JMS_PANEL";
  
  /**
    * hint label
    */
  private JLabel m_hintText = new JLabel();
  
  /**
   * The model to be manipulated by this panel
   **/
  private PLSQLWebService m_model;
  
  /**
   * service name field
   */
  private JTextField m_serviceName = new JTextField();
  
  /**
   * The associated name label.
   */
  private JLabel m_nameLabel = new JLabel();
  
  /**
   * Model generation option
   */
  private JRadioButton m_genWSFabric = new JRadioButton();
  
  /**
   * J2EE generation option
   */
  private JRadioButton m_genJ2EE = new JRadioButton();
  
  /**
   * button group
   */
  private ButtonGroup m_buttonGroup = new ButtonGroup();
  
  /**
   * Wizard callback
   */
  private WizardCallbacks m_wizardCallbacks;
  
  /**
   *  Flag to indicate whether the default name has been changed in the 
   *  service name field.
   */
  private boolean m_defaultNameChanged = false;
  
  /**
   *  Flag to indicate if the target project of the Web Service is fixed or not.
   */
  private boolean m_projectFixed;

  /**
   * default constructor
   */
  public PLSQLGenerationOptions()
  {
    super();
    m_hintText.setText("<HTML>"+WebServicesArb.getString(747)+"</HTML>");
    ResourceUtils.resLabel(m_nameLabel, m_serviceName,
                           WebServicesArb.getString(620));
    
    
    ResourceUtils.resButton(m_genWSFabric ,WebServicesArb.getString(741)); 
                          
    ResourceUtils.resButton(m_genJ2EE ,WebServicesArb.getString(742)); 
    
    m_buttonGroup.add(m_genWSFabric); 
    m_buttonGroup.add(m_genJ2EE); 

    /* Check is made to see if default name on the wizard page has been changed. */
    m_serviceName.getDocument().addDocumentListener(new DocumentListener()
    {
      public void changedUpdate(DocumentEvent e)
      {
        m_defaultNameChanged = true;
      }

      public void insertUpdate(DocumentEvent e)
      {
        m_defaultNameChanged = true;
      }

      public void removeUpdate(DocumentEvent e)
      {
        m_defaultNameChanged = true;
      }
    });
    buildLayout();
  }
  
  /**
   * Constructor that sets whether the target project is fixed.
   */
  public PLSQLGenerationOptions(Boolean fixedProject)
  {
    this();
    // The Boolean is unboxed here.
    m_projectFixed=fixedProject;
  } 

  JTextField getNameField()
  {
    return m_serviceName;
  }

  /**
   * Query the data context and pick out the current model.
   * Initializes the service name field and the generation option from it.
   */
  public void onEntry(TraversableContext ctx)
  {
    // The context must hold a PLSQLWebService under the WebService class name.
    m_model = (PLSQLWebService )ctx.get(WebService.class.getName());
    m_wizardCallbacks = ctx.getWizardCallbacks();
    
    // Existing models get a different hint text, and their target project is never reset.
    if( m_model.isNewModel())
    {
      //With a fixed project, the service's project is set to the active project.
      if(m_projectFixed)
      {
        Project activeProject=Ide.getActiveProject();
        // instanceof is false for null, so when there is no active project the target project
        // stays unchanged.
        if(activeProject instanceof Project)
          m_model.setTargetProject(activeProject);
      }
    }
    else
    {
      m_hintText.setText("<HTML>"+WebServicesArb.getString(1321)+"</HTML>");
    }


    // The model's URI is kept only when it is non-empty and either the project is fixed, the name
    // was edited, or the direction is not 1. Otherwise the name is regenerated from the target
    // project.
    if (m_model.getURI()!= null && m_model.getURI().toString().length()!=0 &&
       (m_projectFixed || m_defaultNameChanged || ctx.getDirection() != TraversableContext.FORWARD_TRAVERSAL))
    {
      // This setText also fires the listener and sets m_defaultNameChanged, so later entries keep
      // this URI.
      m_serviceName.setText(m_model.getURI().toString());
    }
    else
    {
      String wsName = getDefaultServiceName(m_model.getTargetProject());
      m_serviceName.setText(wsName);
      // setText above fires the document listener, which marks the name as changed, so the flag is
      // cleared only after the text is set.
      m_defaultNameChanged = false;
      try
      {
        // If the default name is not a valid URI, the error is ignored and the model keeps its
        // previous URI.
        m_model.setURI(new URI(wsName));
      }
      catch( Exception uriEx)
      {}
    }
    
    if (null != m_wizardCallbacks)
    {
      m_wizardCallbacks.wizardSetInitialFocus(getNameField());
    }
    // Any option other than MODEL, including null, selects the J2EE button.
    if ( m_model.getGenerationOption() == WebService.GenerationOption.MODEL)
    {
      m_genWSFabric.setSelected (true);
    }
    else
      m_genJ2EE.setSelected(true);
  }

  private static String getDefaultServiceName(Project project)
  {
    return WebServiceManager.getDefaultServiceName(project);
  }
  
  /**
   * Stores the service name and the selected generation option in the
   * model and validates them when required.
   */

  public void onExit( TraversableContext dataContext ) throws TraversalException
  {
    /*
     * Only validate if WizardCallbacks is null OR we're not going back
     */
    boolean validate = dataContext.getWizardCallbacks() == null ||
                       dataContext.getDirection() != TraversableContext.BACKWARD_TRAVERSAL;
    // If this throws, the generation option below is not stored.
    updateModel(validate);
    if ( m_genWSFabric.isSelected())
    {
      m_model.setGenerationOption(WebService.GenerationOption.MODEL);
    }
    else
      m_model.setGenerationOption(WebService.GenerationOption.J2EE);
    
    
    // When moving back inside a wizard, the model is updated but not validated.
    if (! validate)
      return;

    try
    {
      // Model errors are rethrown with this panel's error title.
      m_model.validate(new String[]{"WS_URI", "GENERATION_OPTION"}, false);
    }
    catch(WebServiceException ex)
    {
      throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
    }
  }
  
  private void updateModel( boolean validate) throws TraversalException
  {
      // A blank name is rejected only when validating. When not validating, a whitespace-only name
      // reaches new URI below, fails there, and the model keeps its old URI.
      if( (m_serviceName.getText().trim().length()==0) && validate)
      {
          throw new TraversalException( ModelArb.getString( 28 ),
                                        WebServicesArb.getString(511) );
      }
      
      try
      {
          String serviceName = m_serviceName.getText();
          if( serviceName==null || serviceName.length() == 0 )
          {
              serviceName = getDefaultServiceName(m_model.getTargetProject());
              // The default name goes into the model but not into the field.
              m_defaultNameChanged = false;
          }
          // Hyphens become underscores in the model only, for example "my-ws" becomes "my_ws". The
          // field text keeps the hyphens.
          m_model.setURI(new URI(serviceName.replace('-','_')));
      }
      catch( Exception ex)
      {
          // Without validation, a bad name is dropped silently.
          if( validate)
          {
              throw new TraversalException( ModelArb.getString( 29 ),
                                            WebServicesArb.getString(511) );
          }
      }
  }

  /**
   *  Returns the help topic id for this panel.
   *
   *  @return The help topic ID.
   *
   *  @see oracle.ide.panels.Traversable#getHelpID
   */
  public String getHelpID()
  {
    return "f1_wscreate14plsqlwizard2_html";
  }

  /**
   *  Clears the expected transition in the wizard.
   *
   *  @return Always null.
   *
   *  @see oracle.ide.panels.Traversable#getExitTransition
   */
  public Object getExitTransition()
  {
    // Callbacks are null when the panel is not shown in a wizard.
    if ( m_wizardCallbacks != null)
    {
      m_wizardCallbacks.wizardUpdateExpectedTransition(null);
    }
    return null;
  }
  
  /**
   * Returns the panel.
   */
  public java.awt.Component getComponent()
  {
    return this;
  }

  private void buildLayout() 
  {
    LayoutBuilder lb = new LayoutBuilder();
    lb.add( m_hintText, LayoutBuilder.ZERO_INSETS, 1, false, true );
    lb.nl();
    lb.addVGap(15);
    lb.nl();
    lb.add(m_nameLabel, LayoutBuilder.LABEL_INSETS, 1, false, true );
    lb.nl();
    lb.add(m_serviceName, LayoutBuilder.CONTROL_INSETS, 1, false, true );
    lb.nl();
    lb.addVGap(15);
    lb.nl();
    lb.add(m_genWSFabric, LayoutBuilder.CONTROL_INSETS, 1, false, true );
    lb.nl(); 
    lb.add(m_genJ2EE, LayoutBuilder.CONTROL_INSETS, 1, false, true );
    lb.nl(); 

    lb.addVFiller();
    lb.addToPanel(this);
   
  }
  public Component getDefaultComponent()
  {
    return m_serviceName;
  }
}
