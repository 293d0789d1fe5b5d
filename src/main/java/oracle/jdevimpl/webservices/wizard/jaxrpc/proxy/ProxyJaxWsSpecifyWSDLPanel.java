/*
 * Backs the JAX-WS proxy wizard step where the user picks a WSDL and may open a dialog of binding
 * files, by filling in the hooks of SpecifyWsdlPanel. The hooks share the WebServiceProxy stored
 * in the traversal context under its class name. Async choices from the base panel are forwarded
 * to the model, and turning make-local on also turns on use of the WSDL location. A refresh-local
 * checkbox appears only for proxies whose model has an original WSDL URL. onExit checks that
 * choice before the base panel's exit runs.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.proxy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.dialogs.DialogRunnerCallback;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.JaxWsBindingFilesPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyWsdlPanel;

/**
 * This panel prompts the user for a WSDL and optional binding files.
 *
 */
public class ProxyJaxWsSpecifyWSDLPanel extends SpecifyWsdlPanel
{

    public static final String NAME = "SPECIFY_WSDL_PANEL";

    /**
     * Visible only when the model has an original WSDL URL; wsdlURLUpdated enables it, and onExit
     * writes its selection to the model.
     */
    private JCheckBox m_refreshLocal = new JCheckBox();
    /**
     * Opens the binding-files dialog; its label and listener are set in initUI, and it is laid out
     * above the refresh checkbox.
     */
    protected JButton m_bindings = new JButton();

    /**
     * Default constructor.
     */
    public ProxyJaxWsSpecifyWSDLPanel()
    {
        super( WebServicesArb.getString( 803 ) );
    }

    /**
     * Used for the edit proxy dialog.
     */
    public ProxyJaxWsSpecifyWSDLPanel( Boolean p )
    {
        // The argument is never read; only the title string differs from the default constructor.
        super( WebServicesArb.getString( 804 ) );
    }

    /**
     * If the wsdl contains more than one service then the CHOOSE_SERVICE_PANEL
     * will come next. This method is called before entering the
     * CHOOSE_SERVICE_PANEL so we can set the ExpectedTransition.
     * 
     * @see oracle.ide.panels.Traversable#getExitTransition()
     * @return Object transition
     */
    public Object getExitTransition()
    {
        // Requires that the parsed Definition is already in the context under "WSDL_MODEL"; two or
        // more services send the wizard to the service chooser and update its expected transition
        // first.
        Definition defs = (Definition)m_context.get( "WSDL_MODEL" );
        if( defs.getServices().size() >= 2 )
        {
            m_context.getWizardCallbacks().wizardUpdateExpectedTransition( "CHOOSE_SERVICE_PANEL" );
            return "CHOOSE_SERVICE_PANEL";
        }
        return null;
    }

    protected boolean isFixedWSDL()
    {
        return getModel().isFixedWSDL();
    }

    protected boolean shouldSelectDefaultWSDL()
    {
        return true;
    }

    protected Project getTargetProject()
    {
        return getModel().getTargetProject();
    }

    protected URL getWSDLURL()
    {
        return getModel().getWSDLURL();
    }

    protected boolean isMakeLocalOptional()
    {
        // Make-local is always optional for JAX-WS, unlike the JAX-RPC panel, which makes an
        // exception for WebLogic.
        return true;
    }

    protected void setMakeLocal( boolean makeLocal )
    {
        // Nothing is written while the checkbox is disabled, as happens for a retrieved proxy with
        // an original WSDL URL.
        if( m_makeLocal.isEnabled() )
        {
            getModel().setMakeLocal( makeLocal );

            // Turning make-local on also sets use-WSDL-location, but turning it off leaves that
            // flag as it was.
            if( makeLocal )
            {
                getModel().setUseWSDLLocation( true );
            }
        }
    }

    protected boolean getMakeLocal()
    {
        // A proxy with an original WSDL URL reads as make-local even when the model flag is false.
        return getModel().getMakeLocal() || (getModel().getOriginalWSDLURL() != null);
    }

    protected void setServiceAsync( boolean async )
    {
        // Both async hooks pass the base panel's choice straight to the model, unlike the JAX-RPC
        // panel, which drops them.
        getModel().setServiceAsync( async );
    }

    protected void setServiceAsyncFeature( boolean async )
    {
        getModel().setServiceAsyncFeatures( async );
    }

    protected void setTargetPlatform( Object targetPlatform )
    {
        // The argument is ignored; the platform comes from the context under
        // SELECTED_PLATFORM_KEY.
        getModel().setTargetPlatform( m_context.get( PlatformUtils.SELECTED_PLATFORM_KEY ) );
    }

    protected void setDescription( URL wsdlURL,
                                   URL mappingURL,
                                   URI serviceName ) throws WebServiceException,
                                                            WSDLException
    {
        getModel().setDescription( wsdlURL, mappingURL, serviceName );
    }

    protected void validate( String[] properties ) throws WebServiceException
    {
        getModel().validate( properties, false );
    }

    protected String[] getPropertiesToValidate()
    {
        // No mapping file property here, since this panel asks only for a WSDL.
        return new String[] { "PROXY_WSDL_URL", "PROXY_SERVICE_NAME", "PROXY_PORTS", "NAME" };
    }

    protected WSDLToJavaProperties getWSDLToJavaProperties()
    {
        return getModel().getWSDLToJavaProperties();
    }
    
    protected String getAbstractWSDLWarning()
    {
        return WebServicesArb.getString( 825 );
    }     

    protected WebServiceProxy getModel()
    {
        // All model access goes through this lookup, so the wizard must have stored the
        // WebServiceProxy under its class name.
        return (WebServiceProxy)m_context.get( WebServiceProxy.class.getName() );
    }

