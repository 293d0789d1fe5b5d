/*
 * Resolves a URL naming a UDDI v3 inquiry endpoint, a binding template key and a tModel key into a
 * WSDL stream. connect fetches the binding detail through the registry's v3 inquiry stub. It finds
 * the WSDL location from the tModel's overview URLs or from the access point, reads that WSDL, and
 * records the endpoint, service name, namespace and binding name in fields. getInputStream streams
 * the WSDL unchanged when it declares a service. Otherwise it streams a generated WSDL that
 * imports it and adds a service and SOAP port built from those fields. generateWSDL depends on
 * connect having filled the fields first.
 */
package oracle.jdevimpl.webservices.uddi.net.v3;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;

import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.j2ee.ws.wsdl.extensions.soap.SOAPAddressImpl;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistryFolder;
import oracle.jdevimpl.webservices.uddi.model.v3.UDDIV3Constants;
import oracle.jdevimpl.webservices.uddi.model.v3.UDDIV3TModelInstanceHelper;
import oracle.jdevimpl.webservices.uddi.model.v3.V3BindingTemplateHelper;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyWsdlPanel;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.v3.struct.BindingDetail;
import org.systinet.uddi.client.v3.struct.Get_bindingDetail;
import org.systinet.uddi.client.v3.struct.OverviewDoc;
import org.systinet.uddi.client.v3.struct.OverviewDocArrayList;
import org.systinet.uddi.client.v3.struct.OverviewDocArrayListIterator;
import org.systinet.uddi.client.v3.struct.OverviewURL;
import org.systinet.uddi.client.v3.struct.TModel;
import org.systinet.uddi.client.v3.struct.TModelInstanceInfo;
import org.systinet.uddi.client.v3.struct.TModelInstanceInfoArrayList;

/**
 * UDDI v3 binding-template generator URLConnection.
 */
final class V3BindingTemplateURLConnection extends URLConnection
{
    /**
     * Creates an <code>V3BindingTemplateURLConnection</code>.
     * 
     * @param u The URL for the resource.
     */
    V3BindingTemplateURLConnection(URL u)
    {
        super(u);
    }

