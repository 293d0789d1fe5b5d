package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child sequence: encryption-methods, keytransport-methods, tbe-elements, then
 * any number of property elements. Editing this list reorders the output, and reordering the
 * fields does not.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decrypt-config-type", propOrder = { "encryptionMethods",
  "keytransportMethods", "tbeElements", "property" })
public class DecryptConfigType {

  // The three single children are optional and are null when absent.
  @XmlElement(name = "encryption-methods")
  protected EncryptionMethodsConfigType encryptionMethods;
  @XmlElement(name = "keytransport-methods")
  protected KeytransportMethodsConfigType keytransportMethods;
  @XmlElement(name = "tbe-elements")
  protected EncryptElementsConfigType tbeElements;
  // With no @XmlElement, entries use the element name "property".
  protected List<PropertyConfigType> property;

  /**
   * Gets the value of the encryptionMethods property.
   * @return possible object is {@link EncryptionMethodsConfigType }
   */
  public EncryptionMethodsConfigType getEncryptionMethods() {
    return encryptionMethods;
  }

  /**
   * Sets the value of the encryptionMethods property.
   * @param value allowed object is {@link EncryptionMethodsConfigType }
   */
  public void setEncryptionMethods(EncryptionMethodsConfigType value) {
    this.encryptionMethods = value;
  }

  /**
   * Gets the value of the keytransportMethods property.
   * @return possible object is {@link KeytransportMethodsConfigType }
   */
  public KeytransportMethodsConfigType getKeytransportMethods() {
    return keytransportMethods;
  }

  /**
   * Sets the value of the keytransportMethods property.
   * @param value allowed object is {@link KeytransportMethodsConfigType }
   */
  public void setKeytransportMethods(KeytransportMethodsConfigType value) {
    this.keytransportMethods = value;
  }

  /**
   * Gets the value of the tbeElements property.
   * @return possible object is {@link EncryptElementsConfigType }
   */
  public EncryptElementsConfigType getTbeElements() {
    return tbeElements;
  }

  /**
   * Sets the value of the tbeElements property.
   * @param value allowed object is {@link EncryptElementsConfigType }
   */
  public void setTbeElements(EncryptElementsConfigType value) {
    this.tbeElements = value;
  }

  /**
   * Gets the value of the property property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the property property.
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getProperty().add(newItem);
   * </pre>
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link PropertyConfigType }
   */
  public List<PropertyConfigType> getProperty() {
    // The list is created on first use, so this never returns null. Additions go straight into
    // this object.
    if (property == null) {
      property = new ArrayList<PropertyConfigType>();
    }
    return this.property;
  }

}
