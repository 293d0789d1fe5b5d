package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "auditingType")
public class AuditingType {

  /**
   * Each field stays null when its attribute is absent. The getters then report "false", but
   * marshalling reads the fields and still omits the attribute.
   */
  @XmlAttribute
  protected String request;
  @XmlAttribute
  protected String response;
  @XmlAttribute
  protected String fault;

  /**
   * Gets the value of the request property.
   * @return possible object is {@link String }
   */
  public String getRequest() {
    // An absent attribute reads as "false". Any other string is returned unchanged, and
    // setRequest(null) brings back the default.
    if (request == null) {
      return "false";
    } else {
      return request;
    }
  }

  /**
   * Sets the value of the request property.
   * @param value allowed object is {@link String }
   */
  public void setRequest(String value) {
    this.request = value;
  }

  /**
   * Gets the value of the response property.
   * @return possible object is {@link String }
   */
  public String getResponse() {
    if (response == null) {
      return "false";
    } else {
      return response;
    }
  }

  /**
   * Sets the value of the response property.
   * @param value allowed object is {@link String }
   */
  public void setResponse(String value) {
    this.response = value;
  }

  /**
   * Gets the value of the fault property.
   * @return possible object is {@link String }
   */
  public String getFault() {
    if (fault == null) {
      return "false";
    } else {
      return fault;
    }
  }

  /**
   * Sets the value of the fault property.
   * @param value allowed object is {@link String }
   */
  public void setFault(String value) {
    this.fault = value;
  }

}
