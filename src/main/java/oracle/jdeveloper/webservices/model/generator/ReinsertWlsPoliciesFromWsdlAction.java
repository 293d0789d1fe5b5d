/*
 * Replaces the WebLogic policy attachments of a Java web service with the ones its WSDL
 * advertises. action first fills m_wlsPoliciesMap with the known WLS policies, then calls
 * readAdvertisedWlsPolicies, which runs fishForWlsPolicies over each port, operation, input and
 * output of the matching WSDL service. Only when that finds something does action call
 * removeWlsPolicies to strip descriptor entries and @Policy/@Policies annotations. It then calls
 * insertWlsPoliciesIntoModel to rebuild the per-port and per-operation policy groups, and saves
 * them. The map must be filled before the WSDL is read, because fishForWlsPolicies checks it to
 * decide whether a reference gets the "policy:" prefix.
 */
package oracle.jdeveloper.webservices.model.generator;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.xml.namespace.QName;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyIO;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel.WlsPolicy;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.java.imports.OrganizeImportsActionDelegate;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// Reads the WLS policies advertised in the service's WSDL and stores them
// back into the service model, replacing the existing WLS policies.
public class ReinsertWlsPoliciesFromWsdlAction extends GeneratorAction {
    /**
     * WS-Policy namespace; it is matched both for the enclosing Policy element and for the
     * PolicyReference elements searched inside it.
     */
    private static String WLS_POLICY_NS =
        "http://schemas.xmlsoap.org/ws/2004/09/policy";
    /**
     * Known WLS policies keyed by their URI, filled at the start of action and read by
     * fishForWlsPolicies through "policy:" plus the referenced name. The map is never cleared, so
     * a second run adds to the entries from the first, and a repeated URI overwrites the earlier
     * policy.
     */
    protected Map<String, WlsPolicy> m_wlsPoliciesMap =
        new TreeMap<String, WlsPolicy>();

    public ReinsertWlsPoliciesFromWsdlAction() {
        super(true);
    }

    @Override
    protected void action() throws Exception {
        // Only a JavaWebService has the ports, bindings and Java port types this action rewrites,
        // so a missing or different model makes the whole action a no-op.
        if (m_generator.getModel() == null ||
            !(m_generator.getModel() instanceof JavaWebService))
            return;
        List<WlsPolicy> policies =
            PolicyQuery.loadWlsPolicies(false, null); // Load without context.
        // A null or empty result leaves the map empty; every WSDL reference is then stored under
        // its bare name, without the "policy:" prefix.
        if (policies != null && !policies.isEmpty()) {
            for (WlsPolicy policy : policies)
                m_wlsPoliciesMap.put(policy.getUri(), policy);
        }
        JavaWebService jws = (JavaWebService)m_generator.getModel();
        Definition defs = jws.getWSDLModel();
        /*
         * this call brings back the policies contained in the ports and/or
         * operations of the matching service in the wsdl.
         */
        Map<String, List<WlsPolicy>> polsInWsdl =
            readAdvertisedWlsPolicies(defs, jws.getURI().toString());
        // The service is looked up by comparing the WSDL service's local name with the full string
        // of jws.getURI(). An empty result means nothing matched or no policy was advertised, and
        // then existing annotations, descriptors and model groups are all left untouched.
        if (!polsInWsdl.isEmpty()) {
            // Old policies are stripped from descriptors and source before the model is rebuilt,
            // so stale @Policy annotations and descriptor entries do not survive next to the
            // WSDL's policies.
            removeWlsPolicies(((JavaWebService)m_generator.getModel()));
            //save the newly added advertised policies...
            List<PropertyGroup> policyModelPropsList =
                insertWlsPoliciesIntoModel(polsInWsdl, jws);
            // The platform requested for this generation, which can differ from the service's own
            // target platform read next.
            PlatformUtils.Platform curGenPlatform =
                (PlatformUtils.Platform)m_generator.get("PLATFORM");

            PlatformUtils.Platform curSvcPlatform = (PlatformUtils.Platform)jws.getTargetPlatform();
            // Saving needs at least one filled policy group and a generation platform in the
            // JAX-RPC WLS set. The service's platform is switched to the generation platform only
            // for the save, then restored. If save throws, the restore is skipped and the service
            // keeps the generation platform.
            if (!policyModelPropsList.isEmpty() &&
                PlatformUtils.JAXRPC_WLS_VALIDSET.contains(curGenPlatform)) {
                jws.setTargetPlatform(curGenPlatform);

                WlsPolicyIO policyIO = new WlsPolicyIO();
                policyIO.save(policyModelPropsList,
                              m_generator.getTransactionToken());
                jws.setTargetPlatform(curSvcPlatform);
            }

        }
    }

