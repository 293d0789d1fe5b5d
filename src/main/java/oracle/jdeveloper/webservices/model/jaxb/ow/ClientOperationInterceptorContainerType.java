package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clientOperationInterceptorContainerType", propOrder = { })
@XmlSeeAlso( { ClientOperationRuntimeType.class })
public class ClientOperationInterceptorContainerType {

  // Security at operation level uses SecurityOperationConfigType, while the port and global
  // containers hold SecurityConfigType.
  protected SecurityOperationConfigType security;
  // A null child is absent and is not written on marshal.
  protected AuditingType auditing;
  protected ReliabilityClientOperationType reliability;

  /**
   * Gets the value of the security property.
   * @return possible object is {@link SecurityOperationConfigType }
   */
  public SecurityOperationConfigType getSecurity() {
    return security;
  }

  /**
   * Sets the value of the security property.
   * @param value allowed object is {@link SecurityOperationConfigType }
   */
  public void setSecurity(SecurityOperationConfigType value) {
    this.security = value;
  }

  /**
   * Gets the value of the auditing property.
   * @return possible object is {@link AuditingType }
   */
  public AuditingType getAuditing() {
    return auditing;
  }

  /**
   * Sets the value of the auditing property.
   * @param value allowed object is {@link AuditingType }
   */
  public void setAuditing(AuditingType value) {
    this.auditing = value;
  }

  /**
   * Gets the value of the reliability property.
   * @return possible object is {@link ReliabilityClientOperationType }
   */
  public ReliabilityClientOperationType getReliability() {
    return reliability;
  }

  /**
   * Sets the value of the reliability property.
   * @param value allowed object is {@link ReliabilityClientOperationType }
   */
  public void setReliability(ReliabilityClientOperationType value) {
    this.reliability = value;
  }

}
