/*
 * Produces an HTML report for one UDDI business service by building an in-memory DOM of the
 * service and transforming it with an XSLT stylesheet. getHTML drives the work: buildDOMTree
 * copies the service, its business, the registry's inquiry endpoint, each binding template and
 * each tModel instance into namespaced elements, along with a block of localized labels, and
 * getStylesheetURL picks the stylesheet. The only state is the service given to the constructor,
 * which is read again on every call, so each report reflects the model as it is at that moment.
 */
package oracle.jdevimpl.webservices.uddi.report;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.ide.net.URLFactory;
import oracle.jdevimpl.webservices.uddi.model.UDDIBindingTemplate;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessService;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDITModelInstance;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class runs a stylesheet against the model of a service to generate a 
 * report.
 */
public final class ServiceReport
{
  /**
   * System property whose value, when set, is used as the stylesheet location in place of the
   * bundled stylesheet.
   */
  private static final String STYLESHEET_PROPERTY  = "uddi.serviceReport.Stylesheet";
  /**
   * Every element of the report tree is created in this namespace, and the root also declares it
   * through an xmlns attribute.
   */
  private static final String NAMESPACE_URI        = "http://xmlns.oracle.com/jdeveloper/903/uddi/report/service";

  private final UDDIBusinessService m_service;

  /**
   * Resource keys for the report's localized labels, paired by position with NLS_KEY_NAMES: the
   * string for NLS_KEYS[i] becomes the text of an element named NLS_KEY_NAMES[i]. Both arrays hold
   * 21 entries. buildDOMTree loops to NLS_KEYS.length, so a key added here without a matching name
   * throws ArrayIndexOutOfBoundsException.
   */
  private int[]   NLS_KEYS = new int[]  {303, 304, 305, 306, 307, 308, 
                                         309, 310, 311, 312, 313, 314,
                                         315, 316, 317, 318, 319, 320, 
                                         321, 322, 323};

  /**
   * Element names for the labels, in the same order as NLS_KEYS, so a new label must be added to
   * both arrays at the same position.
   */
  private String[] NLS_KEY_NAMES = new String[] {
    "WebService",
    "ServiceDetails",
    "ServiceName",
    "ServiceKey",
    "UDDIRegistry",
    "ServiceProvider",
    "BusinessName",
    "BusinessKey",
    "ServiceBindings",
    "Binding",
    "AccessPoint",
    "AccessPointType",
    "BindingKey",
    "TModelInstances",
    "DescriptionColon",
    "TModelKey",
    "OverviewDoc",
    "OverviewDescription",
    "InstanceOverviewDoc",    
    "InstanceParameters",
    "NoDescription"
  };

  /**
   * Constructor.
   *
   * @param service The model of the service we are generating a report on.
   */
  public ServiceReport(UDDIBusinessService service)
  {
    super();

    m_service = service;
  }

  private URL getStylesheetURL()
  {
    // Any non-null property value wins. Otherwise the stylesheet is the uddiservicerpt.xsl
    // resource, resolved relative to this class's package.
    String stylesheetLocation = System.getProperty(STYLESHEET_PROPERTY);

    if (stylesheetLocation != null)
    {
      return URLFactory.newURL(stylesheetLocation);
    }

    return ServiceReport.class.getResource("uddiservicerpt.xsl");
  }

