/*
 * Generates the deployment descriptors for a web service as one step of a generator run. action()
 * takes the WSDL and Java-WSDL mapping files that an earlier step stored under "WSDL_FILES" and
 * first clears descriptor entries left under old port or service names. When the service has a
 * SOAP port, it has WebServiceTools create the standard descriptors. For platforms in
 * PlatformUtils.JAXRPC_WLS_VALIDSET it then edits weblogic-web-app.xml, weblogic-webservices.xml
 * and the mapping file, and rewrites the handler entries in webservices.xml. The XML edits run as
 * FixedNameTransactionTask transactions that all carry the generator's transaction token, and the
 * created files are stored back under "DD_FILES".
 */
package oracle.jdeveloper.webservices.model.generator;

import com.bea.xml.XmlException;
import com.bea.xml.XmlOptions;
import com.oracle.xmlns.weblogic.weblogicWebservices.WeblogicWebservicesDocument;
import com.oracle.xmlns.weblogic.weblogicWebservices.WeblogicWebservicesType;
import com.oracle.xmlns.weblogic.weblogicWebservices.WebserviceDescriptionType;
import com.sun.java.xml.ns.j2Ee.JavaWsdlMappingDocument;
import com.sun.java.xml.ns.j2Ee.JavaWsdlMappingType;
import com.sun.java.xml.ns.j2Ee.JavaXmlTypeMappingType;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.wsdl.WSDLException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeUtil;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.HandlerChainGroup;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.xml.wl.war.WeblogicWebAppNode;
import oracle.jdeveloper.xml.wl.webservices.WeblogicWebservicesNode;
import oracle.jdevimpl.webservices.util.XMLUtils;
import oracle.jdevimpl.webservices.util.XmlModelUtil;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLText;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GenerateDescriptors extends GeneratorAction {
    private static String WL_WA_10_3_NS =
        "http://www.bea.com/ns/weblogic/weblogic-web-app";
    private static String WL_WA_10_3_1_NS =
        "http://xmlns.oracle.com/weblogic/weblogic-web-app";
    private static String WL_WS_10_3_NS =
        "http://www.bea.com/ns/weblogic/weblogic-webservices";
    private static String WL_WS_10_3_1_NS =
        "http://xmlns.oracle.com/weblogic/weblogic-webservices";

    /**
     * Each row pairs a WebLogic 10.3.1 namespace (index 0) with its 10.3 counterpart (index 1).
     * convertToWls10_3Namespace reads only these rows, so adding a row is the way to have another
     * namespace rewritten.
     */
    private static String[][] fromToNsList =
        new String[][] { { WL_WS_10_3_1_NS, WL_WS_10_3_NS },
                         { WL_WA_10_3_1_NS, WL_WA_10_3_NS } };

    public GenerateDescriptors() {
        super(true);
    }

    /**
     * Generate the web service deployment descriptor wrapper.
     */
    @Override
    protected void action() throws Exception {
        // The generator's model must be a WebService. The loop below stops at the first SOAPPort
        // it finds. If no port is a SOAPPort, nothing is generated and "DD_FILES" is set to null.
        WebService service = (WebService)m_generator.getModel();
        java.util.List ports = service.getPorts();
        boolean hasSoapPort = false;
        for (int i = 0; !hasSoapPort && i < ports.size(); i++)
            hasSoapPort = (ports.get(i) instanceof SOAPPort);
        File[] created = null;
        // The action needs an earlier step to have stored a File array under "WSDL_FILES". The
        // first name ending in ".wsdl" is taken as the WSDL, and the last name ending in
        // "-java-wsdl-mapping.xml" is taken as the mapping. For example, [a.wsdl, b.wsdl,
        // Calc-java-wsdl-mapping.xml] gives a.wsdl and the mapping file, while b.wsdl is ignored.
        File[] descFiles = (File[])m_generator.get("WSDL_FILES");
        File wsdlFile = null;
        File mappingFile = null;
        for (int fileIndex = 0; fileIndex < descFiles.length; fileIndex++) {
            if (descFiles[fileIndex].getName().endsWith(".wsdl") &&
                wsdlFile == null)
                wsdlFile = descFiles[fileIndex];
            else if (descFiles[fileIndex].getName().
                     endsWith("-java-wsdl-mapping.xml"))
                mappingFile = descFiles[fileIndex];
        }
        try {
            // All descriptor reads and writes below happen under this directory.
            File ddFileRoot = getDDFileRoot(service);
            
            // Only an existing model whose descriptor directory is already on disk can hold
            // entries under old names. A new model skips the rename cleanup.
            if (!service.isNewModel() && ddFileRoot.exists())
                handleRenamedService(service, ddFileRoot);
            
            // bRpcEnc becomes true only when the default SOAP binding uses RPC style with encoded
            // input. A null binding leaves it false.
            boolean bRpcEnc = false;
            SOAPBinding bd = service.getDefaultSOAPBinding();
            if (null != bd) {
                if (bd.getDefaultStyle() == SOAPBinding.STYLE_RPC &&
                    bd.getDefaultInputUse() == SOAPBinding.USE_ENCODED) {
                    bRpcEnc = true;
                }
            }
            if (hasSoapPort) {
                // A platform stored on the generator under "PLATFORM" takes precedence over the
                // service's own target platform.
                Object platform = m_generator.get("PLATFORM");
                if (platform == null)
                    platform = service.getTargetPlatform();
                
                File oracleWebservices = new File(ddFileRoot, "oracle-webservices.xml");
                FileSystem fs = m_generator.getFileSystem();
                // For WebLogic JAX-RPC platforms, oracle-webservices.xml is registered with the
                // generator's FileSystem through addUndeadFile before the descriptors are created.
                // The same platform test is repeated after creation to decide whether the WebLogic
                // descriptors follow.
                if (PlatformUtils.JAXRPC_WLS_VALIDSET.contains(platform))
                    fs.addUndeadFile(oracleWebservices.toString());
                
                // An existing oracle-webservices.xml is passed in so the tools can build on it; if
                // the file does not exist, null is passed. The classpath is the target project's
                // classpath as one string. The returned files become the value stored under
                // "DD_FILES".
                created = new WebServiceTools().createDeploymentDescriptors(URLFactory.newFileURL(wsdlFile),
                                                                            PathsConfiguration.getInstance(service.getTargetProject()).
                                                                                getClassPath().toString(),
                                                                            ddFileRoot,
                                                                            service.getContextRoot(),
                                                                            m_generator.getStatefulConfig(),
                                                                            service.getToolsCustomTypeMappingsArray(),
                                                                            oracleWebservices.exists() ? oracleWebservices : null,
                                                                            mappingFile,
                                                                            m_generator.getToolsPortTypes(),
                                                                            fs);
                if (PlatformUtils.JAXRPC_WLS_VALIDSET.contains(platform)) {
                    // The WebLogic descriptors and the handler rewrite run only after the standard
                    // descriptors have been created, so they operate on what the creation step
                    // left in the descriptor directory.
                    generateWebLogicDescriptors(service, ddFileRoot,
                                                mappingFile);
                    // This looks up the webservices.xml node through NodeFactory. If no node is
                    // found, the call does nothing.
                    addHandlersToWebServicesDescriptor(service);
                }
            }
        }
        catch (Exception ex) {
            // Any failure in the steps above, including the RuntimeException thrown by the handler
            // rewrite, is wrapped in a GenerationException with resource message 26. In that case
            // "DD_FILES" is not stored.
            throw new GenerationException(GeneratorArb.getString(26),
                                          ex);
        }
        m_generator.put("DD_FILES", created);
    }

    /**
     * Use JDeveloper XML model to add a list of handlers to a specific set of ports in
     * web service descriptor file.
     * 
     * @param service the WebService
     */
    private void addHandlersToWebServicesDescriptor(WebService service) {
        // Only port-component entries whose name matches a port in the model are touched. Entries
        // for any other port keep their handlers.
        java.util.List<String> portNames = new ArrayList<String>();
        for (Port port: service.getPorts())
            portNames.add(port.getName());
        // NodeFactory.find returns an existing node only. When webservices.xml has no node, the
        // method does nothing.
        XMLSourceNode xsn = (XMLSourceNode)NodeFactory.find(service.getWebservicesXMLFile());
        if (null != xsn) {
            XmlModel wsm = XmlModelUtil.getModel(service.getTargetProject(), xsn);
            // All handler edits share one XML-model transaction labelled with resource 41, so a
            // failure can roll every edit back together.
            wsm.startTransaction(GeneratorArb.getString(41));
            try {
                // Handlers come only from the HANDLER_CHAIN_GROUP of a JavaWebService's default
                // port type. In every other case handlers stays null, and the matching ports have
                // their existing handler elements removed with none added.
                List<Handler> handlers = null;
                if (service instanceof JavaWebService) {
                    JavaWebService jws = (JavaWebService)service;
                    JavaPortType jpt = jws.getDefaultPortType();
                    HandlerChainGroup hcg =
                        (HandlerChainGroup)jpt.getPropertyGroup("HANDLER_CHAIN_GROUP");
                    if (hcg != null)
                        handlers = hcg.getHandlers();
                }

                XMLDocument doc = (XMLDocument)wsm.getDocument();
                // Only the prefix "j2ee" resolves, to the J2EE namespace. Any other prefix in the
                // queries below resolves to null.
                NSResolver nsr = new NSResolver() {
                        // NSResolver interface
                        public String resolveNamespacePrefix(String prefix) {
                            if (prefix.equals("j2ee"))
                                return "http://java.sun.com/xml/ns/j2ee";
                            return null;
                        }
                    };
                // This selects the port-component elements of each webservice-description that is
                // a direct child of the root.
                NodeList nl =
                    ((XMLElement)doc.getDocumentElement()).selectNodes("j2ee:webservice-description/j2ee:port-component",
                                                                       nsr);
                for (int i = 0; i < nl.getLength(); i++) {
                    XMLElement portCompElem = (XMLElement)nl.item(i);
                    XMLElement portCompNameElem =
                        (XMLElement)portCompElem.selectSingleNode("j2ee:port-component-name",
                                                                  nsr);
                    // The port name is read as the data of the first child of port-component-name,
                    // which is expected to be a text node.
                    XMLText xt = (XMLText)portCompNameElem.getFirstChild();
                    if (portNames.contains(xt.getData())) {
                        NodeList handlerNodes =
                            portCompElem.selectNodes("j2ee:handler",
                                                     nsr);
                        // The existing handler elements are removed before new ones are appended,
                        // so running the generator again replaces the handlers instead of
                        // duplicating them.
                        for (int n = handlerNodes.getLength() - 1; n >= 0;
                             n--)
                            portCompElem.removeChild(handlerNodes.item(n));
                        for (int h = 0; handlers != null && h < handlers.size();
                             h++) {
                            Handler handler = handlers.get(h);
                            // Each handler element is built with its children in a fixed order:
                            // handler-name, handler-class, one init-param for each init parameter,
                            // then one soap-role for each role.
                            XMLElement handlerElem =
                                (XMLElement)doc.createElement("handler");
                            XMLElement handlerNameElem =
                                (XMLElement)doc.createElement("handler-name");
                            handlerNameElem.setTextContent(handler.getName());
                            handlerElem.appendChild(handlerNameElem);
                            XMLElement handlerClassElem =
                                (XMLElement)doc.createElement("handler-class");
                            handlerClassElem.setTextContent(handler.getClassName());
                            handlerElem.appendChild(handlerClassElem);
                            Properties ips = handler.getInitParams();
                            // propertyNames also includes default properties. Because Properties
                            // is a Hashtable, the order of the init-param elements is not
                            // guaranteed to follow the order in which the parameters were added.
                            Enumeration e = ips.propertyNames();
                            while (e.hasMoreElements()) {
                                String paramName = (String)e.nextElement();
                                String paramValue =
                                    ips.getProperty(paramName);
                                XMLElement initParamElem =
                                    (XMLElement)doc.createElement("init-param");
                                XMLElement paramNameElem =
                                    (XMLElement)doc.createElement("param-name");
                                paramNameElem.setTextContent(paramName);
                                initParamElem.appendChild(paramNameElem);
                                XMLElement paramValueElem =
                                    (XMLElement)doc.createElement("param-value");
                                paramValueElem.setTextContent(paramValue);
                                initParamElem.appendChild(paramValueElem);
                                handlerElem.appendChild(initParamElem);
                            }
                            java.util.List<String> roles =
                                java.util.Arrays.asList(handler.getRoles());
                            for (String role : roles) {
                                XMLElement roleElem =
                                    (XMLElement)doc.createElement("soap-role");
                                roleElem.setTextContent(role);
                                handlerElem.appendChild(roleElem);
                            }
                            // The handler is appended after any children the port-component
                            // already has, in the order of the handler list.
                            portCompElem.appendChild(handlerElem);
                        }
                    }
                }
                // The edit is committed before the subtree is reformatted. Any exception rolls the
                // transaction back and is rethrown.
                wsm.commitTransaction();
                DomModel domModel = wsm.getDomModel();
                domModel.reformatSubtree("Reformat", null);
            } catch (Exception ex) {
                // could not modify the transaction for some reason
                wsm.rollbackTransaction();
                // The exception is rethrown unchecked after the rollback, and action() wraps it in
                // a GenerationException.
                throw new RuntimeException(ex);
            }
        }
    }

    private void generateWebLogicDescriptors(final WebService service,
                                             final File ddFileRoot,
                                             File mappingFile) throws DeployException,
                                                                 IllegalAccessException,
                                                                 InstantiationException,
                                                                 IOException {
        // Exactly one leading slash is removed. For example, "/calculator" gives "calculator",
        // "//calc" gives "/calc", and "calc" stays unchanged. The final contextPath is used by
        // both the weblogic-web-app.xml task and the weblogic-webservices.xml task.
        String contextRootR = service.getContextRoot();
        final String contextPath =
            contextRootR.startsWith("/") ? contextRootR.substring(1, contextRootR.length()) :
            contextRootR;
        URL ddURLRoot = URLFactory.newDirURL(ddFileRoot);
        XmlOptions options = new XmlOptions().setSaveAggressiveNamespaces().setUseDefaultNamespace();

        // weblogic-web-app.xml
        WeblogicWebAppNode wlwapn =
            (WeblogicWebAppNode)NodeFactory.findOrCreate(WeblogicWebAppNode.class,
                                                         service.getWeblogicXMLFile());
        String webAppBeaNS =
            "http://www.bea.com/ns/weblogic/weblogic-web-app";
        // One XPathFactory is shared by the anonymous tasks below. Each task gets its own XPath
        // from it.
        final XPathFactory xpathFactory = XPathFactory.newInstance();
        XmlContext waContext =
            XmlModelUtil.getContext(service.getTargetProject(), wlwapn);
        // This task runs against the web-app descriptor's model. Setting the transaction token
        // first ties its edits to the generator's transaction.
        new FixedNameTransactionTask(GeneratorArb.getString(50)) {
                @Override
                protected void performTask(AbstractModel model) throws XmlCommitException {
                    model.getContext().setTransactionToken(m_generator.getTransactionToken());
                    try {
                        org.w3c.dom.Document document =
                            model.getDocument();
                        org.w3c.dom.Element rootNode =
                            document.getDocumentElement();
                        String namespaceURI =
                            "http://www.bea.com/ns/weblogic/weblogic-web-app";
                        // An empty document gets a weblogic-web-app root in the BEA namespace.
                        // Otherwise the root's own namespace is kept, and "ns" is bound to it, so
                        // files in either WebLogic namespace match the query below.
                        if (rootNode == null) {
                            namespaceURI =
                                    "http://www.bea.com/ns/weblogic/weblogic-web-app";
                            rootNode =
                                    document.createElementNS(namespaceURI,
                                                             "weblogic-web-app");
                            model.insertNode(rootNode,
                                             DomPositionFactory.inside(document));
                        } else {
                            namespaceURI = rootNode.getNamespaceURI();
                        }

                        XPath xpath = xpathFactory.newXPath();
                        xpath.setNamespaceContext(new XMLUtils.SimpleNamespaceContext(namespaceURI,
                                                                                      "ns"));
                        // The context path is placed inside double quotes in the predicate. For
                        // example, "calculator" gives /ns:weblogic-web-app/ns:context-root[.
                        // ="calculator"].
                        String expression =
                            "/ns:weblogic-web-app/ns:context-root[. =" +
                            "\"" + contextPath + "\"]";
                        org.w3c.dom.NodeList result =
                            (org.w3c.dom.NodeList)xpath.evaluate(expression,
                                                                    document,
                                                                    XPathConstants.NODESET);
                        // If no context-root already holds this path, every context-root in the
                        // namespace is removed and one new element is appended to the root. If one
                        // already matches, the task is cancelled because no edit is needed.
                        if (result.getLength() == 0) {
                            Element rootElement = document.getDocumentElement();
                            NodeList contextRootList = rootElement.getElementsByTagNameNS(namespaceURI, "context-root");
                            // The list from getElementsByTagNameNS is live, so the loop walks
                            // backwards to keep the remaining indexes valid while children are
                            // removed.
                            for (int node = contextRootList.getLength() - 1; node >= 0; node--) {
                                rootElement.removeChild(contextRootList.item(node));
                            }
                            org.w3c.dom.Element contextRootElement =
                                document.createElementNS(namespaceURI,
                                                         "context-root");
                            contextRootElement.setTextContent(contextPath);
                            rootNode.appendChild(contextRootElement);
                        } else {
                            cancelTask();
                        }
                    } catch (javax.xml.xpath.XPathExpressionException e) {
                        // An XPath error is printed, and the task returns without making further
                        // edits.
                        e.printStackTrace();
                    }
                }
            }.run(waContext.getModel());
        // The node is saved only when its file does not yet exist on disk, so a new descriptor
        // gets written out. Edits to an existing file stay in the model.
        if (!URLFileSystem.exists(wlwapn.getURL()))
            wlwapn.save();

        // weblogic-webservices.xml
        WeblogicWebservicesNode wlwsn =
            (WeblogicWebservicesNode)NodeFactory.findOrCreate(WeblogicWebservicesNode.class,
                                                              service.getWeblogicWebservicesXMLFile());
        String webserviceBeaNS =
            "http://www.bea.com/ns/weblogic/weblogic-webservices";
        XmlContext wwContext =
            XmlModelUtil.getContext(service.getTargetProject(), wlwsn);
        // This task edits the service's WebLogic webservices descriptor. It finds or creates the
        // webservice-description for this service, then makes its port-component entries match the
        // model's ports.
        new FixedNameTransactionTask(GeneratorArb.getString(50)) {
                @Override
                protected void performTask(AbstractModel model) throws XmlCommitException {
                    model.getContext().setTransactionToken(m_generator.getTransactionToken());
                    try {
                        org.w3c.dom.Document document =
                            model.getDocument();
                        org.w3c.dom.Element rootNode =
                            document.getDocumentElement();
                        String namespaceURI =
                            "http://www.bea.com/ns/weblogic/weblogic-webservices";
                        if (rootNode == null) {
                            namespaceURI =
                                    "http://www.bea.com/ns/weblogic/weblogic-webservices";
                            rootNode =
                                    document.createElementNS(namespaceURI, "weblogic-webservices");
                            model.insertNode(rootNode,
                                             DomPositionFactory.inside(document));
                        } else {
                            namespaceURI = rootNode.getNamespaceURI();
                        }

                        XPath xpath = xpathFactory.newXPath();
                        xpath.setNamespaceContext(new XMLUtils.SimpleNamespaceContext(namespaceURI,
                                                                                      "ns"));
                        // The service URI string is both the lookup key and the stored description
                        // name. The query selects the webservice-description whose name equals it,
                        // and only the first match is used.
                        String serviceName =
                            service.getURI().toString();
                        String expression =
                            "/ns:weblogic-webservices/ns:webservice-description/ns:webservice-description-name[. =" +
                            "\"" + serviceName + "\"]/..";
                        org.w3c.dom.NodeList result =
                            (org.w3c.dom.NodeList)xpath.evaluate(expression, document,
                                                                    XPathConstants.NODESET);
                        org.w3c.dom.Element found =
                            result.getLength() > 0 ? (org.w3c.dom.Element)result.item(0) : null;
                        // When no description matches, a new one is appended with the service name
                        // and the type JAXRPC. It then becomes the target for the port edits
                        // below.
                        if (found == null) {
                            org.w3c.dom.Element description =
                                document.createElementNS(namespaceURI,
                                                                              "webservice-description");
                            rootNode.appendChild(description);

                            // <webservice-description-name>{ns}Calculator</webservice-description-name>
                            org.w3c.dom.Element descriptionName =
                                document.createElementNS(namespaceURI,
                                                                              "webservice-description-name");
                            descriptionName.setTextContent(serviceName);
                            description.appendChild(descriptionName);

                            // <webservice-type>JAXRPC</webservice-type>
                            org.w3c.dom.Element type =
                                document.createElementNS(namespaceURI,
                                                                              "webservice-type");
                            type.setTextContent("JAXRPC");
                            description.appendChild(type);
                            found = description;
                        }
                        
                        // The map is keyed by port name. Ports with a null name are left out, and
                        // when two ports share a name, the later one wins.
                        Map<String, Port> portMap = new HashMap<String, Port>();
                        for (Port port: service.getPorts()) {
                            String portName = port.getName();
                            if (portName != null)
                                portMap.put(portName, port);                            
                        }
                        org.w3c.dom.NodeList portComponents = found.getElementsByTagName("port-component");
                        // walk backwards because removing a child shrinks the live list
                        for (int counter = portComponents.getLength() - 1; counter >= 0; counter--) {
                            org.w3c.dom.Element portComponent = (org.w3c.dom.Element)portComponents.item(counter);
                            org.w3c.dom.NodeList nameList = portComponent.getElementsByTagName("port-component-name");
                            // A port-component without a port-component-name is given the name "",
                            // so it matches no port and is removed.
                            String portName = nameList.getLength() > 0 ? nameList.item(0).getTextContent() : "";
                            Port port = portMap.get(portName);
                            // A matched entry is removed from the map, so afterwards the map holds
                            // only ports that have no component yet. For example, with model ports
                            // A and B and file entries A and C, C is removed, A is updated, and B
                            // is created below.
                            if (port != null) {
                                portMap.remove(portName);
                                updateEndpointAddress(portComponent, port);
                            } else
                                found.removeChild(portComponent);
                        }
                        
                        // <port-component>
                        for (Map.Entry<String, Port> e: portMap.entrySet()) {
                            org.w3c.dom.Element portComponent =
                                document.createElementNS(namespaceURI,
                                                                              "port-component");
                            found.appendChild(portComponent);

                            // <port-component-name>{ns}CalculatorPort</port-component-name>
                            org.w3c.dom.Element portComponentName =
                                document.createElementNS(namespaceURI,
                                                                              "port-component-name");
                            portComponentName.setTextContent(e.getKey());
                            portComponent.appendChild(portComponentName);

                            updateEndpointAddress(portComponent, e.getValue());
                        }
                    } catch (javax.xml.xpath.XPathExpressionException e) {
                        e.printStackTrace();
                    }
                    
                }
                
                // This makes sure the port-component has a service-endpoint-address and sets the
                // context path and service URI under it. New elements take the namespace of the
                // port-component. Elements that already exist anywhere below the port-component
                // are updated in place rather than duplicated.
                private void updateEndpointAddress(org.w3c.dom.Element pct, Port port) {
                    org.w3c.dom.Document document = pct.getOwnerDocument();
                    String namespaceURI = pct.getNamespaceURI();
                    org.w3c.dom.NodeList find =
                        pct.getElementsByTagName("service-endpoint-address");
                    org.w3c.dom.Element sea =
                        find.getLength() > 0 ? (org.w3c.dom.Element)find.item(0) : null;
                    if (sea == null) {
                        sea =
                                document.createElementNS(namespaceURI,
                                                                              "service-endpoint-address");
                        pct.appendChild(sea);
                    }
                    find = pct.getElementsByTagName("webservice-contextpath");
                    if (find.getLength() > 0) {
                        find.item(0).setTextContent(contextPath);
                    } else {
                        // <webservice-contextpath>calculator</webservice-contextpath>
                        org.w3c.dom.Element wc =
                            document.createElementNS(namespaceURI,
                                                                          "webservice-contextpath");
                        sea.appendChild(wc);
                        wc.setTextContent(contextPath);
                    }
                    // The service's URI path is used when it is set, and then every port gets the
                    // same value. Otherwise the port name with a leading slash is used; for
                    // example, port CalculatorPort gives "/CalculatorPort".
                    String uri =
                        service.getUriPath() != null ? service.getUriPath() :
                        "/" + port.getName();
                    find =
                            pct.getElementsByTagName("webservice-serviceuri");
                    if (find.getLength() > 0) {
                        find.item(0).setTextContent(uri);
                    } else {
                        // <webservice-serviceuri>/CalculatorPort</webservice-serviceuri>
                        org.w3c.dom.Element wsu =
                            document.createElementNS(namespaceURI,
                                                                          "webservice-serviceuri");
                        wsu.setTextContent(uri);
                        sea.appendChild(wsu);
                    }                    
                }
            }.run(wwContext.getModel());
        if (!URLFileSystem.exists(wlwsn.getURL()))
            wlwsn.save();

        // mappingFile
        XMLSourceNode mfn =
            (XMLSourceNode)NodeFactory.find(URLFactory.newFileURL(mappingFile));
        XmlContext mmContext =
            XmlModelUtil.getContext(service.getTargetProject(), mfn);
        new FixedNameTransactionTask(GeneratorArb.getString(50)) {
                @Override
                protected void performTask(AbstractModel model) {
                    model.getContext().setTransactionToken(m_generator.getTransactionToken());
                    // The WSDL model is loaded before the mapping is parsed. A WSDLException or an
                    // XmlException ends the task before the document is changed, which leaves the
                    // mapping file as it was.
                    try {
                        service.getWSDLModel();

                        org.w3c.dom.Document document =
                            model.getDocument();
                        JavaWsdlMappingDocument mappingDoc =
                            JavaWsdlMappingDocument.Factory.parse(document);

                        // drop type mappings whose java types cannot be found in the project
                        JavaManager jm =
                            JavaManager.getInstance(service.getTargetProject());
                        JavaWsdlMappingType javaWsdlMapping =
                            mappingDoc.getJavaWsdlMapping();
                        JavaXmlTypeMappingType[] jmts =
                            javaWsdlMapping.getJavaXmlTypeMappingArray();
                        if (jmts != null && jmts.length > 0) {
                            // Mappings are removed from the highest index down, so each removal
                            // does not shift the indexes still to be visited. Mappings without a
                            // java-type are kept. A mapping is removed when JavaManager cannot
                            // resolve its type in the target project.
                            for (int i = jmts.length - 1; i >= 0; i--) {
                                JavaXmlTypeMappingType jmt = jmts[i];
                                if (jmt.getJavaType() != null) {
                                    String typeName =
                                        jmt.getJavaType().getStringValue();
                                    if (jm.getClass(typeName) == null) {
                                        javaWsdlMapping.removeJavaXmlTypeMapping(i);
                                    }
                                }
                            }
                        }
                        // newDomNode returns a document node whose first child is the edited root.
                        // That root is imported into the model's document and swapped in for the
                        // old root, so the model keeps the same Document object.
                        Node mappingRoot =
                            mappingDoc.newDomNode().getFirstChild();
                        Element oldDocumentElement =
                            document.getDocumentElement();
                        Node adoptedMappingRoot =
                            document.importNode(mappingRoot, true);
                        document.removeChild(oldDocumentElement);
                        document.appendChild(adoptedMappingRoot);
                    } catch (WSDLException e) {} catch (XmlException e) {}
                }
            }.run(mmContext.getModel());
    }

    /**
     * Deep copy (recursive) from a document in WLS 10.3.1 namespaces to 10.3
     * namespaces.
     */
    private Node deepCopyToWls10_3Style(Document document, Node fromNode) {
        // Only element and text nodes are copied. Every other node type, such as comments or
        // processing instructions, returns null and is skipped by the caller.
        Node toNode = null;

        short nodeType = fromNode.getNodeType();
        switch (nodeType) {
        case Node.ELEMENT_NODE: {
            // The qualified name is kept as it is, prefix included, while the namespace is
            // converted. An element with no namespace is created without one.
            String name = fromNode.getNodeName();
            String namespace =
                convertToWls10_3Namespace(fromNode.getNamespaceURI());
            Element element =
                (namespace == null) ? document.createElement(name) :
                document.createElementNS(namespace, name);

            /*
             * Copy all attributes.
             */
            NamedNodeMap namedNodeMap = fromNode.getAttributes();
            int attributeCount = namedNodeMap.getLength();
            for (int i = 0; i < attributeCount; i++) {
                Attr attribute = (Attr)namedNodeMap.item(i);
                // Only attributes that were explicitly specified are copied, so attribute values
                // supplied by defaults do not appear in the copy.
                if (attribute.getSpecified()) {
                    String attributeName = attribute.getName();
                    String attributeValue = attribute.getValue();
                    String attributeNamespace =
                        convertToWls10_3Namespace(fromNode.getNamespaceURI());
                    if ("xmlns".equals(attributeName)) {
                        // If it's one of the default namespaces then modify
                        // the value.
                        attributeValue =
                                convertToWls10_3Namespace(attributeValue);
                        // Set attributeNamespace to null to correctly
                        // interpret a default attribute.
                        attributeNamespace = null;
                    }

                    if (attributeNamespace == null) {
                        element.setAttribute(attributeName, attributeValue);
                    } else {
                        element.setAttributeNS(attributeNamespace,
                                               attributeName,
                                               attributeValue);
                    }
                }
            }

            /*
             * Copy all children.
             */
            for (Node fromChildNode = fromNode.getFirstChild();
                 fromChildNode != null;
                 fromChildNode = fromChildNode.getNextSibling()) {
                // The recursion goes as deep as the source tree, and children are appended in
                // their source order.
                Node toChildNode =
                    deepCopyToWls10_3Style(document, fromChildNode);
                if (toChildNode != null) {
                    element.appendChild(toChildNode);
                }
            }

            toNode = element;
            break;
        }

        case Node.TEXT_NODE: {
            String value = fromNode.getNodeValue();
            // Text content is copied unchanged.
            toNode = document.createTextNode(value);
            break;
        }
        }

        return toNode;
    }

    /**
     * Substitutes old namespace with new one if available.
     */
    private String convertToWls10_3Namespace(String namespace) {
        // A null namespace, or one not listed in fromToNsList, is returned unchanged. Otherwise
        // the first matching row supplies the 10.3 namespace; for example, WL_WA_10_3_1_NS becomes
        // WL_WA_10_3_NS.
        if (namespace != null) {
            for (String[] fromToNs : fromToNsList) {
                if (fromToNs[0].equals(namespace)) {
                    namespace = fromToNs[1];
                    break;
                }
            }
        }
        return namespace;
    }


    /**
     * Remove deployment descriptor entries left under previous port and service names.
     *
     * @param service The web service
     * @param ddFileRoot Root directory where to update deployment descriptors
     *
     */
    private void handleRenamedService(WebService service, File ddFileRoot) throws IOException {
        // This directory URL is used at the end to locate weblogic-webservices.xml.
        URL ddURLRoot = URLFactory.newDirURL(ddFileRoot);

        oracle.ide.model.Node webapp = NodeFactory.find(service.getWebXMLFile());
        oracle.ide.model.Node webservices = NodeFactory.find(service.getWebservicesXMLFile());
        oracle.ide.model.Node oraWebservices = null;
        // oracle-webservices.xml is included only for the J2EE_14_JSR_181 platform.
        if (service.getTargetPlatform() == PlatformUtils.Platform.J2EE_14_JSR_181) {
            oraWebservices = NodeFactory.find(service.getOracleWebservicesXMLFile());
        }

        final List<URL> ddURLs = new ArrayList<URL>();
        // Each descriptor node that is already loaded is saved and closed before the files are
        // rewritten on disk. Its URL is also recorded so the filter below can pick the node out
        // for timestamp tracking.
        if (webapp != null) {
            webapp.save();
            webapp.close();
            ddURLs.add(webapp.getURL());
        }
        if (webservices != null) {
            webservices.save();
            webservices.close();
            ddURLs.add(webservices.getURL());
        }

        if (oraWebservices != null) {
            oraWebservices.save();
            oraWebservices.close();
            ddURLs.add(oraWebservices.getURL());
        }

        Map timestampMap = new HashMap();
        // The filter accepts only nodes whose URL equals one of the descriptor URLs collected
        // above.
        NodeUtil.NodeFilter nf = new NodeUtil.NodeFilter() {
                public boolean accept(oracle.ide.model.Node node) {
                    for (URL ddURL: ddURLs) {
                        if (URLFileSystem.equals(ddURL, node.getURL()))
                            return true;
                    }
                    return false;
                }
            };
        // store timestamps of the descriptor nodes so their buffers can be reloaded
        NodeUtil.storeAllTimestamps(timestampMap, nf);
        // changesMade limits the buffer reload to runs that actually deleted entries. The finally
        // block still reloads when a later deletion throws after an earlier one succeeded.
        boolean changesMade = false;
        try {
            List ports = service.getPorts();
            for (int i = 0; i < ports.size(); i++) {
                Port port = (Port)ports.get(i);
                Port oldPort = (Port)port.getPreviousState();
                // Only non-WSIF ports whose name, or whose service's name, differs from their
                // previous state are cleaned up. Brand-new ports, which have no previous state, are
                // skipped.
                if (!(port instanceof WSIFPort) && oldPort != null && (!port.getName().equals(oldPort.getName()) || service.hasBeenRenamed())) {
                    String fullUri;
                    if (service.getPreviousState().getUriPath() != null)
                        fullUri = service.getPreviousState().getUriPath();
                    else
                        fullUri = new WebServiceTools().portNameToUri(oldPort.getName());
                    if (oldPort.getPropertyGroup("REST_PROPERTIES") != null)
                        fullUri += "/*";
                    FileSystem fileSystem = m_generator.getFileSystem();
                    // The descriptor directory is passed as both of the directory arguments.
                    new WebServiceTools().deleteServiceFromDeploymentDescriptors(fullUri,
                                                                                   ddFileRoot, ddFileRoot,
                                                                                   fileSystem);
                    changesMade = true;
                }
            }
        } finally {
            if (changesMade)
                NodeUtil.reloadBuffers(timestampMap, true);
        }
        // now check if the wls descriptor file has old names
        String oldServiceName = service.getPreviousState().getURI().toString();
        final String serviceName = service.getURI().toString();
        if (!ModelUtil.areEqual(oldServiceName, serviceName)) {
            // The rename applies only when a node for weblogic-webservices.xml in the descriptor
            // directory is already known to NodeFactory.
            WeblogicWebservicesNode wlwsn =
                (WeblogicWebservicesNode)NodeFactory.find(URLFactory.newURL(ddURLRoot,
                                                                            "weblogic-webservices.xml"));
            if (wlwsn != null) {
                XmlContext wwContext =
                    XmlModelUtil.getContext(service.getTargetProject(), wlwsn);
                new FixedNameTransactionTask(GeneratorArb.getString(50)) {
                        @Override
                        protected void performTask(AbstractModel model) {
                            model.getContext().setTransactionToken(m_generator.getTransactionToken());
                            try {
                                org.w3c.dom.Document document =
                                    model.getDocument();
                                // A document with no children gets a fresh XMLBeans instance, and
                                // any other document is parsed from its DOM.
                                WeblogicWebservicesDocument wwad =
                                    document.getFirstChild() != null
                                            ? WeblogicWebservicesDocument.Factory.parse(document)
                                            : WeblogicWebservicesDocument.Factory.newInstance();
                                WeblogicWebservicesType wwst =
                                    wwad.getWeblogicWebservices();
                                if (wwst == null)
                                    cancelTask();
                                int counter = 0;
                                WebserviceDescriptionType found = null;
                                // The first description whose name equals the old service URI is
                                // given the new name, and the search stops there.
                                for (WebserviceDescriptionType wd :
                                     wwst.getWebserviceDescriptionArray()) {
                                    String wsName = wd.getWebserviceDescriptionName() != null ? wd.getWebserviceDescriptionName().getStringValue() : null;
                                    if (wsName.equals(oldServiceName)) {
                                        found = wd;
                                        found.getWebserviceDescriptionName().setStringValue(serviceName);
                                        break;
                                    }
                                    counter++;
                                }
                                if (found == null)
                                    cancelTask();
                                // As with the mapping file, the edited XMLBeans root is imported
                                // and replaces the document's current root, if it has one.
                                Node weblogic_webservices =
                                    wwad.newDomNode().getFirstChild();
                                Element oldDocumentElement =
                                    document.getDocumentElement();
                                Node adopted_weblogic_webservices =
                                    document.importNode(weblogic_webservices, true);
                                if (oldDocumentElement != null)
                                    document.removeChild(oldDocumentElement);
                                document.appendChild(adopted_weblogic_webservices);
                            } catch (XmlException e) {
                                // A parse failure is printed, and the document is left unchanged.
                                e.printStackTrace();
                            }
                        }
                    }.run(wwContext.getModel());
            }
        }
    }

    /**
     * Get message for logging progress.
     *
     * @return message string
     */
    @Override
    protected String getProgressMessage() {
        // The progress text is resource message 13.
        return GeneratorArb.getString(13);
    }

}
