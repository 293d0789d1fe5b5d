/*
 * Binds a message-destination-ref element of the javaee schema: a required ref name plus optional
 * destination type, usage, link, mapped name, descriptions and injection targets, with an optional
 * id attribute. JAXB sets the fields directly and writes the children in propOrder. Repeated
 * children are exposed only as lazily created live lists. The other children have plain accessors
 * that store whatever they are given, null included.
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
@XmlType(name = "message-destination-refType", namespace = "http://java.sun.com/xml/ns/javaee", propOrder = {
    "description",
    "messageDestinationRefName",
    "messageDestinationType",
    "messageDestinationUsage",
    "messageDestinationLink",
    "mappedName",
    "injectionTarget"
})
public class MessageDestinationRefType {

    @XmlElement(namespace = "http://java.sun.com/xml/ns/javaee")
    protected List<DescriptionType> description;
    // The ref name is typed as JndiNameType. It is required in the generated schema but may be
    // null in memory.
    @XmlElement(name = "message-destination-ref-name", namespace = "http://java.sun.com/xml/ns/javaee", required = true)
    protected JndiNameType messageDestinationRefName;
    // Holds the destination type as a class name, since MessageDestinationTypeType extends
    // FullyQualifiedClassType.
    @XmlElement(name = "message-destination-type", namespace = "http://java.sun.com/xml/ns/javaee")
    protected MessageDestinationTypeType messageDestinationType;
    @XmlElement(name = "message-destination-usage", namespace = "http://java.sun.com/xml/ns/javaee")
    protected MessageDestinationUsageType messageDestinationUsage;
    @XmlElement(name = "message-destination-link", namespace = "http://java.sun.com/xml/ns/javaee")
    protected MessageDestinationLinkType messageDestinationLink;
    @XmlElement(name = "mapped-name", namespace = "http://java.sun.com/xml/ns/javaee")
    protected XsdStringType mappedName;
    @XmlElement(name = "injection-target", namespace = "http://java.sun.com/xml/ns/javaee")
    protected List<InjectionTargetType> injectionTarget;
    // ID attribute, collapsed on unmarshal; it must be unique among the document's IDs.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    // Lazily creates and returns the live list; add to it to set descriptions, since there is no
    // setter. Entries marshal in list order, before the ref name.
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public JndiNameType getMessageDestinationRefName() {
        return messageDestinationRefName;
    }

    public void setMessageDestinationRefName(JndiNameType value) {
        this.messageDestinationRefName = value;
    }

    public MessageDestinationTypeType getMessageDestinationType() {
        return messageDestinationType;
    }

    public void setMessageDestinationType(MessageDestinationTypeType value) {
        this.messageDestinationType = value;
    }

    public MessageDestinationUsageType getMessageDestinationUsage() {
        return messageDestinationUsage;
    }

    public void setMessageDestinationUsage(MessageDestinationUsageType value) {
        this.messageDestinationUsage = value;
    }

    public MessageDestinationLinkType getMessageDestinationLink() {
        return messageDestinationLink;
    }

    public void setMessageDestinationLink(MessageDestinationLinkType value) {
        this.messageDestinationLink = value;
    }

    public XsdStringType getMappedName() {
        return mappedName;
    }

    public void setMappedName(XsdStringType value) {
        this.mappedName = value;
    }

    // Same lazy pattern. Each entry marshals as an injection-target element after mapped-name, and
    // an empty list writes none.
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
