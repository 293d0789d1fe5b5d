package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The developer must specify each role that is allowed to invoke the
 * EJB protected by the security constraint.
 * 
 * The developer can also specify the transport guarantee, which
 * indicates transport securities guaranteed by the serive.
 * 
 * A security constraint must specify the wsdl URLs it applies to, and
 * optionally the SOAP ports. A URL (and port) may appear in multiple security
 * constraints. The Security Role must be defined in the
 * ejb-security-role block. All of the roles indicated must be defined
 * in the application.xml. A security role may be associated with exactly one
 * security role.
 * 
 * Example XML with test http transport:
 * <ejb-transport-security-constraint>
 * <wsdl-url>ejb:/jndi/ejb/baz_0#oracle.demo.baz.Baz</wsdl-url>
 * <role-name>foo</role-name>
 * <role-name>bar</role-name>
 * <transport-guarantee>NONE</transport-guarantee>
 * </ejb-transport-security-constraint>
 * 
 * Example XML with ssl transport and soap:port:
 * <ejb-transport-security-constraint>
 * <wsdl-url>ejb:/jndi/ejb/baz_0#oracle.demo.baz.Baz</wsdl-url>
 * <soap-port>foo</soap-port>
 * <soap-port>bar</soap-port>
 * <role-name>foo</role-name>
 * <role-name>bar</role-name>
 * <transport-guarantee>CONFIDENTIAL</transport-guarantee>
 * </ejb-transport-security-constraint>
 * 
 * Used in: webservice-bindings
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-transport-security-constraint", propOrder = {
    "wsdlUrl",
    "soapPort",
    "roleName",
    "transportGuarantee"
})
public class EjbTransportSecurityConstraint {

    // The propOrder names must match these field names exactly. Output order is wsdl-url,
    // soap-port, role-name, then transport-guarantee.
    @XmlElement(name = "wsdl-url")
    protected Object wsdlUrl;
    // Each list entry becomes one repeated soap-port element, written in list order.
    @XmlElement(name = "soap-port")
    protected List<String> soapPort;
    // Each list entry becomes one repeated role-name element, written in list order.
    @XmlElement(name = "role-name")
    protected List<String> roleName;
    @XmlElement(name = "transport-guarantee")
    protected TransportGuarantee transportGuarantee;

    /**
     * The URL to a compiled WSDL file
     *
     */
    public Object getWsdlUrl() {
        return wsdlUrl;
    }

    public void setWsdlUrl(Object value) {
        this.wsdlUrl = value;
    }

    /**
     * The SOAP ports that can be accessed by the client. This accessor returns a reference to
     * the live list, not a snapshot; add a port with <CODE>getSoapPort().add(newItem)</CODE>.
     *
     */
    public List<String> getSoapPort() {
        if (soapPort == null) {
            soapPort = new ArrayList<String>();
        }
        return this.soapPort;
    }

    public void setSoapPort(List<String> value) {
        this.soapPort = value;
    }

    /**
     * Gets the value of the roleName property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the roleName property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRoleName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getRoleName() {
        // Created lazily, so an absent role-name element and an empty list look the same to
        // callers; this getter never returns null.
        if (roleName == null) {
            roleName = new ArrayList<String>();
        }
        return this.roleName;
    }

    /**
     * The transport constraint indicates the requirement for
     * transport security
     *
     */
    public TransportGuarantee getTransportGuarantee() {
        return transportGuarantee;
    }

    // Null removes the transport-guarantee element from the output.
    public void setTransportGuarantee(TransportGuarantee value) {
        this.transportGuarantee = value;
    }

}