    /**
     * Uses the same keys that readAdvertisedWlsPolicies produces. For a SOAP port named "P" with
     * operation "echo", it reads "P" for the port and "P:echo" for the operation. Every
     * WlsPolicyModel it fills is collected into the returned list for saving.
     */
    private List<PropertyGroup> insertWlsPoliciesIntoModel(Map<String, List<WlsPolicy>> polsInWsdl,
                                                           JavaWebService svc) {
        List<PropertyGroup> policyModelPropsList =
            new ArrayList<PropertyGroup>();
        List ports = svc.getPorts();
        for (int i = 0; i < ports.size(); i++) {
            if (ports.get(i) instanceof SOAPPort) {
                SOAPPort port = (SOAPPort)ports.get(i);
                // Removing the group first leaves a port with no advertised policies without any
                // WLS policy group, which clears policies it held before.
                port.removePropertyGroup("WLS_POLICY_MODEL");
                String portName = port.getName();
                List<WlsPolicy> portPols = polsInWsdl.get(portName);
                WlsPolicyModel pm =
                    (WlsPolicyModel)port.getPropertyGroup("WLS_POLICY_MODEL");
                // An empty or absent entry attaches nothing, so the port stays without a group and
                // is not added to the save list.
                if (portPols != null && portPols.size() > 0) {
                    if (pm == null) {
                        pm = new WlsPolicyModel();
                        port.setPropertyGroup("WLS_POLICY_MODEL", pm);
                    }
                    // Clearing before adding makes sure that, even if a model is still attached,
                    // it ends up holding exactly the WSDL's policies.
                    pm.removeAllPolicies();
                    pm.addPolicies(portPols);
                    policyModelPropsList.add(pm);
                }

                Binding bind = port.getBinding();
                // Operations are visited only through a SOAPBinding whose port type is a
                // JavaPortType. Operations reached any other way keep whatever groups they had.
                if (bind != null && bind instanceof SOAPBinding) {
                    SOAPBinding soapBind = (SOAPBinding)bind;
                    PortType pt = soapBind.getPortType();
                    if (pt instanceof JavaPortType) {
                        JavaPortType jpt = (JavaPortType)pt;
                        List<Operation> opers = jpt.getOperations();
                        for (Operation oper : opers) {
                            // Same clearing as for the port: an operation with no "port:operation"
                            // entry ends up with no policy group.
                            oper.removePropertyGroup("WLS_POLICY_MODEL");

                            // The key must be built exactly as in readAdvertisedWlsPolicies, the
                            // port name, a colon, then the operation name, or operation policies
                            // are silently lost.
                            List<WlsPolicy> operPols =
                                polsInWsdl.get(portName + ":" + oper.getName());
                            WlsPolicyModel opPm =
                                (WlsPolicyModel)oper.getPropertyGroup("WLS_POLICY_MODEL");
                            if (operPols != null && operPols.size() > 0) {
                                if (opPm == null) {
                                    opPm = new WlsPolicyModel();
                                    oper.setPropertyGroup("WLS_POLICY_MODEL",
                                                          opPm);
                                }
                                opPm.removeAllPolicies();
                                opPm.addPolicies(operPols);
                                policyModelPropsList.add(opPm);
                            }
                        }
                    }
                }
            }
        }
        return policyModelPropsList;
    }

