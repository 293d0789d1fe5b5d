/*
 * Resolves a binding template URL to WSDL text. connect splits the URL's file part into a UDDI
 * inquiry endpoint and a binding key, fetches the template and reads the WSDL named by its WSDL
 * tModel. If that WSDL has services it is served as is; otherwise connect picks a binding.
 * getInputStream then streams the original WSDL or has generateWSDL build a wrapper that imports
 * it and adds a service at the template's access point. The fields carry state from connect to
 * generateWSDL, so connect must run first.
 */
package oracle.jdevimpl.webservices.uddi.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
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
import oracle.jdevimpl.webservices.uddi.model.UDDIBindingTemplate;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistryFolder;
import oracle.jdevimpl.webservices.uddi.model.UDDITModel;
import oracle.jdevimpl.webservices.uddi.model.UDDITModelInstance;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

final class BindingTemplateURLConnection extends URLConnection
{
    /**
     * Holds the location of the template's WSDL with any fragment removed. It is also the fallback
     * stream when reading or generating WSDL fails.
     */
    private URL     m_wsdlURL;
    /**
     * Set to true when the referenced WSDL defines its own services, in which case no wrapper is
     * generated.
     */
    private boolean m_isDirectWSDL = false;
    private String  m_targetNamespace;
    private String  m_bindingName;
    private String  m_endpoint;
    private String  m_serviceName;
    /**
     * Holds the wrapper WSDL text, built once by generateWSDL and reused by later getInputStream
     * calls.
     */
    private String  m_generatedWSDL = null;
    
    BindingTemplateURLConnection(URL u)
    {
        super(u);
    }    
    
    @Override
    public void connect() throws IOException
    {        
        URL u = getURL();

        // Use of this connection might cause a new (or updated) 
        // document version to be returned. In this case the previously
        // cached version of this URL should be uncached if there
        // is one as soon as we connect.
        try 
        {
            NodeFactory.uncache(u,false);
            WSDLArtifactNode n = new WSDLArtifactNode();
            n.setURL(u);  
            NodeFactory.recache(null, u, n,false);
        }
        catch (Exception ex) 
        {
            // caching failures are ignored
        }

        String details = u.getFile();
        // A trailing ".wsdl" is dropped before splitting, so "<endpoint>/key.wsdl" yields the key
        // "key".
        if (details.endsWith(".wsdl"))
        {   // strip the ".wsdl" suffix off the key:
            int index = details.lastIndexOf(".wsdl");
            details = details.substring(0, index);
        }
        // Everything before the last slash is the inquiry endpoint and everything after it is the
        // key. A file part with no slash is rejected before any registry work.
        int lastSlash = details.lastIndexOf('/');
        if (lastSlash == -1)
        {
            throw new IllegalArgumentException("Invalid URL: "+u);
        }

        String inquiryURL = details.substring(0, lastSlash);
        String key = details.substring(lastSlash+1);

        URL inquiryEndpoint = new URL(inquiryURL);
        UDDIRegistry reg = UDDIRegistryFolder.getInstance().getRegistryByInquiryEndpoint(inquiryEndpoint);        
        // When no registry is configured for this endpoint, a fresh UDDIRegistry pointed at it is
        // used for the lookup.
        if (reg == null) 
        {
            reg = new UDDIRegistry();
            reg.setInquiryEndpoint(inquiryEndpoint);
        }
        
        try
        {        
            UDDIBindingTemplate bt = reg.getBindingTemplate(key);
            if ((bt.getAccessPointType() != UDDIBindingTemplate.APT_HTTP) &&
                (bt.getAccessPointType() != UDDIBindingTemplate.APT_HTTPS))
            {
                // other access point types can't be serviced (e.g., email):
                throw new IOException(UDDIArb.format(295, bt.getAccessPointType().toString()));
            }
            m_endpoint = bt.getAccessPointValue();
            UDDITModel wsdlModel = null;
            // Only the first tModel instance whose tModel is a WSDL model is used; any later ones
            // are ignored.
            List tmodelInstances = bt.getTechnicalModelInstances();
            Iterator i = tmodelInstances.iterator();
            while (i.hasNext())
            {
                UDDITModelInstance tmi = (UDDITModelInstance)i.next();
                UDDITModel tmodel = tmi.getTModel();
                if (tmodel.isWSDLModel())
                {
                    wsdlModel = tmodel;
                    break;
                }
            }
            if (wsdlModel == null)
            {
                throw new IOException(UDDIArb.getString(296));
            }
            // Spaces become underscores because this name is the local part of the generated
            // service QName and the start of the port name.
            m_serviceName = wsdlModel.getName().replace(' ', '_');

            if (wsdlModel.getOverviewURL() == null)
            {
                throw new IOException(UDDIArb.getString(297));
            }

            m_wsdlURL = URLFactory.newURL(wsdlModel.getOverviewURL());
            // A non-blank fragment on the overview URL names the binding. It is removed so that
            // the WSDL document itself can be read.
            String bindingName = m_wsdlURL.getRef();
            if (bindingName != null && bindingName.trim().length() > 0)
            {
                m_wsdlURL = URLFactory.replaceRefPart(m_wsdlURL, null);
            }
            WSDLReader rdr = CachedWSDLReader.getReader();
            Definition wsdl = rdr.readWSDL(null, m_wsdlURL.toExternalForm());
            // A WSDL that already defines services needs no wrapper, so connect stops here without
            // choosing a binding.
            if (wsdl.getServices().size() > 0)
            {
                m_isDirectWSDL = true;
                return;
            }
       
            m_targetNamespace = wsdl.getTargetNamespace();            
            // An explicit binding name must exist under the WSDL's target namespace, or connect
            // fails.
            if (bindingName != null && bindingName.trim().length() > 0)
            {
                if (wsdl.getBinding(new QName(m_targetNamespace, bindingName)) == null)
                {
                    throw new IOException(UDDIArb.format(298, bindingName, m_wsdlURL.toString()));
                }
                m_bindingName = bindingName;
                return;
            }

            Map allBindings = wsdl.getBindings();
            int bindingCount = allBindings.size();
            if (bindingCount == 0)
            {
                throw new IOException(UDDIArb.format(299, m_wsdlURL.toString()));
            }
            // Without a fragment, a lone binding is picked automatically; zero bindings or more
            // than one both end in an IOException.
            if (bindingCount == 1)
            {
                m_bindingName = ((QName)allBindings.keySet().iterator().next()).getLocalPart();
                return;
            } 
            
            throw new IOException(UDDIArb.format(300, m_wsdlURL.toString()));       
        } 
        catch (IOException ioex)
        {
            throw ioex;
        } 
        catch (WSDLException wsdle)
        {
            // The WSDLException is kept as the cause because getInputStream checks for it to fall
            // back to the original WSDL. Other exceptions below lose both their cause and their
            // type.
            IOException toThrow = new IOException(UDDIArb.format(301, m_wsdlURL.toString(), wsdle.getMessage()));
            toThrow.initCause(wsdle);
            throw toThrow;
        }
        catch (Exception e)
        {
            throw new IOException(e.getMessage());
        }
    }

           
    /**
     * Generates a new WSDL that wraps the existing WSDL that defines
     * the BindingTemplate, but putting in the actual endpoint from the
     * BindingTemplate.
     */
    @Override
    public InputStream getInputStream() throws IOException
    {
        try
        {
            // connect runs on every call and repeats the registry lookup, since it neither checks
            // nor sets the connected flag. The wrapper, however, is generated only once.
            connect();
            if (!m_isDirectWSDL && m_generatedWSDL == null)
            {
                generateWSDL();
            }
        }
        catch (IOException ioex)
        {
            // Just go to the original WSDL if an error occurs generating
            // one for this URL.
            if (ioex.getCause() instanceof WSDLException)
            {
                // Only failures caused by a WSDLException, from reading in connect or from
                // generateWSDL, fall back to the original document. In both cases m_wsdlURL has
                // already been set.
                return m_wsdlURL.openStream();
            }            
            throw ioex;
        }
        
        if (m_isDirectWSDL)
        {
            return m_wsdlURL.openStream();
        }
        
        // Encoded as UTF-8, matching the encoding declared in the XML.
        return new ByteArrayInputStream(m_generatedWSDL.getBytes("UTF-8"));
    }

