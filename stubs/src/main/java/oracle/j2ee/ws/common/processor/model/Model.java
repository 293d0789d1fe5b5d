// Stand-in for the JAX-RPC tools (oracle.j2ee.ws.common.processor.model.Model): only the members the plug-in calls.
package oracle.j2ee.ws.common.processor.model;

import oracle.j2ee.ws.common.processor.config.WSDLModelInfo;

/** The model of a WSDL: here, the model info it was built from. */
public class Model {
  private final WSDLModelInfo modelInfo;

  public Model(WSDLModelInfo modelInfo) {
    this.modelInfo = modelInfo;
  }

  public WSDLModelInfo getModelInfo() {
    return modelInfo;
  }
}
