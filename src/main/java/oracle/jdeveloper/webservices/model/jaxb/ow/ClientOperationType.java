package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds an optional runtime child plus attributes. Of these, only name is required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clientOperationType", propOrder = { "runtime" })
public class ClientOperationType {

  // The field is typed as the runtime subclass, so a plain ClientOperationInterceptorContainerType
  // cannot be set here.
  protected ClientOperationRuntimeType runtime;
  // Required by the schema, but it can be left null in Java. Nothing here checks it before
  // marshalling.
  @XmlAttribute(required = true)
  protected String name;
  // inputName and outputName are optional and stay null when absent. No default is supplied.
  @XmlAttribute
  protected String inputName;
  @XmlAttribute
  protected String outputName;

  /**
   * Gets the value of the runtime property.
   * @return possible object is {@link ClientOperationRuntimeType }
   */
  public ClientOperationRuntimeType getRuntime() {
    return runtime;
  }

  /**
   * Sets the value of the runtime property.
   * @param value allowed object is {@link ClientOperationRuntimeType }
   */
  public void setRuntime(ClientOperationRuntimeType value) {
    this.runtime = value;
  }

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
   * Gets the value of the inputName property.
   * @return possible object is {@link String }
   */
  public String getInputName() {
    return inputName;
  }

  /**
   * Sets the value of the inputName property.
   * @param value allowed object is {@link String }
   */
  public void setInputName(String value) {
    this.inputName = value;
  }

  /**
   * Gets the value of the outputName property.
   * @return possible object is {@link String }
   */
  public String getOutputName() {
    return outputName;
  }

  /**
   * Sets the value of the outputName property.
   * @param value allowed object is {@link String }
   */
  public void setOutputName(String value) {
    this.outputName = value;
  }

}
