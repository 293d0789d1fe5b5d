package oracle.jdeveloper.webservices.model.jaxb.oldhc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * The element text is a QName. The id attribute lets the element be referenced by ID elsewhere in
 * the document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "xsdQNameType", propOrder = { "value" })
public class XsdQNameType {

  // As @XmlValue, the QName is the element text. Its prefix resolves against the namespace
  // declarations in scope where it appears.
  @XmlValue
  protected QName value;
  // CollapsedStringAdapter trims the id and collapses its inner whitespace on read and write.
  // @XmlID expects ids to be unique across the whole document.
  @XmlAttribute
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlID
  @XmlSchemaType(name = "ID")
  protected String id;

  /**
   * Gets the value of the value property.
   * @return possible object is {@link QName }
   */
  public QName getValue() {
    return value;
  }

  /**
   * Sets the value of the value property.
   * @param value allowed object is {@link QName }
   */
  public void setValue(QName value) {
    this.value = value;
  }

  /**
   * Gets the value of the id property.
   * @return possible object is {@link String }
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the value of the id property.
   * @param value allowed object is {@link String }
   */
  public void setId(String value) {
    this.id = value;
  }

}
