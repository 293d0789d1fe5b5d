package oracle.jdeveloper.webservices.model.jaxb.jaxwsri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the root element "endpoints". It holds a repeated endpoint element and a required
 * version attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "endpoint" })
@XmlRootElement(name = "endpoints")
public class Endpoints {

  // With no @XmlElement, each entry is written as an element named after the field, "endpoint".
  protected List<EndpointType> endpoint;
  @XmlAttribute(required = true)
  protected String version;

  /**
   * Gets the value of the endpoint property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the endpoint property.
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getEndpoint().add(newItem);
   * </pre>
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link EndpointType
   * }
   */
  public List<EndpointType> getEndpoint() {
    // The list is created on first use, so this never returns null even when the document held no
    // endpoints.
    if (endpoint == null) {
      endpoint = new ArrayList<EndpointType>();
    }
    return this.endpoint;
  }

  /**
   * Gets the value of the version property.
   * @return possible object is {@link String }
   */
  public String getVersion() {
    return version;
  }

  /**
   * Sets the value of the version property.
   * @param value allowed object is {@link String }
   */
  public void setVersion(String value) {
    this.version = value;
  }

}
