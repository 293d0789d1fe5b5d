package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for injected-object-refType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="injected-object-refType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="injected-object-ref-name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="injected-object-ref-type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="injection-target" type="{http://xmlns.oracle.com/oracleas/schema/oc4j-10_0.xsd}oc4j-injection-target-type" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "injected-object-refType", namespace = "http://xmlns.oracle.com/oracleas/schema/oc4j-10_0.xsd", propOrder = {
    "injectedObjectRefName",
    "injectedObjectRefType",
    "injectionTarget"
})
public class InjectedObjectRefType {

    // Name and type are marked required, but that only describes the schema. The setters still
    // accept null, and a null value is left out when marshalled.
    @XmlElement(name = "injected-object-ref-name", required = true)
    protected String injectedObjectRefName;
    @XmlElement(name = "injected-object-ref-type", required = true)
    protected String injectedObjectRefType;
    // Optional. This uses Oc4JInjectionTargetType from the oc4j schema, not the javaee
    // InjectionTargetType in this package.
    @XmlElement(name = "injection-target")
    protected Oc4JInjectionTargetType injectionTarget;

    /**
     * Gets the value of the injectedObjectRefName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInjectedObjectRefName() {
        return injectedObjectRefName;
    }

    /**
     * Sets the value of the injectedObjectRefName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInjectedObjectRefName(String value) {
        this.injectedObjectRefName = value;
    }

    /**
     * Gets the value of the injectedObjectRefType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInjectedObjectRefType() {
        return injectedObjectRefType;
    }

    /**
     * Sets the value of the injectedObjectRefType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInjectedObjectRefType(String value) {
        this.injectedObjectRefType = value;
    }

    /**
     * Gets the value of the injectionTarget property.
     *
     * @return
     *     possible object is
     *     {@link Oc4JInjectionTargetType }
     *
     */
    public Oc4JInjectionTargetType getInjectionTarget() {
        return injectionTarget;
    }

    /**
     * Sets the value of the injectionTarget property.
     *
     * @param value
     *     allowed object is
     *     {@link Oc4JInjectionTargetType }
     *
     */
    public void setInjectionTarget(Oc4JInjectionTargetType value) {
        this.injectionTarget = value;
    }

}
