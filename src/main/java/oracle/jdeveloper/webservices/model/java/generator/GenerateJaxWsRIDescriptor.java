/*
 * Keeps the JAX-WS RI sun-jaxws.xml descriptor in the service's deployment-descriptor folder in
 * step with its SOAP ports. action runs only for the J2EE 1.5 JAX-WS RI platform with a non-J2EE
 * generation option, and then calls createSunJaxWsXml. That method creates a minimal endpoints
 * document if the file is missing and unmarshals the document with JAXB inside an XML model
 * transaction. It then appends an endpoint for each SOAP port not yet listed by name and marshals
 * the result back. A failure rolls the transaction back; otherwise the transaction is committed
 * and the file saved.
 */
package oracle.jdeveloper.webservices.model.java.generator;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.OracleWebServicesUtils;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.jaxb.jaxwsri.EndpointType;
import oracle.jdeveloper.webservices.model.jaxb.jaxwsri.Endpoints;
import oracle.jdeveloper.webservices.model.jaxb.jaxwsri.ObjectFactory;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.util.XmlModelUtil;
import oracle.xml.parser.v2.XMLDOMImplementation;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;

public class GenerateJaxWsRIDescriptor extends GeneratorAction {

  public GenerateJaxWsRIDescriptor() {
    super(true);
  }

	@Override
	protected void action() throws Exception {
    WebService service = (WebService)m_generator.getModel();
    
    PlatformUtils.Platform  platform = 
        PlatformUtils.getServicePlatform(service.getTargetProject());


    // sun-jaxws.xml inclusion only applicable to the JAX-WS RI platform
    if (platform != PlatformUtils.Platform.J2EE_15_JAX_WS_RI)
      return;
      
     WebService.GenerationOption genOpt = service.getGenerationOption();
    
    if (genOpt.isJ2EE())
      return;
    
    createSunJaxWsXml(service);
  }
  
  /**
   * Existing endpoints are never removed or edited. Matching is by port name only, so a listed
   * port keeps its old URL pattern and implementation class.
   */
  public static void createSunJaxWsXml(WebService service) {
    ObjectFactory fact = new ObjectFactory();
    Endpoints endpoints = null;
    XmlModel  model = null;
    XMLSourceNode xsn = null;
    Document doc = null;
    boolean failed = false;
    
    try {
      JAXBContext context =  
          JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.jaxwsri");
      URL url = URLFactory.newURL(service.getDDRoot(),"sun-jaxws.xml");
      
      if (!URLFileSystem.exists(url)) {
        doc = createInitialSunJaxWsDocument();
        // The new file is written to disk first, so that NodeFactory can resolve a node for it and
        // the XML model can load it.
        OracleWebServicesUtils.writeXMLToFile(url,(XMLDocument)doc);
      }
      
      xsn = (XMLSourceNode)NodeFactory.find(url);
      
      if (xsn == null)
        xsn = (XMLSourceNode)NodeFactory.findOrCreate(url);
      
      model = XmlModelUtil.getModel(service.getTargetProject(), xsn);
  
      model.startTransaction(GeneratorArb.getString(50));
      
      doc = model.getDocument();
      Unmarshaller unmarshaller = context.createUnmarshaller();
      endpoints = (Endpoints)unmarshaller.unmarshal(doc.getDocumentElement());

      // When unmarshalling returns no object, a fresh endpoints object with version 2.0 is used.
      if (endpoints == null) {
        endpoints = fact.createEndpoints();
        endpoints.setVersion("2.0");
      }
        
      List<EndpointType> endpointList = endpoints.getEndpoint();
            
      if (endpointList == null)
        endpointList = new ArrayList<EndpointType>();
      
      List<Port > ports = service.getPorts();
      boolean found = false;
      // Only SOAP ports produce endpoints; each one's binding port type must be a JavaPortType to
      // supply the implementation class.
      for (Port port: ports) {
        if (port instanceof SOAPPort)  {
          SOAPPort sp = (SOAPPort) port;
          JavaPortType pt = (JavaPortType) sp.getBinding().getPortType();
          String name = sp.getName();
          found = false;
          for (EndpointType endpoint: endpointList) {
            if (name.equals(endpoint.getName())) {
              found = true;
              break;
            }
          }
          if (!found) {
            EndpointType newEndpoint = fact.createEndpointType();
            newEndpoint.setName(name);
            // For example, port CalcPort gets the URL pattern /CalcPort and its port type's class
            // name as the implementation.
            newEndpoint.setUrlPattern("/" + sp.getName());
            newEndpoint.setImplementation(pt.getClassName());
            endpoints.getEndpoint().add(newEndpoint);
          }
        }
      }
      // replace the document's root element with the marshalled endpoints
      doc.removeChild(doc.getDocumentElement());
      // The marshaller appends the endpoints tree as the new root of the document, which is now
      // empty.
      context.createMarshaller().marshal(endpoints, doc);
    } catch (Exception ex) {     
      // Setting failed makes the finally block roll back instead of commit; the caller receives no
      // error.
      failed = true;
      return;
    } finally {
      if (failed) {
        if (model != null)
          model.rollbackTransaction();
      }
      else {
        // Failures during commit or save are ignored.
        try { 
          model.commitTransaction();
          xsn.save();
        } catch (Exception iex) {
        }
      }
    }
  }
  

  /**
   * Builds an empty endpoints root in the RI runtime namespace with version 2.0, the same version
   * set on endpoints created from scratch above.
   */
  private static XMLDocument createInitialSunJaxWsDocument() {
    XMLDOMImplementation domImpl = new XMLDOMImplementation();
    XMLDocument xmlDoc = (XMLDocument) domImpl.createDocument("", "endpoints", null);
    xmlDoc.setEncoding("UTF-8");
    XMLElement endpointsElem = (XMLElement)xmlDoc.getDocumentElement();
    endpointsElem.setAttribute("xmlns", "http://java.sun.com/xml/ns/jax-ws/ri/runtime");
    endpointsElem.setAttribute("version", "2.0");
    return xmlDoc;
  }

}
