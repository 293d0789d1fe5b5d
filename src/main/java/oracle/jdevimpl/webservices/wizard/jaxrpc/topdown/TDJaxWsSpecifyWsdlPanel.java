/*
 * Lets the top-down JAX-WS wizard choose a WSDL and writes the choice into the JavaWebService
 * model held in the wizard context. Beneath the WSDL field it adds a button that opens a binding
 * files dialog and a web service type chooser. The chooser follows the panel's onEntry and onExit
 * and is refreshed whenever the selected URL changes, so its WSDL option tracks whether that URL
 * is remote. On forward exit the chooser and the URL together pick the generation option and set
 * the ADD_ANNOTATIONS group. getExitTransition then routes to a service chooser or a policy panel.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.topdown;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.dialogs.DialogRunnerCallback;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPBindingValidator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.AnnotationProperties;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.JaxWsBindingFilesPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyWsdlPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.WebServiceTypeChooserPanel;

/**
 * JAX-WS - Specify WSDL wizard panel.
 */
public class TDJaxWsSpecifyWsdlPanel extends SpecifyWsdlPanel {
    /**
     * Context property for new panel name.
     */
    public final static String NAME = "SPECIFY_WSDL_PANEL_JAX_WS";

    
    // WSDL to initialize with.
    WSDLArtifactNode m_wsdl;
    // Accessory panel for choosing the web service type
    protected WebServiceTypeChooserPanel m_wsChooserPanel = new WebServiceTypeChooserPanel();
    // Button to launch the ws bindings panel
    protected JButton m_bindings = new JButton();
    
    /**
     * Creates a new TDJaxWsSpecifyWsdlPanel.
     * 
     * @param wsdl  Initial WSDL.  Null if none is specified.
     */
    public TDJaxWsSpecifyWsdlPanel(WSDLArtifactNode wsdl) {
        // Hands a localized string to the superclass; the initial WSDL is kept for isFixedWSDL and
        // getWSDLURL, and null means the user picks one.
        super(WebServicesArb.getString(753));
        m_wsdl = wsdl;
    }

    
    /**
     * @see SpecifyWsdlPanel#onEntry(TraversableContext)
     */
    public void onEntry(TraversableContext ctx) {
        // Base entry runs first, then the chooser's WSDL option is set from the selected URL, then
        // the chooser gets its own onEntry.
        super.onEntry(ctx);
        // Select the WSDL option in the chooser when the WSDL is remote
        checkForLocalWsdl();
        m_wsChooserPanel.onEntry(ctx);
    }

    
    /**
     * @see SpecifyWsdlPanel#onExit(TraversableContext)
     */
    public void onExit(TraversableContext ctx) throws TraversalException {
        // The chooser exits before the base panel, and both run even on backward traversal.
        m_wsChooserPanel.onExit(ctx);
        super.onExit(ctx);
        if ((ctx.getWizardCallbacks() != null) && (ctx.getDirection() == TraversableContext.BACKWARD_TRAVERSAL)) {
            return;
        }

        // With the chooser's WSDL option on, the option is ANNOTATIONS_WSDL_SEI; otherwise a
        // selected URL that isRemoteURL reports as not remote also gives ANNOTATIONS_WSDL_SEI and
        // copies the chooser's WSDL location into the model, while a remote or null URL gives
        // ANNOTATIONS_SEI.
        WebService.GenerationOption go;
        // Check to see if we are using a WSDL
        if (m_wsChooserPanel.isWsdlSelected()) {
           go = WebService.GenerationOption.ANNOTATIONS_WSDL_SEI;   
        } else {
            String selected = super.getSelectedWSDLURL();
            if (selected != null && !isRemoteURL(URLFactory.newURL(selected))  ) {
                 go = WebService.GenerationOption.ANNOTATIONS_WSDL_SEI;
                 getModel().setWSDLLocation(m_wsChooserPanel.getWsdlLocation());               
            } else {
                 // Either a remote URL or no URL at all, default to SEI
                 go = WebService.GenerationOption.ANNOTATIONS_SEI;
            }
        }


        getModel().setGenerationOption(go);
        AnnotationProperties ap = ( AnnotationProperties ) getModel().getPropertyGroup( "ADD_ANNOTATIONS" );
        // The ADD_ANNOTATIONS group follows the option's hasAnnotations result: it is created on
        // demand when annotations apply, and when they don't it is only switched off, never
        // created.
        if( go.hasAnnotations() ) {
          if ( ap == null ) {
            // Create a new property group
            ap = new AnnotationProperties( true );
            getModel().setPropertyGroup( "ADD_ANNOTATIONS" , ap ) ;
          } 
          else {
            // Set flags in existing property group
            ap.setAddAnnotations( true );
          }
        }
        else {
          // no annotations
          if( ap != null ) {
            ap.setAddAnnotations(false);
          }
        }
    }
    
