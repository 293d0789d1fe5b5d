/*
 * Binds a port-component-refType element in the Java EE namespace. It names a service endpoint
 * interface class and can add an MTOM flag and a link to a port component. The three children are
 * written in a fixed order, and an optional id attribute lets other elements refer to this one.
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
@XmlType(name = "port-component-refType", namespace = "http://java.sun.com/xml/ns/javaee", propOrder = {
    "serviceEndpointInterface",
    "enableMtom",
    "portComponentLink"
})
public class PortComponentRefType {

    // Marked required in the schema, but it can be null in memory; this class does no checking.
    @XmlElement(name = "service-endpoint-interface", namespace = "http://java.sun.com/xml/ns/javaee", required = true)
    protected FullyQualifiedClassType serviceEndpointInterface;
    // Both optional; each stays null when its element is absent.
    @XmlElement(name = "enable-mtom", namespace = "http://java.sun.com/xml/ns/javaee")
    protected TrueFalseType enableMtom;
    @XmlElement(name = "port-component-link", namespace = "http://java.sun.com/xml/ns/javaee")
    protected NonEmptyString portComponentLink;
    // Whitespace in the id is collapsed on read, and @XmlID registers the id so ID references
    // elsewhere in the document can resolve to this object.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    public FullyQualifiedClassType getServiceEndpointInterface() {
        return serviceEndpointInterface;
    }

    public void setServiceEndpointInterface(FullyQualifiedClassType value) {
        this.serviceEndpointInterface = value;
    }

    public TrueFalseType getEnableMtom() {
        return enableMtom;
    }

    public void setEnableMtom(TrueFalseType value) {
        this.enableMtom = value;
    }

    public NonEmptyString getPortComponentLink() {
        return portComponentLink;
    }

    public void setPortComponentLink(NonEmptyString value) {
        this.portComponentLink = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
