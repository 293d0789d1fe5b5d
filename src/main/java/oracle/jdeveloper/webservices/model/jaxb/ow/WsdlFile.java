package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds only the required final-location attribute as a plain string. Neither its presence nor its
 * URI form is checked in this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsdl-file")
public class WsdlFile {

    @XmlAttribute(name = "final-location", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String finalLocation;

    /**
     * Gets the value of the finalLocation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFinalLocation() {
        return finalLocation;
    }

    /**
     * Sets the value of the finalLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFinalLocation(String value) {
        this.finalLocation = value;
    }

}
