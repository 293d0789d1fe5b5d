package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 Specifies the attributes to look up the X509 certificats
 *                 in order to sign the Web Service message.
 *             
 * 
 * <p>Java class for x509-token-config-type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "x509-token-config-type", propOrder = {
    "property"
})
public class X509TokenConfigType {

    // Property elements in document order, null until getProperty is first called. cbhandler-name
    // is an attribute, so propOrder does not list it.
    protected List<PropertyConfigType> property;
    // Optional, and null when the attribute is absent.
    @XmlAttribute(name = "cbhandler-name")
    protected String cbhandlerName;

    /**
     * Gets the value of the property property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PropertyConfigType }
     * 
     * 
     */
    public List<PropertyConfigType> getProperty() {
        // Created on first call, so the getter never returns null. An empty list marshals to no
        // property elements.
        if (property == null) {
            property = new ArrayList<PropertyConfigType>();
        }
        return this.property;
    }

    /**
     * Gets the value of the cbhandlerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCbhandlerName() {
        return cbhandlerName;
    }

    /**
     * Sets the value of the cbhandlerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCbhandlerName(String value) {
        this.cbhandlerName = value;
    }

}
