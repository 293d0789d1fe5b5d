/*
 * Holds one environment entry read from or written to XML. It has a required JNDI-style name, an
 * optional type, value and mapped name, and any number of descriptions and injection targets. JAXB
 * binds the fields directly, so the accessors serve callers, not the binding. Neither list has a
 * setter: each is created on first access and returned live, so callers change it in place.
 */
package oracle.jdeveloper.webservices.model.jaxb.hc;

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
 * propOrder fixes the element order on marshal. It must name each element field exactly, or
 * building the JAXB context fails, so renaming a field means updating this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "env-entryType", propOrder = {
    "description",
    "envEntryName",
    "envEntryType",
    "envEntryValue",
    "mappedName",
    "injectionTarget"
})
public class EnvEntryType {

    // With no XmlElement annotation, the element name defaults to the field name, description.
    protected List<DescriptionType> description;
    // required only shapes the generated schema. setEnvEntryName still accepts null.
    @XmlElement(name = "env-entry-name", required = true)
    protected JndiNameType envEntryName;
    @XmlElement(name = "env-entry-type")
    protected EnvEntryTypeValuesType envEntryType;
    @XmlElement(name = "env-entry-value")
    protected XsdStringType envEntryValue;
    @XmlElement(name = "mapped-name")
    protected XsdStringType mappedName;
    @XmlElement(name = "injection-target")
    protected List<InjectionTargetType> injectionTarget;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    // Returns the live backing list, creating an empty one on the first call. Adding to or
    // removing from the result changes what gets marshalled. The call also replaces a null field
    // with an empty list.
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public JndiNameType getEnvEntryName() {
        return envEntryName;
    }

    public void setEnvEntryName(JndiNameType value) {
        this.envEntryName = value;
    }

    public EnvEntryTypeValuesType getEnvEntryType() {
        return envEntryType;
    }

    public void setEnvEntryType(EnvEntryTypeValuesType value) {
        this.envEntryType = value;
    }

    public XsdStringType getEnvEntryValue() {
        return envEntryValue;
    }

    public void setEnvEntryValue(XsdStringType value) {
        this.envEntryValue = value;
    }

    public XsdStringType getMappedName() {
        return mappedName;
    }

    public void setMappedName(XsdStringType value) {
        this.mappedName = value;
    }

    // Each entry pairs a class with a member name. An empty list writes no injection-target
    // elements.
    public List<InjectionTargetType> getInjectionTarget() {
        if (injectionTarget == null) {
            injectionTarget = new ArrayList<InjectionTargetType>();
        }
        return this.injectionTarget;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
