package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsdl-location", propOrder = {
    "value"
})
public class WsdlLocation {

    // Holds the element's text content. A class with an @XmlValue field may have only attributes
    // besides it, so adding an element field here makes building the JAXB context fail.
    @XmlValue
    protected String value;
    // Kept as the raw attribute string. No date parsing happens here.
    @XmlAttribute(name = "wsdl-override-last-modified")
    protected String wsdlOverrideLastModified;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the wsdlOverrideLastModified property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWsdlOverrideLastModified() {
        return wsdlOverrideLastModified;
    }

    /**
     * Sets the value of the wsdlOverrideLastModified property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWsdlOverrideLastModified(String value) {
        this.wsdlOverrideLastModified = value;
    }

}
