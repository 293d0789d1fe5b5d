package oracle.jdeveloper.webservices.model.jms;

import java.net.URI;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import oracle.ide.net.URLFactory;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.webservices.model.OwnedByWebService;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdevimpl.webservices.util.URIUtil;

/**
 * JMS web service model. It has a single default port type with one SOAP binding and one port, and
 * a package that drives the namespace and file locations.
 */
public class JMSWebService extends WebService {
  /**
   * The JMS package specifying where to store the bean. By default, this is 
   * the default package of the target project.
   */
  public static final String PACKAGE = "PACKAGE";

  /**
   * One validator is shared by all instances and created on first use.
   */
  private static Validator s_validator;
  private URI m_oldURI;


  public JMSWebService() {
    super();
  
  }

  public JMSWebService(HashStructure storage) {
    super(storage);
  }

  /**
   * Sets the URI of the webservice.
   * @param uri The URI of the webservice.
   */
  public void setURI(URI uri) {
    // m_oldURI is non-null only while super.setURI runs. serviceRenamed does nothing at any other
    // time.
    m_oldURI = getURI();
    super.setURI(uri);
    m_oldURI = null;
  }
    

  /**
   * Sets the JMS package.
   * @param p The JMS package specifying where the bean will be stored.
   */
  public void setPackage(String p) {
    m_storage.putString(PACKAGE,p);
  }
  
  /**
   * Gets the JMS package
   * @return The JMS package.
   */
  public String getPackage() {
    // This getter writes to storage. On first call it stores the project's default package, so
    // later changes to that default are not picked up.
    String pkg = m_storage.getString(PACKAGE);
    if(pkg == null){
      pkg = JavaProject.getInstance(getTargetProject()).getDefaultPackage();
      m_storage.putString(PACKAGE,pkg);      
    }
    return pkg;
  }

  /**
   * Returns the web service validator.
   * @return The web service validator.
   */
  protected Validator getDefaultValidator() {
    if (s_validator == null) {
      s_validator = new JMSWebServiceValidator();
    }
    return s_validator;
  }

  /**
   * Called when the structure has changed.
   * @param owned The owned class that changed.
   * @param changeID The change ID.
   * @return True if the change ID was understood, false otherwise.
   */
  public boolean structureChanged(OwnedByWebService owned,
                                  int changeID) {
    if (super.structureChanged(owned,changeID)) {
      return true;
    }

    // A rename is handled here only if super did not consume it and the change is service-level
    // (owned is null).
    if (changeID == CHG_SERVICE_RENAMED && owned == null) {
      serviceRenamed();
      return true;
    }

    return false;
  }

  /**
   * Renames the default port type only while its name still equals the old URI in the target
   * namespace, so a name set by hand is kept. getDefaultPortType may create the port type as a
   * side effect.
   */
  private void serviceRenamed() {
    if (m_oldURI != null) {
      JMSPortType jpt = getDefaultPortType();
      QName name = jpt.getName();
      if (m_oldURI != null && 
          name.getNamespaceURI().equals(getTargetNamespace().toString())&&
          name.getLocalPart().equals(m_oldURI.toString())) {
        // Uses the same name form as getDefaultPortType so the check above keeps matching after
        // later renames.
        jpt.setName(new QName("USE_OWNER_TNS",getURI().toString()));
      }
    }
  }
  
  protected PortType[] createPortTypes(Iterator portTypes,
                                       boolean unwrappable) 
    throws WebServiceException,
           WSDLException {

    // Always empty: JMS port types are not built from the given iterator.
    return new PortType[0];
  }
  
  /**
   * Creates a file for the local wsdl.
   * @return The local wsdl.
   */
  public URL deriveLocalWSDL() {
    if (getURI() == null) {
      return null;
    }
    StringBuffer buf = new StringBuffer();
    buf.append("wsdl/");
    buf.append(getURI().toString());
    buf.append(".wsdl");
    // Example: URI "Foo" gives "wsdl/Foo.wsdl" under the DD root.
    return URLFactory.newURL(getDDRoot(),buf.toString());
  }
  
  protected URI deriveTargetNamespace() {
    StringBuffer tns = new StringBuffer();

    // tns = http://<package path>/<service name>.wsdl
    tns.append("http://");
    if(getPackage() != null && getURI() != null){
          tns.append(getPackage().replace('.','/'));
          tns.append("/");
          tns.append(URIUtil.uriToJava(getURI())+".wsdl");
    }else{
          tns.append("tempuri.org");     
    }
      
    return URI.create(tns.toString());
  }

  /**
   * On first use creates the port type, its SOAP binding and a port. Any WebServiceException is
   * dropped. Returns the first port type, assumed to be a JMSPortType.
   */
  public JMSPortType getDefaultPortType() {
    List portTypes = getPortTypes();
    if (portTypes.isEmpty()) {
      try {
        JMSPortType pt = new JMSPortType();
        pt.setName(new QName("USE_OWNER_TNS",getURI().toString()));
        addPortType(pt);
        
        SOAPBinding bd = new SOAPBinding(pt);
        addBinding(bd);

        SOAPPort port = new SOAPPort();
        port.setBinding(bd);
        addPort(port);

        // The endpoint is set only after the port has been added to the service.
        port.setURL(getDefaultEndpointFromAppServer(null,true));
      } catch (WebServiceException ex) {
      }
    }
    return (JMSPortType)getPortTypes().get(0);
  }

  public SOAPBinding getDefaultSOAPBinding() {
    List allBindings = getBindingsFor(getDefaultPortType());

    for (int i=0; i<allBindings.size(); i++) {
        Object next = allBindings.get(i);
        if (next instanceof SOAPBinding) {
            return (SOAPBinding)next;
        }
    }
    // Null when the default port type has no SOAP binding.
    return null;
  }

  public Port getDefaultPort() {
    // Returns the Port corresponding to the default SOAPBinding.
    SOAPBinding binding = getDefaultSOAPBinding();
    List ports = getPorts();
    for(int i=0; i<ports.size(); i++) {
        Port next = (Port)ports.get(i);
        // A null default binding never matches, so the result is then null.
        if (next.getBinding().equals(binding)) {
            return next;
        }
    }
    return null;
  }
}
