package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Children are written in propOrder: tie-class-name, service-qname, then soap-version.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deployment", propOrder = { "tieClassName", "serviceQname",
  "soapVersion" })
public class Deployment {

  // The schema requires all three elements, but the fields start null and the setters accept null.
  // Nothing here enforces the constraint.
  @XmlElement(name = "tie-class-name", required = true)
  protected String tieClassName;
  @XmlElement(name = "service-qname", required = true)
  protected ServiceQname serviceQname;
  // soapVersion is a plain String, and its value is not checked.
  @XmlElement(name = "soap-version", required = true)
  protected String soapVersion;

  /**
   * Gets the value of the tieClassName property.
   * @return possible object is {@link String }
   */
  public String getTieClassName() {
    return tieClassName;
  }

  /**
   * Sets the value of the tieClassName property.
   * @param value allowed object is {@link String }
   */
  public void setTieClassName(String value) {
    this.tieClassName = value;
  }

  /**
   * Gets the value of the serviceQname property.
   * @return possible object is {@link ServiceQname }
   */
  public ServiceQname getServiceQname() {
    return serviceQname;
  }

  /**
   * Sets the value of the serviceQname property.
   * @param value allowed object is {@link ServiceQname }
   */
  public void setServiceQname(ServiceQname value) {
    this.serviceQname = value;
  }

  /**
   * Gets the value of the soapVersion property.
   * @return possible object is {@link String }
   */
  public String getSoapVersion() {
    return soapVersion;
  }

  /**
   * Sets the value of the soapVersion property.
   * @param value allowed object is {@link String }
   */
  public void setSoapVersion(String value) {
    this.soapVersion = value;
  }

}