    /**
     * For the service in the WSDL whose local name matches svcUri, identify all ports and
     * operations that carry WLS policy references.
     * @return a map with the Key being the Port or the Port:operationName and the corresponding value being all the WLS policies
     * specified at that Port or Operation.
     */
    public Map<String, List<WlsPolicy>> readAdvertisedWlsPolicies(Definition defs,
                                                                  String svcUri) {
        // Stays empty when defs is null, when no service name matches, or when no port or
        // operation carries a policy reference.
        Map<String, List<WlsPolicy>> allPortsPolicyMap =
            new HashMap<String, List<WlsPolicy>>();
        if (defs == null) {
            return allPortsPolicyMap;
        }
        Iterator svcIter = defs.getServices().values().iterator();
        Iterator portIter;
        Service svc; 
        for (; svcIter.hasNext(); ) {
            svc = (Service)svcIter.next();
            // Only the local part of the service QName is compared, so the service's namespace
            // plays no part in the match.
            if (!svc.getQName().getLocalPart().equals(svcUri))
                continue;
            portIter = svc.getPorts().values().iterator();
            for (; portIter.hasNext(); ) {
                Port port = (Port)portIter.next();
                String portName = port.getName();
                List<ExtensibilityElement> extElems =
                    port.getExtensibilityElements();
                //direction="both" added at port level since a policy at this level is applicable for input,output and faults for all operations
                List<WlsPolicy> portPolicies =
                    fishForWlsPolicies(extElems, "Both");
                // A port with no references gets no key, so insertWlsPoliciesIntoModel reads null
                // for it and attaches nothing.
                if (!portPolicies.isEmpty()) {
                    allPortsPolicyMap.put(portName, portPolicies);
                }
                javax.wsdl.Binding bind = port.getBinding();
                List<BindingOperation> opers = bind.getBindingOperations();
                for (BindingOperation oper : opers) {
                    String operName = oper.getName();
                    List<ExtensibilityElement> operExtElems =
                        oper.getExtensibilityElements();
                    //direction="both" added at operation level since a policy at this level is applicable for both input and output in this operation
                    List<WlsPolicy> operPolicies =
                        fishForWlsPolicies(operExtElems, "Both");

                    // A missing input or output is treated as an empty list, so it contributes no
                    // "Request" or "Response" policies.
                    BindingInput input = oper.getBindingInput();
                    List<ExtensibilityElement> inputExtElems =
                        input == null ? new ArrayList<ExtensibilityElement>() : input.getExtensibilityElements();
                    List<WlsPolicy> inPolicies =
                        fishForWlsPolicies(inputExtElems, "Request");

                    BindingOutput output = oper.getBindingOutput();
                    List<ExtensibilityElement> outputExtElems =
                        output == null ? new ArrayList<ExtensibilityElement>() : output.getExtensibilityElements();
                    List<WlsPolicy> outPolicies =
                        fishForWlsPolicies(outputExtElems, "Response");
                    //faults are not handled here.
                    operPolicies.addAll(inPolicies);
                    operPolicies.addAll(outPolicies);
                    // The combined list holds operation-level "Both" entries first, then
                    // "Request", then "Response". For example, reference A on the operation and B
                    // on its input give [A Both, B Request] under key "P:echo". Fault elements are
                    // never scanned.
                    if (!operPolicies.isEmpty()) {
                        allPortsPolicyMap.put(portName + ":" + operName,
                                              operPolicies);
                    }
                }
            }
            // Processing stops after the first service whose name matches, even if later services
            // share that local name.
            break;
        }
        return allPortsPolicyMap;
    }

