package oracle.jdeveloper.webservices.model.jaxb.jaxwsri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes these protected fields directly, not through the
 * accessors below. Logic added to a getter would therefore not change the marshalled XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "endpointType")
public class EndpointType {

  /**
   * name, implementation and url-pattern are required by the schema. Nothing here stops them from
   * being null, and a null field is written as no attribute at all.
   */
  @XmlAttribute(required = true)
  protected String name;
  @XmlAttribute(required = true)
  protected String implementation;
  /**
   * wsdl, service and port are optional. A null field omits its attribute.
   */
  @XmlAttribute
  @XmlSchemaType(name = "anyURI")
  protected String wsdl;
  @XmlAttribute
  @XmlSchemaType(name = "anyURI")
  protected String service;
  @XmlAttribute
  @XmlSchemaType(name = "anyURI")
  protected String port;
  /**
   * The XML name "url-pattern" is fixed here, so renaming the Java field does not change the
   * document.
   */
  @XmlAttribute(name = "url-pattern", required = true)
  @XmlSchemaType(name = "anyURI")
  protected String urlPattern;
  @XmlAttribute
  protected String binding;
  /**
   * The boxed Boolean keeps three states: null leaves the attribute out, so absence can be told
   * apart from an explicit false.
   */
  @XmlAttribute(name = "enable-mtom")
  protected Boolean enableMtom;

  /**
   * Gets the value of the name property.
   * @return possible object is {@link String }
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the value of the name property.
   * @param value allowed object is {@link String }
   */
  public void setName(String value) {
    this.name = value;
  }

  /**
   * Gets the value of the implementation property.
   * @return possible object is {@link String }
   */
  public String getImplementation() {
    return implementation;
  }

  /**
   * Sets the value of the implementation property.
   * @param value allowed object is {@link String }
   */
  public void setImplementation(String value) {
    this.implementation = value;
  }

  /**
   * Gets the value of the wsdl property.
   * @return possible object is {@link String }
   */
  public String getWsdl() {
    return wsdl;
  }

  /**
   * Sets the value of the wsdl property.
   * @param value allowed object is {@link String }
   */
  public void setWsdl(String value) {
    this.wsdl = value;
  }

  /**
   * Gets the value of the service property.
   * @return possible object is {@link String }
   */
  public String getService() {
    return service;
  }

  /**
   * Sets the value of the service property.
   * @param value allowed object is {@link String }
   */
  public void setService(String value) {
    this.service = value;
  }

  /**
   * Gets the value of the port property.
   * @return possible object is {@link String }
   */
  public String getPort() {
    return port;
  }

  /**
   * Sets the value of the port property.
   * @param value allowed object is {@link String }
   */
  public void setPort(String value) {
    this.port = value;
  }

  /**
   * Gets the value of the urlPattern property.
   * @return possible object is {@link String }
   */
  public String getUrlPattern() {
    return urlPattern;
  }

  /**
   * Sets the value of the urlPattern property.
   * @param value allowed object is {@link String }
   */
  public void setUrlPattern(String value) {
    this.urlPattern = value;
  }

  /**
   * Gets the value of the binding property.
   * @return possible object is {@link String }
   */
  public String getBinding() {
    return binding;
  }

  /**
   * Sets the value of the binding property.
   * @param value allowed object is {@link String }
   */
  public void setBinding(String value) {
    this.binding = value;
  }

  /**
   * Gets the value of the enableMtom property.
   * @return possible object is {@link Boolean }
   */
  public Boolean isEnableMtom() {
    // Returns null when the attribute was absent, so check before unboxing to boolean.
    return enableMtom;
  }

  /**
   * Sets the value of the enableMtom property.
   * @param value allowed object is {@link Boolean }
   */
  public void setEnableMtom(Boolean value) {
    this.enableMtom = value;
  }

}
