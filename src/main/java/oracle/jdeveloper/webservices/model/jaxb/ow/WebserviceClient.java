package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Access is by field. Children are written as service-qname, type-mappings, then the port-info
 * entries, as fixed by propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webservice-client", propOrder = {
    "serviceQname",
    "typeMappings",
    "portInfo"
})
public class WebserviceClient {

    // Optional, and null when the element is absent.
    @XmlElement(name = "service-qname")
    protected FullyQualifiedNameType serviceQname;
    @XmlElement(name = "type-mappings")
    protected TypeMappingsType typeMappings;
    // One entry per port-info element, in document order. The list stays null until getPortInfo is
    // first called.
    @XmlElement(name = "port-info")
    protected List<PortInfoType> portInfo;

    /**
     * Gets the value of the serviceQname property.
     * 
     * @return
     *     possible object is
     *     {@link FullyQualifiedNameType }
     *     
     */
    public FullyQualifiedNameType getServiceQname() {
        return serviceQname;
    }

    /**
     * Sets the value of the serviceQname property.
     * 
     * @param value
     *     allowed object is
     *     {@link FullyQualifiedNameType }
     *     
     */
    public void setServiceQname(FullyQualifiedNameType value) {
        this.serviceQname = value;
    }

    /**
     * Gets the value of the typeMappings property.
     * 
     * @return
     *     possible object is
     *     {@link TypeMappingsType }
     *     
     */
    public TypeMappingsType getTypeMappings() {
        return typeMappings;
    }

    /**
     * Sets the value of the typeMappings property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeMappingsType }
     *     
     */
    public void setTypeMappings(TypeMappingsType value) {
        this.typeMappings = value;
    }

    /**
     * Gets the value of the portInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the portInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPortInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PortInfoType }
     * 
     * 
     */
    public List<PortInfoType> getPortInfo() {
        // Created lazily so the getter never returns null. A read-only call leaves an empty list,
        // which marshals to no port-info elements.
        if (portInfo == null) {
            portInfo = new ArrayList<PortInfoType>();
        }
        return this.portInfo;
    }

}
