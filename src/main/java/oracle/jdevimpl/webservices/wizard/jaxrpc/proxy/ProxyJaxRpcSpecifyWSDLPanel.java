/*
 * Backs the JAX-RPC proxy wizard step where the user picks a WSDL and a mapping file, by filling
 * in the hooks that SpecifyWsdlAndMappingFilePanel calls. Each hook reads or writes the
 * WebServiceProxy stored in the traversal context under its class name. The JAX_RPC_WLS platform
 * forces make-local off on entry and on exit. A refresh-local checkbox exists only for a proxy
 * whose model has an original WSDL URL. onExit checks that file and copies the checkbox into the
 * model, and getSelectedWSDLURL uses the same checkbox to pick which WSDL URL to return.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.proxy;

import java.net.URI;
import java.net.URL;

import javax.swing.JCheckBox;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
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
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyWsdlAndMappingFilePanel;

/**
 * This panel prompts the user for a WSDL and a mapping file.
 *
 */
public class ProxyJaxRpcSpecifyWSDLPanel extends SpecifyWsdlAndMappingFilePanel
{

    public static final String NAME = "SPECIFY_WSDL_MAPPING_PANEL";

    /**
     * Shown only when the model has an original WSDL URL; wsdlURLUpdated enables or disables it,
     * and onExit copies its selection into the model.
     */
    private JCheckBox m_refreshLocal = new JCheckBox();

    /**
     * Default constructor.
     */
    public ProxyJaxRpcSpecifyWSDLPanel()
    {
        super( WebServicesArb.getString( 802 ) );
    }

    /**
     * Used for the edit proxy dialog.
     */
    public ProxyJaxRpcSpecifyWSDLPanel( Boolean p )
    {
        // The argument is never read; this constructor differs from the default one only in the
        // title string passed to the superclass.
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
        // Requires that the parsed WSDL Definition has already been stored in the context under
        // "WSDL_MODEL" before the wizard asks for the exit transition.
        Definition defs = (Definition)m_context.get( "WSDL_MODEL" );
        // For example, a WSDL with three services routes to the service chooser, while one with a
        // single service returns null.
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

    /**
     * Only the JAX_RPC_WLS platform makes make-local non-optional; any other value, including
     * null, yields true because equals(null) is false.
     */
    protected boolean isMakeLocalOptional()
    {
        if( PlatformUtils.ClientStyle.JAX_RPC_WLS.equals( getTargetPlatform() ) )
            return false;

        return true;
    }

    /**
     * The model is written only while the checkbox is enabled, so a disabled checkbox (retrieved
     * proxy or JAX_RPC_WLS) leaves the model's make-local flag untouched.
     */
    protected void setMakeLocal( boolean makeLocal )
    {
        if( m_makeLocal.isEnabled() )
            getModel().setMakeLocal( makeLocal );
    }

    protected boolean getMakeLocal()
    {
        // JAX_RPC_WLS always reports false; otherwise a proxy with an original WSDL URL reads as
        // make-local even if the model flag is false.
        if( PlatformUtils.ClientStyle.JAX_RPC_WLS.equals( getTargetPlatform() ) )
        {
            return false;
        }

        return getModel().getMakeLocal() || (getModel().getOriginalWSDLURL() != null);
    }

    /**
     * JAX-RPC proxies take no async setting, so the base panel's choice is dropped.
     */
    protected void setServiceAsync( boolean async )
    {
        // no-op
    }

    protected void setServiceAsyncFeature( boolean async )
    {
        // no-op
    }

    protected void setTargetPlatform( Object targetPlatform )
    {
        // The argument is ignored; the platform is re-read from the context under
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
        // Unlike the JAX-WS panel, this list includes the mapping file URL, so validation also
        // covers it.
        return new String[] { "PROXY_WSDL_URL", "PROXY_MAPPING_URL",
            "PROXY_SERVICE_NAME", "PROXY_PORTS", "NAME" };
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
        // Every model accessor on this panel depends on the wizard having put the WebServiceProxy
        // into the context under its class name; otherwise the result is null.
        return (WebServiceProxy)m_context.get( WebServiceProxy.class.getName() );
    }

    protected void doResources()
    {
        super.doResources();

        // Relabels the two checkboxes only when editing an existing proxy that has an original
        // WSDL URL.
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

        // The checkbox is re-synced from the model only when the context direction is 0; other
        // directions keep the user's current tick.
        if( ctx.getDirection() == 0 )
            m_makeLocal.setSelected( getMakeLocal() );

        m_refreshLocal.setVisible( getModel().getOriginalWSDLURL() != null );

        // JAX-RPC on Weblogic does not support make local
        PlatformUtils.ClientStyle style = (PlatformUtils.ClientStyle)getTargetPlatform();
        // The null check lets a context without a selected platform fall through to the normal
        // branch.
        if( (style != null) && (style == PlatformUtils.ClientStyle.JAX_RPC_WLS) )
        {
            m_makeLocal.setEnabled( false );
            m_makeLocal.setSelected( false );
            // This call cannot change the model because the checkbox was just disabled and
            // setMakeLocal skips disabled states; onExit clears the model flag directly instead.
            setMakeLocal( false );
        }
        else
        {
            // For other platforms make-local is enabled exactly when there is no original WSDL
            // URL, matching the earlier disable.
            m_makeLocal.setEnabled( getModel().getOriginalWSDLURL() == null );
            if( ctx.getDirection() == 0 )
            {
                m_makeLocal.setSelected( getMakeLocal() );
            }
        }
    }

    public void onExit( TraversableContext ctx ) throws TraversalException
    {
        super.onExit( ctx );
        // Written directly on the model because setMakeLocal would ignore the request while the
        // checkbox is disabled.
        if( getTargetPlatform() == PlatformUtils.ClientStyle.JAX_RPC_WLS )
            getModel().setMakeLocal( false );

        if( m_refreshLocal.isVisible() && m_refreshLocal.isEnabled() )
        {
            // Leaving the panel is refused when refresh is requested but the original WSDL URL no
            // longer exists, so the model never records a refresh it cannot perform.
            if( m_refreshLocal.isSelected() && (!URLFileSystem.exists( getModel().getOriginalWSDLURL() )) )
            {
                throw new TraversalException( WebServicesArb.format( 519, (getModel()).getOriginalWSDLURL() ),
                                              WebServicesArb.getString( 511 ) );
            }

            (getModel()).setRefreshLocal( m_refreshLocal.isSelected() );
        }
    }

    protected void wsdlURLUpdated( URL newURL )
    {
        super.wsdlURLUpdated( newURL );

        // The model's WSDL URL is compared with the newly chosen one: the same URL plus an
        // original URL enables refresh, while choosing a different WSDL disables it; with no
        // stored URL the checkbox keeps its state.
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
        // The refresh checkbox and a 10-pixel gap go above the base panel's content, and only for
        // proxies with an original WSDL URL.
        if( getModel().getOriginalWSDLURL() != null )
        {
            lb.add( m_refreshLocal, LayoutBuilder.CONTROL_INSETS, 1, false, true );
            lb.nl();
            lb.addVGap( 10 );
            lb.nl();
        }

        super.layoutContentBeneathWsdl( lb );
    }

    protected String getAnnotatedClassName()
    {
        // Returns an empty string rather than null when the model has no annotated class.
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
        // With refresh selected, the original WSDL URL replaces whatever the WSDL field holds; the
        // read's result is not used, and a null original URL would fail at toString.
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
            // The base panel's selection is read twice, once to build the URL for reading and once
            // for the returned string.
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
