package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for reliability-client-operationType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="reliability-client-operationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}guaranteed-delivery"/>
 *         &lt;element ref="{}duplicate-elimination"/>
 *         &lt;element ref="{}group-max-idle-time" minOccurs="0"/>
 *         &lt;element ref="{}group-expiry-time" minOccurs="0"/>
 *         &lt;element ref="{}expiry" minOccurs="0"/>
 *         &lt;element ref="{}reply-pattern"/>
 *         &lt;element ref="{}reply-to-url" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reliability-client-operationType", propOrder = { "guaranteedDelivery", "duplicateElimination", "groupMaxIdleTime", "groupExpiryTime", "expiry", "replyPattern", "replyToUrl" })
public class ReliabilityClientOperationType {

    // guaranteed-delivery and duplicate-elimination are mandatory in the schema, but only schema
    // validation rejects a missing one. Otherwise the field is simply null.
    @XmlElement(name = "guaranteed-delivery", required = true)
    protected GuaranteedDelivery guaranteedDelivery;
    @XmlElement(name = "duplicate-elimination", required = true)
    protected DuplicateElimination duplicateElimination;
    @XmlElement(name = "group-max-idle-time")
    protected GroupMaxIdleTimeType groupMaxIdleTime;
    @XmlElement(name = "group-expiry-time")
    protected GroupExpiryTimeType groupExpiryTime;
    // With no @XmlElement, the element name defaults to the field name "expiry", which matches the
    // schema.
    protected ExpiryType expiry;
    // This is the third required element. Its value attribute holds one of the ReplyPatterns
    // constants.
    @XmlElement(name = "reply-pattern", required = true)
    protected ReplyPatternsType replyPattern;
    // propOrder places reply-to-url last, and marshalling follows propOrder rather than field
    // declaration order.
    @XmlElement(name = "reply-to-url")
    protected ReplyToUrlType replyToUrl;

    /**
     * Gets the value of the guaranteedDelivery property.
     *
     * @return
     *     possible object is
     *     {@link ReliabilityClientOperationType.GuaranteedDelivery }
     *
     */
    public GuaranteedDelivery getGuaranteedDelivery() {
        return guaranteedDelivery;
    }

    /**
     * Sets the value of the guaranteedDelivery property.
     *
     * @param value
     *     allowed object is
     *     {@link ReliabilityClientOperationType.GuaranteedDelivery }
     *
     */
    public void setGuaranteedDelivery(GuaranteedDelivery value) {
        // Null is accepted and omits the element on output, even though the schema requires it.
        // The result would then fail schema validation.
        this.guaranteedDelivery = value;
    }

    /**
     * Gets the value of the duplicateElimination property.
     *
     * @return
     *     possible object is
     *     {@link ReliabilityClientOperationType.DuplicateElimination }
     *
     */
    public DuplicateElimination getDuplicateElimination() {
        return duplicateElimination;
    }

    /**
     * Sets the value of the duplicateElimination property.
     *
     * @param value
     *     allowed object is
     *     {@link ReliabilityClientOperationType.DuplicateElimination }
     *
     */
    public void setDuplicateElimination(DuplicateElimination value) {
        this.duplicateElimination = value;
    }

    /**
     * Gets the value of the groupMaxIdleTime property.
     *
     * @return
     *     possible object is
     *     {@link GroupMaxIdleTimeType }
     *
     */
    public GroupMaxIdleTimeType getGroupMaxIdleTime() {
        return groupMaxIdleTime;
    }

    /**
     * Sets the value of the groupMaxIdleTime property.
     *
     * @param value
     *     allowed object is
     *     {@link GroupMaxIdleTimeType }
     *
     */
    public void setGroupMaxIdleTime(GroupMaxIdleTimeType value) {
        this.groupMaxIdleTime = value;
    }

    /**
     * Gets the value of the groupExpiryTime property.
     *
     * @return
     *     possible object is
     *     {@link GroupExpiryTimeType }
     *
     */
    public GroupExpiryTimeType getGroupExpiryTime() {
        return groupExpiryTime;
    }

    /**
     * Sets the value of the groupExpiryTime property.
     *
     * @param value
     *     allowed object is
     *     {@link GroupExpiryTimeType }
     *
     */
    public void setGroupExpiryTime(GroupExpiryTimeType value) {
        this.groupExpiryTime = value;
    }

    /**
     * Gets the value of the expiry property.
     *
     * @return
     *     possible object is
     *     {@link ExpiryType }
     *
     */
    public ExpiryType getExpiry() {
        return expiry;
    }

    /**
     * Sets the value of the expiry property.
     *
     * @param value
     *     allowed object is
     *     {@link ExpiryType }
     *
     */
    public void setExpiry(ExpiryType value) {
        this.expiry = value;
    }

    /**
     * Gets the value of the replyPattern property.
     *
     * @return
     *     possible object is
     *     {@link ReplyPatternsType }
     *
     */
    public ReplyPatternsType getReplyPattern() {
        return replyPattern;
    }

    /**
     * Sets the value of the replyPattern property.
     *
     * @param value
     *     allowed object is
     *     {@link ReplyPatternsType }
     *
     */
    public void setReplyPattern(ReplyPatternsType value) {
        this.replyPattern = value;
    }

    /**
     * Gets the value of the replyToUrl property.
     *
     * @return
     *     possible object is
     *     {@link ReplyToUrlType }
     *
     */
    public ReplyToUrlType getReplyToUrl() {
        return replyToUrl;
    }

    /**
     * Sets the value of the replyToUrl property.
     *
     * @param value
     *     allowed object is
     *     {@link ReplyToUrlType }
     *
     */
    public void setReplyToUrl(ReplyToUrlType value) {
        this.replyToUrl = value;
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
     *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DuplicateElimination {

        /**
         * This is an anonymous schema type (name ""), so it appears only inline under its parent
         * element. The attribute name defaults to "enabled", and a missing attribute leaves null,
         * which is distinct from false.
         */
        @XmlAttribute
        protected Boolean enabled;

        /**
         * Gets the value of the enabled property.
         *
         * @return
         *     possible object is
         *     {@link Boolean }
         *
         */
        public Boolean isEnabled() {
            // Returns Boolean, not boolean: null means the attribute was not given, and
            // auto-unboxing null throws NullPointerException.
            return enabled;
        }

        /**
         * Sets the value of the enabled property.
         *
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *
         */
        public void setEnabled(Boolean value) {
            this.enabled = value;
        }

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
     *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class GuaranteedDelivery {

        /**
         * Same shape as DuplicateElimination, but each inline anonymous type binds to its own
         * class. The two are not interchangeable in the setters above.
         */
        @XmlAttribute
        protected Boolean enabled;

        /**
         * Gets the value of the enabled property.
         *
         * @return
         *     possible object is
         *     {@link Boolean }
         *
         */
        public Boolean isEnabled() {
            return enabled;
        }

        /**
         * Sets the value of the enabled property.
         *
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *
         */
        public void setEnabled(Boolean value) {
            this.enabled = value;
        }

    }

}
