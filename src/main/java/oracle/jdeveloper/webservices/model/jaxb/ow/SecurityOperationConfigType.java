package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Type that contains elements of the operation-level security configuration, the configuration which can be expressed in the WS-Policy Assertions.
 * 
 * <p>Java class for security-operation-config-type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="security-operation-config-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="inbound" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}inbound-config-type" minOccurs="0"/>
 *         &lt;element name="outbound" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}outbound-config-type" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security-operation-config-type", propOrder = {
    "inbound",
    "outbound"
})
public class SecurityOperationConfigType {

    // Both children are optional, so either getter may return null. The element names "inbound"
    // and "outbound" come from the field names. These are the same inbound and outbound types used
    // in SecurityConfigType, but without the key, keystore, nonce or property elements.
    protected InboundConfigType inbound;
    protected OutboundConfigType outbound;

    /**
     * Gets the value of the inbound property.
     * 
     * @return
     *     possible object is
     *     {@link InboundConfigType }
     *     
     */
    public InboundConfigType getInbound() {
        return inbound;
    }

    /**
     * Sets the value of the inbound property.
     * 
     * @param value
     *     allowed object is
     *     {@link InboundConfigType }
     *     
     */
    public void setInbound(InboundConfigType value) {
        this.inbound = value;
    }

    /**
     * Gets the value of the outbound property.
     * 
     * @return
     *     possible object is
     *     {@link OutboundConfigType }
     *     
     */
    public OutboundConfigType getOutbound() {
        return outbound;
    }

    /**
     * Sets the value of the outbound property.
     * 
     * @param value
     *     allowed object is
     *     {@link OutboundConfigType }
     *     
     */
    public void setOutbound(OutboundConfigType value) {
        this.outbound = value;
    }

}