  /**
   * Generate the HTML representation of the report.
   *
   * @return A string containing the HTML content of the report.
   */
  public String getHTML() throws UDDIModelException, 
                                 TransformerException, 
                                 ParserConfigurationException,
                                 IOException
  {
    // The tree is built before the stylesheet is opened, so a model error surfaces as
    // UDDIModelException before any stream exists.
    Document d = buildDOMTree();

    TransformerFactory tf = TransformerFactory.newInstance();
    InputStream        in = getStylesheetURL().openStream();
    Transformer        t;
    try
    {
      // The stylesheet is compiled from the open stream, and the finally block closes that stream
      // whether or not compilation succeeds.
      t = tf.newTransformer(new StreamSource(in));
    }
    finally
    {
      in.close();
    }

    StringWriter sw     = new StringWriter();
    Result       result = new StreamResult(sw);
    Source       src    = new DOMSource(d);

    // Transforms the DOM directly and collects the output text in memory, so the returned string
    // holds the whole report.
    t.transform(src, result);

    return sw.toString();
  }

  
  /**
   * Builds the stylesheet's input tree. The element names and nesting here are what the stylesheet
   * reads, so renaming or moving an element changes the input the report is rendered from. Model
   * values become text through String.valueOf.
   */
  private Document buildDOMTree() throws ParserConfigurationException, 
                                         UDDIModelException
  {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setValidating(false);
    dbf.setNamespaceAware(true);
    
    DocumentBuilder db  = dbf.newDocumentBuilder();
    Document        doc = db.newDocument();
    
    doc.appendChild(doc.createElementNS(NAMESPACE_URI, "uddiservice"));
    // The root carries a plain xmlns attribute with the same URI, and an inquiryEndpoint attribute
    // taken from the registry of the service's business.
    doc.getDocumentElement().setAttribute("xmlns", NAMESPACE_URI); 
    doc.getDocumentElement().setAttribute("inquiryEndpoint", 
                                          m_service.getBusiness()
                                              .getRegistry().getInquiryEndpoint()
                                              .toString());

    // The nls block holds one element per label. For example, NLS_KEYS[0] = 303 gives an element
    // WebService whose text is UDDIArb.getString(303). It is the root's first child, added before
    // the service fields.
    Element e = doc.createElementNS(NAMESPACE_URI, "nls");
    for (int i = 0; i < NLS_KEYS.length; i++)
    {
      Element nlsEl = doc.createElementNS(NAMESPACE_URI, NLS_KEY_NAMES[i]);
      nlsEl.appendChild(doc.createTextNode(UDDIArb.getString(NLS_KEYS[i])));
      e.appendChild(nlsEl);
    }
    
    doc.getDocumentElement().appendChild(e);
    
    e = doc.createElementNS(NAMESPACE_URI, "name");
    e.appendChild(doc.createTextNode(String.valueOf( m_service.getName())));
    doc.getDocumentElement().appendChild(e);

    e = doc.createElementNS(NAMESPACE_URI, "description");
    e.appendChild(doc.createTextNode(String.valueOf(
                    m_service.getDescription())));
    doc.getDocumentElement().appendChild(e);

    e = doc.createElementNS(NAMESPACE_URI, "serviceKey");
    e.appendChild(doc.createTextNode(String.valueOf(m_service.getKey())));
    doc.getDocumentElement().appendChild(e);

    // The provider element is attached to the root first and filled in the block below. DOM
    // appends are live, so the result is the same as filling it first.
    e = doc.createElementNS(NAMESPACE_URI, "provider");
    doc.getDocumentElement().appendChild(e);

    {          
      Element e2 = doc.createElementNS(NAMESPACE_URI, "businessKey");
      e2.appendChild(doc.createTextNode(String.valueOf(
                       m_service.getBusiness().getKey())));
      e.appendChild(e2);
      
      e2 = doc.createElementNS(NAMESPACE_URI, "name");
      e2.appendChild(doc.createTextNode(String.valueOf(
                        m_service.getBusiness().getName())));
      e.appendChild(e2);
    }

    e = doc.createElementNS(NAMESPACE_URI, "bindings");
    doc.getDocumentElement().appendChild(e);

    // One binding element per binding template, in the iteration order of the model's collection.
    // A service with no templates yields an empty bindings element.
    for (Iterator i = m_service.getBindingTemplates().iterator(); 
         i.hasNext(); )
    {
      UDDIBindingTemplate bt = (UDDIBindingTemplate)i.next();
      
      Element e2 = doc.createElementNS(NAMESPACE_URI, "binding");
      e.appendChild(e2);
      
      Element e3 = doc.createElementNS(NAMESPACE_URI, "bindingKey");
      e3.appendChild(doc.createTextNode(String.valueOf(bt.getKey())));
      e2.appendChild(e3);

      e3 = doc.createElementNS(NAMESPACE_URI, "description");
      e3.appendChild(doc.createTextNode(String.valueOf(
                        bt.getDescription())));
      e2.appendChild(e3);

      e3 = doc.createElementNS(NAMESPACE_URI, "accessPoint");
      e3.appendChild(doc.createTextNode(String.valueOf(
                        bt.getAccessPointValue())));
      e2.appendChild(e3);

      e3 = doc.createElementNS(NAMESPACE_URI, "accessPointType");
      // accessPointType holds the description text of the access point type, not the type object
      // itself.
      e3.appendChild(doc.createTextNode(String.valueOf(
                        bt.getAccessPointType().getDescription())));
      e2.appendChild(e3);

      e3 = doc.createElementNS(NAMESPACE_URI, "tmodelInstances");
      e2.appendChild(e3);

      // Each tModel instance gets its own descriptive fields plus a nested tmodel element that
      // describes the tModel it refers to.
      for (Iterator j = bt.getTechnicalModelInstances().iterator();
           j.hasNext(); )
      {
        UDDITModelInstance tmi = (UDDITModelInstance)j.next();
        
        Element e4 = doc.createElementNS(NAMESPACE_URI, "tmodelInstance");
        e3.appendChild(e4);
        
        Element e5 = doc.createElementNS(NAMESPACE_URI, "description");
        e5.appendChild(doc.createTextNode(String.valueOf(
                          tmi.getDescription())));
        e4.appendChild(e5);

        // These overview fields come from the instance. The same-named elements under tmodel below
        // come from the tModel itself, so the two can differ.
        e5 = doc.createElementNS(NAMESPACE_URI, "overviewDoc");
        e5.appendChild(doc.createTextNode(String.valueOf(
                          tmi.getOverviewURL())));
        e4.appendChild(e5);

        e5 = doc.createElementNS(NAMESPACE_URI, "overviewDescription");
        e5.appendChild(doc.createTextNode(String.valueOf(
                          tmi.getOverviewDescription())));
        e4.appendChild(e5);

        e5 = doc.createElementNS(NAMESPACE_URI, "instanceParams");
        e5.appendChild(doc.createTextNode(String.valueOf(
                          tmi.getInstanceParams())));
        e4.appendChild(e5);

        e5 = doc.createElementNS(NAMESPACE_URI, "instanceDescription");
        e5.appendChild(doc.createTextNode(String.valueOf(
                          tmi.getInstanceDetailDescription())));
        e4.appendChild(e5);

        e5 = doc.createElementNS(NAMESPACE_URI, "tmodel");
        e4.appendChild(e5);      
                    
        Element e6 = doc.createElementNS(NAMESPACE_URI, "name");
        e6.appendChild(doc.createTextNode(String.valueOf(
                          tmi.getTModel().getName())));
        e5.appendChild(e6);

        e6 = doc.createElementNS(NAMESPACE_URI, "description");
        e6.appendChild(doc.createTextNode(String.valueOf(
                          tmi.getTModel().getDescription())));
        e5.appendChild(e6);

        // tmodelKey is taken from the instance's key, not from the tModel object, even though it
        // is placed inside tmodel.
        e6 = doc.createElementNS(NAMESPACE_URI, "tmodelKey");
        e6.appendChild(doc.createTextNode(String.valueOf(
                          tmi.getTModelKey())));
        e5.appendChild(e6);

        e6 = doc.createElementNS(NAMESPACE_URI, "operator");
        e6.appendChild(doc.createTextNode(String.valueOf(
                          tmi.getTModel().getOperator())));
        e5.appendChild(e6);

        e6 = doc.createElementNS(NAMESPACE_URI, "authorizedName");
        e6.appendChild(doc.createTextNode(String.valueOf(
                          tmi.getTModel().getAuthorizedName())));
        e5.appendChild(e6);

        e6 = doc.createElementNS(NAMESPACE_URI, "overviewDoc");
        e6.appendChild(doc.createTextNode(String.valueOf(
                          tmi.getTModel().getOverviewURL())));
        e5.appendChild(e6);

        e6 = doc.createElementNS(NAMESPACE_URI, "overviewDescription");
        e6.appendChild(doc.createTextNode(String.valueOf(
                          tmi.getTModel().getOverviewDescription())));
        e5.appendChild(e6);     
      }      
    }

    return doc;
  }
}
