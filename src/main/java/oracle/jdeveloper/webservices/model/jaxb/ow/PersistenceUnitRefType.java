/*
 * Binds a persistence-unit-ref element in the javaee namespace. It holds a required reference
 * name, optional unit and mapped names, repeating description and injection-target lists, and an
 * optional id attribute. JAXB reads the fields directly and writes children in the propOrder
 * sequence. Single children use getter and setter pairs, while lists are created on first access
 * and edited in place.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "persistence-unit-refType", namespace = "http://java.sun.com/xml/ns/javaee", propOrder = {
    "description",
    "persistenceUnitRefName",
    "persistenceUnitName",
    "mappedName",
    "injectionTarget"
})
public class PersistenceUnitRefType {

    @XmlElement(namespace = "http://java.sun.com/xml/ns/javaee")
    protected List<DescriptionType> description;
    // Required by the mapping, but the setter takes any value including null, so callers must set
    // it before marshalling.
    @XmlElement(name = "persistence-unit-ref-name", namespace = "http://java.sun.com/xml/ns/javaee", required = true)
    protected JndiNameType persistenceUnitRefName;
    @XmlElement(name = "persistence-unit-name", namespace = "http://java.sun.com/xml/ns/javaee")
    protected NonEmptyString persistenceUnitName;
    @XmlElement(name = "mapped-name", namespace = "http://java.sun.com/xml/ns/javaee")
    protected XsdStringType mappedName;
    @XmlElement(name = "injection-target", namespace = "http://java.sun.com/xml/ns/javaee")
    protected List<InjectionTargetType> injectionTarget;
    // Whitespace in the attribute is trimmed and collapsed when reading. As an XmlID, the value
    // must be unique among the IDs in the document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    // Never returns null: the first call creates the list, and later calls return the same live
    // instance.
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public JndiNameType getPersistenceUnitRefName() {
        return persistenceUnitRefName;
    }

    public void setPersistenceUnitRefName(JndiNameType value) {
        this.persistenceUnitRefName = value;
    }

    public NonEmptyString getPersistenceUnitName() {
        return persistenceUnitName;
    }

    public void setPersistenceUnitName(NonEmptyString value) {
        this.persistenceUnitName = value;
    }

    public XsdStringType getMappedName() {
        return mappedName;
    }

    public void setMappedName(XsdStringType value) {
        this.mappedName = value;
    }

    // Lazily created like the description list, so callers add targets directly to the returned
    // list.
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
