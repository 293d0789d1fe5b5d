/*
 * Describes one client-side port: the WSDL port name, endpoint interface, MTOM support, stub and
 * call properties, runtime, policy references and per-operation settings, written in that order.
 * The two property lists are created lazily and edited in place. The other parts are single
 * optional values with plain accessors. Runtime and operations use the client types, where
 * PortComponent and PolicyType use the server types.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "port-infoType", propOrder = {
    "wsdlPort",
    "serviceEndpointInterface",
    "mtomSupport",
    "stubProperty",
    "callProperty",
    "runtime",
    "policyReferences",
    "operations"
})
public class PortInfoType {

    @XmlElement(name = "wsdl-port")
    protected FullyQualifiedNameType wsdlPort;
    // A plain string here, unlike the class-typed endpoint interface in PortComponentRefType.
    @XmlElement(name = "service-endpoint-interface")
    protected String serviceEndpointInterface;
    // JAXB applies the default only to an empty element present in the input; if the element is
    // absent, getMtomSupport returns null.
    @XmlElement(name = "mtom-support", defaultValue = "false")
    protected MtomSupportType mtomSupport;
    // Stub and call properties share ServRefPropertyType but are kept in separate lists, each in
    // the document order of its own elements.
    @XmlElement(name = "stub-property")
    protected List<ServRefPropertyType> stubProperty;
    @XmlElement(name = "call-property")
    protected List<ServRefPropertyType> callProperty;
    protected ClientPortRuntimeType runtime;
    @XmlElement(name = "policy-references")
    protected PolicyReferences policyReferences;
    protected ClientOperationsType operations;

    public FullyQualifiedNameType getWsdlPort() {
        return wsdlPort;
    }

    public void setWsdlPort(FullyQualifiedNameType value) {
        this.wsdlPort = value;
    }

    public String getServiceEndpointInterface() {
        return serviceEndpointInterface;
    }

    public void setServiceEndpointInterface(String value) {
        this.serviceEndpointInterface = value;
    }

    public MtomSupportType getMtomSupport() {
        return mtomSupport;
    }

    public void setMtomSupport(MtomSupportType value) {
        this.mtomSupport = value;
    }

    // Creates the list on first access and returns it live, which is why there is no setter.
    // Adding an item here makes it appear as a stub-property element when marshalled, and
    // getCallProperty works the same way for call-property.
    public List<ServRefPropertyType> getStubProperty() {
        if (stubProperty == null) {
            stubProperty = new ArrayList<ServRefPropertyType>();
        }
        return this.stubProperty;
    }

    public List<ServRefPropertyType> getCallProperty() {
        if (callProperty == null) {
            callProperty = new ArrayList<ServRefPropertyType>();
        }
        return this.callProperty;
    }

    public ClientPortRuntimeType getRuntime() {
        return runtime;
    }

    public void setRuntime(ClientPortRuntimeType value) {
        this.runtime = value;
    }

    public PolicyReferences getPolicyReferences() {
        return policyReferences;
    }

    public void setPolicyReferences(PolicyReferences value) {
        this.policyReferences = value;
    }

    public ClientOperationsType getOperations() {
        return operations;
    }

    public void setOperations(ClientOperationsType value) {
        this.operations = value;
    }

}