    /**
     * @see AbstractTraversablePanel#getExitTransition()
     */
    public Object getExitTransition() {        
        // Two or more services send the wizard to CHOOSE_SERVICE_PANEL before policies are
        // considered, and the expected transition is reported to the wizard callbacks.
        Definition defs = (Definition)m_context.get("WSDL_MODEL");
        if (defs.getServices().size() >= 2) {
            String exitTrav = "CHOOSE_SERVICE_PANEL";
            m_context.getWizardCallbacks().wizardUpdateExpectedTransition(exitTrav);
            return exitTrav;
        }
        
        // The policy options panel follows only when the WSDL is kept
        // (local copy or WSDL location) and it carries WLS policies.
        JavaWebService model = getModel();
        // For example, a model with no local WSDL and an empty WSDL location string returns null
        // even if the WSDL has WLS policies.
        if( model != null && 
            ( model.getLocalWSDL() != null ||                             
              ( model.getWSDLLocation() != null &&
                model.getWSDLLocation().length() > 0 ) ) &&
            PolicyUtils.wsdlHasWlsPolicies( defs, null ) ) {
            String exitTrav = "TD_ADVERTISED_POLICY_OPTIONS_PANEL";
            m_context.getWizardCallbacks().wizardUpdateExpectedTransition(exitTrav);
            return exitTrav;
        }
        return null;
    }

    // Fixed only when an initial WSDL was given
    protected boolean isFixedWSDL() {
        if( m_wsdl == null ) {
            return false;
        }
        else {
            return true;
        }
    }


    // No default WSDL
    protected boolean shouldSelectDefaultWSDL() {
        return false;
    }


    protected Project getTargetProject() {
        return getModel().getTargetProject();
    }

    
    protected URL getWSDLURL() {
        // The URL comes from the constructor WSDL when one was given, otherwise from the model's
        // WSDL file when the model reports one specified, otherwise null.
        if( m_wsdl == null ) {
            // There is no input wsdl
            // Is there one from the previous page?
            if( getModel().isWSDLSpecified() ) {
                return getModel().getWSDLFile();
            }
            else {
                return null;
            }
        }
        return m_wsdl.getURL();
    }

    
    /**
     * Making the WSDL local is reported as not optional; getMakeLocal answers true and
     * setMakeLocal discards its argument.
     */
    protected boolean isMakeLocalOptional() {
        return false;
    }


    protected void setMakeLocal(boolean makeLocal) {
        // nothing to do
    }

    
    protected boolean getMakeLocal() {
        return true;
    }
    
    
    // We don't support async for JAX-WS.
    protected void setServiceAsync(boolean async) {
        // The argument is ignored and false is written to the model on every call; the
        // async-features setter below does the same.
        getModel().setServiceAsync( false );
    }

