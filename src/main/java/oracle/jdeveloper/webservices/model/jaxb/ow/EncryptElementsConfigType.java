package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * This <code>element</code> is used to specify the portions of message to be encrypted.
 *
 * <p>Java class for encrypt-elements-config-type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="encrypt-elements-config-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tbe-element" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="name-space" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *                 &lt;attribute name="local-part" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="mode" type="encrypt-mode-enum" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "encrypt-elements-config-type", propOrder = {
    "tbeElement"
})
public class EncryptElementsConfigType {

    // The schema's default minOccurs of 1 means at least one tbe-element. An empty list still
    // marshals, but it yields no tbe-element and breaks the schema.
    @XmlElement(name = "tbe-element", required = true)
    protected List<TbeElement> tbeElement;

    /**
     * Gets the value of the tbeElement property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tbeElement property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTbeElement().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EncryptElementsConfigType.TbeElement }
     * 
     * 
     */
    public List<TbeElement> getTbeElement() {
        // Created lazily, so this getter never returns null.
        if (tbeElement == null) {
            tbeElement = new ArrayList<TbeElement>();
        }
        return this.tbeElement;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="name-space" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
     *       &lt;attribute name="local-part" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="mode" type="encrypt-mode-enum" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TbeElement {

        /**
         * Held as a plain string. No URI parsing or validation happens on set.
         */
        @XmlAttribute(name = "name-space", required = true)
        @XmlSchemaType(name = "anyURI")
        protected String nameSpace;
        /**
         * Together, name-space and local-part name the element to encrypt. Both are required by
         * the schema, but the setters accept null.
         */
        @XmlAttribute(name = "local-part", required = true)
        protected String localPart;
        /**
         * With no name given, the attribute name is the field name, mode. It stays null when the
         * attribute is absent, so marshalling omits it rather than writing CONTENT.
         */
        @XmlAttribute
        protected EncryptModeEnum mode;

        /**
         * Gets the value of the nameSpace property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getNameSpace() {
            return nameSpace;
        }

        /**
         * Sets the value of the nameSpace property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setNameSpace(String value) {
            this.nameSpace = value;
        }

        /**
         * Gets the value of the localPart property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getLocalPart() {
            return localPart;
        }

        /**
         * Sets the value of the localPart property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLocalPart(String value) {
            this.localPart = value;
        }

        /**
         * Gets the value of the mode property.
         * 
         * @return
         *     possible object is
         *     {@link EncryptModeEnum }
         *     
         */
        public EncryptModeEnum getMode() {
            // Null means no mode was given. Reads report CONTENT as the default, while the field
            // itself stays null.
            if (mode == null) {
                return EncryptModeEnum.CONTENT;
            } else {
                return mode;
            }
        }

        /**
         * Sets the value of the mode property.
         * 
         * @param value
         *     allowed object is
         *     {@link EncryptModeEnum }
         *     
         */
        public void setMode(EncryptModeEnum value) {
            // Passing null restores the CONTENT default for reads and drops the attribute from the
            // output.
            this.mode = value;
        }

    }

}
