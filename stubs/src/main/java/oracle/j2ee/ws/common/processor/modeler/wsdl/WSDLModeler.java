// Stand-in for the JAX-RPC tools (oracle.j2ee.ws.common.processor.modeler.wsdl.WSDLModeler): only the members the plug-in calls.
package oracle.j2ee.ws.common.processor.modeler.wsdl;

import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import oracle.j2ee.ws.common.processor.config.WSDLModelInfo;
import oracle.j2ee.ws.common.processor.model.Model;

public class WSDLModeler {
  private final WSDLModelInfo modelInfo;

  public WSDLModeler(WSDLModelInfo modelInfo) {
    this.modelInfo = modelInfo;
  }

  /** Reads the WSDL (wsdl4j), so a WSDL that cannot be read fails here. */
  public Model buildModel() throws WSDLException {
    WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
    reader.setFeature("javax.wsdl.verbose", false);
    reader.readWSDL(modelInfo.getLocation().toExternalForm());
    return new Model(modelInfo);
  }
}
