package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clientPortRuntimeType")
public class ClientPortRuntimeType
  extends ClientPortInterceptorContainerType {

  /**
   * enabled is a free String, not a Boolean. null means the attribute is absent, and no default is
   * applied.
   */
  @XmlAttribute
  protected String enabled;

  /**
   * Gets the value of the enabled property.
   * @return possible object is {@link String }
   */
  public String getEnabled() {
    return enabled;
  }

  /**
   * Sets the value of the enabled property.
   * @param value allowed object is {@link String }
   */
  public void setEnabled(String value) {
    this.enabled = value;
  }

}
