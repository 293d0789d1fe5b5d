// Stand-in for WebLogic's SAAJ meta factory (weblogic.xml.saaj.SAAJMetaFactoryImpl): hands on to the served SAAJ implementation.
package weblogic.xml.saaj;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SAAJMetaFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;

public class SAAJMetaFactoryImpl extends SAAJMetaFactory {
  protected MessageFactory newMessageFactory(String protocol) throws SOAPException {
    return MessageFactory.newInstance(protocol);
  }

  protected SOAPFactory newSOAPFactory(String protocol) throws SOAPException {
    return SOAPFactory.newInstance(protocol);
  }
}
