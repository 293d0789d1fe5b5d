// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.FaultMessagePrototypeImpl): only the members the plug-in calls.
package oracle.j2ee.ws.mdds;

import oracle.webservices.mdds.ComplexPrototype;
import oracle.webservices.mdds.FaultMessagePrototype;
import oracle.webservices.mdds.Prototype;

public class FaultMessagePrototypeImpl extends MessagePrototypeImpl implements FaultMessagePrototype {
  public FaultMessagePrototypeImpl(int soapVersion) { super(soapVersion); }

  /** The prototype of the detail part, when the fault has one. */
  public ComplexPrototype getDetailPartProto() {
    int index = getPartIndex("detail");
    Prototype detail = index < 0 ? null : getPartPrototype(index);
    return detail instanceof ComplexPrototype ? (ComplexPrototype) detail : null;
  }
}
