package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for injected-objectType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="injected-objectType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="injected-object-type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="injected-object-ref" type="{http://xmlns.oracle.com/oracleas/schema/oc4j-10_0.xsd}injected-object-refType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="env-entry" type="{http://xmlns.oracle.com/oracleas/schema/oc4j-10_0.xsd}oc4j-env-entry-type" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ejb-ref" type="{http://xmlns.oracle.com/oracleas/schema/oc4j-10_0.xsd}oc4j-ejb-ref-type" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ejb-local-ref" type="{http://xmlns.oracle.com/oracleas/schema/oc4j-10_0.xsd}oc4j-ejb-local-ref-type" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="resource-ref" type="{http://xmlns.oracle.com/oracleas/schema/oc4j-10_0.xsd}oc4j-resource-ref-type" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="persistence-context-ref" type="{http://xmlns.oracle.com/oracleas/schema/oc4j-10_0.xsd}oc4j-persistence-context-ref-type" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="persistence-unit-ref" type="{http://xmlns.oracle.com/oracleas/schema/oc4j-10_0.xsd}oc4j-persistence-unit-ref-type" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "injected-objectType", namespace = "http://xmlns.oracle.com/oracleas/schema/oc4j-10_0.xsd", propOrder = {
    "injectedObjectType",
    "injectedObjectRef",
    "envEntry",
    "ejbRef",
    "ejbLocalRef",
    "resourceRef",
    "persistenceContextRef",
    "persistenceUnitRef"
})
public class InjectedObjectType {

    // This is the only required single value. Every other child is a list that may repeat or be
    // empty.
    @XmlElement(name = "injected-object-type", required = true)
    protected String injectedObjectType;
    // Each list field stays null until its getter is first called or unmarshalling finds a
    // matching element. A null list and an empty list marshal the same way, with no elements
    // written.
    @XmlElement(name = "injected-object-ref")
    protected List<InjectedObjectRefType> injectedObjectRef;
    // Output follows propOrder, not insertion order. For example, with two env-entry items added
    // before one injected-object-ref, the injected-object-ref is still written first.
    @XmlElement(name = "env-entry")
    protected List<Oc4JEnvEntryType> envEntry;
    @XmlElement(name = "ejb-ref")
    protected List<Oc4JEjbRefType> ejbRef;
    @XmlElement(name = "ejb-local-ref")
    protected List<Oc4JEjbLocalRefType> ejbLocalRef;
    @XmlElement(name = "resource-ref")
    protected List<Oc4JResourceRefType> resourceRef;
    @XmlElement(name = "persistence-context-ref")
    protected List<Oc4JPersistenceContextRefType> persistenceContextRef;
    @XmlElement(name = "persistence-unit-ref")
    protected List<Oc4JPersistenceUnitRefType> persistenceUnitRef;

    /**
     * Gets the value of the injectedObjectType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInjectedObjectType() {
        return injectedObjectType;
    }

    /**
     * Sets the value of the injectedObjectType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInjectedObjectType(String value) {
        this.injectedObjectType = value;
    }

    /**
     * Gets the value of the injectedObjectRef property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the injectedObjectRef property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInjectedObjectRef().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InjectedObjectRefType }
     *
     *
     */
    public List<InjectedObjectRefType> getInjectedObjectRef() {
        // The first call stores a new empty list, so this getter never returns null and later
        // calls return that same list. There is no setter, so callers replace contents through the
        // returned list, for example clear() then addAll().
        if (injectedObjectRef == null) {
            injectedObjectRef = new ArrayList<InjectedObjectRefType>();
        }
        return this.injectedObjectRef;
    }

    /**
     * Gets the value of the envEntry property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the envEntry property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEnvEntry().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Oc4JEnvEntryType }
     *
     *
     */
    public List<Oc4JEnvEntryType> getEnvEntry() {
        // Same lazy creation as getInjectedObjectRef: never null, and one shared list per
        // instance.
        if (envEntry == null) {
            envEntry = new ArrayList<Oc4JEnvEntryType>();
        }
        return this.envEntry;
    }

    /**
     * Gets the value of the ejbRef property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ejbRef property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEjbRef().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Oc4JEjbRefType }
     *
     *
     */
    public List<Oc4JEjbRefType> getEjbRef() {
        // Same lazy creation; changes made to the returned list are what gets marshalled.
        if (ejbRef == null) {
            ejbRef = new ArrayList<Oc4JEjbRefType>();
        }
        return this.ejbRef;
    }

    /**
     * Gets the value of the ejbLocalRef property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ejbLocalRef property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEjbLocalRef().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Oc4JEjbLocalRefType }
     *
     *
     */
    public List<Oc4JEjbLocalRefType> getEjbLocalRef() {
        // Same lazy creation; never returns null.
        if (ejbLocalRef == null) {
            ejbLocalRef = new ArrayList<Oc4JEjbLocalRefType>();
        }
        return this.ejbLocalRef;
    }

    /**
     * Gets the value of the resourceRef property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the resourceRef property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResourceRef().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Oc4JResourceRefType }
     *
     *
     */
    public List<Oc4JResourceRefType> getResourceRef() {
        // Same lazy creation; never returns null.
        if (resourceRef == null) {
            resourceRef = new ArrayList<Oc4JResourceRefType>();
        }
        return this.resourceRef;
    }

    /**
     * Gets the value of the persistenceContextRef property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the persistenceContextRef property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPersistenceContextRef().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Oc4JPersistenceContextRefType }
     *
     *
     */
    public List<Oc4JPersistenceContextRefType> getPersistenceContextRef() {
        // Same lazy creation; never returns null.
        if (persistenceContextRef == null) {
            persistenceContextRef = new ArrayList<Oc4JPersistenceContextRefType>();
        }
        return this.persistenceContextRef;
    }

    /**
     * Gets the value of the persistenceUnitRef property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the persistenceUnitRef property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPersistenceUnitRef().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Oc4JPersistenceUnitRefType }
     *
     *
     */
    public List<Oc4JPersistenceUnitRefType> getPersistenceUnitRef() {
        // Same lazy creation; never returns null.
        if (persistenceUnitRef == null) {
            persistenceUnitRef = new ArrayList<Oc4JPersistenceUnitRefType>();
        }
        return this.persistenceUnitRef;
    }

}
