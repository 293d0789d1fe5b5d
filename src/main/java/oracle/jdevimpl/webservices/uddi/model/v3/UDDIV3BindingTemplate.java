package oracle.jdevimpl.webservices.uddi.model.v3;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.naming.Context;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.resource.Resource;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdevimpl.webservices.uddi.model.IBindingTemplate;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

import org.systinet.uddi.client.v3.struct.AccessPoint;
import org.systinet.uddi.client.v3.struct.BindingTemplate;
import org.systinet.uddi.client.v3.struct.OverviewDoc;
import org.systinet.uddi.client.v3.struct.OverviewDocArrayList;
import org.systinet.uddi.client.v3.struct.OverviewDocArrayListIterator;
import org.systinet.uddi.client.v3.struct.OverviewURL;
import org.systinet.uddi.client.v3.struct.TModel;
import org.systinet.uddi.client.v3.struct.TModelInstanceInfo;
import org.systinet.uddi.client.v3.struct.TModelInstanceInfoArrayList;
import org.systinet.uddi.client.v3.struct.TModelInstanceInfoArrayListIterator;

/**
 * A UDDI version 3 binding template node.
 *
 * We have some code to deal with indirect bindings, Note that indirect bindings
 * are defined as those that only redirect on attached tModels, they also have
 * other description elements etc (e.g. AccessURL  etc.) but does not redirect
 * on these.
 */
public final class UDDIV3BindingTemplate extends UDDIContextNode implements IBindingTemplate
{
    /**
     * The binding as passed in. Keys, access points and tModel instances are read from the
     * resolved binding held by m_redir, not from this.
     */
    private final BindingTemplate m_binding;

    // we also need a reference to the registry to get other meta data about
    // the binding.
    private final UDDIRegistry m_reg;

    /**
     * Set in the constructor: either the shared instance passed in or a new one for this binding.
     * When shared, redirection is resolved once for every template using it.
     */
    private UDDIV3BindingTemplateRedirectSupport m_redir;

    /**
     * When true, every loaded tModel counts as a WSDL candidate without asking isWsdlTModel. It
     * must still pass hasWsdlLocatorURL.
     */
    private final boolean m_bIsWsdlSpec;

    /**
     * null means not loaded yet. refresh clears it so the next call reloads from the registry.
     */
    private List m_tmodelInstances;
    private String m_name;

    // True if we cannot get a name for this
    private boolean m_badName = false;

    /**
     * Create a new UDDIV3BindingTemplate.
     *
     * @param binding the raw binding
     * @param reg the registry this came from
     * @param bHasWsdl is this from a WSDL:
     * @param redir the redirect support, this is shared so that for efficiency
     * we only determine redirection once (if this is supported properly).
     * @param cr the catalogReference used to access this
     * @param environment server environment parameters
     * @param parent parent of this DirContextNode
     * @param cc the parent UDDI service. used to determine refresh for the UDDI
     * services is also for resource catalog context.
     * @param name name to give this resource
     * @exception Exception if there were problems creating this reference.
     */
    public UDDIV3BindingTemplate(BindingTemplate binding, UDDIRegistry reg,
                                 boolean bHasWsdl, UDDIV3BindingTemplateRedirectSupport redir,
                                 CatalogReference cr, Hashtable<?, ?> environment, DirContextNode parent,
                                 UDDIContext cc, final String name) throws Exception
    {
        super(cr, environment, cc, name, parent);
        m_binding = binding;
        m_reg = reg;
        m_bIsWsdlSpec = bHasWsdl;
        m_name = name;

        if (redir == null)
        {
            m_redir = new UDDIV3BindingTemplateRedirectSupport(m_binding, m_reg);
        }
        else
        {
            m_redir = redir;
        }
    }

    /*
     * @return the binding this binding references (unless none are available this is set to the
     * one that got passed in on construction).
     */
    private BindingTemplate getResolvedBinding()
    {
        return (m_redir.getResolvedBinding());
    }

    /** @return a description of this binding from UDDI */
    public String getDescription()
    {
        Locale currentLocale = Locale.getDefault();
        return (getDescription(currentLocale));
    }

    /** @return the key used for this. */
    public String getKey()
    {
        return (getResolvedBinding().getBindingKey());
    }

