package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * value is an unbounded BigInteger. null omits the attribute, and no range or unit is checked
 * here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ack-intervalType")
public class AckIntervalType {

  @XmlAttribute
  protected BigInteger value;

  /**
   * Gets the value of the value property.
   * @return possible object is {@link BigInteger }
   */
  public BigInteger getValue() {
    return value;
  }

  /**
   * Sets the value of the value property.
   * @param value allowed object is {@link BigInteger }
   */
  public void setValue(BigInteger value) {
    this.value = value;
  }

}
