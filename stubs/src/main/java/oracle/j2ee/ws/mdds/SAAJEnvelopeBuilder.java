// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.SAAJEnvelopeBuilder): only the members the plug-in calls.
package oracle.j2ee.ws.mdds;

import javax.xml.soap.SOAPMessage;

public class SAAJEnvelopeBuilder {
  private SOAPMessage message;

  public SOAPMessage getMessage() { return message; }
  public void setMessage(SOAPMessage message) { this.message = message; }
}