    /**
     * Fills every field that getInputStream and generateWSDL read; no connected flag is kept, so
     * each call repeats the registry query and the WSDL read.
     */
    public void connect() throws IOException
    {
        URL u = getURL();
        // A failure while swapping the cached node is swallowed, so the URL parsing below still
        // runs.
        try
        {
            // replace any cached node for this URL with a fresh
            // WSDLArtifactNode
            NodeFactory.uncache(u, false);
            WSDLArtifactNode node1 = new WSDLArtifactNode();
            node1.setURL(u);
            NodeFactory.recache(null, u, node1, false);
        }
        catch (Exception e)
        {
        }

        String details = u.getFile();
        if (details.endsWith(".wsdl"))
        {
            int index = details.lastIndexOf(".wsdl");
            details = details.substring(0, index);
        }

        int lastSlash = details.lastIndexOf('/');
        // With fewer than two slashes there is no room for both keys, so an unchecked
        // IllegalArgumentException is thrown instead of an IOException.
        if (lastSlash == -1)
            throw new IllegalArgumentException("Invalid URL: " + u);

        String subDetails = details.substring(0, lastSlash);
        String tmKey = details.substring(lastSlash + 1);

        lastSlash = subDetails.lastIndexOf('/');
        if (lastSlash == -1)
            throw new IllegalArgumentException("Invalid URL: " + u);

        String inquiryURL = subDetails.substring(0, lastSlash);
        String btKey = subDetails.substring(lastSlash + 1);

        // This is outside the try below, so a malformed inquiry prefix reaches the caller as a
        // MalformedURLException unchanged.
        final URL inquiryEndpoint = new URL(inquiryURL);

        UDDIRegistry reg = UDDIRegistryFolder.getInstance()
            .getRegistryByInquiryEndpoint(inquiryEndpoint);

        // An endpoint the registry folder does not know still gets a transient registry object, so
        // the inquiry can be made.
        if (reg == null)
        {
            reg = new UDDIRegistry();
            reg.setInquiryEndpoint(inquiryEndpoint);
        }

        try
        {
            Get_bindingDetail gbd = new Get_bindingDetail();
            gbd.addBindingKey(btKey);
            BindingDetail bd = null;
            // A RuntimeWrappedException from the first call triggers exactly one more call; if
            // that also fails, the generic catch at the end turns it into an IOException.
            try
            {
                bd = reg.getInquiryStubV3().get_bindingDetail(gbd);
            }
            catch (RuntimeWrappedException rwe)
            {
                // retry once
                bd = reg.getInquiryStubV3().get_bindingDetail(gbd);
            }
            // If no template is found, connect fails with an IOException.
            if (bd==null || bd.getBindingTemplateArrayList()==null
                || bd.getBindingTemplateArrayList().size()==0)
                throw new IOException("No binding template found for key: " + btKey);
            // Only the first template in the returned detail is used, even if several come back.
            V3BindingTemplateHelper bt = new V3BindingTemplateHelper(
                bd.getBindingTemplateArrayList().get(0), reg);

            // Any access point value starting with "http", including "https" values, is accepted;
            // a null or other value fails with an IOException that carries the value.
            String apv = bt.getAccessPointValue();
            if (apv!=null &&
                (apv.startsWith("http")))
                m_endpoint = bt.getAccessPointValue();
            else
                throw new IOException(UDDIArb.format(295,
                    apv));

            TModel wsdlModel = null;

            TModelInstanceInfoArrayList tmodelInstances = bt
                .getTechnicalModelInstances();
            Iterator i = tmodelInstances.iterator();
            TModelInstanceInfo tmi;
            // Calling equals on tmKey means an instance with a null tModel key simply does not
            // match; the tModel of the first match is loaded through the helper.
            while (i.hasNext())
            {
                tmi = (TModelInstanceInfo)i.next();
                if (tmKey.equals(tmi.getTModelKey()))
                {
                    UDDIV3TModelInstanceHelper tmiHelper = new UDDIV3TModelInstanceHelper(
                        tmi, reg);
                    wsdlModel = tmiHelper.getTModel();
                    break;
                }
            }
            if (wsdlModel == null)
                throw new IOException(UDDIArb
                    .getString(296));

            // Spaces become underscores, so a tModel named "Stock Quote" gives service
            // "Stock_Quote" and port "Stock_QuotePort" in the generated WSDL.
            m_serviceName = wsdlModel.getName().getValue().replace(' ', '_');
            m_wsdlURL = null;
            // The first choice is the tModel's overview URL for the WSDL-interface use type; a
            // null or empty result leaves m_wsdlURL null, so the fallbacks below get their turn.
            String urlPath = UDDIV3TModelInstanceHelper.getOverviewURLForUseType(wsdlModel, 
                    UDDIV3Constants.USETYPE_WSDLINTERFACE);
            if (urlPath!=null && urlPath.length()>0)
                m_wsdlURL = new URL(urlPath);
            
            if (m_wsdlURL==null)
            {
                String apUseType = bt.getAccessPointUseType();
                // The access-point fallbacks run only when the access point has a use type;
                // without one, m_wsdlURL stays null and the connection fails.
                if (apUseType!=null)
                {
                    if (apUseType.equals(UDDIV3Constants.USETYPE_WSDLDEPLOYMENT))
                        urlPath = bt.getAccessPointValue();
                    else if (apUseType.equals(UDDIV3Constants.USETYPE_ENDPOINT))
                        urlPath = bt.getAccessPointValue()+"?wsdl";
                    if (urlPath!=null && urlPath.length()>0)
                        m_wsdlURL = new URL(urlPath);
                    if (m_wsdlURL==null)
                    {
                        urlPath = bt.getAccessPointValue();
                        if (urlPath.startsWith("http"))
                        {
                            if (urlPath.endsWith(".wsdl") || urlPath.endsWith("?wsdl"))
                                m_wsdlURL = new URL(urlPath);
                            else
                                m_wsdlURL = new URL(urlPath+"?wsdl");
                        }
                    }
                    
                    if (m_wsdlURL==null)
                    {
                        // fall back to the tModel's overview URLs that have a use type
                        OverviewDocArrayList odl = wsdlModel.getOverviewDocArrayList();
                        if (odl!=null && odl.size()>0)
                        {
                            OverviewDocArrayListIterator odli = odl.overviewDocArrayListIterator();
                            OverviewDoc doc;
                            OverviewURL url;
                            // The loop does not break, so when several overview URLs with a use
                            // type start with "http", the last one wins; each gets the same
                            // "?wsdl" rule as the access point.
                            while (odli.hasNext())
                            {
                                doc = odli.next();
                                url = doc.getOverviewURL();
                                if (url!=null && url.getUseType()!=null)
                                {
                                    urlPath = url.getValue();
                                    if (urlPath!=null)
                                    {
                                        if (urlPath.startsWith("http"))
                                        {
                                            if (urlPath.endsWith(".wsdl") || urlPath.endsWith("?wsdl"))
                                                m_wsdlURL = new URL(urlPath);
                                            else
                                                m_wsdlURL = new URL(urlPath+"?wsdl");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            
            // Every source above has been tried, so a null here means no WSDL location could be
            // found.
            if (m_wsdlURL == null)
                throw new IOException(UDDIArb
                    .getString(297));

            String bindingName = m_wsdlURL.getRef();
            if (bindingName != null && bindingName.trim().length() > 0)
                m_wsdlURL = URLFactory.replaceRefPart(m_wsdlURL, null);
            final WSDLReader rdr = CachedWSDLReader.getReader();
            final Definition wsdl = rdr.readWSDL(null, m_wsdlURL
                .toExternalForm());
            // A WSDL that already declares a service is served unchanged; only a WSDL without a
            // service needs a binding name and a generated wrapper.
            if (wsdl.getServices().size() > 0)
                m_isDirectWSDL = true;
            else
            {
                m_targetNamespace = wsdl.getTargetNamespace();
                if (bindingName != null && bindingName.trim().length() > 0)
                {
                    if (wsdl.getBinding(new QName(m_targetNamespace,
                        bindingName)) == null)
                    {
                        // Inside the wizard the error is a plain IOException that reaches the
                        // caller. Elsewhere a WSDLException is thrown, which the catch below
                        // wraps, so getInputStream falls back to streaming the original document.
                        if (SpecifyWsdlPanel.isWsdlFetchFromWizard())
                        {
                            throw new IOException(UDDIArb.format(
                                298,
                                bindingName, m_wsdlURL.toString()));
                        }
                        else
                        {
                            throw new WSDLException("", UDDIArb.format(
                                298,
                                bindingName, m_wsdlURL.toString()));
                        }
                    }
                    m_bindingName = bindingName;
                }
                else
                {
                    // Without a fragment the binding is inferred, which only succeeds when the
                    // document defines exactly one; zero or several bindings fail with different
                    // messages.
                    final Map allBindings = wsdl.getBindings();
                    final int bindingCount = allBindings.size();
                    if (bindingCount == 0)
                    {
                        if (SpecifyWsdlPanel.isWsdlFetchFromWizard())
                        {
                            throw new IOException(UDDIArb.format(
                                299,
                                m_wsdlURL.toString()));
                        }
                        else
                        {
                            throw new WSDLException("", UDDIArb.format(
                                299,
                                m_wsdlURL.toString()));
                        }
                    }
                    else if (bindingCount == 1)
                    {
                        m_bindingName = ((QName)allBindings.keySet().iterator()
                            .next()).getLocalPart();
                    }
                    else if (bindingCount > 1)
                    {
                        if (SpecifyWsdlPanel.isWsdlFetchFromWizard())
                        {
                            throw new IOException(UDDIArb.format(
                                300,
                                m_wsdlURL.toString()));
                        }
                        else
                        {
                            throw new WSDLException("", UDDIArb.format(
                                300,
                                m_wsdlURL.toString()));
                        }
                    }
                }
            }
        }
        catch (IOException ioex)
        {
            // Rethrown unchanged so that the IOExceptions raised above skip the generic wrapper
            // below.
            throw ioex;
        }
        catch (WSDLException wsdle)
        {
            // The WSDLException is kept as the cause, because getInputStream checks for that cause
            // to choose its fallback.
            IOException toThrow = new IOException(UDDIArb.format(
                301, m_wsdlURL.toString(),
                wsdle.getMessage()));
            toThrow.initCause(wsdle);
            throw toThrow;
        }
        catch (Exception ume)
        {
            // Any other failure, including a second RuntimeWrappedException from the inquiry,
            // becomes an IOException that carries only its message.
            throw new IOException(ume.getMessage());
        }
    }

    /**
     * connect runs on every call, but the generated text is kept in m_generatedWSDL, so generation
     * happens at most once per connection object.
     */
    public InputStream getInputStream() throws IOException
    {
        try {
            connect();
            if (!m_isDirectWSDL && m_generatedWSDL == null)
                generateWSDL();
        } catch (IOException ioex) {
            // An error caused by a WSDLException, whether from connect or from generateWSDL, falls
            // back to streaming the document at m_wsdlURL; any other error propagates.
            if (ioex.getCause() instanceof WSDLException)
                return m_wsdlURL.openStream();
            else
                throw ioex;
        }
        
        if (m_isDirectWSDL)
            return m_wsdlURL.openStream();
        else
            return new ByteArrayInputStream(m_generatedWSDL.getBytes("UTF-8"));
    }

    /**
     * Builds a definition in the WSDL's target namespace that imports the original document by
     * namespace and location. It adds a service with one port bound to m_bindingName, whose SOAP
     * address is the access point, and serialises the result into m_generatedWSDL.
     */
    private void generateWSDL() throws IOException
    {
        try
        {
            final WSDLFactory wsdlFac = WSDLFactory.newInstance();
            final Definition defs = wsdlFac.newDefinition();

            defs.setTargetNamespace(m_targetNamespace);
            defs.addNamespace(null, "http://schemas.xmlsoap.org/wsdl/");
            defs.addNamespace("tns", m_targetNamespace);
            defs.addNamespace("soap", "http://schemas.xmlsoap.org/wsdl/soap/");

            final Import wsdlImport = defs.createImport();
            wsdlImport.setNamespaceURI(m_targetNamespace);
            wsdlImport.setLocationURI(m_wsdlURL.toString());
            defs.addImport(wsdlImport);

            final Service service = defs.createService();
            service.setQName(new QName(m_targetNamespace, m_serviceName));
            defs.addService(service);

            // The binding is never added to the definition; it only carries the qualified name the
            // port references, which the imported document defines.
            final Binding binding = defs.createBinding();
            binding.setQName(new QName(m_targetNamespace, m_bindingName));

            final Port port = defs.createPort();
            port.setName(m_serviceName + "Port");
            port.setBinding(binding);
            service.addPort(port);

            final SOAPAddress addr = new SOAPAddressImpl();
            addr.setLocationURI(m_endpoint);
            port.addExtensibilityElement((ExtensibilityElement)addr);

            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            final WSDLWriter wsdlWriter = wsdlFac.newWSDLWriter();

            try
            {
                wsdlWriter.writeWSDL(defs, pw);
            }
            finally
            {
                // Closing in the finally flushes the PrintWriter into sw before its text is taken
                // below.
                pw.close();
            }

            m_generatedWSDL = sw.toString();
        }
        catch (WSDLException wsdlEx)
        {
            // Wrapped with the WSDLException as its cause, which getInputStream treats as the
            // signal to stream the original WSDL instead.
            IOException toThrow = new IOException(UDDIArb.format(
                302, wsdlEx.getMessage()));
            toThrow.initCause(wsdlEx);
            throw toThrow;
        }
    }

    // ----------------------------- member
    // variables---------------------------

    private URL      m_wsdlURL;
    /**
     * True when the fetched WSDL declares at least one service; getInputStream then opens
     * m_wsdlURL directly.
     */
    private boolean  m_isDirectWSDL    = false;
    private String   m_targetNamespace;
    /**
     * Local name of the chosen binding, taken from the URL fragment or from the document's only
     * binding.
     */
    private String   m_bindingName;
    /**
     * Access point value, already checked to start with "http", used as the location of the
     * generated SOAP address.
     */
    private String   m_endpoint;
    private String   m_serviceName;
    /**
     * Stays null until generateWSDL succeeds, and always stays null for a direct WSDL.
     */
    private String   m_generatedWSDL   = null;
}
