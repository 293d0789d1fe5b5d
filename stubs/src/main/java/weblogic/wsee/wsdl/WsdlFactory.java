// Stand-in for the WebLogic web-services tools (weblogic.wsee.wsdl.WsdlFactory): only the members the plug-in calls.
// Reading is handed on to wsdl4j.
package weblogic.wsee.wsdl;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

public class WsdlFactory {
  private static final WsdlFactory INSTANCE = new WsdlFactory();

  public static WsdlFactory getInstance() {
    return INSTANCE;
  }

  /** Reads the WSDL (with its imports); a document that cannot be read gives a WsdlException. */
  public Definition parse(String wsdlUri) throws WsdlException {
    try {
      WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
      reader.setFeature("javax.wsdl.verbose", false);
      return reader.readWSDL(wsdlUri);
    } catch (WSDLException e) {
      throw new WsdlException(e.getMessage(), e);
    }
  }
}