    /**
     * Only unknown extensibility elements named Policy in the WS-Policy namespace are examined.
     * Each PolicyReference URI is cut to the text after its last '#'. For example, "a.xml#Sign"
     * becomes "Sign", and becomes "policy:Sign" when m_wlsPoliciesMap has that key. A URI without
     * '#' is kept whole, since lastIndexOf gives -1 and the substring starts at 0. Every entry
     * gets the given direction.
     */
    private List<WlsPolicy> fishForWlsPolicies(List<ExtensibilityElement> extElems,
                                               String policyDirection) {
        WlsPolicyModel policyModel = new WlsPolicyModel();
        for (ExtensibilityElement extElem : extElems) {
            if (extElem instanceof UnknownExtensibilityElement) {
                QName extQName = extElem.getElementType();
                String localName = extQName.getLocalPart();
                String uri = extQName.getNamespaceURI();
                if (localName != null && localName.equals("Policy") &&
                    uri != null && uri.equals(WLS_POLICY_NS)) {
                    UnknownExtensibilityElement unExtElem =
                        (UnknownExtensibilityElement)extElem;
                    Element policyElem = unExtElem.getElement();
                    if (policyElem != null) {
                        // getElementsByTagNameNS searches all descendants, so references nested at
                        // any depth inside the Policy element are found.
                        NodeList policyRefNodes =
                            policyElem.getElementsByTagNameNS(WLS_POLICY_NS,
                                                              "PolicyReference");
                        for (int i = 0; i < policyRefNodes.getLength(); i++) {
                            Node policyRefNode = policyRefNodes.item(i);
                            NamedNodeMap attrs = policyRefNode.getAttributes();
                            // A PolicyReference without a URI attribute is skipped.
                            Node attr = attrs.getNamedItem("URI");
                            if (attr != null) {
                                String policyUri = attr.getNodeValue();
                                if (policyUri != null) {
                                    //keep only the part after the last '#'; a known local policy
                                    //is named [policy:][PolicyName] in the policy model
                                    String puri =
                                        policyUri.substring(policyUri.lastIndexOf("#") +
                                                            1);
                                    if (m_wlsPoliciesMap.keySet().contains("policy:" +
                                                                           puri)) {
                                        puri = "policy:" + puri;
                                    }
                                    //all policies are added as enabled
                                    policyModel.addPolicy(puri, policyDirection,
                                                          true);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Policies come from a fresh model built per call, so lists from different ports and
        // operations never share entries.
        return policyModel.getPolicies();
    }

    /**
     * Removes the WLS policies from the deployment descriptors and the
     * @Policy/@Policies annotations from the implementation class of the
     * default port type.
     */
    private void removeWlsPolicies(JavaWebService svc) {
        // Removed the Wls-specific policies specified in the deployment descriptor
        WlsPolicyIO.removeDescriptorPolicies(svc);

        /* Removes the Wls-specific extensions - @Policies & @Policy 
         * from the specified JavaModel
         */
        JavaPortType djpt = svc.getDefaultPortType();
        // Without a default port type no annotation is touched, but descriptor policies have
        // already been removed by the call above.
        if (djpt == null)
            return;
        // The read-only flag is touched only when the default port type's class resolves to a
        // source class in the project.
        JavaManager jm = JavaManager.getJavaManager(svc.getTargetProject());
        SourceClass djptSource =
            jm == null ? null : jm.getSourceClass(djpt.getClassName());
        // The read-only flag on the source file is cleared before the transaction below edits it.
        // A class that does not resolve to project source leaves the flag alone.
        if (djptSource != null && djptSource.getOwningSourceFile() != null) {
            URL sourceFileURL = djptSource.getOwningSourceFile().getURL();
            URLFileSystem.setReadOnly(sourceFileURL, false);
            oracle.ide.model.Node node = NodeFactory.find(sourceFileURL);
            if (node != null)
                node.isReadOnly();
        }
        JavaClass impl = djpt.getClassJOT();

        SourceClass implClass = null;
        // Only a source element can be edited. A binary class leaves implClass null, so no
        // transaction is begun and nothing is saved.
        if (impl != null && impl.isSourceElement()) {
            implClass = (SourceClass)impl;
        }

        SourceFile classFile =
            implClass == null ? null : implClass.getOwningSourceFile();
        SourceTransaction classTxn =
            classFile == null ? null : classFile.beginTransaction();

        boolean tidyupImports = false;
        if (implClass != null) {
            // Remove the annotations on the type
            List<SourceAnnotation> anns = implClass.getSourceAnnotations();
            // Walking from the end keeps the indices still to be visited valid if removeSelf
            // shrinks the list.
            for (int i = anns.size() - 1; i >= 0; --i) {
                SourceAnnotation ann = anns.get(i);
                // An annotation whose type does not resolve has no qualified name to compare, so
                // it is kept.
                if (ann.getAnnotationType() == null) {
                    continue;
                }
                String annName =
                    ann.getAnnotationType().getQualifiedName();

                if (annName.equals("weblogic.jws.Policy") ||
                    annName.equals("weblogic.jws.Policies")) {
                    ann.removeSelf();
                    tidyupImports = true;
                }

            }
            // Remove the annotations on the methods
            List<SourceMethod> methods = implClass.getSourceMethods();
            for (SourceMethod method : methods) {
                List<SourceAnnotation> mthAnns =
                    method.getSourceAnnotations();
                for (int i = mthAnns.size() - 1; i >= 0; --i) {
                    SourceAnnotation ann = mthAnns.get(i);
                    if (ann.getAnnotationType() == null) {
                        continue;
                    }
                    String annName =
                        ann.getAnnotationType().getQualifiedName();

                    if (annName.equals("weblogic.jws.Policy") ||
                        annName.equals("weblogic.jws.Policies")) {
                        ann.removeSelf();
                        tidyupImports = true;
                    }
                }

            }
            // Imports are organized only after something was removed, and inside the open
            // transaction, so the import cleanup is committed together with the removals.
            if (tidyupImports) {
                Context ideContext = Context.newIdeContext();
                ideContext.setProject(svc.getTargetProject());
                OrganizeImportsActionDelegate.organizeImports(ideContext,
                                                              classFile, -1);
            }
        }
        // If the commit fails, the edits are aborted and the exception is not rethrown. action
        // then goes on to rebuild the model.
        try {
            if (classTxn != null) {
                classTxn.commit();
            }
        } catch (Exception e) {
            if (classTxn != null) {
                classTxn.abort();
            }
        }
        // Save the java class file
        try {
            // The file node is saved whenever a source file was found, even after an abort, and
            // any save error is ignored.
            if (classFile != null) {
                oracle.ide.model.Node jsn = NodeFactory.findOrCreate(classFile.getURL());
                jsn.save();
            }
        } catch (Exception ex) {
        }

    }
}
