package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for serverPortInterceptorContainerType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="serverPortInterceptorContainerType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="owsm" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}coresvPortType" minOccurs="0"/>
 *         &lt;element name="security" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}security-config-type" minOccurs="0"/>
 *         &lt;element name="reliability" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}reliabilityServerType" minOccurs="0"/>
 *         &lt;element name="logging" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}loggingPortType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverPortInterceptorContainerType", propOrder = {

})
@XmlSeeAlso({
    // @XmlSeeAlso registers ServerPortRuntimeType with any context built from this class, so the
    // subclass and its enabled attribute can be bound.
    ServerPortRuntimeType.class
})
public class ServerPortInterceptorContainerType {

    // All four children are optional and unordered because of the empty propOrder. Element names
    // come from the field names, and getters return null for absent elements.
    protected CoresvPortType owsm;
    // At port level, security is the full SecurityConfigType with keystore, keys, nonce and
    // properties. The operation-level container uses SecurityOperationConfigType instead.
    protected SecurityConfigType security;
    protected ReliabilityServerType reliability;
    protected LoggingPortType logging;

    /**
     * Gets the value of the owsm property.
     * 
     * @return
     *     possible object is
     *     {@link CoresvPortType }
     *     
     */
    public CoresvPortType getOwsm() {
        return owsm;
    }

    /**
     * Sets the value of the owsm property.
     * 
     * @param value
     *     allowed object is
     *     {@link CoresvPortType }
     *     
     */
    public void setOwsm(CoresvPortType value) {
        this.owsm = value;
    }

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

    /**
     * Gets the value of the reliability property.
     * 
     * @return
     *     possible object is
     *     {@link ReliabilityServerType }
     *     
     */
    public ReliabilityServerType getReliability() {
        return reliability;
    }

    /**
     * Sets the value of the reliability property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReliabilityServerType }
     *     
     */
    public void setReliability(ReliabilityServerType value) {
        this.reliability = value;
    }

    /**
     * Gets the value of the logging property.
     * 
     * @return
     *     possible object is
     *     {@link LoggingPortType }
     *     
     */
    public LoggingPortType getLogging() {
        return logging;
    }

    /**
     * Sets the value of the logging property.
     * 
     * @param value
     *     allowed object is
     *     {@link LoggingPortType }
     *     
     */
    public void setLogging(LoggingPortType value) {
        this.logging = value;
    }

}
