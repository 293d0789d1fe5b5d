// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.SOAPEnevlopeSource): only the members the plug-in calls.
package oracle.j2ee.ws.mdds;

import javax.xml.soap.SOAPMessage;
import oracle.webservices.mdds.EnvelopeSource;

public class SOAPEnevlopeSource implements EnvelopeSource {
  private final SOAPMessage message;

  public SOAPEnevlopeSource(SOAPMessage message) { this.message = message; }

  public SOAPMessage getMessage() { return message; }
}
