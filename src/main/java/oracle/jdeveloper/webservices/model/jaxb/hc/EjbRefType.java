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
 * Holds one ejb-ref element for JAXB, read and written through its protected fields. Marshalled
 * children follow propOrder, with home and remote between ejb-ref-type and ejb-link. Single
 * children have getters and setters, and the description and injection-target lists are built on
 * first access and edited in place.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-refType", propOrder = {
    "description",
    "ejbRefName",
    "ejbRefType",
    "home",
    "remote",
    "ejbLink",
    "mappedName",
    "injectionTarget"
})
public class EjbRefType {

    // Repeated description children, named after the field because no @XmlElement is given.
    protected List<DescriptionType> description;
    // Flagged required in the binding, though setEjbRefName does not reject null.
    @XmlElement(name = "ejb-ref-name", required = true)
    protected EjbRefNameType ejbRefName;
    @XmlElement(name = "ejb-ref-type")
    protected EjbRefTypeType ejbRefType;
    // Without annotations, home and remote map to elements of those same names.
    protected HomeType home;
    protected RemoteType remote;
    @XmlElement(name = "ejb-link")
    protected EjbLinkType ejbLink;
    @XmlElement(name = "mapped-name")
    protected XsdStringType mappedName;
    @XmlElement(name = "injection-target")
    protected List<InjectionTargetType> injectionTarget;
    // Whitespace is collapsed when read, and as an XML ID the value must be unique in the
    // document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    // Creates the list on the first call and hands back the field itself, so changes made through
    // it are kept and marshalled, and no setter exists.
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

    public HomeType getHome() {
        return home;
    }

    public void setHome(HomeType value) {
        this.home = value;
    }

    public RemoteType getRemote() {
        return remote;
    }

    public void setRemote(RemoteType value) {
        this.remote = value;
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

    // Follows the same lazy pattern as getDescription, and while the list is empty no
    // injection-target element is written.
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
