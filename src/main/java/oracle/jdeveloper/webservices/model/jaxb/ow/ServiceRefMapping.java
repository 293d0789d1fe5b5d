/*
 * Binds one service-ref-mapping XML element to a JAXB object whose fields JAXB reads and writes
 * directly, so the getters and setters serve only Java callers. Single-valued children use plain
 * getter/setter pairs. The three repeating children are live lists created on first access and
 * have no setter, so callers add or remove items on the list a getter returns. propOrder fixes the
 * order in which the child elements are written.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="service-ref-mapping", propOrder={"serviceImplClass", "wsdlFile", "wsdlLocation", "serviceQname", "typeMappings", "stubProperty", "callProperty", "portInfo"})
public class ServiceRefMapping
{
    @XmlElement(name="service-impl-class")
    protected String serviceImplClass;
    @XmlElement(name="wsdl-file")
    protected WsdlFile wsdlFile;
    @XmlElement(name="wsdl-location")
    protected WsdlLocation wsdlLocation;
    @XmlElement(name="service-qname")
    protected FullyQualifiedNameType serviceQname;
    @XmlElement(name="type-mappings")
    protected TypeMappingsType typeMappings;
    @XmlElement(name="stub-property")
    protected List<ServRefPropertyType> stubProperty;
    @XmlElement(name="call-property")
    protected List<ServRefPropertyType> callProperty;
    @XmlElement(name="port-info")
    protected List<PortInfoType> portInfo;
    // Marked required in the schema mapping, yet setName accepts null; in that case JAXB writes no
    // name attribute.
    @XmlAttribute(required=true)
    protected String name;

    public String getServiceImplClass()
    {
        return serviceImplClass;
    }

    public void setServiceImplClass(String serviceImplClass)
    {
        this.serviceImplClass = serviceImplClass;
    }

    public WsdlFile getWsdlFile()
    {
        return wsdlFile;
    }


    public void setWsdlFile(WsdlFile wsdlFile)
    {
        this.wsdlFile = wsdlFile;
    }

    public WsdlLocation getWsdlLocation()
    {
        return wsdlLocation;
    }


    public void setWsdlLocation(WsdlLocation wsdlLocation)
    {
        this.wsdlLocation = wsdlLocation;
    }

    public FullyQualifiedNameType getServiceQname()
    {
        return serviceQname;
    }


    public void setServiceQname(FullyQualifiedNameType serviceQname)
    {
        this.serviceQname = serviceQname;
    }

    public TypeMappingsType getTypeMappings()
    {
        return typeMappings;
    }


    public void setTypeMappings(TypeMappingsType typeMappings)
    {
        this.typeMappings = typeMappings;
    }

    // Creates the backing list on first call, so a mapping read from XML with no stub-property
    // element, or built by hand, still yields an empty list instead of null. The list returned is
    // the field itself, so edits to it are what the next marshal writes.
    public List<ServRefPropertyType> getStubProperty()
    {
        if (stubProperty == null)
        {
            stubProperty = new ArrayList();
        }
        return stubProperty;
    }

    // Same lazy creation as getStubProperty; entries are written as call-property elements in list
    // order.
    public List<ServRefPropertyType> getCallProperty()
    {
        if (callProperty == null)
        {
            callProperty = new ArrayList();
        }
        return callProperty;
    }

    // Same lazy creation; each PortInfoType added here becomes one port-info element, written
    // after all call properties.
    public List<PortInfoType> getPortInfo()
    {
        if (portInfo == null)
        {
            portInfo = new ArrayList();
        }
        return portInfo;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

}
