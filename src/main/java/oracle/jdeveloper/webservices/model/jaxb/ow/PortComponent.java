/*
 * Describes one exposed web-service port as a port-component element. It covers the port's
 * address, implementor, transport security, REST, SOAP and MTOM support, runtime and policy
 * settings, deployment, publication, logging, and an optional asynchronous section, plus the name,
 * enabled, style and binding attributes. Only the name attribute is marked required. The nested
 * Async class holds the asynchronous settings and in turn nests Response, which names the callback
 * port type and service reference. JAXB fills the fields directly, and only isEnabled adds logic
 * to its accessor.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * An empty propOrder leaves the element order unspecified, so children may appear in any order,
 * unlike the fixed sequences of the sibling types.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "port-component", propOrder = {

})
public class PortComponent {

    @XmlElement(name = "endpoint-address-uri")
    protected String endpointAddressUri;
    // Fields without @XmlElement bind to elements named after the field, such as implementor,
    // runtime, operations, deployment and async.
    protected Implementor implementor;
    @XmlElement(name = "ejb-transport-security-constraint")
    protected EjbTransportSecurityConstraint ejbTransportSecurityConstraint;
    protected ServerPortRuntimeType runtime;
    @XmlElement(name = "policy-references")
    protected PolicyReferences policyReferences;
    protected ServerOperationsType operations;
    protected Deployment deployment;
    // JAXB applies defaultValue only to an element that is present but empty. If the element is
    // absent, the field stays null and the getter returns null rather than false.
    @XmlElement(name = "use-dime-encoding", defaultValue = "false")
    protected Boolean useDimeEncoding;
    // Null means the element was absent; getMaxRequestSize does not substitute the declared -1.
    @XmlElement(name = "max-request-size", defaultValue = "-1")
    protected Long maxRequestSize;
    @XmlElement(name = "jms-address")
    protected JmsAddress jmsAddress;
    @XmlElement(name = "rest-support", defaultValue = "false")
    protected Boolean restSupport;
    // soap-support declares a default of true, the reverse of rest-support, but both getters still
    // return null when the element is missing.
    @XmlElement(name = "soap-support", defaultValue = "true")
    protected Boolean soapSupport;
    @XmlElement(name = "mtom-support", defaultValue = "false")
    protected MtomSupportType mtomSupport;
    @XmlElement(name = "uddi-publication")
    protected UddiPublicationType uddiPublication;
    @XmlElement(name = "endpoint-identifier")
    protected String endpointIdentifier;
    @XmlElement(name = "soap-xml")
    protected SoapXmlType soapXml;
    @XmlElement(name = "servlet-link")
    protected String servletLink;
    @XmlElement(name = "logging-level")
    protected String loggingLevel;
    // Holds the asynchronous settings; null unless an async element is present.
    protected PortComponent.Async async;
    // The only required part of a port component, though nothing here rejects a null name.
    @XmlAttribute(required = true)
    protected String name;
    // Boxed so that an absent attribute is null, which isEnabled turns into true.
    @XmlAttribute
    protected Boolean enabled;
    @XmlAttribute
    protected String style;
    // Kept as plain text and not parsed into a QName, unlike Response.portType.
    @XmlAttribute
    protected String bindingQName;

    public String getEndpointAddressUri() {
        return endpointAddressUri;
    }

    public void setEndpointAddressUri(String value) {
        this.endpointAddressUri = value;
    }

    public Implementor getImplementor() {
        return implementor;
    }

    public void setImplementor(Implementor value) {
        this.implementor = value;
    }

    public EjbTransportSecurityConstraint getEjbTransportSecurityConstraint() {
        return ejbTransportSecurityConstraint;
    }

    public void setEjbTransportSecurityConstraint(EjbTransportSecurityConstraint value) {
        this.ejbTransportSecurityConstraint = value;
    }

    public ServerPortRuntimeType getRuntime() {
        return runtime;
    }

    public void setRuntime(ServerPortRuntimeType value) {
        this.runtime = value;
    }

    public PolicyReferences getPolicyReferences() {
        return policyReferences;
    }

    public void setPolicyReferences(PolicyReferences value) {
        this.policyReferences = value;
    }

    public ServerOperationsType getOperations() {
        return operations;
    }

    public void setOperations(ServerOperationsType value) {
        this.operations = value;
    }

    public Deployment getDeployment() {
        return deployment;
    }

    public void setDeployment(Deployment value) {
        this.deployment = value;
    }

    // Returns the boxed field, so a caller that unboxes it gets a NullPointerException when the
    // element was absent.
    public Boolean isUseDimeEncoding() {
        return useDimeEncoding;
    }

    public void setUseDimeEncoding(Boolean value) {
        this.useDimeEncoding = value;
    }

    public Long getMaxRequestSize() {
        return maxRequestSize;
    }

    public void setMaxRequestSize(Long value) {
        this.maxRequestSize = value;
    }

    public JmsAddress getJmsAddress() {
        return jmsAddress;
    }

    public void setJmsAddress(JmsAddress value) {
        this.jmsAddress = value;
    }

    public Boolean isRestSupport() {
        return restSupport;
    }

    public void setRestSupport(Boolean value) {
        this.restSupport = value;
    }

    public Boolean isSoapSupport() {
        return soapSupport;
    }

    public void setSoapSupport(Boolean value) {
        this.soapSupport = value;
    }

    public MtomSupportType getMtomSupport() {
        return mtomSupport;
    }

    public void setMtomSupport(MtomSupportType value) {
        this.mtomSupport = value;
    }

    public UddiPublicationType getUddiPublication() {
        return uddiPublication;
    }

    public void setUddiPublication(UddiPublicationType value) {
        this.uddiPublication = value;
    }

    public String getEndpointIdentifier() {
        return endpointIdentifier;
    }

    public void setEndpointIdentifier(String value) {
        this.endpointIdentifier = value;
    }

    public SoapXmlType getSoapXml() {
        return soapXml;
    }

    public void setSoapXml(SoapXmlType value) {
        this.soapXml = value;
    }

    public String getServletLink() {
        return servletLink;
    }

    public void setServletLink(String value) {
        this.servletLink = value;
    }

    public String getLoggingLevel() {
        return loggingLevel;
    }

    public void setLoggingLevel(String value) {
        this.loggingLevel = value;
    }

    public PortComponent.Async getAsync() {
        return async;
    }

    public void setAsync(PortComponent.Async value) {
        this.async = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Unlike the Boolean getters above, this returns a primitive: null maps to true, and an
    // explicit false stays false.
    public boolean isEnabled() {
        if (enabled == null) {
            return true;
        } else {
            return enabled;
        }
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String value) {
        this.style = value;
    }

    public String getBindingQName() {
        return bindingQName;
    }

    public void setBindingQName(String value) {
        this.bindingQName = value;
    }

    // Binds the anonymous type of the async element: an optional JMS address, callback interface
    // name and response, written in that order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "jmsAddress",
        "callbackInterface",
        "response"
    })
    public static class Async {

        // Separate from the port's own jmsAddress field, although both use the JmsAddress type and
        // the jms-address element name.
        @XmlElement(name = "jms-address")
        protected JmsAddress jmsAddress;
        @XmlElement(name = "callback-interface")
        protected String callbackInterface;
        protected PortComponent.Async.Response response;

        public JmsAddress getJmsAddress() {
            return jmsAddress;
        }

        public void setJmsAddress(JmsAddress value) {
            this.jmsAddress = value;
        }

        public String getCallbackInterface() {
            return callbackInterface;
        }

        public void setCallbackInterface(String value) {
            this.callbackInterface = value;
        }

        public PortComponent.Async.Response getResponse() {
            return response;
        }

        public void setResponse(PortComponent.Async.Response value) {
            this.response = value;
        }

        // Anonymous type of the async response element: the port type, then the service reference
        // name.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "portType",
            "serviceRefName"
        })
        public static class Response {

            // JAXB converts the element text to a QName by resolving its prefix against the
            // namespaces in scope. For example, "ns:Port" yields the namespace bound to ns and the
            // local part Port.
            @XmlElement(name = "port-type")
            protected QName portType;
            @XmlElement(name = "service-ref-name")
            protected String serviceRefName;

            public QName getPortType() {
                return portType;
            }

            public void setPortType(QName value) {
                this.portType = value;
            }

            public String getServiceRefName() {
                return serviceRefName;
            }

            public void setServiceRefName(String value) {
                this.serviceRefName = value;
            }

        }

    }

}
