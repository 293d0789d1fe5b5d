package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>Java class for provider-port complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="provider-port">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}provider-name"/>
 *         &lt;element ref="{}wsdl-port" minOccurs="0"/>
 *         &lt;element ref="{}expose-wsdl" minOccurs="0"/>
 *         &lt;element ref="{}expose-testpage" minOccurs="0"/>
 *         &lt;element ref="{}implementation-class"/>
 *         &lt;element ref="{}servlet-link"/>
 *         &lt;element ref="{}max-request-size" minOccurs="0"/>
 *         &lt;element ref="{}property" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}policy" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}uddi-publication" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "provider-port", propOrder = { "providerName", "wsdlPort", "exposeWsdl", "exposeTestpage", "implementationClass", "servletLink", "maxRequestSize", "property", "policy", "uddiPublication" })
public class ProviderPort {

    // Field access means JAXB reads and writes these fields directly, bypassing the getters and
    // setters below. propOrder fixes the order the elements are written in.
    @XmlElement(name = "provider-name", required = true)
    protected String providerName;
    @XmlElement(name = "wsdl-port")
    protected QName wsdlPort;
    // defaultValue applies only when the element is present but empty. When it is absent the field
    // stays null, so isExposeWsdl returns null, not true, and callers wanting the schema default
    // must map null themselves.
    @XmlElement(name = "expose-wsdl", defaultValue = "true")
    protected Boolean exposeWsdl;
    // Same rule as expose-wsdl: a missing element yields null, not true.
    @XmlElement(name = "expose-testpage", defaultValue = "true")
    protected Boolean exposeTestpage;
    @XmlElement(name = "implementation-class", required = true)
    protected String implementationClass;
    @XmlElement(name = "servlet-link", required = true)
    protected String servletLink;
    // The "-1" default likewise applies only to an empty element. An absent one leaves null, and a
    // null value is omitted on output.
    @XmlElement(name = "max-request-size", defaultValue = "-1")
    protected Long maxRequestSize;
    // With no @XmlElement, the items are written as repeated "property" elements named after the
    // field.
    protected List<Property> property;
    // Items are written as repeated "policy" elements. An empty or null list writes none.
    protected List<PolicyType> policy;
    @XmlElement(name = "uddi-publication")
    protected UddiPublicationType uddiPublication;

    /**
     * Gets the value of the providerName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProviderName() {
        return providerName;
    }

    /**
     * Sets the value of the providerName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProviderName(String value) {
        this.providerName = value;
    }

    /**
     * Gets the value of the wsdlPort property.
     *
     * @return
     *     possible object is
     *     {@link QName }
     *
     */
    public QName getWsdlPort() {
        return wsdlPort;
    }

    /**
     * Sets the value of the wsdlPort property.
     *
     * @param value
     *     allowed object is
     *     {@link QName }
     *
     */
    public void setWsdlPort(QName value) {
        this.wsdlPort = value;
    }

    /**
     * Gets the value of the exposeWsdl property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isExposeWsdl() {
        // The Boolean wrapper gives three states: true, false, and null when the element was
        // absent. Unboxing null into a boolean throws NullPointerException.
        return exposeWsdl;
    }

    /**
     * Sets the value of the exposeWsdl property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setExposeWsdl(Boolean value) {
        this.exposeWsdl = value;
    }

    /**
     * Gets the value of the exposeTestpage property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isExposeTestpage() {
        return exposeTestpage;
    }

    /**
     * Sets the value of the exposeTestpage property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setExposeTestpage(Boolean value) {
        this.exposeTestpage = value;
    }

    /**
     * Gets the value of the implementationClass property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getImplementationClass() {
        return implementationClass;
    }

    /**
     * Sets the value of the implementationClass property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setImplementationClass(String value) {
        this.implementationClass = value;
    }

    /**
     * Gets the value of the servletLink property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getServletLink() {
        return servletLink;
    }

    /**
     * Sets the value of the servletLink property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setServletLink(String value) {
        this.servletLink = value;
    }

    /**
     * Gets the value of the maxRequestSize property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getMaxRequestSize() {
        return maxRequestSize;
    }

    /**
     * Sets the value of the maxRequestSize property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setMaxRequestSize(Long value) {
        this.maxRequestSize = value;
    }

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
     * {@link Property }
     *
     *
     */
    public List<Property> getProperty() {
        // Created lazily so the getter never returns null, even when JAXB left the field unset.
        // There is no setter, so this list is the only way to change the contents.
        if (property == null) {
            property = new ArrayList<>();
        }
        return this.property;
    }

    /**
     * Gets the value of the policy property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the policy property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPolicy().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PolicyType }
     *
     *
     */
    public List<PolicyType> getPolicy() {
        // Same lazy creation and live-list rule as getProperty.
        if (policy == null) {
            policy = new ArrayList<>();
        }
        return this.policy;
    }

    /**
     * Gets the value of the uddiPublication property.
     *
     * @return
     *     possible object is
     *     {@link UddiPublicationType }
     *
     */
    public UddiPublicationType getUddiPublication() {
        return uddiPublication;
    }

    /**
     * Sets the value of the uddiPublication property.
     *
     * @param value
     *     allowed object is
     *     {@link UddiPublicationType }
     *
     */
    public void setUddiPublication(UddiPublicationType value) {
        this.uddiPublication = value;
    }

}
