/*
 * Binds a Java EE service-ref element to a JAXB object that JAXB fills by direct field access,
 * with every child element in the javaee namespace. Repeating children (descriptions, display
 * names, icons, port component refs, handlers and injection targets) are live lists created on
 * first access and have no setters. Single children use getter/setter pairs. propOrder sets the
 * write order of the fourteen children, and the optional id attribute also serves as an XML ID
 * within the document.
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
@XmlType(name="service-refType", namespace="http://java.sun.com/xml/ns/javaee", propOrder={"description", "displayName", "icon", "serviceRefName", "serviceInterface", "serviceRefType", "wsdlFile", "jaxrpcMappingFile", "serviceQname", "portComponentRef", "handler", "handlerChains", "mappedName", "injectionTarget"})
public class ServiceRefType
{
    @XmlElement(namespace="http://java.sun.com/xml/ns/javaee")
    protected List<DescriptionType> description;
    @XmlElement(name="display-name", namespace="http://java.sun.com/xml/ns/javaee")
    protected List<DisplayNameType> displayName;
    @XmlElement(namespace="http://java.sun.com/xml/ns/javaee")
    protected List<IconType> icon;
    // One of the two children marked required, with serviceInterface. Nothing in this class checks
    // it, so it stays null until JAXB reads it or a caller sets it.
    @XmlElement(name="service-ref-name", namespace="http://java.sun.com/xml/ns/javaee", required=true)
    protected JndiNameType serviceRefName;
    @XmlElement(name="service-interface", namespace="http://java.sun.com/xml/ns/javaee", required=true)
    protected FullyQualifiedClassType serviceInterface;
    // Uses the same class-name wrapper type as serviceInterface, but this one is optional.
    @XmlElement(name="service-ref-type", namespace="http://java.sun.com/xml/ns/javaee")
    protected FullyQualifiedClassType serviceRefType;
    @XmlElement(name="wsdl-file", namespace="http://java.sun.com/xml/ns/javaee")
    protected XsdAnyURIType wsdlFile;
    @XmlElement(name="jaxrpc-mapping-file", namespace="http://java.sun.com/xml/ns/javaee")
    protected PathType jaxrpcMappingFile;
    @XmlElement(name="service-qname", namespace="http://java.sun.com/xml/ns/javaee")
    protected XsdQNameType serviceQname;
    @XmlElement(name="port-component-ref", namespace="http://java.sun.com/xml/ns/javaee")
    protected List<PortComponentRefType> portComponentRef;
    @XmlElement(namespace="http://java.sun.com/xml/ns/javaee")
    protected List<ServiceRefHandlerType> handler;
    @XmlElement(name="handler-chains", namespace="http://java.sun.com/xml/ns/javaee")
    protected ServiceRefHandlerChainsType handlerChains;
    @XmlElement(name="mapped-name", namespace="http://java.sun.com/xml/ns/javaee")
    protected XsdStringType mappedName;
    @XmlElement(name="injection-target", namespace="http://java.sun.com/xml/ns/javaee")
    protected List<InjectionTargetType> injectionTarget;
    // When JAXB reads this attribute, CollapsedStringAdapter trims it and folds inner whitespace
    // runs to one space, so " ref  1 " is stored as "ref 1". @XmlID then registers that value so
    // that IDREF fields elsewhere in the same document can point at this element, which requires
    // it to be unique in that document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name="ID")
    protected String id;

    // Creates the list on first call, so an element read without any description child gives an
    // empty list rather than null. The field itself is returned, so additions are marshalled in
    // list order.
    public List<DescriptionType> getDescription()
    {
        if (description == null)
        {
            description = new ArrayList();
        }
        return description;
    }

    public List<DisplayNameType> getDisplayName()
    {
        if (displayName == null)
        {
            displayName = new ArrayList();
        }
        return displayName;
    }

    public List<IconType> getIcon()
    {
        if (icon == null)
        {
            icon = new ArrayList();
        }
        return icon;
    }

    public JndiNameType getServiceRefName()
    {
        return serviceRefName;
    }

    public void setServiceRefName(JndiNameType value)
    {
        serviceRefName = value;
    }

    public FullyQualifiedClassType getServiceInterface()
    {
        return serviceInterface;
    }

    public void setServiceInterface(FullyQualifiedClassType value)
    {
        serviceInterface = value;
    }

    public FullyQualifiedClassType getServiceRefType()
    {
        return serviceRefType;
    }

    public void setServiceRefType(FullyQualifiedClassType value)
    {
        serviceRefType = value;
    }

    public XsdAnyURIType getWsdlFile()
    {
        return wsdlFile;
    }

    public void setWsdlFile(XsdAnyURIType value)
    {
        wsdlFile = value;
    }

    public PathType getJaxrpcMappingFile()
    {
        return jaxrpcMappingFile;
    }

    public void setJaxrpcMappingFile(PathType value)
    {
        jaxrpcMappingFile = value;
    }

    public XsdQNameType getServiceQname()
    {
        return serviceQname;
    }

    public void setServiceQname(XsdQNameType value)
    {
        serviceQname = value;
    }

    // Lazy live list like getDescription; each entry is written as a port-component-ref element
    // after service-qname.
    public List<PortComponentRefType> getPortComponentRef()
    {
        if (portComponentRef == null)
        {
            portComponentRef = new ArrayList();
        }
        return portComponentRef;
    }

    // Lazy live list; handler entries are written before the single handler-chains child,
    // following propOrder.
    public List<ServiceRefHandlerType> getHandler()
    {
        if (handler == null)
        {
            handler = new ArrayList();
        }
        return handler;
    }

    public ServiceRefHandlerChainsType getHandlerChains()
    {
        return handlerChains;
    }

    public void setHandlerChains(ServiceRefHandlerChainsType value)
    {
        handlerChains = value;
    }

    public XsdStringType getMappedName()
    {
        return mappedName;
    }

    public void setMappedName(XsdStringType value)
    {
        mappedName = value;
    }

    // Lazy live list, written last among the children; an empty list produces no injection-target
    // elements.
    public List<InjectionTargetType> getInjectionTarget()
    {
        if (injectionTarget == null)
        {
            injectionTarget = new ArrayList();
        }
        return injectionTarget;
    }

    public String getId()
    {
        return id;
    }

    // Stores the value exactly as given. Collapsing happens only when JAXB reads the attribute, so
    // padded text set here is written out padded.
    public void setId(String value)
    {
        id = value;
    }

}
