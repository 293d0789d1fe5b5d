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
 * Holds one ejb-local-ref element for JAXB, which reads and writes the protected fields directly.
 * When marshalled, the child elements follow the propOrder sequence, from description first to
 * injection-target last, and id is written as an attribute. Single children have plain getters and
 * setters, while the two repeated children are lists created on first access and changed in place.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-local-refType", propOrder = {
    "description",
    "ejbRefName",
    "ejbRefType",
    "localHome",
    "local",
    "ejbLink",
    "mappedName",
    "injectionTarget"
})
public class EjbLocalRefType {

    // Repeated description children, which take the element name description from the field
    // because there is no @XmlElement.
    protected List<DescriptionType> description;
    // Marked required in the binding, but the setter still accepts null.
    @XmlElement(name = "ejb-ref-name", required = true)
    protected EjbRefNameType ejbRefName;
    @XmlElement(name = "ejb-ref-type")
    protected EjbRefTypeType ejbRefType;
    @XmlElement(name = "local-home")
    protected LocalHomeType localHome;
    // Mapped by default to an element named local, written between local-home and ejb-link.
    protected LocalType local;
    @XmlElement(name = "ejb-link")
    protected EjbLinkType ejbLink;
    @XmlElement(name = "mapped-name")
    protected XsdStringType mappedName;
    @XmlElement(name = "injection-target")
    protected List<InjectionTargetType> injectionTarget;
    // Whitespace is collapsed on unmarshal, and as an XML ID the value must be unique in the
    // document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    // Creates the list on the first call and returns the live field rather than a copy, so items
    // added to it are marshalled, which is why no setter exists.
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public EjbRefNameType getEjbRefName() {
        return ejbRefName;
    }

    public void setEjbRefName(EjbRefNameType value) {
        this.ejbRefName = value;
    }

    public EjbRefTypeType getEjbRefType() {
        return ejbRefType;
    }

    public void setEjbRefType(EjbRefTypeType value) {
        this.ejbRefType = value;
    }

    public LocalHomeType getLocalHome() {
        return localHome;
    }

    public void setLocalHome(LocalHomeType value) {
        this.localHome = value;
    }

    public LocalType getLocal() {
        return local;
    }

    public void setLocal(LocalType value) {
        this.local = value;
    }

    public EjbLinkType getEjbLink() {
        return ejbLink;
    }

    public void setEjbLink(EjbLinkType value) {
        this.ejbLink = value;
    }

    public XsdStringType getMappedName() {
        return mappedName;
    }

    public void setMappedName(XsdStringType value) {
        this.mappedName = value;
    }

    // Uses the same lazy live list as getDescription, and an empty list marshals no
    // injection-target elements.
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
