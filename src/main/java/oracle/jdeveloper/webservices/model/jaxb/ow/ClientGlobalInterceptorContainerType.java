package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clientGlobalInterceptorContainerType", propOrder = { })
@XmlSeeAlso( { ClientGlobalRuntimeType.class })
public class ClientGlobalInterceptorContainerType {

  protected SecurityConfigType security;

  /**
   * Gets the value of the security property.
   * @return possible object is {@link SecurityConfigType }
   */
  public SecurityConfigType getSecurity() {
    return security;
  }

  /**
   * Sets the value of the security property.
   * @param value allowed object is {@link SecurityConfigType }
   */
  public void setSecurity(SecurityConfigType value) {
    this.security = value;
  }

}