    protected void setServiceAsyncFeature(boolean async) {
        getModel().setServiceAsyncFeatures(false);
    }
    
    
    protected void setTargetPlatform(Object targetPlatform) {
        // The argument is ignored; the platform stored in the context under SELECTED_PLATFORM_KEY
        // is written to the model instead.
        getModel().setTargetPlatform(m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY));
    }

    
    @SuppressWarnings("unchecked")
    protected void setDescription(URL wsdlURL, URL mappingURL, URI serviceName) throws WebServiceException, WSDLException {
        getModel().setDescription(wsdlURL, mappingURL, serviceName);
    }

    
    @SuppressWarnings("unchecked")
    protected void validate(String[] properties) throws WebServiceException {
        // Only the model's own validation runs, with a SOAPBindingValidator built with false;
        // unlike the JAX-RPC panel there is no platform-specific SOAP 1.1 check.
        Map validators = new HashMap();
        validators.put(SOAPBinding.class, new SOAPBindingValidator(false));
        getModel().validate(properties, false, validators);
    }
    

    /**
     * This method should be overriden to include any properties that want
     * to be validated.
     */    
    protected String[] getPropertiesToValidate() {
            // The list is fixed and, unlike the JAX-RPC panel, has no mapping file entry and ends
            // with WS_WSDL_LOCATION.
            return new String[] { "WS_URI", "WS_WSDL_FILE", "PT_", "NAME", 
                    "BD_", "NAME", "PO_", "NAME", "WS_WSDL_LOCATION"  };
    }


    protected WSDLToJavaProperties getWSDLToJavaProperties() {
        // The group is looked up through getModel, but a missing group is stored under the
        // JavaWebService and EJB30WebService context entries, each with its own new instance; the
        // instance returned is the one given to the JavaWebService entry.
        WSDLToJavaProperties wtj = (WSDLToJavaProperties)getModel().getPropertyGroup( "WSDL_TO_JAVA_PROPERTIES" );
        
        if( wtj == null ) {
            wtj = new WSDLToJavaProperties( true, true, true );
            getJavaModel().setPropertyGroup( "WSDL_TO_JAVA_PROPERTIES", wtj );
            getEJBModel().setPropertyGroup( "WSDL_TO_JAVA_PROPERTIES",  new WSDLToJavaProperties( true, true, true ) );
        }
        return wtj;
    }

    
    protected String getAbstractWSDLWarning() {
        return WebServicesArb.getString( 826 );
    }


    /**
     * @see SpecifyWsdlPanel#layoutContentBeneathWsdl(LayoutBuilder)
     */
    protected void layoutContentBeneathWsdl( LayoutBuilder lb ) {
        // Places the binding files button, a vertical gap of 10, the type chooser and another gap
        // of 10, each on its own row beneath the WSDL field.
        lb.add(  m_bindings, LayoutBuilder.CONTROL_INSETS, 1, false, false, 13, 0 );
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        lb.add(  m_wsChooserPanel, LayoutBuilder.CONTROL_INSETS, 1, false, true );
        lb.nl();
        lb.addVGap(10);
        lb.nl();
    }
    
    /**
     * @see SpecifyWsdlPanel#initUI()
     */
    protected void initUI() {
        // Base components are built first; then the button gets its localized label and an action
        // that opens the binding files editor.
        super.initUI();
        ResourceUtils.resButton( m_bindings, WebServicesArb.getString( 870 ) );
        m_bindings.addActionListener( new ActionListener()  {
            public void actionPerformed( ActionEvent e ) {

              DialogRunnerCallback cb = new DialogRunnerCallback() {
                public void dialogAboutToRun(JDialog dlg)    {
                  // Put context sensitive help on the binding files dialog
                  JComponent pc = (JComponent) dlg.getComponent(0);
                  HelpUtils.setHelpID(pc, "f1_wsbindingfiles_html");
                }
              };

              // The JaxWsBindingFilesPanel gets WebService's class name as its context key, is
              // marked as not a main wizard page, and is shown in a dialog titled with the
              // button's text that shares this wizard's m_context.
              JaxWsBindingFilesPanel panel = new JaxWsBindingFilesPanel( WebService.class.getName() );
              panel.setMainWizardPage( false );
              TDialogLauncher tdl = new TDialogLauncher( TDJaxWsSpecifyWsdlPanel.this, m_bindings.getText(), 
                                                         panel, m_context );
              tdl.showDialog();
            }
        });
    } 


    protected JavaWebService getModel() {
      // The model is the context entry keyed by WebService's class name, cast to JavaWebService.
      return  (JavaWebService)m_context.get( WebService.class.getName() );
    }

    protected String getSelectedWSDLURL() {
      try {
        // The selected WSDL is first read through the CachedWSDLReader; any exception is
        // swallowed, so the base panel's URL string is returned either way.
        CachedWSDLReader.getReader().readWSDLDirect(URLFactory.newURL( super.getSelectedWSDLURL() ) );
      }
      catch(Exception ex ) {
        // errors are ignored here
      }
      return super.getSelectedWSDLURL();
    }
    
    protected void updateURL(URL url)    {
      // After the base panel takes the new URL, the chooser's WSDL option and its copy-WSDL setup
      // are refreshed from it; wsdlURLUpdated below does the same.
      super.updateURL(url);
      checkForLocalWsdl();     
      m_wsChooserPanel.setUpCopyWsdl();
    }
    
    protected void wsdlURLUpdated(URL newurl)    {
      super.wsdlURLUpdated(newurl);
      checkForLocalWsdl();     
      m_wsChooserPanel.setUpCopyWsdl();
    }


    private JavaWebService getJavaModel() {
      // Looks up the context entry keyed by JavaWebService's class name, which is a different key
      // from the one getModel uses.
      return  (JavaWebService)m_context.get( JavaWebService.class.getName() );
    }

    private EJB30WebService getEJBModel() {
      return  (EJB30WebService)m_context.get( EJB30WebService.class.getName() );
    }

    
    /**
     * Selects the WSDL option in the chooser when the selected WSDL is remote.
     */
    private void checkForLocalWsdl() {
      // Calls the base panel's getSelectedWSDLURL directly, which skips this class's override and
      // its WSDL read.
      URL wsdlUrl = URLFactory.newURL(super.getSelectedWSDLURL());

      m_wsChooserPanel.setWsdlSelected(isRemoteURL(wsdlUrl));      
    }
    
    
}