    /**
     * Builds a definition in the original target namespace that imports the original WSDL by its
     * location. It adds one service named m_serviceName whose port is named with "Port" appended,
     * e.g. "Stock_QuotePort", and gives that port a SOAP address of m_endpoint.
     */
    private void generateWSDL() throws IOException
    {                
        try
        {
            WSDLFactory f = WSDLFactory.newInstance();

            Definition defs = f.newDefinition();
            defs.setTargetNamespace(m_targetNamespace);
            // Registers prefixes so that names in the target namespace and the SOAP address
            // element have prefixes when the definition is written.
            defs.addNamespace(null, "http://schemas.xmlsoap.org/wsdl/");
            defs.addNamespace("tns", m_targetNamespace);
            defs.addNamespace("soap", "http://schemas.xmlsoap.org/wsdl/soap/");

            // import the original WSDL by its location
            Import wsdlImport = defs.createImport();
            wsdlImport.setNamespaceURI(m_targetNamespace);
            wsdlImport.setLocationURI(m_wsdlURL.toString());
            defs.addImport(wsdlImport);

            // a service with one port bound to the binding, at the template's endpoint
            Service service = defs.createService();
            service.setQName(new QName(m_targetNamespace, m_serviceName));
            defs.addService(service);

            // The binding is only given a QName and is never added to the definition; the port
            // uses it to refer to the binding defined in the imported WSDL.
            Binding binding = defs.createBinding();
            binding.setQName(new QName(m_targetNamespace, m_bindingName));

            Port port = defs.createPort();
            port.setName(m_serviceName + "Port");
            port.setBinding(binding);
            service.addPort(port);

            SOAPAddress addr = new SOAPAddressImpl();
            addr.setLocationURI(m_endpoint);
            port.addExtensibilityElement((ExtensibilityElement)addr);

            
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            WSDLWriter wsdlWriter = f.newWSDLWriter();
            try
            {
                wsdlWriter.writeWSDL(defs, pw);
            }
            finally
            {
                // Closing the PrintWriter flushes it into the StringWriter before the text is
                // taken.
                pw.close();
            }
            m_generatedWSDL = sw.toString();
        }
        catch (WSDLException wsdlEx)
        {
            // Wrapped with its cause so that getInputStream falls back to the original WSDL.
            IOException toThrow = new IOException(UDDIArb.format(302, wsdlEx.getMessage()));
            toThrow.initCause(wsdlEx);
            throw toThrow;
        }                
    }    
}
