// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.adt.ADTEnvelopeDeserializer): only the members the plug-in calls.
package oracle.j2ee.ws.mdds.adt;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import org.w3c.dom.Node;
import oracle.j2ee.ws.mdds.AtomicPrototypeImpl;
import oracle.j2ee.ws.mdds.ComplexPrototypeImpl;
import oracle.j2ee.ws.mdds.FaultMessagePrototypeImpl;
import oracle.j2ee.ws.mdds.SOAPEnevlopeSource;
import oracle.webservices.mdds.EnvelopeSource;
import oracle.webservices.mdds.FaultMessagePrototype;
import oracle.webservices.mdds.MddsException;
import oracle.webservices.mdds.MessagePrototype;
import oracle.webservices.mdds.adt.ComplexNode;

public class ADTEnvelopeDeserializer {
  private boolean validating = true;

  public void setValidating(boolean validating) { this.validating = validating; }

  /** The SOAP fault prototype: faultcode and faultstring parts. */
  public static FaultMessagePrototype getDefaultFaultMessagePrototype(int soapVersion) {
    QName xsdString = new QName("http://www.w3.org/2001/XMLSchema", "string");
    AtomicPrototypeImpl string = new AtomicPrototypeImpl("xsd:string", xsdString);
    FaultMessagePrototypeImpl fault = new FaultMessagePrototypeImpl(soapVersion);
    fault.addPart(new ComplexPrototypeImpl.Part("faultcode", string, false, true));
    fault.addPart(new ComplexPrototypeImpl.Part("faultstring", string, false, true));
    return fault;
  }

  /**
   * Reads the body of the envelope into a MessageNode: each body child element becomes a part;
   * elements with element children become ComplexNodes, others their text.
   */
  public Object deserialize(MessagePrototype prototype, EnvelopeSource source) throws MddsException {
    MessageNodeImpl result = new MessageNodeImpl();
    try {
      SOAPMessage message = ((SOAPEnevlopeSource) source).getMessage();
      read(message.getSOAPBody(), result);
    } catch (SOAPException e) {
      throw new MddsException(e.getMessage(), e);
    }
    return result;
  }

  private static void read(org.w3c.dom.Element parent, ComplexNode node) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof org.w3c.dom.Element)) continue;
      org.w3c.dom.Element e = (org.w3c.dom.Element) n;
      String name = e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
      boolean complex = false;
      for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
        if (c instanceof org.w3c.dom.Element) complex = true;
      }
      if (complex) {
        ComplexNodeImpl child = new ComplexNodeImpl();
        read(e, child);
        node.setPart(name, child);
      } else {
        node.setPart(name, e.getTextContent());
      }
    }
  }
}
