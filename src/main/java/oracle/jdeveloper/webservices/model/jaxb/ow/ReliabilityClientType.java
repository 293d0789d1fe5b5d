package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for reliability-clientType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="reliability-clientType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}repository"/>
 *         &lt;element ref="{}retry-interval" minOccurs="0"/>
 *         &lt;element ref="{}retry-limit" minOccurs="0"/>
 *         &lt;element ref="{}poll-interval" minOccurs="0"/>
 *         &lt;element ref="{}cleanup-interval" minOccurs="0"/>
 *         &lt;element ref="{}max-age" minOccurs="0"/>
 *         &lt;element ref="{}standalone-listener-port" minOccurs="0"/>
 *         &lt;element ref="{}async-poll-reply-to-url" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reliability-clientType", propOrder = { "repository", "retryInterval", "retryLimit", "pollInterval", "cleanupInterval", "maxAge", "standaloneListenerPort", "asyncPollReplyToUrl" })
public class ReliabilityClientType {

    // No name is given, so the element name defaults to the field name "repository". The schema
    // requires it, but the field is still null when the element is absent and no validation runs.
    @XmlElement(required = true)
    protected ClientRepositoryType repository;
    // Each optional setting is wrapped in its own type rather than a bare number. This keeps an
    // absent element (null field) distinct from a present element lacking its value attribute.
    @XmlElement(name = "retry-interval")
    protected RetryIntervalType retryInterval;
    @XmlElement(name = "retry-limit")
    protected RetryLimitType retryLimit;
    @XmlElement(name = "poll-interval")
    protected PollIntervalType pollInterval;
    // CleanupIntervalType and MaxAgeType are the same classes ReliabilityServerType uses, so
    // changing either affects both client and server settings.
    @XmlElement(name = "cleanup-interval")
    protected CleanupIntervalType cleanupInterval;
    @XmlElement(name = "max-age")
    protected MaxAgeType maxAge;
    // propOrder writes these elements in schema order. A new field must also be added to
    // propOrder, or JAXBContext creation fails.
    @XmlElement(name = "standalone-listener-port")
    protected StandaloneListenerPortType standaloneListenerPort;
    @XmlElement(name = "async-poll-reply-to-url")
    protected AsyncPollReplyToUrlType asyncPollReplyToUrl;

    /**
     * Gets the value of the repository property.
     *
     * @return
     *     possible object is
     *     {@link ClientRepositoryType }
     *
     */
    public ClientRepositoryType getRepository() {
        return repository;
    }

    /**
     * Sets the value of the repository property.
     *
     * @param value
     *     allowed object is
     *     {@link ClientRepositoryType }
     *
     */
    public void setRepository(ClientRepositoryType value) {
        // Null omits the element on marshal, producing output that a schema-validating reader
        // rejects.
        this.repository = value;
    }

    /**
     * Gets the value of the retryInterval property.
     *
     * @return
     *     possible object is
     *     {@link RetryIntervalType }
     *
     */
    public RetryIntervalType getRetryInterval() {
        return retryInterval;
    }

    /**
     * Sets the value of the retryInterval property.
     *
     * @param value
     *     allowed object is
     *     {@link RetryIntervalType }
     *
     */
    public void setRetryInterval(RetryIntervalType value) {
        this.retryInterval = value;
    }

    /**
     * Gets the value of the retryLimit property.
     *
     * @return
     *     possible object is
     *     {@link RetryLimitType }
     *
     */
    public RetryLimitType getRetryLimit() {
        return retryLimit;
    }

    /**
     * Sets the value of the retryLimit property.
     *
     * @param value
     *     allowed object is
     *     {@link RetryLimitType }
     *
     */
    public void setRetryLimit(RetryLimitType value) {
        this.retryLimit = value;
    }

    /**
     * Gets the value of the pollInterval property.
     *
     * @return
     *     possible object is
     *     {@link PollIntervalType }
     *
     */
    public PollIntervalType getPollInterval() {
        return pollInterval;
    }

    /**
     * Sets the value of the pollInterval property.
     *
     * @param value
     *     allowed object is
     *     {@link PollIntervalType }
     *
     */
    public void setPollInterval(PollIntervalType value) {
        this.pollInterval = value;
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

    /**
     * Gets the value of the standaloneListenerPort property.
     *
     * @return
     *     possible object is
     *     {@link StandaloneListenerPortType }
     *
     */
    public StandaloneListenerPortType getStandaloneListenerPort() {
        return standaloneListenerPort;
    }

    /**
     * Sets the value of the standaloneListenerPort property.
     *
     * @param value
     *     allowed object is
     *     {@link StandaloneListenerPortType }
     *
     */
    public void setStandaloneListenerPort(StandaloneListenerPortType value) {
        this.standaloneListenerPort = value;
    }

    /**
     * Gets the value of the asyncPollReplyToUrl property.
     *
     * @return
     *     possible object is
     *     {@link AsyncPollReplyToUrlType }
     *
     */
    public AsyncPollReplyToUrlType getAsyncPollReplyToUrl() {
        return asyncPollReplyToUrl;
    }

    /**
     * Sets the value of the asyncPollReplyToUrl property.
     *
     * @param value
     *     allowed object is
     *     {@link AsyncPollReplyToUrlType }
     *
     */
    public void setAsyncPollReplyToUrl(AsyncPollReplyToUrlType value) {
        this.asyncPollReplyToUrl = value;
    }

}