    // IBindingTemplate
    /**
     * @return the list of tModels (technicalInterfaces).
     */
    @Override
    public List getTechnicalModelInstances() throws UDDIModelException
    {
        // A null result from a binding with no tModel instance list is not cached, so every call
        // reads the binding again.
        if (m_tmodelInstances == null)
        {
            try
            {
                TModelInstanceInfoArrayList det = getResolvedBinding().getTModelInstanceInfoArrayList();
                if (det == null)
                {
                    return null;
                }

                TModelInstanceInfoArrayListIterator it = det.tModelInstanceInfoArrayListIterator();

                ArrayList tmi = new ArrayList(det.size());
                while (it.hasNext())
                {
                    TModelInstanceInfo instInfo = it.next();

                    // we need to get the different descriptions etc. Once
                    // connected to registry come back and optimise the lookup of
                    // this info.
                    TModel tModel = null;
                    try
                    {
                        tModel = UDDIV3TModelInstanceHelper.loadTModelExternal(
                            m_reg, instInfo.getTModelKey());
                    }
                    catch (Exception ex)
                    {
                        // If one tModel fails to load, the error dialog is shown and only that
                        // entry is dropped. The remaining tModels still load, and the cached list
                        // omits the failed one until refresh.
                        MessageDialog.error(Ide.getMainWindow(),
                                            "Failed to load tModel for tModel key: " +
                                            instInfo.getTModelKey(), UDDIArb.getString(0), null);
                    }

                    if (tModel != null)
                    {
                        // tModels that are a wsdlSpec get a special wsdl node that is
                        // different to the normal tModel node (e.g. lowlevel services).
                        // Note that if a web service is deployed with a tModel that is
                        // a wsdlSpec but did not come from a wsdlSpec, it should really
                        // be represented as the lowlevel node.

                        boolean bIsWsdl = m_bIsWsdlSpec;
                        // WSDL status comes from the constructor flag or from the tModel itself.
                        // Either way, the locator URL check below has the final say.
                        if (!bIsWsdl)
                        {
                            bIsWsdl = UDDIV3TModelInstanceHelper.isWsdlTModel(tModel);
                        }

                        if (bIsWsdl)
                        {
                            bIsWsdl = hasWsdlLocatorURL(tModel);
                        }

                        if (bIsWsdl)
                        {
                            // a WSDL Specification (e.g. interface)
                            tmi.add(new UDDIV3WSDLTModelInstance(instInfo, m_reg,
                                getResolvedBinding(),
                                tModel));
                        }
                        else
                        {
                            // an interface that is just a normal one
                            tmi.add(new UDDIV3OtherTModelInstance(instInfo, m_reg,
                                getResolvedBinding(),
                                tModel, this));
                        }
                    }
                }
                // The cache is set only after the whole loop finishes. An exception while building
                // instances leaves it null, so the next call retries.
                m_tmodelInstances = tmi;
            }
            catch (Exception saoe)
            {
                throw new UDDIModelException(saoe);
            }
        }

        return (m_tmodelInstances);
    }

    /*
     * @return true if this has wsdl locator URL.
     */
    private boolean hasWsdlLocatorURL(TModel tModel)
    {
        // Three checks run in order, and the first that succeeds returns true. The tModel's
        // overviewDoc useTypes come first, then the binding's access point, then any http
        // overviewURL value.
        if (tModel != null)
        {
            // first check the overviewURL use types, then the access point,
            // then every overviewURL value.
            OverviewDocArrayList odl = tModel.getOverviewDocArrayList();

            if ((odl != null) && (odl.size() > 0))
            {
                OverviewDocArrayListIterator odli = odl.overviewDocArrayListIterator();

                while (odli.hasNext())
                {
                    OverviewDoc doc = odli.next();
                    OverviewURL url = doc.getOverviewURL();
                    if (url != null && url.getUseType() != null &&
                        url.getUseType().equals(UDDIV3Constants.USETYPE_WSDLINTERFACE))
                    {
                        return (true);
                    }
                }
            }

            // The access point comes from the resolved binding, not the tModel. The same tModel
            // can be classified differently under different bindings.
            AccessPoint ap = getResolvedBinding().getAccessPoint();
            if (ap != null && ap.getUseType() != null)
            {
                // ideally we would do a get on the wsdl url to see if it is a
                // wsdl. Technically webservicelists (without wsdl) must have a useType
                // of 'endPoint', services that do have wsdl's must use 'wsdlDeployment',
                // so lets assume this.

                if (ap.getUseType().equals(UDDIV3Constants.USETYPE_WSDLDEPLOYMENT))
                {
                    return (true);
                }
                else if (ap.getUseType().equals(UDDIV3Constants.USETYPE_ENDPOINT) &&
                         ap.getValue().startsWith("http"))
                {
                    return (true);
                }
                if (ap.getValue().startsWith("http"))
                {
                    return (true);
                }
            }

            // now check the overviewdoc URLs
            if ((odl != null) && (odl.size() > 0))
            {
                OverviewDocArrayListIterator odli = odl.overviewDocArrayListIterator();

                while (odli.hasNext())
                {
                    OverviewDoc doc = odli.next();
                    OverviewURL url = doc.getOverviewURL();

                    // assume wsdlinterface, should be safe
                    if (url != null && url.getUseType() != null)
                    {
                        // is it a web address
                        String urlPath = url.getValue();
                        // Here the useType only has to be present, not equal to wsdlInterface. Any
                        // value starting with "http", including "https", is enough.
                        if (urlPath != null && urlPath.startsWith("http"))
                        {
                            return (true);
                        }
                    }
                }
            }
        }
        return (false);
    }

