/*
 * Binds a propertyType element in the Java EE namespace as a name and value pair. Both parts are
 * required XsdStringType children, written name first, with an optional id attribute.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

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
@XmlType(name = "propertyType", namespace = "http://java.sun.com/xml/ns/javaee", propOrder = {
    "name",
    "value"
})
public class PropertyType {

    // Name and value both keep the XsdStringType wrapper rather than a bare String, and neither is
    // checked for null here.
    @XmlElement(namespace = "http://java.sun.com/xml/ns/javaee", required = true)
    protected XsdStringType name;
    @XmlElement(namespace = "http://java.sun.com/xml/ns/javaee", required = true)
    protected XsdStringType value;
    // The id is whitespace-collapsed on read and registered by @XmlID as a target for ID
    // references in the same document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    public XsdStringType getName() {
        return name;
    }

    public void setName(XsdStringType value) {
        this.name = value;
    }

    public XsdStringType getValue() {
        return value;
    }

    public void setValue(XsdStringType value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
