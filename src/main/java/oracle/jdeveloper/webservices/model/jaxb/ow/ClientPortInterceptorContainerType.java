package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clientPortInterceptorContainerType", propOrder = { })
@XmlSeeAlso( { ClientPortRuntimeType.class })
public class ClientPortInterceptorContainerType {

  protected SecurityConfigType security;
  // Reliability at port level uses ReliabilityClientType, while the operation container holds
  // ReliabilityClientOperationType.
  protected ReliabilityClientType reliability;
  // With no @XmlElement, the field name "owsm" is also the element name.
  protected CoresvPortType owsm;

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

  /**
   * Gets the value of the reliability property.
   * @return possible object is {@link ReliabilityClientType }
   */
  public ReliabilityClientType getReliability() {
    return reliability;
  }

  /**
   * Sets the value of the reliability property.
   * @param value allowed object is {@link ReliabilityClientType }
   */
  public void setReliability(ReliabilityClientType value) {
    this.reliability = value;
  }

  /**
   * Gets the value of the owsm property.
   * @return possible object is {@link CoresvPortType }
   */
  public CoresvPortType getOwsm() {
    return owsm;
  }

  /**
   * Sets the value of the owsm property.
   * @param value allowed object is {@link CoresvPortType }
   */
  public void setOwsm(CoresvPortType value) {
    this.owsm = value;
  }

}
