/*
 * Reads and writes security settings in two descriptors: the server-side oracle-webservices
 * document for a Java service and the client-side oracle-webservice-clients document for a proxy.
 * The populate methods parse a descriptor and use JAXB to unmarshal each runtime/security-port and
 * runtime/security-operation element into a SecurityModel, with operations keyed "port:operation".
 * The update methods go the other way. They rebuild each runtime element, marshal the model's
 * config into it, then commit and save the IDE XmlModel. getWebServicesXMLDocument returns the
 * document either under a read lock, which the caller must release, or inside a transaction, which
 * the update methods later commit. The remaining helpers build initial descriptors and write a
 * document to a URL.
 */
package oracle.jdeveloper.webservices.model;

import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.jaxb.ow.SecurityConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SecurityOperationConfigType;
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.util.XmlModelUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDOMImplementation;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OracleWebServicesUtils {

    /**
     * Name of the runtime child element looked up and created under port-component, port-info and
     * operation elements. Security config is always written inside it.
     */
    private static final String RUNTIME = "runtime";

    /**
     * Token stored in the runtime element's enabled attribute. It is the whole value of a newly
     * created runtime element and the word appended to an existing list.
     */
    private static final String SECURITY = "security";

    /**
     * JAXB context path used by every marshal and unmarshal here. JAXBContext.newInstance needs
     * this package to supply an ObjectFactory or jaxb.index for the security types.
     */
    private static final String JAXB_SECURITY_CONTEXT_PACKAGE =
        "oracle.jdeveloper.webservices.model.security";

    private static XMLElement getOperationElement(JavaOperation operation,
                                                  XMLDocument doc) throws Exception {
        String operationName = operation.getName();
        // Matches the operation by name alone under the server descriptor root. If two
        // port-components declare the same operation name, the first in document order is
        // returned. Returns null when nothing matches.
        return (XMLElement)doc.selectSingleNode("/oracle-webservices/webservice-description/port-component/operations/operation[@name='" +
                                             operationName + "']");
    }

    private static XMLElement getOperationElement(ProxyOperation operation,
                                                  String portName,
                                                  XMLDocument doc) throws Exception {
        String operationName = operation.getName();
        // Selects the port-info by its wsdl-port localpart first, then the operation by name, so
        // equal operation names in different ports stay apart. With port "EchoPort" and operation
        // "echo", only the echo operation of that port-info is returned, or null if it is absent.
        return (XMLElement)doc.selectSingleNode("/oracle-webservice-clients/webservice-client/port-info[wsdl-port/@localpart='" +
                                             portName +
                                             "']/operations/operation[@name='" +
                                             operationName + "']");
    }

    private static XMLElement getPortElement(String portName,
                                             XMLDocument doc) throws Exception {
        // Uses the descendant axis, so a port-component is found at any depth below the root by
        // its name attribute. This differs from the absolute path used for operations.
        return (XMLElement)doc.selectSingleNode("//webservice-description/port-component[@name='" +
                                             portName + "']");
    }

    private static XMLElement getClientPortElement(String portName,
                                                   XMLDocument doc) throws Exception {
        // For Debugging
        try {
            doc.print(System.out);
        } catch (Exception e) {

        }
        // Returns the port-info whose wsdl-port localpart matches portName. The name sits inside a
        // single-quoted XPath literal, so it must not contain a single quote.
        return (XMLElement)doc.selectSingleNode("/oracle-webservice-clients/webservice-client/port-info[wsdl-port/@localpart='" +
                                                portName + "']");
    }

    private static NodeList getProxyPortOperationElements(String portName,
                                                          XMLDocument doc) throws Exception {
        XMLElement portElement = getClientPortElement(portName, doc);
        // Relative path from the port-info to the operation children of its operations element.
        // Yields an empty NodeList when the port declares no operations.
        return portElement.selectNodes("operations/operation");
    }

    private static NodeList getPortOperationElements(String portName,
                                                     XMLDocument doc) throws Exception {
        XMLElement portElement = getPortElement(portName, doc);
        // Server-side counterpart: the operation children of the named port-component, in document
        // order, which populateSecurityModelFromDescriptor walks.
        return portElement.selectNodes("operations/operation");
    }

    private static Node getPortOperationsElement(String portName,
                                                 XMLDocument doc) throws Exception {
        XMLElement portElement = getPortElement(portName, doc);
        // Returns the operations element itself. marshalToNode uses it as the anchor the runtime
        // element is moved in front of.
        return portElement.selectSingleNode("operations");
    }

    private static Node getProxyPortOperationsElement(String proxyPortName,
                                                      XMLDocument doc) throws Exception {
        XMLElement portElement = getClientPortElement(proxyPortName, doc);
        // Client-side anchor for the same reordering: the operations element of the port-info
        // chosen by wsdl-port localpart.
        return portElement.selectSingleNode("operations");
    }

    private static XMLElement getRuntimeElement(XMLElement portOrOperationElement) throws Exception {
        // Returns only the first runtime child, or null when there is none.
        // getOrCreateRuntimeElement treats null as the signal to create one.
        return (XMLElement)portOrOperationElement.selectSingleNode(RUNTIME);
    }

    private static XMLElement getPortSecurityElement(XMLElement portElement) throws Exception {
        // For Debugging
        try {
            portElement.print(System.out);
        } catch (Exception e) {

        }
        // Path runtime/security-port. Null when the port has no runtime element or no
        // security-port inside it, which isSecure reads as not secure.
        return (XMLElement)portElement.selectSingleNode(RUNTIME + "/" + "security-port");
    }

    private static XMLElement getOperationSecurityElement(XMLElement portElement) throws Exception {
        // Despite the parameter name, populate calls this with operation elements. Returns
        // runtime/security-operation or null, and null makes populate skip that operation.
        return (XMLElement)portElement.selectSingleNode(RUNTIME + "/" + "security-operation");
    }


    /**
     * Update the oracle-webservices DD with the new Security Elements.
     * @param model
     * @param securityModel
     * @param doc
     * @throws Exception
     */
    public static void updateSecurityElementsInDD(WebServiceProxy model,
                                                  SecurityModel securityModel,
                                                  XMLDocument doc) throws Exception {
        // Visits every proxy port in list order. Port-level security is updated first, then each
        // of the port's operations that exists in the descriptor.
        List proxyPorts = model.getPorts();
        for (int i = 0; i < proxyPorts.size(); i++) {
            ProxyPort port = (ProxyPort)proxyPorts.get(i);
            String portName = port.getName();
            XMLElement portElement = getClientPortElement(portName, doc);
            // The same port security model from securityModel is passed for every port. Each call
            // locates its own port-info through portName.
            updatePortSecurityElements(portName, model, securityModel.getPortSecurityModel(),
                                       portElement, doc);
            List operations = port.getOperations();
            for (int k = 0; k < operations.size(); k++) {
                ProxyOperation op = (ProxyOperation)operations.get(k);
                // Null means the descriptor has no operation element for this port and name. That
                // operation is skipped and not created.
                XMLElement operationElement = getOperationElement(op, portName, doc);
                if (operationElement != null) {
                    updateOperationSecurityElements(portName, model,
                                                    securityModel.getOperationSecurityModel(portName +
                                                                                            ":" +
                                                                                            op.getName()),
                                                    operationElement, doc);
                }
            }
        }
        // Commits and saves once, after all ports are done. The document is expected to come from
        // getWebServicesXMLDocument(model, true), whose transaction on the same file's XmlModel is
        // the one committed here.
        saveXMLToFile(model);
    }


    /**
     * Update the oracle-webservices DD with the new Security Elements.
     * @param model
     * @param securityModel
     * @param doc
     * @throws Exception
     */
    public static void updateSecurityElementsInDD(JavaWebService model,
                                                  SecurityModel securityModel,
                                                  XMLDocument doc) throws Exception {

        // A Java service is handled through its default port only. There is a single
        // port-component, plus the operations of the default port type.
        String portName = model.getDefaultPort().getName();
        XMLElement portElement = getPortElement(portName, doc);
        if (portName != null)
            updatePortSecurityElements(model, securityModel.getPortSecurityModel(), portElement,
                                       doc);

        List operations = model.getDefaultPortType().getOperations();
        for (int i = 0; i < operations.size(); i++) {
            JavaOperation op = (JavaOperation)operations.get(i);
            // Operation lookup is by name under the descriptor root. A null result skips the
            // operation without creating it.
            XMLElement operationElement = getOperationElement(op, doc);
            if (operationElement != null)
                updateOperationSecurityElements(model,
                                                securityModel.getOperationSecurityModel(portName +
                                                                                        ":" +
                                                                                        op.getName()),
                                                operationElement, doc);
        }
        // Commits the transaction opened for update and writes the oracle-webservices file to
        // disk.
        saveXMLToFile(model);
    }

    public static XMLDocument getWebServicesXMLDocument(WebService model,
                                                        boolean forUpdate) throws Exception {
        // Resolves the IDE node for the descriptor URL and its XmlModel in the target project.
        // With forUpdate, a transaction is opened, which saveXMLToFile later commits. Otherwise a
        // read lock is taken, which the caller must release, as isSecure does in its finally
        // block.
        XMLSourceNode xsn =
            (XMLSourceNode)NodeFactory.find(model.getOracleWebservicesXMLFile());
        XmlModel xmlModel = XmlModelUtil.getModel(model.getTargetProject(), xsn);
        if (forUpdate)
            xmlModel.startTransaction(GeneratorArb.getString(50));
        else
            xmlModel.acquireReadLock();
        return (XMLDocument)xmlModel.getDocument();
    }

    public static XMLDocument getWebServicesXMLDocument(WebServiceProxy model,
                                                        boolean forUpdate) throws Exception {
        // Same lock or transaction contract as the WebService overload, applied to the proxy's
        // client descriptor.
        XMLSourceNode xsn = (XMLSourceNode)NodeFactory.find(model.getOracleWebServicesXML());
        XmlModel xmlModel = XmlModelUtil.getModel(model.getTargetProject(), xsn);
        if (forUpdate)
            xmlModel.startTransaction(GeneratorArb.getString(50));
        else
            xmlModel.acquireReadLock();
        return (XMLDocument)xmlModel.getDocument();
    }

    /**
     * Check if security is enabled for a Web Service.
     * @param model
     * @return
     * @throws Exception
     */
    public static boolean isSecure(WebService model) throws Exception {
        // True only when the default port's port-component has runtime/security-port. False when
        // the service has no descriptor URL, or when the model is not a JavaWebService.
        boolean isSecure = false;
        URL webServicesXMLFileURL = model.getOracleWebservicesXMLFile();
        if (webServicesXMLFileURL != null) {
            JAXBContext context = getJAXBContextFor(JAXB_SECURITY_CONTEXT_PACKAGE);
            context.createUnmarshaller();
            if (model instanceof JavaWebService) {
                String portName = ((JavaWebService)model).getDefaultPort().getName();

                try {
                    XMLElement portElement =
                        getPortElement(portName, getWebServicesXMLDocument(model, false));
                    XMLElement securityElement = getPortSecurityElement(portElement);
                    if (securityElement != null) {
                        isSecure = true;
                    }
                } finally {
                    // Resolves the node and XmlModel again from the same URL and project to reach
                    // the model that getWebServicesXMLDocument(model, false) locked, then releases
                    // that read lock.
                    XMLSourceNode xsn =
                        (XMLSourceNode)NodeFactory.find(model.getOracleWebservicesXMLFile());
                    XmlModelUtil.getModel(model.getTargetProject(), xsn).releaseReadLock();
                }
            }
        }
        return isSecure;
    }

    /**
     * Check if security is enabled for any port of a Web Service proxy.
     * @param model
     * @return
     * @throws Exception
     */
    public static boolean isSecure(WebServiceProxy model) throws Exception {
        // True as soon as any proxy port's port-info carries runtime/security-port. The loop stops
        // at the first match.
        boolean isSecure = false;
        URL pddFileURL = model.getOracleWebServicesXML();
        if (pddFileURL != null) {
            JAXBContext context = getJAXBContextFor(JAXB_SECURITY_CONTEXT_PACKAGE);
            context.createUnmarshaller();
            try {
                // Read once under a read lock and shared by all port lookups. The finally block
                // releases the lock through the same file's XmlModel.
                XMLDocument doc = getWebServicesXMLDocument(model, false);
                List proxyPorts = model.getPorts();
                for (int i = 0; i < proxyPorts.size(); i++) {
                    ProxyPort port = (ProxyPort)proxyPorts.get(i);
                    String portName = port.getName();
                    XMLElement portElement =
                        getClientPortElement(portName, doc);
                    XMLElement securityElement = getPortSecurityElement(portElement);
                    if (securityElement != null) {
                        isSecure = true;
                        break;
                    }
                }
            } finally {
                XMLSourceNode xsn = (XMLSourceNode)NodeFactory.find(model.getOracleWebServicesXML());
                XmlModelUtil.getModel(model.getTargetProject(), xsn).releaseReadLock();
            }
        }
        return isSecure;
    }


    public static void updateReliabilityElementsInDD(JavaWebService model,
                                                     Object reliabilityModel,
                                                     XMLDocument doc) {
    }

    /**
     * Remove the old Oracle webservice elements from that node and add the new
     * Element with the feature enabled attribute.
     * @param node Node that needs to be cleaned.
     * @return the newly added runtime element.
     */
    private static XMLElement deleteOldElementsFromNode(XMLElement node,
                                                        String enabledFeatures) {
        // Detaches the old runtime element together with all its children. Any earlier
        // security-port or security-operation content is dropped, and only the enabled list
        // carries over to the new element.
        Node parent = node.getParentNode();
        parent.removeChild(node);
        XMLDocument theDoc = node.getDocument();
        XMLElement runtimeElement = (XMLElement)theDoc.createElement(RUNTIME);
        // New Element.
        if (enabledFeatures.indexOf(SECURITY) == -1) {
            enabledFeatures += " " + SECURITY;

        }

        runtimeElement.setAttribute("enabled", enabledFeatures);
        // The new runtime element goes last among the parent's children, for example after
        // operations in a port-component. marshalToNode restores the runtime-before-operations
        // order for ports.
        parent.appendChild(runtimeElement);
        return runtimeElement;
    }

    /**
     * Get or create new Element in DD Document.
     * @param element
     * @param doc
     * @return XMLElement
     * @throws Exception
     */
    private static XMLElement getOrCreateRuntimeElement(XMLElement element,
                                                        XMLDocument doc) throws Exception {
        // Either way, the result is an empty runtime element attached to element and ready to
        // receive marshalled config. A fresh one gets enabled="security".
        XMLElement runtimeElement = getRuntimeElement(element);
        if (runtimeElement == null) {
            runtimeElement = (XMLElement)doc.createElement(RUNTIME);
            runtimeElement.setAttribute("enabled", SECURITY);
            element.appendChild(runtimeElement);
        } else {
            // In a parsed element.
            String enabled = runtimeElement.getAttribute("enabled");
            // Keeps the existing enabled tokens and replaces the element, so repeated updates
            // never accumulate stale security children.
            runtimeElement = deleteOldElementsFromNode(runtimeElement, enabled);
        }
        return runtimeElement;
    }

    private static void updatePortSecurityElements(JavaWebService model,
                                                   PortSecurityModel portSecurityModel,
                                                   XMLElement element,
                                                   XMLDocument doc) throws Exception {
        // As for operations, the runtime element is only rebuilt when new config exists, since
        // marshalToNode moves it back in front of the operations. A port without config keeps
        // whatever runtime element it already had.
        if (portSecurityModel != null) {
            SecurityConfigType portSecurity = portSecurityModel.getSecurityPort();
            if (portSecurity != null) {
                // Rebuilds the default port's runtime element, then marshals the security-port
                // config, which also moves runtime ahead of operations.
                XMLElement runtimeElement = getOrCreateRuntimeElement(element, doc);
                marshalToNode(model, portSecurity, runtimeElement, doc);
            }
        }

    }

    private static void updatePortSecurityElements(String portName, WebServiceProxy model,
                                                   PortSecurityModel portSecurityModel,
                                                   XMLElement element,
                                                   XMLDocument doc) throws Exception {
        // Same rule as the Java overload. With no port model or no port config, the port-info is
        // left untouched, including any runtime element it already has.
        if (portSecurityModel != null) {
            SecurityConfigType portSecurity = portSecurityModel.getSecurityPort();
            if (portSecurity != null) {
                XMLElement runtimeElement = getOrCreateRuntimeElement(element, doc);
                // portName is passed through because marshalToNode finds the port-info again by
                // its wsdl-port localpart.
                marshalToNode(portName, model, portSecurity, runtimeElement, doc);
            }
        }

    }

    private static void updateOperationSecurityElements(JavaWebService model,
                                                        OperationSecurityModel operationModel,
                                                        XMLElement element,
                                                        XMLDocument doc) throws Exception {
        if (operationModel != null) {
            SecurityOperationConfigType operationSecurity = operationModel.getSecureOperation();
            if (operationSecurity != null) {
                // Operation elements need no reordering. The security-operation config goes
                // straight into the rebuilt runtime element through marshalToNode's non-port
                // branch.
                XMLElement runtimeElement = getOrCreateRuntimeElement(element, doc);
                marshalToNode(model, operationSecurity, runtimeElement, doc);
            }
        }

    }

    private static void updateOperationSecurityElements(String portName, WebServiceProxy model,
                                                        OperationSecurityModel operationModel,
                                                        XMLElement element,
                                                        XMLDocument doc) throws Exception {
        if (operationModel != null) {
            SecurityOperationConfigType operationSecurity = operationModel.getSecureOperation();
            if (operationSecurity != null) {
                // Client-side operation update. It rebuilds the operation's runtime element and
                // marshals security-operation into it directly.
                XMLElement runtimeElement = getOrCreateRuntimeElement(element, doc);
                marshalToNode(portName, model, operationSecurity, runtimeElement, doc);
            }
        }

    }

    /**
     * Save the XML DD to disk.
     * @param service
     * @throws Exception
     */
    private static void saveXMLToFile(WebService service) throws Exception {
        // Resolves the same node and XmlModel that getWebServicesXMLDocument used, commits the
        // open transaction, then saves the node to disk.
        XMLSourceNode xsn = (XMLSourceNode)NodeFactory.find(service.getOracleWebservicesXMLFile());
        XmlModel model = XmlModelUtil.getModel(service.getTargetProject(), xsn);
        model.commitTransaction(true);
        xsn.save();
    }

    /**
     * Save the XML DD to disk.
     * @param service
     * @throws Exception
     */
    private static void saveXMLToFile(WebServiceProxy service) throws Exception {
        // Client-side counterpart that commits the proxy descriptor's transaction and saves
        // oracle-webservice-clients.
        XMLSourceNode xsn = (XMLSourceNode)NodeFactory.find(service.getOracleWebServicesXML());
        XmlModel model = XmlModelUtil.getModel(service.getTargetProject(), xsn);
        model.commitTransaction(true);
        xsn.save();
    }

    /**
     * Unmarshal the security <b>security-port</b> element
     * from the oracle-webservices.xml DD into a SecurityConfigType Object.
     * @param node
     * @return SecurityConfigType
     * @throws Exception
     */
    private static SecurityConfigType unmarshalPortSecurityFromNode(XMLElement node) throws Exception {

        JAXBContext jc = getJAXBContextFor(JAXB_SECURITY_CONTEXT_PACKAGE);
        Unmarshaller unmarshaller = jc.createUnmarshaller();
        // The JAXB unmarshaller rejects a null node with IllegalArgumentException, so a
        // security-port element must exist. The result is read as a JAXBElement whose value is the
        // port config.
        JAXBElement jaxbElement =
            (JAXBElement)unmarshaller.unmarshal(node);
        if (jaxbElement != null) {
            return (SecurityConfigType)jaxbElement.getValue();
        }
        return null;
    }

    /**
     * Unmarshal the security <b>security-operation</b> element
     * from the oracle-webservices.xml DD into a SecurityOperationConfigType Object.
     * @param node
     * @return SecurityOperationConfigType
     * @throws Exception
     */
    private static SecurityOperationConfigType unmarshalOperationSecurityFromNode(XMLElement node) throws Exception {
        JAXBContext jc = getJAXBContextFor(JAXB_SECURITY_CONTEXT_PACKAGE);
        Unmarshaller unmarshaller = jc.createUnmarshaller();
        // Same contract for operations: the node must be an existing security-operation element,
        // and the config comes from the JAXBElement's value.
        JAXBElement jaxbElement =
            (JAXBElement)unmarshaller.unmarshal(node);
        if (jaxbElement != null) {
            return (SecurityOperationConfigType)jaxbElement.getValue();
        }
        return null;
    }

    /**
     * Marshal a security config object into the oracle-webservice xml DD.
     * @param config
     * @param node
     * @param doc
     * @throws Exception
     */
    private static void marshalToNode(JavaWebService model, Object config, XMLElement node,
                                      XMLDocument doc) throws Exception {

        JAXBContext jc = getJAXBContextFor(JAXB_SECURITY_CONTEXT_PACKAGE);
        Marshaller marshaller = jc.createMarshaller();
        if (config instanceof SecurityConfigType) {
            // The port config is marshalled into a temporary element so that the resulting
            // security-port element can be taken as its first child.
            XMLElement dummy = (XMLElement)doc.createElement("dummy");
            marshaller.marshal(config, dummy);
            // Get the Operations node for a port as the runtime element must be
            // written before the operations.
            String portName = model.getDefaultPort().getName();
            Node operationsElementForPort = getPortOperationsElement(portName, doc);
            // Now get the Port Element
            Node portElement = getPortElement(portName, doc);
            // The node argument is not used in this branch. The runtime element is fetched again
            // from the port-component, which finds the one getOrCreateRuntimeElement just
            // attached.
            Node portRuntimeElement = getRuntimeElement((XMLElement)portElement);
            // appendChild moves the security-port element out of the temporary element and into
            // runtime.
            portRuntimeElement.appendChild(dummy.getFirstChild());
            // Now replace the child Node..
            Node oldOperationsForPort =
                portElement.replaceChild(portRuntimeElement, operationsElementForPort);
            // Re-attaching operations last yields runtime followed by operations. For example,
            // children [operations, runtime] become [runtime, operations].
            portElement.appendChild(oldOperationsForPort);

        } else
            marshaller.marshal(config, node);
    }

    /**
     * Marshal a security config object into the oracle-webservice xml DD.
     * @param config
     * @param node
     * @param doc
     * @throws Exception
     */
    private static void marshalToNode(String portName, WebServiceProxy model, Object config, XMLElement node,
                                      XMLDocument doc) throws Exception {

        JAXBContext jc = getJAXBContextFor(JAXB_SECURITY_CONTEXT_PACKAGE);
        Marshaller marshaller = jc.createMarshaller();
        if (config instanceof SecurityConfigType) {
            XMLElement dummy = (XMLElement)doc.createElement("dummy");
            // Marshalled into a temporary element, from which the security-port child is moved
            // into the port-info's runtime element.
            marshaller.marshal(config, dummy);
            // Get the Operations node for a port as the runtime element must be
            // written before the operations.
            Node operationsElementForPort = getProxyPortOperationsElement(portName, doc);
            // Now get the Port Element
            Node portElement = getClientPortElement(portName, doc);
            // Looks up the runtime element afresh from the port-info chosen by portName, ignoring
            // the node argument, as in the Java overload.
            Node portRuntimeElement = getRuntimeElement((XMLElement)portElement);
            portRuntimeElement.appendChild(dummy.getFirstChild());
            // Now replace the child Node..
            Node oldOperationsForPort =
                portElement.replaceChild(portRuntimeElement, operationsElementForPort);
            // Appending operations restores the initial order [wsdl-port, runtime, operations].
            portElement.appendChild(oldOperationsForPort);

        } else
            marshaller.marshal(config, node);
    }

    /**
     * Debug Utility, Marshal a Object Config to Stdout.
     * @param config
     * @throws Exception
     */
    public static void outputConfig(Object config) throws Exception {
        JAXBContext jc = getJAXBContextFor(JAXB_SECURITY_CONTEXT_PACKAGE);
        Marshaller marshaller = jc.createMarshaller();
        // Marshals to standard output through the security context. JAXB only accepts a
        // JAXBElement or a root-element type here.
        marshaller.marshal(config, System.out);
    }

    /**
     * Initialise a <code>SecurityModel</code> based on DD.
     * @param model
     */
    public static void populateSecurityModelFromDescriptor(JavaWebService model,
                                                           SecurityModel securityModel) throws Exception {
        URL oracleWebServicesFileURL = model.getOracleWebservicesXMLFile();

        DOMParser parser = new DOMParser();
        // Parses the descriptor directly from its URL with a fresh DOMParser rather than through
        // the XmlModel. No lock or transaction is involved, and the content read is whatever the
        // URL holds.
        parser.parse(oracleWebServicesFileURL);
        XMLDocument webservicesXMLDoc = parser.getDocument();

        String portName = model.getDefaultPort().getName();
        XMLElement portElement = getPortElement(portName, webservicesXMLDoc);
        // populate assumes the port has runtime/security-port, because the JAXB unmarshaller
        // rejects a null element.
        XMLElement securityElement = getPortSecurityElement(portElement);
        SecurityConfigType portSecurity = unmarshalPortSecurityFromNode(securityElement);
        PortSecurityModel portSecurityModel = new PortSecurityModel();
        portSecurityModel.setSecurityPort(portSecurity);
        // A new PortSecurityModel holding the parsed config is handed to securityModel, whatever
        // it held before.
        securityModel.setPortSecurityModel(portSecurityModel);
        // Now set the Secure Operations.
        NodeList operationElements = getPortOperationElements(portName, webservicesXMLDoc);

        // Only operations with runtime/security-operation get an OperationSecurityModel. Other
        // operations add nothing to securityModel.
        for (int i = 0; i < operationElements.getLength(); i++) {
            Node currentNode = operationElements.item(i);
            XMLElement securityConfigElement =
                getOperationSecurityElement((XMLElement)currentNode);
            if (securityConfigElement != null) {
                SecurityOperationConfigType secOp =
                    OracleWebServicesUtils.unmarshalOperationSecurityFromNode(securityConfigElement);
                OperationSecurityModel opSecModel = new OperationSecurityModel(secOp);
                Node operationNameAttr = ((XMLElement)currentNode).selectSingleNode("@name");
                String operationName = operationNameAttr.getNodeValue();
                // Builds the same "port:operation" key that updateSecurityElementsInDD reads back,
                // from the element's name attribute.
                securityModel.setOperationSecurityModel(portName + ":" + operationName, opSecModel);
            }
        }

    }


    public static void populateProxySecurityModelFromDescriptor(WebServiceProxy model,
                                                                SecurityModel securityModel) throws Exception {
        URL oracleWebServicesFileURL = model.getOracleWebServicesXML();

        DOMParser parser = new DOMParser();
        // Reads the client descriptor straight from its URL, so no XmlModel lock is taken or
        // released.
        parser.parse(oracleWebServicesFileURL);
        XMLDocument webservicesXMLDoc = parser.getDocument();
        List proxyPorts = model.getPorts();
        for (int i = 0; i < proxyPorts.size(); i++) {
            ProxyPort port = (ProxyPort)proxyPorts.get(i);
            String portName = port.getName();
            // Each port resolves to its own port-info through getClientPortElement. The
            // runtime/security-port element is unmarshalled as the port config.
            XMLElement portElement = getClientPortElement(portName, webservicesXMLDoc);
            XMLElement securityElement = getPortSecurityElement(portElement);
            SecurityConfigType portSecurity = unmarshalPortSecurityFromNode(securityElement);
            PortSecurityModel portSecurityModel = new PortSecurityModel();
            portSecurityModel.setSecurityPort(portSecurity);
            // Called once per port, each time with the model built from that port's security-port
            // element.
            securityModel.setPortSecurityModel(portSecurityModel);
            // Now set the Secure Operations.
            NodeList operationElements = getProxyPortOperationElements(portName, webservicesXMLDoc);

            for (int k = 0; k < operationElements.getLength(); k++) {
                Node currentNode = operationElements.item(k);
                XMLElement securityConfigElement =
                    getOperationSecurityElement((XMLElement)currentNode);
                if (securityConfigElement != null) {
                    SecurityOperationConfigType secOp =
                        OracleWebServicesUtils.unmarshalOperationSecurityFromNode(securityConfigElement);
                    OperationSecurityModel opSecModel = new OperationSecurityModel(secOp);
                    Node operationNameAttr = ((XMLElement)currentNode).selectSingleNode("@name");
                    String operationName = operationNameAttr.getNodeValue();
                    // Key is the proxy port name plus the operation's name attribute, matching the
                    // lookup in the proxy update method.
                    securityModel.setOperationSecurityModel(portName + ":" + operationName,
                                                            opSecModel);
                }
            }

        }
    }

    /**
     * Create an Initial XMLDocument for <b>oracle-webservice-clients.xml</b>
     * descriptor.
     * @param proxy.
     * @return DOM document.
     */
    public static XMLDocument createInitialClientOracleWebservices(WebServiceProxy proxy) {
        // Builds the client descriptor in memory only. writeXMLToFile persists it.
        XMLDOMImplementation domImpl = new XMLDOMImplementation();
        XMLDocument xmlDoc =
            (XMLDocument)domImpl.createDocument("", "oracle-webservice-clients", null);
        xmlDoc.setEncoding("UTF-8");

        XMLElement oracleWebServiceClientsElem =
            (XMLElement)xmlDoc.getDocumentElement();
        String oracleWsXsdLoc =
            "META-INF/oracle-webservices-client-10_0.xsd";
        oracleWebServiceClientsElem.setAttribute("xsi:noNamespaceSchemaLocation",
                                                 oracleWsXsdLoc);
        oracleWebServiceClientsElem.setAttribute("xmlns:xsi",
                                                 "http://www.w3.org/2001/XMLSchema-instance");

        XMLElement serviceElem =
            (XMLElement)xmlDoc.createElement("webservice-client");

        XMLElement serviceQnameElem =
            (XMLElement)xmlDoc.createElement("service-qname");
        // Namespace URI
        String namespaceURI = proxy.getServiceTargetNamespace();
        serviceQnameElem.setAttribute("namespaceURI", namespaceURI);
        String serviceName = proxy.getService().toString();
        serviceQnameElem.setAttribute("localpart", serviceName);
        serviceElem.appendChild(serviceQnameElem);
        // PortInfo
        List ports = proxy.getPorts();
        if (ports != null) {
            for (int i = 0; i < ports.size(); i++) {
                ProxyPort proxyPort = (ProxyPort)ports.get(i);
                XMLElement portInfoElem =
                    (XMLElement)xmlDoc.createElement("port-info");
                XMLElement wsdlPortElem =
                    (XMLElement)xmlDoc.createElement("wsdl-port");
                wsdlPortElem.setAttribute("namespaceURI", namespaceURI);
                wsdlPortElem.setAttribute("localpart", proxyPort.getName());
                // operations
                List operations = proxyPort.getOperations();
                // Created empty and placed between wsdl-port and operations. The security update
                // later replaces it and keeps that order.
                XMLElement portRuntimeElem =
                    (XMLElement)xmlDoc.createElement("runtime");
                // Doing the operations here.
                XMLElement operationsElem =
                    (XMLElement)xmlDoc.createElement("operations");
                // A null operations list still yields an empty operations element for the port.
                if (operations != null)
                    for (int k = 0; k < operations.size(); k++) {
                        ProxyOperation operation =
                            (ProxyOperation)operations.get(k);
                        XMLElement operationElem =
                            (XMLElement)xmlDoc.createElement("operation");
                        operationElem.setAttribute("name",
                                                   operation.getName());
                        // Add element to the node.
                        operationsElem.appendChild(operationElem);
                    }
                portInfoElem.appendChild(wsdlPortElem);
                portInfoElem.appendChild(portRuntimeElem);
                portInfoElem.appendChild(operationsElem);
                serviceElem.appendChild(portInfoElem);
            }
            // webservice-client is attached only when the ports list is non-null. Otherwise the
            // root stays empty.
            oracleWebServiceClientsElem.appendChild(serviceElem);
        }
        return xmlDoc;

    }

    /**
     * Write the XMLDOMDocument to the given <code>URL</code>
     * source file.
     * @param fileLocation
     * @param doc
     * @throws Exception
     */
    public static void writeXMLToFile(URL fileLocation,
                                      XMLDocument doc) throws Exception {
        // First see to have the directory.
        URLFileSystem.mkdirs(URLFileSystem.getParent(fileLocation));
        // Stays null if openOutputStream throws, so the finally block then skips flush and close.
        OutputStream os = null;
        try {
            os = URLFileSystem.openOutputStream(fileLocation);
            // Serialises the whole document into the stream. Flush and close run in the finally
            // block even when printing fails.
            doc.print(os);
        } finally {
            if (os != null) {
                os.flush();
                os.close();
            }
        }

    }


    /**
     * This will create an initial <b>oracle-webservices</b> descriptor for a
     * <code>JavaWebService</code>
     * object.
     * @param model
     * @return DOM document.
     */

    public static XMLDocument createInitialOracleWebservices(JavaWebService model) {
        // The service URI string becomes the webservice-description name, and the default port's
        // name becomes the port-component name.
        String wsName = model.getURI().toString();
        String portName = model.getDefaultPort().getName();
        List operations = model.getDefaultPortType().getOperations();
        // Create the Document.
        XMLDOMImplementation domImpl = new XMLDOMImplementation();
        // The namespace URI given here applies to the root element only. Children are created with
        // createElement and carry no namespace.
        XMLDocument xmlDoc =
            (XMLDocument)domImpl.createDocument("http://xmlns.oracle.com/oracleas/schema/oracle-webservices-10_0.xsd",
                                         "oracle-webservices", null);
        XMLElement oracleWebSvcElem = (XMLElement)xmlDoc.getDocumentElement();
        XMLElement wsDescElem =
            (XMLElement)xmlDoc.createElement("webservice-description");
        wsDescElem.setAttribute("name", wsName);
        XMLElement portElem =
            (XMLElement)xmlDoc.createElement("port-component");
        portElem.setAttribute("name", portName);

        XMLElement operationsElem =
            (XMLElement)xmlDoc.createElement("operations");
        if (operations != null) {
            for (int i = 0; i < operations.size(); i++) {
                JavaOperation operation = (JavaOperation)operations.get(i);
                XMLElement operationElem =
                    (XMLElement)xmlDoc.createElement("operation");
                operationElem.setAttribute("name", operation.getName());
                // Add element to the node.
                operationsElem.appendChild(operationElem);
            }
        }
        // No runtime element is created here. getOrCreateRuntimeElement adds one when security is
        // first written.
        portElem.appendChild(operationsElem);
        // webservice-description
        wsDescElem.appendChild(portElem);
        // oracle-webservices
        oracleWebSvcElem.appendChild(wsDescElem);
        return xmlDoc;
    }


    private static JAXBContext getJAXBContextFor(String packageContext) throws Exception {
        // Builds a new context on every call, so each marshal, unmarshal and isSecure check pays
        // for context creation.
        return JAXBContext.newInstance(packageContext);
    }


}
