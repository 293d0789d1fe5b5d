package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The single value attribute is a boxed Boolean, so it can be true, false, or absent (null).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "duplication-elimination-requiredType")
public class DuplicationEliminationRequiredType {

  @XmlAttribute
  protected Boolean value;

  /**
   * Gets the value of the value property.
   * @return possible object is {@link Boolean }
   */
  public Boolean isValue() {
    // Returns null when the attribute is absent. Unboxing that to boolean throws
    // NullPointerException.
    return value;
  }

  /**
   * Sets the value of the value property.
   * @param value allowed object is {@link Boolean }
   */
  public void setValue(Boolean value) {
    this.value = value;
  }

}
