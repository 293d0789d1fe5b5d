package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for serverOperationInterceptorContainerType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="serverOperationInterceptorContainerType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="security" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}security-operation-config-type" minOccurs="0"/>
 *         &lt;element name="auditing" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}auditingType" minOccurs="0"/>
 *         &lt;element name="reliability" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}reliabilityServerOperationType" minOccurs="0"/>
 *         &lt;element name="logging" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}loggingOperationType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverOperationInterceptorContainerType", propOrder = {

})
@XmlSeeAlso({
    // @XmlSeeAlso lets a context built from this class also bind ServerOperationRuntimeType, the
    // subclass that ServerOperationType.runtime is declared as.
    ServerOperationRuntimeType.class
})
public class ServerOperationInterceptorContainerType {

    // All four children are optional, so each getter may return null. The empty propOrder leaves
    // their order unfixed. Element names come from the field names. At operation level, security
    // is a SecurityOperationConfigType, not the port-level SecurityConfigType with its keys and
    // keystore.
    protected SecurityOperationConfigType security;
    protected AuditingType auditing;
    // This is the operation-level ReliabilityServerOperationType. The port-level container uses
    // ReliabilityServerType for the same element name.
    protected ReliabilityServerOperationType reliability;
    protected LoggingOperationType logging;

    /**
     * Gets the value of the security property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityOperationConfigType }
     *     
     */
    public SecurityOperationConfigType getSecurity() {
        return security;
    }

    /**
     * Sets the value of the security property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityOperationConfigType }
     *     
     */
    public void setSecurity(SecurityOperationConfigType value) {
        this.security = value;
    }

    /**
     * Gets the value of the auditing property.
     * 
     * @return
     *     possible object is
     *     {@link AuditingType }
     *     
     */
    public AuditingType getAuditing() {
        return auditing;
    }

    /**
     * Sets the value of the auditing property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuditingType }
     *     
     */
    public void setAuditing(AuditingType value) {
        this.auditing = value;
    }

    /**
     * Gets the value of the reliability property.
     * 
     * @return
     *     possible object is
     *     {@link ReliabilityServerOperationType }
     *     
     */
    public ReliabilityServerOperationType getReliability() {
        return reliability;
    }

    /**
     * Sets the value of the reliability property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReliabilityServerOperationType }
     *     
     */
    public void setReliability(ReliabilityServerOperationType value) {
        this.reliability = value;
    }

    /**
     * Gets the value of the logging property.
     * 
     * @return
     *     possible object is
     *     {@link LoggingOperationType }
     *     
     */
    public LoggingOperationType getLogging() {
        return logging;
    }

    /**
     * Sets the value of the logging property.
     * 
     * @param value
     *     allowed object is
     *     {@link LoggingOperationType }
     *     
     */
    public void setLogging(LoggingOperationType value) {
        this.logging = value;
    }

}
