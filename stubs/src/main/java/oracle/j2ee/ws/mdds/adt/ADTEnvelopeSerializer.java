// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.adt.ADTEnvelopeSerializer): only the members the plug-in calls.
package oracle.j2ee.ws.mdds.adt;

import javax.xml.namespace.QName;
import java.util.Iterator;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import oracle.j2ee.ws.mdds.SAAJEnvelopeBuilder;
import oracle.j2ee.ws.mdds.util.XSDUtil;
import oracle.webservices.mdds.AtomicPrototype;
import oracle.webservices.mdds.ComplexPrototype;
import oracle.webservices.mdds.MddsException;
import oracle.webservices.mdds.MessagePrototype;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.mdds.adt.ComplexNode;

public class ADTEnvelopeSerializer {
  private boolean validating = true;

  public void setValidating(boolean validating) { this.validating = validating; }

  /**
   * Builds a SOAP envelope of the prototype's SOAP version whose body holds the parts of the value
   * (a ComplexNode) as the prototype lays them out: in its part order, each element in its part's
   * namespace, with attributes and simple content; atomic values in their type's lexical form.
   */
  public void serialize(MessagePrototype prototype, Object value, SAAJEnvelopeBuilder builder) throws MddsException {
    try {
      SOAPMessage message = MessageFactory.newInstance(prototype.getSoapVersion() == 2 ?
          SOAPConstants.SOAP_1_2_PROTOCOL : SOAPConstants.SOAP_1_1_PROTOCOL).createMessage();
      SOAPBody body = message.getSOAPBody();
      if (value instanceof ComplexNode) writeParts(body, prototype, (ComplexNode) value);
      message.saveChanges();
      builder.setMessage(message);
    } catch (SOAPException e) {
      throw new MddsException(e.getMessage(), e);
    }
  }

  private static void writeParts(SOAPElement e, ComplexPrototype prototype, ComplexNode node) throws SOAPException, MddsException {
    for (int i = 0; i < prototype.getNumParts(); i++) {
      String name = prototype.getPartName(i);
      Object part = node.getPart(name);
      if (part == null) continue;
      String ns = prototype.getPartNamespace(i);
      write(e.addChildElement(new QName(ns != null ? ns : "", name)), prototype.getPartPrototype(i), part);
    }
  }

  private static void write(SOAPElement e, Prototype prototype, Object value) throws SOAPException, MddsException {
    if (value instanceof ComplexNode && prototype instanceof ComplexPrototype) {
      ComplexNode node = (ComplexNode) value;
      for (Iterator<String> it = node.getAttNames(); it.hasNext();) {
        String name = it.next();
        e.addAttribute(new QName(name), String.valueOf(node.getAtt(name)));
      }
      writeParts(e, (ComplexPrototype) prototype, node);
      if (node.getContent() != null) e.addTextNode(String.valueOf(node.getContent()));
    } else if (value instanceof ComplexNode) {
      ComplexNode node = (ComplexNode) value;
      for (Iterator<String> it = node.getPartNames(); it.hasNext();) {
        String name = it.next();
        write(e.addChildElement(new QName(e.getNamespaceURI() != null ? e.getNamespaceURI() : "", name)), null, node.getPart(name));
      }
    } else if (value != null) {
      e.addTextNode(prototype instanceof AtomicPrototype ? XSDUtil.stringFromValue(((AtomicPrototype) prototype).getType(), value)
                                                         : String.valueOf(value));
    }
  }
}
