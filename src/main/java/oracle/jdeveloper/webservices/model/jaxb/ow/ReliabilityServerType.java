package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for reliability-serverType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="reliability-serverType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}repository"/>
 *         &lt;element ref="{}ack-interval" minOccurs="0"/>
 *         &lt;element ref="{}order-interval" minOccurs="0"/>
 *         &lt;element ref="{}cleanup-interval" minOccurs="0"/>
 *         &lt;element ref="{}ack-limit" minOccurs="0"/>
 *         &lt;element ref="{}max-age" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reliability-serverType", propOrder = { "repository", "ackInterval", "orderInterval", "cleanupInterval", "ackLimit", "maxAge" })
public class ReliabilityServerType {

    // The element name defaults to the field name "repository". This is ServerRepositoryType, not
    // the ClientRepositoryType that ReliabilityClientType uses under the same element name.
    @XmlElement(required = true)
    protected ServerRepositoryType repository;
    // These settings are optional, and an absent one leaves its field null. On output they follow
    // propOrder: ack-interval, order-interval, cleanup-interval, ack-limit, max-age.
    @XmlElement(name = "ack-interval")
    protected AckIntervalType ackInterval;
    @XmlElement(name = "order-interval")
    protected OrderIntervalType orderInterval;
    // Shares CleanupIntervalType and MaxAgeType with ReliabilityClientType, so changes to either
    // class affect both.
    @XmlElement(name = "cleanup-interval")
    protected CleanupIntervalType cleanupInterval;
    @XmlElement(name = "ack-limit")
    protected AckLimitType ackLimit;
    @XmlElement(name = "max-age")
    protected MaxAgeType maxAge;

    /**
     * Gets the value of the repository property.
     *
     * @return
     *     possible object is
     *     {@link ServerRepositoryType }
     *
     */
    public ServerRepositoryType getRepository() {
        return repository;
    }

    /**
     * Sets the value of the repository property.
     *
     * @param value
     *     allowed object is
     *     {@link ServerRepositoryType }
     *
     */
    public void setRepository(ServerRepositoryType value) {
        // Null omits this required element on marshal, so the output no longer satisfies the
        // schema.
        this.repository = value;
    }

    /**
     * Gets the value of the ackInterval property.
     *
     * @return
     *     possible object is
     *     {@link AckIntervalType }
     *
     */
    public AckIntervalType getAckInterval() {
        return ackInterval;
    }

    /**
     * Sets the value of the ackInterval property.
     *
     * @param value
     *     allowed object is
     *     {@link AckIntervalType }
     *
     */
    public void setAckInterval(AckIntervalType value) {
        this.ackInterval = value;
    }

    /**
     * Gets the value of the orderInterval property.
     *
     * @return
     *     possible object is
     *     {@link OrderIntervalType }
     *
     */
    public OrderIntervalType getOrderInterval() {
        return orderInterval;
    }

    /**
     * Sets the value of the orderInterval property.
     *
     * @param value
     *     allowed object is
     *     {@link OrderIntervalType }
     *
     */
    public void setOrderInterval(OrderIntervalType value) {
        this.orderInterval = value;
    }

    /**
     * Gets the value of the cleanupInterval property.
     *
     * @return
     *     possible object is
     *     {@link CleanupIntervalType }
     *
     */
    public CleanupIntervalType getCleanupInterval() {
        return cleanupInterval;
    }

    /**
     * Sets the value of the cleanupInterval property.
     *
     * @param value
     *     allowed object is
     *     {@link CleanupIntervalType }
     *
     */
    public void setCleanupInterval(CleanupIntervalType value) {
        this.cleanupInterval = value;
    }

    /**
     * Gets the value of the ackLimit property.
     *
     * @return
     *     possible object is
     *     {@link AckLimitType }
     *
     */
    public AckLimitType getAckLimit() {
        return ackLimit;
    }

    /**
     * Sets the value of the ackLimit property.
     *
     * @param value
     *     allowed object is
     *     {@link AckLimitType }
     *
     */
    public void setAckLimit(AckLimitType value) {
        this.ackLimit = value;
    }

    /**
     * Gets the value of the maxAge property.
     *
     * @return
     *     possible object is
     *     {@link MaxAgeType }
     *
     */
    public MaxAgeType getMaxAge() {
        return maxAge;
    }

    /**
     * Sets the value of the maxAge property.
     *
     * @param value
     *     allowed object is
     *     {@link MaxAgeType }
     *
     */
    public void setMaxAge(MaxAgeType value) {
        this.maxAge = value;
    }

}
