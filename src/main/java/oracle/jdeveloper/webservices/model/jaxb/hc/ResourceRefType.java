/*
 * Models a resource reference as a JAXB-bound object. It has a required JNDI-style name, optional
 * resource type, authentication and sharing-scope settings, an optional mapped name, lists of
 * descriptions and injection targets, and an id attribute. Single children use getters and
 * setters. Lists are created on the first getter call and changed in place.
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
 * propOrder writes description first and injection-target last. It must name each element field
 * exactly, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resource-refType", propOrder = {
    "description",
    "resRefName",
    "resType",
    "resAuth",
    "resSharingScope",
    "mappedName",
    "injectionTarget"
})
public class ResourceRefType {

    protected List<DescriptionType> description;
    @XmlElement(name = "res-ref-name", required = true)
    protected JndiNameType resRefName;
    // The resource type is a FullyQualifiedClassType and is optional, unlike res-ref-name.
    @XmlElement(name = "res-type")
    protected FullyQualifiedClassType resType;
    // res-auth and res-sharing-scope are optional. Each stays null until set and is omitted on
    // marshal while null.
    @XmlElement(name = "res-auth")
    protected ResAuthType resAuth;
    @XmlElement(name = "res-sharing-scope")
    protected ResSharingScopeType resSharingScope;
    @XmlElement(name = "mapped-name")
    protected XsdStringType mappedName;
    @XmlElement(name = "injection-target")
    protected List<InjectionTargetType> injectionTarget;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    // Lazily creates the list, so two calls return the same instance.
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public JndiNameType getResRefName() {
        return resRefName;
    }

    public void setResRefName(JndiNameType value) {
        this.resRefName = value;
    }

    public FullyQualifiedClassType getResType() {
        return resType;
    }

    public void setResType(FullyQualifiedClassType value) {
        this.resType = value;
    }

    public ResAuthType getResAuth() {
        return resAuth;
    }

    public void setResAuth(ResAuthType value) {
        this.resAuth = value;
    }

    public ResSharingScopeType getResSharingScope() {
        return resSharingScope;
    }

    public void setResSharingScope(ResSharingScopeType value) {
        this.resSharingScope = value;
    }

    public XsdStringType getMappedName() {
        return mappedName;
    }

    public void setMappedName(XsdStringType value) {
        this.mappedName = value;
    }

    // Same lazy creation. Each entry pairs a class with a member name as an InjectionTargetType.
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
