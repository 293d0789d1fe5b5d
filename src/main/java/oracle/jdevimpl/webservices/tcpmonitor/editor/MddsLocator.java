package oracle.jdevimpl.webservices.tcpmonitor.editor;

import java.io.IOException;
import java.net.URL;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import oracle.j2ee.ws.mdds.MddsModelFactoryImpl;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.webservices.mdds.MddsException;
import oracle.webservices.mdds.MddsModelFactory;
import oracle.webservices.model.Model;

/**
 * A convenience class for obtaining a MDDS Model given a URL to a WSDL document.
 */
public class MddsLocator {
  /**
   * The property for keeping the URL of a WSDL document on the MDDS root element.
   */
  public static final QName MDDS_PARENT_WSDL = new QName(MddsLocator.class.getName(),
                                                         "MDDS_PARENT_WSDL");
  /**
   * The cached MDDS model factory.
   */
  private static final MddsModelFactory s_mddsFactory = new MddsModelFactoryImpl();
  /**
   * Obtains a MDDS Model for the given WSDL.
   * @param wsdlDocumentUrl the URL for a WSDL document
   * @return a MDDS Model or null if no WSDL was read
   * @throws WSDLException on a parsing error
   * @throws MddsException on a modeling error 
   */
  public static Model getModel(URL wsdlDocumentUrl) throws WSDLException, 
                                                           MddsException, 
                                                           IOException {
    // Parse and I/O errors propagate to the caller, and a null definition yields a null model.
    Definition wsdlDoc =
      CachedWSDLReader.getReader().readWSDLDirect(wsdlDocumentUrl);
    return getModel(wsdlDoc, wsdlDocumentUrl);
  }
  /**
   * Obtains a MDDS Model for the WSDL.
   * @param wsdlDoc the WSDL to model; may be null
   * @param wsdlDocumentUrl the URL of the WSDL document, recorded on the model
   * @return a MDDS Model for the WSDL or null if the input WSDL is null
   */
  public static Model getModel(Definition wsdlDoc, java.net.URL wsdlDocumentUrl) 
                           throws WSDLException, 
                           MddsException, 
                           IOException {
    // A null definition returns null before the factory is used.
    if (wsdlDoc == null) {
      return null;
    }
    // The factory is static and shared by all callers. The WSDL URL is then stored, as given,
    // under MDDS_PARENT_WSDL, whose namespace is this class's name.
    Model model = s_mddsFactory.createModelFromWSDL(wsdlDoc);
    // Record the parent WSDL URL on the model.
    model.addExtension(MDDS_PARENT_WSDL, wsdlDocumentUrl);
    return model;
  }
}