    /**
     * @return the access point value.
     */
    public String getAccessPointValue() throws UDDIModelException
    {
        try
        {
            // A binding without an access point fails here, and that failure is wrapped in
            // UDDIModelException.
            return (getResolvedBinding().getAccessPoint().getValue());
        }
        catch (Exception ex)
        {
            throw new UDDIModelException(ex);
        }
    }

    /**
     * @return the access point useType value.
     */
    public String getAccessPointUseType() throws UDDIModelException
    {
        try
        {
            return (getResolvedBinding().getAccessPoint().getUseType());
        }
        catch (Exception ex)
        {
            throw new UDDIModelException(ex);
        }
    }


    public String getName()
    {
        // the UDDI model requires that you provide a name
        // for this node.

        // Note that we arrive at this template in two ways (first from the
        // access point representation and second as a result of a search). This name
        // should be the same in both cases.

        // the m_badName stuff here is better for performance, sometimes we do
        // get a name supplied from the constructor,
        if (m_badName)
        {
            // After one failed lookup, "Error" is returned until refresh resets m_badName.
            return ("Error");
        }

        if (m_name == null)
        {
            try
            {
                // The description is not stored in m_name, so it is worked out again on every
                // call.
                return (getDescription());
            }
            catch (Exception ume)
            {
                m_badName = true;

                // put up an error dialog
                MessageDialog.error(Ide.getMainWindow(), ume.getMessage(),
                                    UDDIArb.getString(0), null);

                // m_badName is already true, so this call returns "Error" at once and does not
                // recurse further.
                return (getName());
            }
        }
        else
        {
            return (m_name);
        }
    }


    @Override
    public String getToolTipTextX()
    {
        try
        {
            // When there is no access point, the tooltip falls back to the binding description.
            return ("Access Point: " + getAccessPointValue());
        }
        catch (Exception ex)
        {
            return (getDescription());
        }
    }


    @Override
    public void refresh()
    {
        // The name given at construction is kept.
        m_tmodelInstances = null;
        m_badName = false;
        super.refresh();
    }


    public Context getContextForReference(String[] path)
    {
        // we shouldnt have any references that end in this object
        // make sure this node has been expanded before hand
        int length = path.length;
        // Any non-empty path resolves to the UDDI context. An empty path gives null.
        if (length > 0)
        {
            return (getUDDIContext());
        }
        return (null);
    }

    /** @return the id of this object but does not do anything more. */
    @Override
    public String getId()
    {
        try
        {
            // getKey goes through redirect resolution. Any failure there yields an empty id
            // instead of an exception.
            return (getKey());
        }
        catch (Exception ex)
        {
            return ("");
        }
    }

    /**
     * @return the display for this node, just a simple
     * display attribute. You may get null here.
     */
    @Override
    public String getDisplayName(Locale locale)
    {
        // The locale is ignored. The display name always follows getName.
        return (getName());
    }

    /**
     * @return the description of this object in this locale. Never return null.
     */
    @Override
    public String getDescription(Locale l)
    {
        // Read from the resolved binding. It falls back to "UDDI Binding Template" when that
        // binding has no descriptions.
        return (m_redir.getDescription(l));
    }

    /**
     * @return true if the reference is hasStaticResourceChildren an instance of this
     * object.
     */
    public boolean isInstanceOf(Resource res)
    {
        try
        {
            // The check is on the object returned by res.getType(), not on res itself. A null res
            // or any exception gives false.
            if (!(res.getType() instanceof UDDIV3BindingTemplate))
            {
                return (false);
            }
        }
        catch (Exception ex)
        {
            return (false);
        }
        return (true);
    }
}
