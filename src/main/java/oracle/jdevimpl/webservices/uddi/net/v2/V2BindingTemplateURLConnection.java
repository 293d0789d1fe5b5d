/*
 * Resolves a URL naming a UDDI v2 inquiry endpoint, a binding template key and a tModel key into a
 * WSDL document stream. connect parses the URL and looks up the binding template and its tModel.
 * It then reads the tModel's overview WSDL and records the endpoint, service name, namespace and
 * binding name in fields. getInputStream streams that WSDL unchanged when it already declares a
 * service. Otherwise it streams a small generated WSDL that imports it and adds a service and SOAP
 * port. generateWSDL reads only the fields that connect fills, so connect must run first.
 */
package oracle.jdevimpl.webservices.uddi.net.v2;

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
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyWsdlPanel;

/**
 * UDDI v2 binding-template generator URLConnection.
 */
final class V2BindingTemplateURLConnection extends URLConnection
{
  /**
   * Creates an <code>V2BindingTemplateURLConnection</code>.
   * 
   * @param u The URL for the resource.
   */
  V2BindingTemplateURLConnection(URL u)
  {
    super(u);
  }

  /**
   * Fills the fields that getInputStream and generateWSDL use; no connected flag is kept, so each
   * call repeats the registry lookup and the WSDL read.
   */
  public void connect() throws IOException
  {
    URL u = getURL();
    // A failure while swapping the cached node is swallowed, so the parsing and lookup below still
    // run.
    try
    {
      //replace any cached node for this URL with a fresh WSDLArtifactNode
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
      details = details.substring (0, index); 
    }
    
    int lastSlash = details.lastIndexOf('/');
    // With fewer than two slashes there is no room for both keys, so an unchecked
    // IllegalArgumentException is thrown rather than an IOException.
    if (lastSlash == -1)
      throw new IllegalArgumentException("Invalid URL: " + u);

    String subDetails = details.substring (0, lastSlash); 
    String tmKey = details.substring (lastSlash+1);
    
    lastSlash = subDetails.lastIndexOf('/');
    if (lastSlash == -1)
      throw new IllegalArgumentException("Invalid URL: " + u);

    String inquiryURL = subDetails.substring (0, lastSlash); 
    String btKey = subDetails.substring (lastSlash+1);
    
    // This sits outside the try below, so a malformed inquiry prefix reaches the caller as a
    // MalformedURLException unchanged.
    final URL inquiryEndpoint = new URL (inquiryURL);
    
    UDDIRegistry reg =
      UDDIRegistryFolder.getInstance().getRegistryByInquiryEndpoint(inquiryEndpoint);
    
    // An endpoint not known to the registry folder still gets a transient registry object, so the
    // lookup can go ahead.
    if (reg==null)
    {
      reg = new UDDIRegistry();
      reg.setInquiryEndpoint(inquiryEndpoint);
    }

    try
    {
      UDDIBindingTemplate bt = reg.getBindingTemplate(btKey);
      
      // Only HTTP or HTTPS access point types are accepted; any other type fails with an
      // IOException whose message carries the type.
      if (bt.getAccessPointType() == UDDIBindingTemplate.APT_HTTP ||
          bt.getAccessPointType() == UDDIBindingTemplate.APT_HTTPS)
        m_endpoint = bt.getAccessPointValue();
      else
        throw new IOException(
          UDDIArb.format(295,
                         bt.getAccessPointType().toString()));
      
      UDDITModel wsdlModel = null;
      
      List tmodelInstances = bt.getTechnicalModelInstances();
      Iterator i = tmodelInstances.iterator();
      // Stops at the first qualifying instance; if none qualifies, the connection fails with an
      // IOException.
      while (i.hasNext())
      {
        final UDDITModelInstance tmi = (UDDITModelInstance) i.next();
        if (tmi instanceof WSDLArtifactNode && tmi.getTModelKey().equals(tmKey))
        {
          wsdlModel = tmi.getTModel();
          break;
        }
      }
      if (wsdlModel==null)
        throw new IOException(UDDIArb.getString(296));
        
      // Spaces become underscores, so a tModel named "Stock Quote" gives service "Stock_Quote" and
      // port "Stock_QuotePort" in the generated WSDL.
      m_serviceName = wsdlModel.getName().replace(' ', '_');
      if (wsdlModel.getOverviewURL() == null)
        throw new IOException(UDDIArb.getString(297));

      m_wsdlURL = URLFactory.newURL (wsdlModel.getOverviewURL());

      String bindingName = m_wsdlURL.getRef();
      if (bindingName != null && bindingName.trim().length() > 0)
        m_wsdlURL = URLFactory.replaceRefPart(m_wsdlURL, null);
      final WSDLReader rdr = CachedWSDLReader.getReader(); 
      final Definition wsdl = rdr.readWSDL (null, m_wsdlURL.toExternalForm());
      // A WSDL that already declares a service is served as is; only a WSDL without a service
      // needs a binding name and a generated wrapper.
      if (wsdl.getServices().size() > 0)
        m_isDirectWSDL = true;
      else
      {
        m_targetNamespace = wsdl.getTargetNamespace();
        if (bindingName != null && bindingName.trim().length() > 0)
        {
          if (wsdl.getBinding(new QName(m_targetNamespace, bindingName)) == null)
          {
            // Inside the wizard the error is a plain IOException that reaches the caller.
            // Elsewhere it is a WSDLException, which the catch below wraps, and getInputStream
            // then falls back to streaming the original WSDL.
            if (SpecifyWsdlPanel.isWsdlFetchFromWizard())
            {
              throw new IOException(
                UDDIArb.format(298,
                               bindingName,
                               m_wsdlURL.toString()));
            }
            else
            {
              throw new WSDLException("", 
                UDDIArb.format(298,
                               bindingName,
                               m_wsdlURL.toString()));
            }
          }
          m_bindingName = bindingName;
        }
        else
        {
          // Without a fragment the binding is inferred, which only succeeds when the document
          // defines exactly one; zero or several bindings fail with different messages.
          final Map allBindings = wsdl.getBindings();
          final int bindingCount = allBindings.size();
          if (bindingCount == 0)
          {
            if (SpecifyWsdlPanel.isWsdlFetchFromWizard())
            {
              throw new IOException(
                UDDIArb.format(299,
                               m_wsdlURL.toString()));
            }
            else
            {
              throw new WSDLException("", 
                UDDIArb.format(299,
                               m_wsdlURL.toString()));
            }
          }
          else if (bindingCount == 1)
          {
            m_bindingName =
              ((QName)allBindings.keySet().iterator().next()).getLocalPart();
          }
          else if (bindingCount > 1)
          {
            if (SpecifyWsdlPanel.isWsdlFetchFromWizard())
            {
              throw new IOException(
                UDDIArb.format(300,
                               m_wsdlURL.toString()));
            }
            else
            {
              throw new WSDLException("", 
                UDDIArb.format(300,
                               m_wsdlURL.toString()));
            }
          }
        }
      }
    }
    catch (IOException ioex)
    {
      // Rethrown unchanged so that the IOExceptions raised above skip the generic wrapper below.
      throw ioex;
    }
    catch (WSDLException wsdle)
    {
      // The WSDLException is kept as the cause, because getInputStream checks for that cause to
      // pick its fallback.
      IOException toThrow = new IOException(
        UDDIArb.format(301,
        m_wsdlURL.toString(), wsdle.getMessage()));
      toThrow.initCause(wsdle);
      throw toThrow;
    }
    catch (Exception ume)
    {
      // Any other failure, such as an error in the registry lookup, becomes an IOException that
      // carries only its message.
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
        // An error whose cause is a WSDLException, whether from connect or from generateWSDL,
        // falls back to streaming the document at m_wsdlURL; all other errors propagate.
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
   * namespace and location. It then adds one service with one port whose SOAP address is the
   * access point, and serialises the result into m_generatedWSDL.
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

      // The binding is not added to the definition; it only supplies the qualified name the port
      // refers to, which the imported document defines.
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
        // Closing in the finally flushes the PrintWriter into sw before its text is read below.
        pw.close();
      }
      
      m_generatedWSDL = sw.toString();
    }
    catch (WSDLException wsdlEx)
    {
      // Wrapped with the WSDLException as its cause, which getInputStream takes as the signal to
      // stream the original WSDL instead.
      IOException toThrow = new IOException(UDDIArb.format(302,
                                                           wsdlEx.getMessage()));
      toThrow.initCause(wsdlEx);
      throw toThrow;
    }
  }
  
  //----------------------------- member variables ---------------------------
  
  private URL      m_wsdlURL;
  /**
   * True when the fetched WSDL declares at least one service; getInputStream then opens m_wsdlURL
   * directly.
   */
  private boolean  m_isDirectWSDL = false;
  private String   m_targetNamespace;
  /**
   * Local name of the chosen binding, taken from the URL fragment or from the document's only
   * binding.
   */
  private String   m_bindingName;
  /**
   * Access point value of the binding template, used as the location of the generated SOAP
   * address.
   */
  private String   m_endpoint; 
  private String   m_serviceName;
  /**
   * Stays null until generateWSDL succeeds, and always stays null for a direct WSDL.
   */
  private String   m_generatedWSDL = null;
}
