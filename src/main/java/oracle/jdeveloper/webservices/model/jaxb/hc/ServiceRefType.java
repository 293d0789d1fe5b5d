/*
 * Binds a service reference with fourteen kinds of child element and an id attribute. JAXB fills
 * the fields directly and marshals them in propOrder order, from description through
 * injection-target. Repeating children live in lists that their getters create lazily and return
 * as the field itself. Single children use get/set pairs and stay null when absent. Both a flat
 * handler list and a handler-chains wrapper are mapped, and the code sets neither from the other.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "service-refType", propOrder = {
    "description",
    "displayName",
    "icon",
    "serviceRefName",
    "serviceInterface",
    "serviceRefType",
    "wsdlFile",
    "jaxrpcMappingFile",
    "serviceQname",
    "portComponentRef",
    "handler",
    "handlerChains",
    "mappedName",
    "injectionTarget"
})
public class ServiceRefType {

    protected List<DescriptionType> description;
    @XmlElement(name = "display-name")
    protected List<DisplayNameType> displayName;
    protected List<IconType> icon;
    // service-ref-name and service-interface are the two required children; the flag affects
    // generated schemas and validation, not plain unmarshalling.
    @XmlElement(name = "service-ref-name", required = true)
    protected JndiNameType serviceRefName;
    @XmlElement(name = "service-interface", required = true)
    protected FullyQualifiedClassType serviceInterface;
    // Optional. It shares the FullyQualifiedClassType type with serviceInterface but is a separate
    // element, so both may be present.
    @XmlElement(name = "service-ref-type")
    protected FullyQualifiedClassType serviceRefType;
    // The URI is kept as the text of XsdAnyURIType, whose value is not whitespace-collapsed.
    @XmlElement(name = "wsdl-file")
    protected XsdAnyURIType wsdlFile;
    @XmlElement(name = "jaxrpc-mapping-file")
    protected PathType jaxrpcMappingFile;
    @XmlElement(name = "service-qname")
    protected XsdQNameType serviceQname;
    @XmlElement(name = "port-component-ref")
    protected List<PortComponentRefType> portComponentRef;
    // Lacking @XmlElement, each entry maps to an element named handler, written after
    // port-component-ref and before handler-chains.
    protected List<ServiceRefHandlerType> handler;
    // A single optional element: unlike the list getters, getHandlerChains returns null when the
    // input had none.
    @XmlElement(name = "handler-chains")
    protected ServiceRefHandlerChainsType handlerChains;
    // Uses the hc XsdStringType, so its text is kept without collapsing and may carry its own id
    // attribute.
    @XmlElement(name = "mapped-name")
    protected XsdStringType mappedName;
    @XmlElement(name = "injection-target")
    protected List<InjectionTargetType> injectionTarget;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    public List<DisplayNameType> getDisplayName() {
        if (displayName == null) {
            displayName = new ArrayList<DisplayNameType>();
        }
        return this.displayName;
    }

    public List<IconType> getIcon() {
        if (icon == null) {
            icon = new ArrayList<IconType>();
        }
        return this.icon;
    }

    public JndiNameType getServiceRefName() {
        return serviceRefName;
    }

    public void setServiceRefName(JndiNameType value) {
        this.serviceRefName = value;
    }

    public FullyQualifiedClassType getServiceInterface() {
        return serviceInterface;
    }

    public void setServiceInterface(FullyQualifiedClassType value) {
        this.serviceInterface = value;
    }

    public FullyQualifiedClassType getServiceRefType() {
        return serviceRefType;
    }

    public void setServiceRefType(FullyQualifiedClassType value) {
        this.serviceRefType = value;
    }

    public XsdAnyURIType getWsdlFile() {
        return wsdlFile;
    }

    public void setWsdlFile(XsdAnyURIType value) {
        this.wsdlFile = value;
    }

    public PathType getJaxrpcMappingFile() {
        return jaxrpcMappingFile;
    }

    public void setJaxrpcMappingFile(PathType value) {
        this.jaxrpcMappingFile = value;
    }

    public XsdQNameType getServiceQname() {
        return serviceQname;
    }

    public void setServiceQname(XsdQNameType value) {
        this.serviceQname = value;
    }

    public List<PortComponentRefType> getPortComponentRef() {
        if (portComponentRef == null) {
            portComponentRef = new ArrayList<PortComponentRefType>();
        }
        return this.portComponentRef;
    }

    public List<ServiceRefHandlerType> getHandler() {
        if (handler == null) {
            handler = new ArrayList<ServiceRefHandlerType>();
        }
        return this.handler;
    }

    public ServiceRefHandlerChainsType getHandlerChains() {
        return handlerChains;
    }

    public void setHandlerChains(ServiceRefHandlerChainsType value) {
        this.handlerChains = value;
    }

    public XsdStringType getMappedName() {
        return mappedName;
    }

    public void setMappedName(XsdStringType value) {
        this.mappedName = value;
    }

    // A null field is replaced with an empty list here, so a reference with no injection targets
    // marshals no injection-target elements.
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
