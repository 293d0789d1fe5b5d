package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>Java class for provider-description complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="provider-description">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}provider-description-name"/>
 *         &lt;element ref="{}wsdl-file-final-include" minOccurs="0"/>
 *         &lt;element ref="{}wsdl-service-name" minOccurs="0"/>
 *         &lt;element ref="{}provider-port" maxOccurs="unbounded"/>
 *         &lt;element ref="{}property" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "provider-description", propOrder = { "providerDescriptionName", "wsdlFileFinalInclude", "wsdlServiceName", "providerPort", "property" })
public class ProviderDescription {

    // Elements are written in propOrder sequence, which mirrors the schema, so renaming a field
    // means updating propOrder too or JAXBContext creation fails. The element is marked required,
    // but nothing here enforces it: without schema validation the field stays null when the
    // element is absent.
    @XmlElement(name = "provider-description-name", required = true)
    protected String providerDescriptionName;
    @XmlElement(name = "wsdl-file-final-include")
    protected String wsdlFileFinalInclude;
    // Held as a QName, so equality compares namespace URI and local part and ignores the prefix.
    @XmlElement(name = "wsdl-service-name")
    protected QName wsdlServiceName;
    // The schema demands at least one provider-port, yet a document with none still unmarshals and
    // leaves this field null.
    @XmlElement(name = "provider-port", required = true)
    protected List<ProviderPort> providerPort;
    // With no @XmlElement, the element name defaults to the field name "property". Each entry is
    // written as its own repeated element with no wrapper.
    protected List<Property> property;

    /**
     * Gets the value of the providerDescriptionName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProviderDescriptionName() {
        return providerDescriptionName;
    }

    /**
     * Sets the value of the providerDescriptionName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProviderDescriptionName(String value) {
        this.providerDescriptionName = value;
    }

    /**
     * Gets the value of the wsdlFileFinalInclude property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getWsdlFileFinalInclude() {
        return wsdlFileFinalInclude;
    }

    /**
     * Sets the value of the wsdlFileFinalInclude property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setWsdlFileFinalInclude(String value) {
        this.wsdlFileFinalInclude = value;
    }

    /**
     * Gets the value of the wsdlServiceName property.
     *
     * @return
     *     possible object is
     *     {@link QName }
     *
     */
    public QName getWsdlServiceName() {
        return wsdlServiceName;
    }

    /**
     * Sets the value of the wsdlServiceName property.
     *
     * @param value
     *     allowed object is
     *     {@link QName }
     *
     */
    public void setWsdlServiceName(QName value) {
        this.wsdlServiceName = value;
    }

    /**
     * Gets the value of the providerPort property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the providerPort property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProviderPort().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProviderPort }
     *
     *
     */
    public List<ProviderPort> getProviderPort() {
        // Created on first access because field access lets JAXB leave the field null. The getter
        // therefore never returns null, and contents change only through this live list.
        if (providerPort == null) {
            providerPort = new ArrayList<>();
        }
        return this.providerPort;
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
        if (property == null) {
            property = new ArrayList<>();
        }
        return this.property;
    }

}