    protected void doResources()
    {
        super.doResources();

        // Relabels the checkboxes only for an existing proxy that has an original WSDL URL.
        if( !getModel().isNewModel() && (getModel().getOriginalWSDLURL() != null) )
        {
            ResourceUtils.resButton( m_makeLocal, WebServicesArb.getString( 361 ) );
            ResourceUtils.resButton( m_refreshLocal, WebServicesArb.getString( 362 ) );
        }
    }

    public void onEntry( TraversableContext ctx )
    {
        super.onEntry( ctx );

        if( getModel().getOriginalWSDLURL() != null )
        {
            /* Retrieved Proxy, don't allow make local */
            m_makeLocal.setEnabled( false );
        }

        // The checkbox is reloaded from the model only when the context direction is 0.
        if( ctx.getDirection() == 0 )
        {
            m_makeLocal.setSelected( getMakeLocal() );
        }

        m_refreshLocal.setVisible( getModel().getOriginalWSDLURL() != null );
    }

    public void onExit( TraversableContext ctx ) throws TraversalException
    {
        // The refresh check runs before super.onExit, so a missing original WSDL stops the exit
        // before the base panel's own exit logic runs.
        if( m_refreshLocal.isVisible() && m_refreshLocal.isEnabled() )
        {
            // Refresh is refused when the original WSDL URL no longer exists, so the model never
            // records a refresh it cannot perform.
            if( m_refreshLocal.isSelected() && (!URLFileSystem.exists( getModel().getOriginalWSDLURL() )) )
            {
                throw new TraversalException( WebServicesArb.format( 519, (getModel()).getOriginalWSDLURL() ),
                                              WebServicesArb.getString( 511 ) );
            }

            (getModel()).setRefreshLocal( m_refreshLocal.isSelected() );
        }

        super.onExit( ctx );
    }

    protected void wsdlURLUpdated( URL newURL )
    {
        super.wsdlURLUpdated( newURL );

        // Refresh stays enabled only while the chosen URL equals the model's WSDL URL and an
        // original URL exists; with no stored URL the checkbox is left alone.
        URL previousURL = getModel().getWSDLURL();
        if( previousURL != null )
        {
            boolean urlAltered = !previousURL.equals( newURL );
            boolean originalURLNotNullAndURLNotAltered = !urlAltered && (getModel().getOriginalWSDLURL() != null);
            m_refreshLocal.setEnabled( originalURLNotNullAndURLNotAltered );
        }
    }

    protected void layoutContentBeneathWsdl( LayoutBuilder lb )
    {
        // The bindings button always comes first, followed by a 10-pixel gap and then the refresh
        // checkbox, which is added only for a retrieved proxy.
        lb.add( m_bindings, LayoutBuilder.CONTROL_INSETS, 1, false, false, 13, 0 );
        lb.nl();
        lb.addVGap( 10 );
        lb.nl();

        if( getModel().getOriginalWSDLURL() != null )
        {
            lb.add( m_refreshLocal, LayoutBuilder.CONTROL_INSETS, 1, false, true );
            lb.nl();
            lb.addVGap( 10 );
            lb.nl();
        }

        super.layoutContentBeneathWsdl( lb );
  }
  protected void initUI()
  {
        super.initUI();
        ResourceUtils.resButton( m_bindings, WebServicesArb.getString( 870 ) );
        // Each click builds a new binding-files panel bound to the same WebServiceProxy context
        // key and shows it in a dialog that shares this wizard's context.
        m_bindings.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                DialogRunnerCallback cb = new DialogRunnerCallback()
                {
                    public void dialogAboutToRun( JDialog dlg )
                    {
                        // The help ID is attached to the dialog's first child just before the
                        // dialog is shown.
                        HelpUtils.setHelpID( (JComponent)dlg.getComponent( 0 ), "f1_wsbindingfiles_html" );
                    }
                };
 
                JaxWsBindingFilesPanel panel = new JaxWsBindingFilesPanel( WebServiceProxy.class.getName() );
                // Marked as not a main wizard page because it runs inside its own dialog.
                panel.setMainWizardPage( false );
                
                TDialogLauncher tdl =
                new TDialogLauncher( ProxyJaxWsSpecifyWSDLPanel.this, m_bindings.getText(), panel, m_context );
                tdl.showDialog();
            }
        } );
    }

    protected String getAnnotatedClassName()
    {
        // Returns an empty string, never null, when no annotated class is set.
        if( getModel().getAnnotatedClassURL() == null )
            return "";

        return getModel().getAnnotatedClassURL().toString();
    }

    protected boolean layoutForAnnotatedClass()
    {
        // True only when an annotated class is set and make-local is off in the model.
        if( (getModel().getAnnotatedClassURL() != null) && (!getModel().getMakeLocal()) )
        {
            return true;
        }

        return false;
    }

    protected String getSelectedWSDLURL()
    {
        // With refresh selected, the original WSDL URL replaces the field's selection; the read's
        // result is not used.
        if( m_refreshLocal.isSelected() )
        {
            URL origWsdl = getModel().getOriginalWSDLURL();
            try
            {
                // Read the original WSDL directly; failures are ignored.
                CachedWSDLReader.getReader().readWSDLDirect( origWsdl );
            }
            catch( Exception ex )
            {
            }

            return origWsdl.toString();
        }
        else
        {
            // Otherwise the base selection is read once for the URL to read and again for the
            // return value.
            try
            {
                // Read the selected WSDL directly; failures are ignored.
                CachedWSDLReader.getReader().readWSDLDirect( URLFactory.newURL( super.getSelectedWSDLURL() ) );
            }
            catch( Exception ex )
            {
            }
            
            return super.getSelectedWSDLURL();
        }
    }
}
