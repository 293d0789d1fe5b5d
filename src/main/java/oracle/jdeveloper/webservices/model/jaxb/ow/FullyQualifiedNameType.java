package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * type for qname
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fully-qualified-nameType")
public class FullyQualifiedNameType {

    /**
     * Required by the schema, but the setter accepts null. The attribute name comes from the field
     * name, namespaceURI.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String namespaceURI;
    /**
     * The attribute is written as localpart, all lowercase, taken from the field name. Renaming
     * the field changes the XML, and the schema requires the attribute even though the setter
     * accepts null.
     */
    @XmlAttribute(required = true)
    protected String localpart;

    /**
     * Gets the value of the namespaceURI property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamespaceURI() {
        return namespaceURI;
    }

    /**
     * Sets the value of the namespaceURI property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamespaceURI(String value) {
        this.namespaceURI = value;
    }

    /**
     * Gets the value of the localpart property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocalpart() {
        return localpart;
    }

    /**
     * Sets the value of the localpart property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocalpart(String value) {
        this.localpart = value;
    }

}
