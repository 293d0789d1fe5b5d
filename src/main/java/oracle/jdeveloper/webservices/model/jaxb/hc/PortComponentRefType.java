/*
 * Binds a port component reference: a required service endpoint interface class, an optional MTOM
 * switch, an optional link and an id attribute. It has no list children, so each child has a plain
 * getter and setter.
 */
package oracle.jdeveloper.webservices.model.jaxb.hc;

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
@XmlType(name = "port-component-refType", propOrder = {
    "serviceEndpointInterface",
    "enableMtom",
    "portComponentLink"
})
public class PortComponentRefType {

    // The only required child, though it can still be set to null in memory.
    @XmlElement(name = "service-endpoint-interface", required = true)
    protected FullyQualifiedClassType serviceEndpointInterface;
    // enable-mtom is a TrueFalseType object rather than a boolean, so its absence stays
    // distinguishable as null.
    @XmlElement(name = "enable-mtom")
    protected TrueFalseType enableMtom;
    // Optional NonEmptyString link. A null value leaves the port-component-link element out.
    @XmlElement(name = "port-component-link")
    protected NonEmptyString portComponentLink;
    // XML ID attribute whose value is collapsed on read, so " a " becomes "a".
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
