package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for serverGlobalInterceptorContainerType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="serverGlobalInterceptorContainerType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="security" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}security-config-type" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverGlobalInterceptorContainerType", propOrder = {

})
@XmlSeeAlso({
    // @XmlSeeAlso registers the subclass with any JAXBContext built from this class. An instance
    // of ServerGlobalRuntimeType can then be marshalled and unmarshalled where this type is
    // declared.
    ServerGlobalRuntimeType.class
})
public class ServerGlobalInterceptorContainerType {

    // The empty propOrder leaves the child order unfixed. The element name "security" comes from
    // the field name, and the field is null when the element is absent.
    protected SecurityConfigType security;

    /**
     * Gets the value of the security property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityConfigType }
     *     
     */
    public SecurityConfigType getSecurity() {
        return security;
    }

    /**
     * Sets the value of the security property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityConfigType }
     *     
     */
    public void setSecurity(SecurityConfigType value) {
        this.security = value;
    }

}
