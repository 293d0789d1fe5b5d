package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The <code>env-entry</code> element contains the declaration of an
 * enterprise bean's environment entry.
 * 
 * Example:
 * <code>
 * 
 * <env-entry>
 * <env-entry-name>stockInfoURI</env-entry-name>
 * <env-entry-value>*</env-entry-value>
 * </env-entry>
 * 
 * <env-entry>
 * <env-entry-name>maxAmount</env-entry-name>
 * <env-entry-value>100.00</env-entry-value>
 * </env-entry>
 * </code>
 * 
 * Used in: <code>ejb-jar</code>, <code>ejb</code>,
 * <code>session</code>, <code>message-driven</code>
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "env-entryType", namespace = "http://java.sun.com/xml/ns/javaee", propOrder = {
    "description",
    "envEntryName",
    "envEntryType",
    "envEntryValue",
    "mappedName",
    "injectionTarget"
})
public class EnvEntryType {

    // All elements are in the javaee namespace. The propOrder must list these field names exactly
    // and fixes their output order.
    @XmlElement(namespace = "http://java.sun.com/xml/ns/javaee")
    protected List<DescriptionType> description;
    // This is the only required element, but the setter does not enforce it.
    @XmlElement(name = "env-entry-name", namespace = "http://java.sun.com/xml/ns/javaee", required = true)
    protected JndiNameType envEntryName;
    // This class does not match the type name against the legal list given on the getter.
    @XmlElement(name = "env-entry-type", namespace = "http://java.sun.com/xml/ns/javaee")
    protected EnvEntryTypeValuesType envEntryType;
    // The value is held as text; this class does not convert it to the declared env-entry-type.
    @XmlElement(name = "env-entry-value", namespace = "http://java.sun.com/xml/ns/javaee")
    protected XsdStringType envEntryValue;
    @XmlElement(name = "mapped-name", namespace = "http://java.sun.com/xml/ns/javaee")
    protected XsdStringType mappedName;
    @XmlElement(name = "injection-target", namespace = "http://java.sun.com/xml/ns/javaee")
    protected List<InjectionTargetType> injectionTarget;
    // XML ID. CollapsedStringAdapter trims the value and collapses inner whitespace on unmarshal,
    // so " a  b " becomes "a b". The value must be unique among IDs in the document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    /**
     * Gets the value of the description property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the description property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDescription().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DescriptionType }
     * 
     * 
     */
    public List<DescriptionType> getDescription() {
        // Created lazily, so an absent element and an empty list read the same.
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    /**
     * The <code>env-entry-name</code> element contains the name of
     * a
     * enterprise bean's environment entry.
     * 
     * Used in: <code>env-entry</code>
     * 
     */
    public JndiNameType getEnvEntryName() {
        return envEntryName;
    }

    // Null removes the required env-entry-name, leaving output the schema rejects.
    public void setEnvEntryName(JndiNameType value) {
        this.envEntryName = value;
    }

    /**
     * The <code>env-entry-type</code> element contains the fully
     * qualified
     * Java type of the environment entry value that is expected by
     * the
     * enterprise bean's code.
     * 
     * The following are the legal values of env-entry-type:
     * java.lang.Boolean, java.lang.String, java.lang.Integer,
     * java.lang.Double, java.lang.Byte, java.lang.Short,
     * java.lang.Long, java.lang.Float, java.lang.Character, and
     * java.lang.Class.
     * 
     * Used in: <code>env-entry</code>
     * 
     */
    public EnvEntryTypeValuesType getEnvEntryType() {
        return envEntryType;
    }

    public void setEnvEntryType(EnvEntryTypeValuesType value) {
        this.envEntryType = value;
    }

    /**
     * The <code>env-entry-value</code> designates the value of a
     * enterprise bean's environment entry.
     * 
     * Example:
     * <code>
     * <env-entry-value>java.awt.Color@80c2407</env-entry-value>
     * </code>
     * 
     * Used in: <code>env-entry</code>
     * 
     */
    public XsdStringType getEnvEntryValue() {
        return envEntryValue;
    }

    public void setEnvEntryValue(XsdStringType value) {
        this.envEntryValue = value;
    }

    /**
     * Gets the value of the mappedName property.
     *
     */
    public XsdStringType getMappedName() {
        return mappedName;
    }

    public void setMappedName(XsdStringType value) {
        this.mappedName = value;
    }

    /**
     * Gets the value of the injectionTarget property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the injectionTarget property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInjectionTarget().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InjectionTargetType }
     * 
     * 
     */
    public List<InjectionTargetType> getInjectionTarget() {
        // Created lazily, so this getter never returns null.
        if (injectionTarget == null) {
            injectionTarget = new ArrayList<InjectionTargetType>();
        }
        return this.injectionTarget;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        // A value set here is stored and written exactly as given; only unmarshalling collapses
        // its whitespace.
        this.id = value;
    }

}
