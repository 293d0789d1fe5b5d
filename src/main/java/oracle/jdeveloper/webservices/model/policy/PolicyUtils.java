/*
 * Detects and strips WebLogic (WLS) and OWSM web-service policy attachments in three places: the
 * IDE's web service model, annotations in Java source, and WSDL documents loaded as javax.wsdl
 * Definitions. Two static initializers fill shared lookup lists when the class loads: annotation
 * type names, the known WLS policy URIs, and OWSM policy categories. They also read system
 * properties into the public flags. Each WSDL routine walks the same tree, from service to port to
 * binding and its operations' input and output, then to the port type and its operations' input
 * and output, applying a per-element test, collector or remover at every node. Policy names taken
 * from a WSDL get the prefix "policy:" before they are looked up in the known WLS list.
 */
package oracle.jdeveloper.webservices.model.policy;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLElement;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;

import oracle.ide.ExtensionRegistry;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel.WlsPolicy;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.wsm.policy.model.IAssertion;
import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.impl.PolicyReference;
import oracle.wsm.policy.wsdl.extensions.PolicyExtension;
import oracle.wsm.policy.wsdl.extensions.PolicyReferenceExtension;

import org.w3c.dom.Element;

public class PolicyUtils {
    /**
     * SHOW_ALL_OWSM_POLICY_TYPES and HIDE_PROPERTY_OVERRIDE are replaced from system properties by
     * the static block below. WSMPM_EXTENSION_ENABLED keeps its true default unless an extension
     * registry is present.
     */
    public static boolean SHOW_ALL_OWSM_POLICY_TYPES = false;
    public static boolean HIDE_PROPERTY_OVERRIDE = false;
    public static boolean WSMPM_EXTENSION_ENABLED = true;

    /**
     * WS-Policy namespace under which a WLS Policy element, a UsingPolicy element or a PolicyURIs
     * attribute is recognised; WLS_POLICY_NS_2002 is accepted everywhere alongside it.
     */
    public static String WLS_POLICY_NS = "http://schemas.xmlsoap.org/ws/2004/09/policy";
    public static String WLS_POLICY_NS_2002 = "http://schemas.xmlsoap.org/ws/2002/12/policy";
    /**
     * Namespace of the Id attribute that findWlsPolicies and hasWlsPolicy(ExtensibilityElement)
     * read from an inline Policy element to get its policy name.
     */
    public static String WSS_UTIL_NS =
        "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
    /**
     * Matched against the qualified name of each resolved annotation type. The OWSM list drives
     * sourceHasOwsmPolicies and the WLS list drives sourceHasWlsPolicies; both can also be passed
     * to removeAnnotations.
     */
    public static List<String> OWSM_POLICIES_QUAL_NAMES = new ArrayList<String>();
    public static List<String> WLS_POLICIES_QUAL_NAMES = new ArrayList<String>();
    public static enum POLICY_DOMAIN {OWSM, WLS};

    static {
        // The lists are used only through contains, so the order of these entries has no effect.
        OWSM_POLICIES_QUAL_NAMES.add("weblogic.wsee.jws.jaxws.owsm.SecurityPolicies");
        OWSM_POLICIES_QUAL_NAMES.add("weblogic.wsee.jws.jaxws.owsm.SecurityPolicy");
        OWSM_POLICIES_QUAL_NAMES.add("oracle.webservices.annotations.SecurityPolicy");
        OWSM_POLICIES_QUAL_NAMES.add("oracle.webservices.annotations.AddressingPolicy");
        OWSM_POLICIES_QUAL_NAMES.add("oracle.webservices.annotations.ReliabilityPolicy");
        OWSM_POLICIES_QUAL_NAMES.add("oracle.webservices.annotations.MtomPolicy");
        OWSM_POLICIES_QUAL_NAMES.add("oracle.webservices.annotations.ManagementPolicy");
        WLS_POLICIES_QUAL_NAMES.add("weblogic.jws.Policies");
        WLS_POLICIES_QUAL_NAMES.add("weblogic.jws.Policy");
    }

    /**
     * Every lookup in this class prepends "policy:" to a bare policy name before calling contains,
     * so only entries stored in that form can ever match.
     */
    private static List<String> WLS_POLICY_URIS = new ArrayList<String>();
    /**
     * A PolicyExtension policy whose category is one of these marks a WSDL as OWSM-governed in
     * hasOwsmPolicy.
     */
    private static List<String> OWSM_POLICY_TYPES = new ArrayList<String>();

    static {
        // Runs once, during class initialisation. An exception thrown here fails initialisation of
        // PolicyUtils, so no other method of this class can then be used.
        List<WlsPolicy> wlsPols = PolicyQuery.loadWlsPolicies(true, null);
        for (WlsPolicy pol : wlsPols) {
            WLS_POLICY_URIS.add(pol.getUri());
        }

        OWSM_POLICY_TYPES.add("security");
        OWSM_POLICY_TYPES.add("management");
        OWSM_POLICY_TYPES.add("mtom");
        OWSM_POLICY_TYPES.add("addressing");
        OWSM_POLICY_TYPES.add("wsrm");

        String owsm = System.getProperty("oracle.jdeveloper.webservice.showAllOwsmPolicyTypes");
        String prop = System.getProperty("oracle.jdeveloper.webservice.hidePropertyOverride");
        // An absent property, a blank one or "true" in any case gives true, and any other value
        // gives false, so the feature is on by default. For example -D...showAllOwsmPolicyTypes=no
        // yields false, while leaving it unset yields true.
        SHOW_ALL_OWSM_POLICY_TYPES =
            owsm == null || owsm.trim().length() == 0 || owsm.equalsIgnoreCase("true") ? true : false;
        // Same rule as above: unset, blank or "true" hides the override, and any other text such
        // as "false" shows it.
        HIDE_PROPERTY_OVERRIDE = prop == null || prop.trim().length() == 0 || prop.equalsIgnoreCase("true") ? true : false;

        // With no registry available the flag keeps its default of true.
        if (ExtensionRegistry.getExtensionRegistry() != null) {
            WSMPM_EXTENSION_ENABLED =
                ExtensionRegistry.getExtensionRegistry().isLoaded("oracle.jdeveloper.webservice.wsmpm.installer");
        }
    }

    public static boolean serviceHasGoldenWsdlWithPolicies(WebService model) {
        boolean hasWsdlLocation = false;

        if (model != null) {
            URL[] wssWithGoldenWsdl =
                WebServiceManager.getAnnotatedWebServiceSourceULRs(model.getTargetProject(), "javax.jws.WebService",
                                                                   null, null);
            JavaManager jm = JavaManager.getInstance(model.getTargetProject());
            // When no JavaManager exists the loop body does nothing, so hasWsdlLocation stays
            // false.
            for (URL classUrl : wssWithGoldenWsdl) {
                if (jm != null) {
                    SourceFile sf = jm.getSourceFile(classUrl);
                    SourceClass sc = sf.getSourcePrimaryClass();
                    Collection<JavaAnnotation> javaAnns = sc.getAnnotations();
                    for (JavaAnnotation javaAnn : javaAnns) {
                        JavaType jt = javaAnn.getResolvedType();
                        // Unresolved annotations, and annotations of any other type, are skipped;
                        // only the resolved qualified name decides a match.
                        if (jt == null || !jt.getQualifiedName().equals("javax.jws.WebService")) {
                            continue;
                        }
                        // Only the presence of the wsdlLocation key matters; its value is not
                        // read.
                        Map argsMap = javaAnn.getArguments();
                        if (argsMap != null && argsMap.containsKey("wsdlLocation")) {
                            hasWsdlLocation = true;
                            break;
                        }
                    }
                    // Leaves the outer loop as well, because one match is enough.
                    if (hasWsdlLocation) {
                        break;
                    }
                }
            }
            if (hasWsdlLocation) {
                try {
                    // Inside the try, so any failure while building or reading the WSDL model
                    // turns into false instead of an exception.
                    Definition defs = model.getWSDLModel();
                    if (defs == null) {
                        return false;
                    }
                    // The URI string is compared with each service's local name inside
                    // wsdlHasWlsPolicies.
                    return wsdlHasWlsPolicies(defs, model.getURI().toString());
                } catch (Exception e) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true at the first SOAP port whose WS_POLICY group has a non-empty security or
     * management list, or any reliability policy. Ports of other kinds are ignored, and a null
     * model or no ports gives false.
     */
    public static boolean serviceHasOwsmPolicies(WebService model) {
        if (model == null) {
            return false;
        }
        List ports = model.getPorts();
        for (int i = 0; i < ports.size(); i++) {
            IPort port = (IPort)ports.get(i);
            if (port instanceof SOAPPort) {
                // The cast assumes that any WS_POLICY group attached to a port is a PolicyModel.
                PolicyModel pm = (PolicyModel)port.getPropertyGroup("WS_POLICY");
                if (pm != null &&
                    ((pm.getSecurityPolicies() != null && pm.getSecurityPolicies().size() > 0) ||
                     (pm.getManagementPolicy() != null && pm.getManagementPolicy().size() > 0) ||
                     (pm.getReliabilityPolicy() != null))) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * A SOAP port counts if it carries a WLS_POLICY_MODEL group itself, or if any operation of its
     * SOAP binding's port type does. The first hit returns true; a null model or no hits gives
     * false.
     */
    public static boolean serviceHasWlsPolicies(WebService model) {
        if (model == null) {
            return false;
        }
        List ports = model.getPorts();
        for (int i = 0; i < ports.size(); i++) {
            IPort port = (IPort)ports.get(i);
            if (port instanceof SOAPPort) {
                // The port-level group is checked first, and operations are scanned only when it
                // is absent.
                if (port.getPropertyGroup("WLS_POLICY_MODEL") != null) {
                    return true;
                } else {
                    Binding bind = ((SOAPPort)port).getBinding();
                    if (bind != null && bind instanceof SOAPBinding) {
                        SOAPBinding soapBind = (SOAPBinding)bind;
                        PortType pt = soapBind.getPortType();
                        List<Operation> opers = pt.getOperations();
                        for (Operation oper : opers) {
                            if (oper.getPropertyGroup("WLS_POLICY_MODEL") != null) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Looks only at annotations placed directly on a SourceClass; method annotations are not
     * examined, and any other element type gives false.
     */
    public static boolean sourceHasOwsmPolicies(SourceHasModifiers element) {
        if (element instanceof SourceClass) {
            SourceClass sc = (SourceClass)element;
            Collection<JavaAnnotation> anns = sc.getAnnotations();
            for (JavaAnnotation ann : anns) {
                JavaType resolvedType = ann.getResolvedType();
                if (resolvedType != null) {
                    String name = resolvedType.getQualifiedName();
                    if (OWSM_POLICIES_QUAL_NAMES.contains(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A method is judged by its owning class, so a WLS policy annotation on the class or on any
     * sibling method makes every method of that class report true.
     */
    public static boolean sourceHasWlsPolicies(SourceHasModifiers element) {
        if (element instanceof SourceMethod) {
            SourceMethod method = (SourceMethod)element;
            return sourceHasWlsPolicies((SourceClass)method.getOwningClass());

        } else if (element instanceof SourceClass) {
            return sourceHasWlsPolicies((SourceClass)element);
        }
        return false;
    }

    /**
     * Checks class-level annotations first, then each method's annotations, and returns at the
     * first resolved type found in WLS_POLICIES_QUAL_NAMES. A null class or no match gives false.
     */
    public static boolean sourceHasWlsPolicies(SourceClass sc) {
        if (sc == null) {
            return false;
        }
        Collection<JavaAnnotation> anns = sc.getAnnotations();
        for (JavaAnnotation ann : anns) {
            JavaType resolvedType = ann.getResolvedType();
            if (resolvedType != null) {
                String qualName = resolvedType.getQualifiedName();
                if (WLS_POLICIES_QUAL_NAMES.contains(qualName)) {
                    return true;
                }
            }
        }

        List<SourceMethod> methods = sc.getSourceMethods();

        for (SourceMethod method : methods) {
            Collection<JavaAnnotation> manns = method.getAnnotations();
            for (JavaAnnotation mann : manns) {
                JavaType type = mann.getResolvedType();
                if (type != null) {
                    String name = type.getQualifiedName();
                    if (WLS_POLICIES_QUAL_NAMES.contains(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Removes every annotation whose resolved type name is in annNames from the class, and from
     * its methods when checkMethods is set. All edits are grouped in one source transaction that
     * is committed at the end. The class must belong to a source file, because the transaction is
     * opened on that file. Annotations whose type cannot be resolved are left in place.
     */
    public static void removeAnnotations(List<String> annNames, boolean checkMethods, SourceClass sc) {
        SourceFile sf = sc.getOwningSourceFile();
        SourceTransaction txn = sf.beginTransaction();
        List<SourceAnnotation> sanns = sc.getSourceAnnotations();
        JavaType jt;

        // Walks from the end, so that if the list reflects removals, removing entry i leaves
        // entries 0..i-1, which are still to be visited, at the same indices.
        for (int i = sanns.size() - 1; i >= 0; i--) {
            SourceAnnotation sann = sanns.get(i);
            jt = sann.getResolvedType();
            if (jt != null && annNames.contains(jt.getQualifiedName())) {
                sann.removeSelf();
            }
        }

        // Method annotations are scanned the same way, backwards, one method at a time.
        if (checkMethods) {
            List<SourceMethod> sms = sc.getSourceMethods();
            for (SourceMethod sm : sms) {
                List<SourceAnnotation> manns = sm.getSourceAnnotations();
                for (int j = manns.size() - 1; j >= 0; j--) {
                    SourceAnnotation mann = manns.get(j);
                    jt = mann.getResolvedType();
                    if (jt != null && annNames.contains(jt.getQualifiedName())) {
                        mann.removeSelf();
                    }
                }
            }
        }
        // Commit makes all removals above take effect as one edit.
        txn.commit();
    }


    /**
     * Removes native WebLogic policies from a WSDL XML file.
     * @param wsdlURL The URL of the WSDL file.
     * @throws WSDLException If a WSDL-related error occurs.
     * @throws IOException If an I/O error occurs.
     */
    public static void removeWlsPoliciesFromWsdl(URL wsdlURL) throws WSDLException, IOException {
        // A null URL, or one whose file does not exist, returns quietly without reading or writing
        // anything. Otherwise the WSDL is read, stripped in memory and written back over the same
        // URL as UTF-8, replacing the whole file.
        if (wsdlURL == null || !URLFileSystem.exists(wsdlURL)) {
            return;
        }

        WSDLReader wsdlReader = CachedWSDLReader.getReader();
        // A null context URI is passed, so the external form of wsdlURL must be resolvable on its
        // own.
        Definition defs = wsdlReader.readWSDL(null, wsdlURL.toExternalForm());

        if (defs == null) {
            return;
        }

        // Mutates the in-memory Definition; nothing on disk changes until the write below.
        removeWlsPoliciesFromWsdl(defs);

        // The factory implementation is chosen by class name. javax.wsdl throws WSDLException if
        // that class cannot be loaded, and the caller sees that exception before the file is
        // opened for writing.
        WSDLFactory fac = WSDLFactory.newInstance("oracle.j2ee.ws.wsdl.factory.WSDLFactoryImpl");
        WSDLWriter wsdlWriter = fac.newWSDLWriter();
        // The writer is closed in finally, so the output stream is released even when writeWSDL
        // fails.
        OutputStreamWriter osw = new OutputStreamWriter(URLFileSystem.openOutputStream(wsdlURL), "UTF-8");
        try {
            wsdlWriter.writeWSDL(defs, osw);
        } finally {
            osw.close();
        }
    }

    /**
     * Removes native WebLogic policies from a WSDL XML document that has been loaded into a javax.wsdl.Definition
     * instance.
     * @param defs The WSDL Definition instance.
     */
    public static void removeWlsPoliciesFromWsdl(Definition defs) {
        // Visits the same nodes as wsdlHasWlsPolicies, but across every service and port rather
        // than stopping at the first one, stripping each node in turn. The Definition itself is
        // stripped last, which covers top-level policy elements such as UsingPolicy.
        if (defs == null) {
            return;
        }

        Iterator svcIter = defs.getServices().values().iterator();
        Service svc = null;
        Port port = null;
        javax.wsdl.Binding bind = null;
        javax.wsdl.PortType portType = null;
        BindingOperation oper = null;
        javax.wsdl.Operation portOper = null;
        List<BindingOperation> opers = null;
        List<javax.wsdl.Operation> portOpers = null;
        Iterator portIter = null;

        while (svcIter.hasNext()) {
            svc = (Service)svcIter.next();
            // Service-level attachments are removed before the service's ports are visited.
            removeWlsPolicy(svc);

            portIter = svc.getPorts().values().iterator();
            while (portIter.hasNext()) {
                port = (Port)portIter.next();
                removeWlsPolicy(port);
                bind = port.getBinding();
                removeWlsPolicy(bind);

                // Binding operations are visited before the port type, and each one is stripped at
                // three levels: the operation, its input and its output.
                opers = bind.getBindingOperations();
                for (BindingOperation op : opers) {
                    oper = op;
                    removeWlsPolicy(oper);
                    // Input or output may be absent, and removeWlsPolicy returns at once on null.
                    removeWlsPolicy(oper.getBindingInput());
                    removeWlsPolicy(oper.getBindingOutput());
                }

                // A port type shared by several bindings is stripped once per port; repeated calls
                // simply find nothing left to remove.
                portType = bind.getPortType();
                removeWlsPolicy(portType);

                portOpers = portType.getOperations();
                for (javax.wsdl.Operation pOper : portOpers) {
                    portOper = pOper;
                    removeWlsPolicy(portOper);
                    removeWlsPolicy(portOper.getInput());
                    removeWlsPolicy(portOper.getOutput());
                }

            }
        }

        removeWlsPolicy(defs);
    }

    /**
     * Removes every PolicyExtension and PolicyReferenceExtension, whatever policy it references,
     * and any UsingPolicy element in either WLS namespace. It then removes the first PolicyURIs
     * extension attribute in those namespaces. A null element is ignored.
     */
    private static void removeWlsPolicy(WSDLElement elem) {
        if (elem == null) {
            return;
        }

        List<ExtensibilityElement> extElems = elem.getExtensibilityElements();

        // Walks backwards so that, if extElems is the element's own list, a removal does not shift
        // an entry that has not been visited yet into the current index.
        for (int i = extElems.size() - 1; i >= 0; i--) {
            ExtensibilityElement extElem = extElems.get(i);
            if (extElem instanceof PolicyExtension || extElem instanceof PolicyReferenceExtension) {
                elem.removeExtensibilityElement(extElem);
            } else if (extElem instanceof UnknownExtensibilityElement) {
                // Other unknown extension elements, and UsingPolicy elements in other namespaces,
                // are kept.
                QName extQName = extElem.getElementType();
                String localName = extQName.getLocalPart();
                String uri = extQName.getNamespaceURI();
                if (localName != null && localName.equals("UsingPolicy") &&
                    uri != null && (uri.equals(WLS_POLICY_NS) || uri.equals(WLS_POLICY_NS_2002))) {
                    elem.removeExtensibilityElement(extElem);
                }
            }
        }

        Map extAttrMap = elem.getExtensionAttributes();
        if (extAttrMap == null || extAttrMap.isEmpty()) {
            return;
        }

        Iterator keySetIter = extAttrMap.keySet().iterator();
        while (keySetIter.hasNext()) {
            QName qName = (QName)keySetIter.next();
            String localName = qName.getLocalPart();
            String uri = qName.getNamespaceURI();
            if (localName != null && localName.equals("PolicyURIs") &&
                uri != null && (uri.equals(WLS_POLICY_NS) || uri.equals(WLS_POLICY_NS_2002))) {
                // Returns right after the removal, so the key-set iterator is never advanced after
                // its map has changed; doing so would raise ConcurrentModificationException for
                // the standard map types. At most one PolicyURIs attribute is removed per element.
                extAttrMap.remove(qName);
                return;
            }
        }
    }


    /**
     * Checks if a WSDL has WebLogic policies for a particular web service.
     * @param defs The WSDL Definition instance.
     * @param svcUri The URI of the web service.
     * @return true if the WSDL has WebLogic policies for the web service.
     */
    public static boolean wsdlHasWlsPolicies(Definition defs, String svcUri) {
        // If the Definition carries an OWSM policy at its top level, the WSDL is treated as having
        // no WLS policies. Otherwise the first service that passes the name filter is examined,
        // and its result is returned; later services are not looked at. Any attachment of the WLS
        // kinds found on that service, its ports, bindings, port types, operations or their inputs
        // and outputs gives true.
        if (defs == null || hasOwsmPolicy(defs)) {
            return false;
        }

        Iterator svcIter = defs.getServices().values().iterator();
        Service svc = null;
        Port port = null;
        javax.wsdl.Binding bind = null;
        javax.wsdl.PortType portType = null;
        BindingOperation oper = null;
        javax.wsdl.Operation portOper = null;
        List<BindingOperation> opers = null;
        List<javax.wsdl.Operation> portOpers = null;
        Iterator portIter = null;

        while (svcIter.hasNext()) {
            svc = (Service)svcIter.next();
            // svcUri is matched against the local part of the service QName, so it must be a bare
            // service name such as "HelloService", not a namespace-qualified one; null means no
            // filter.
            if (svcUri != null && !svc.getQName().getLocalPart().equals(svcUri)) {
                continue;    // check only the interested service
            }

            // Service-level attachments are tested before any port, so a policy on the service
            // itself is found without walking the ports.
            if (hasWlsPolicy(svc)) {
                return true;
            }

            portIter = svc.getPorts().values().iterator();
            while (portIter.hasNext()) {
                port = (Port)portIter.next();
                if (hasWlsPolicy(port)) {
                    return true;
                }

                bind = port.getBinding();
                if (hasWlsPolicy(bind)) {
                    return true;
                }

                opers = bind.getBindingOperations();
                for (BindingOperation op : opers) {
                    oper = op;
                    if (hasWlsPolicy(oper) || hasWlsPolicy(oper.getBindingInput()) ||
                        hasWlsPolicy(oper.getBindingOutput())) {
                        return true;
                    }
                }

                portType = bind.getPortType();
                if (hasWlsPolicy(portType)) {
                    return true;
                }

                portOpers = portType.getOperations();
                for (javax.wsdl.Operation pOper : portOpers) {
                    portOper = pOper;
                    if (hasWlsPolicy(portOper) || hasWlsPolicy(portOper.getInput()) ||
                        hasWlsPolicy(portOper.getOutput())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Broad test: any PolicyExtension or PolicyReferenceExtension counts, whatever it references.
     * So does an unknown element named Policy in either WLS namespace, or a PolicyURIs attribute
     * in those namespaces. Unlike hasNativeWlsPolicy, nothing is checked against WLS_POLICY_URIS.
     * A null element gives false.
     */
    private static boolean hasWlsPolicy(WSDLElement wsdlElem) {
        if (wsdlElem == null) {
            return false;
        }

        // Extension elements are checked before extension attributes, and the first match returns.
        List<ExtensibilityElement> extElems = wsdlElem.getExtensibilityElements();
        for (ExtensibilityElement extElem : extElems) {
            if (extElem instanceof PolicyExtension || extElem instanceof PolicyReferenceExtension) {
                return true;
            } else if (extElem instanceof UnknownExtensibilityElement) {
                UnknownExtensibilityElement ukElem = (UnknownExtensibilityElement)extElem;
                QName ukElemType = ukElem.getElementType();
                if (ukElemType != null) {
                    String localPart = ukElemType.getLocalPart();
                    String nsUri = ukElemType.getNamespaceURI();
                    if (localPart != null && localPart.equals("Policy") && nsUri != null &&
                        (nsUri.equals(WLS_POLICY_NS_2002) || nsUri.equals(WLS_POLICY_NS))) {
                        return true;
                    }
                }
            }
        }

        // A null or empty attribute map means no PolicyURIs attribute, so the answer is false.
        Map extAttrMap = wsdlElem.getExtensionAttributes();
        if (extAttrMap == null || extAttrMap.isEmpty()) {
            return false;
        }

        Iterator keyIter = extAttrMap.keySet().iterator();
        while (keyIter.hasNext()) {
            QName qName = (QName)keyIter.next();
            String localName = qName.getLocalPart();
            String uri = qName.getNamespaceURI();
            if (localName != null && localName.equals("PolicyURIs") &&
                uri != null && (uri.equals(WLS_POLICY_NS) || uri.equals(WLS_POLICY_NS_2002))) {
                return true;
            }
        }
        return false;
    }

    /*
     * Returns a map of policies (value) advertised on different parts (key) of a service from a WSDL.
     */
    public static Map<String, List<WlsPolicy>> readAdvertisedWlsPolicies(Definition defs, String svcUri) {
        // Keys are the port name in upper case for port, binding and port-type policies, and that
        // name plus ":" and the operation name for operation policies. Values are the policies
        // collected by findWlsPolicies. A null Definition or one with a top-level OWSM policy
        // yields an empty map, and so does a null svcUri, because equals(null) is false for every
        // service.
        Map<String, List<WlsPolicy>> allPortsPolicyMap = new HashMap<String, List<WlsPolicy>>();
        if (defs == null || hasOwsmPolicy(defs)) {
            return allPortsPolicyMap;
        }

        Iterator svcIter = defs.getServices().values().iterator();
        Service svc = null;
        Port port = null;
        javax.wsdl.Binding bind = null;
        javax.wsdl.PortType portType = null;
        BindingOperation oper = null;
        javax.wsdl.Operation portOper = null;
        List<BindingOperation> opers = null;
        List<javax.wsdl.Operation> portOpers = null;
        Iterator portIter = null;

        mainLoop:
        while (svcIter.hasNext()) {
            svc = (Service)svcIter.next();
            if (!svc.getQName().getLocalPart().equals(svcUri)) {
                continue mainLoop;    // check only the interested service
            }

            portIter = svc.getPorts().values().iterator();
            while (portIter.hasNext()) {
                port = (Port)portIter.next();
                String portName = port.getName().toUpperCase();
                // Element-level attachments are tagged "Both", input attachments "Request" and
                // output attachments "Response"; these direction strings are passed through to
                // WlsPolicyModel.addPolicy.
                List<WlsPolicy> portPolicies = findWlsPolicies(port, "Both");
                // Empty results are not stored, so a port with no policies has no key at all
                // rather than a key with an empty list.
                if (!portPolicies.isEmpty()) {
                    allPortsPolicyMap.put(portName, portPolicies);
                }

                bind = port.getBinding();
                List<WlsPolicy> bindPolicies = findWlsPolicies(bind, "Both");
                if (!bindPolicies.isEmpty()) {
                    allPortsPolicyMap.put(portName, bindPolicies);
                }

                opers = bind.getBindingOperations();
                for (BindingOperation op : opers) {
                    oper = op;
                    String operName = oper.getName().toUpperCase();
                    List<WlsPolicy> operPolicies =
                        findWlsPolicies(oper, "Both");
                    List<WlsPolicy> inPolicies =
                        findWlsPolicies(oper.getBindingInput(),
                                        "Request");
                    List<WlsPolicy> outPolicies =
                        findWlsPolicies(oper.getBindingOutput(),
                                        "Response");
                    // The input and output policies are folded into the operation's list, so a
                    // single map entry holds all three directions for that operation.
                    operPolicies.addAll(inPolicies);
                    operPolicies.addAll(outPolicies);
                    if (!operPolicies.isEmpty()) {
                        allPortsPolicyMap.put(portName + ":" + operName, operPolicies);
                    }
                }

                portType = bind.getPortType();
                List<WlsPolicy> ptPolicies = findWlsPolicies(portType, "Both");
                if (!ptPolicies.isEmpty()) {
                    allPortsPolicyMap.put(portName, ptPolicies);
                }

                portOpers = portType.getOperations();
                for (javax.wsdl.Operation pOper : portOpers) {
                    portOper = pOper;
                    String operName = portOper.getName();
                    List<WlsPolicy> operPolicies =
                        findWlsPolicies(portOper, "Both");
                    List<WlsPolicy> inPolicies =
                        findWlsPolicies(portOper.getInput(), "Request");
                    List<WlsPolicy> outPolicies =
                        findWlsPolicies(portOper.getOutput(), "Response");
                    operPolicies.addAll(inPolicies);
                    operPolicies.addAll(outPolicies);
                    if (!operPolicies.isEmpty()) {
                        allPortsPolicyMap.put(portName + ":" + operName, operPolicies);
                    }
                }
            }
            // Only the first service whose name matches is read; later services are never visited.
            break mainLoop;
        }
        return allPortsPolicyMap;
    }

    /**
     * Collects the WLS policies attached to one WSDL element, each tagged with policyDirection.
     * Names come from four sources: PolicyReference assertions inside a PolicyExtension, the URI
     * of a PolicyReferenceExtension, the wsu:Id of an inline WLS Policy element, and each
     * '#'-separated name in a PolicyURIs attribute. Each name is filtered and normalised by
     * checkAndAddWlsPolicy into a fresh WlsPolicyModel, whose policy list is returned. A null
     * element returns that empty model's list.
     */
    private static List<WlsPolicy> findWlsPolicies(WSDLElement wsdlElem, String policyDirection) {
        WlsPolicyModel policyModel = new WlsPolicyModel();
        List<WlsPolicy> policies = new ArrayList<WlsPolicy>();

        if (wsdlElem == null) {
            return policyModel.getPolicies();
        }

        List<ExtensibilityElement> extElems = wsdlElem.getExtensibilityElements();
        for (ExtensibilityElement extElem : extElems) {
            if (extElem instanceof PolicyExtension) {
                PolicyExtension policyExtElem = (PolicyExtension)extElem;
                Collection<IPolicy> policies10 = policyExtElem.getPolicies();
                for (IPolicy policy : policies10) {
                    List<IAssertion> assertions = policy.getAssertions();
                    for (IAssertion assertion : assertions) {
                        if (assertion instanceof PolicyReference) {
                            PolicyReference ref = (PolicyReference)assertion;
                            String policyUri = ref.getPolicyURI();
                            if (policyUri != null) {
                                // Keeps only the text after the last '#'. For example "#Auth.xml"
                                // becomes "Auth.xml", and a URI with no '#' is kept whole because
                                // lastIndexOf returns -1 and substring(0) is the entire string.
                                String puri = policyUri.substring(policyUri.lastIndexOf("#") + 1);
                                checkAndAddWlsPolicy(puri, policyDirection, policyModel);
                            }
                        }
                    }
                }
            } else if (extElem instanceof PolicyReferenceExtension) {
                PolicyReferenceExtension policyExtElem = (PolicyReferenceExtension)extElem;
                String policyUri = policyExtElem.getPolicyURI();
                if (policyUri != null) {
                    String puri = policyUri.substring(policyUri.lastIndexOf("#") + 1);
                    checkAndAddWlsPolicy(puri, policyDirection, policyModel);
                }
            } else if (extElem instanceof UnknownExtensibilityElement) {
                UnknownExtensibilityElement ukExtElem = (UnknownExtensibilityElement)extElem;
                QName ukElemType = ukExtElem.getElementType();
                if (ukElemType != null) {
                    String localPart = ukElemType.getLocalPart();
                    String nsUri = ukElemType.getNamespaceURI();
                    if (localPart != null && localPart.equals("Policy") && nsUri != null &&
                        (nsUri.equals(WLS_POLICY_NS_2002) || nsUri.equals(WLS_POLICY_NS))) {
                        Element ukElem = ukExtElem.getElement();
                        // Under the DOM standard a missing attribute yields an empty string, and
                        // the length check skips that case.
                        String puri = ukElem.getAttributeNS(WSS_UTIL_NS, "Id");
                        if (puri != null && puri.length() > 0) {
                            checkAndAddWlsPolicy(puri, policyDirection, policyModel);
                        }
                    }
                }
            }
        }

        Map extAttrMap = wsdlElem.getExtensionAttributes();
        if (extAttrMap == null || extAttrMap.isEmpty()) {
            return policyModel.getPolicies();
        }

        Iterator keyIter = extAttrMap.keySet().iterator();
        while (keyIter.hasNext()) {
            QName qName = (QName)keyIter.next();
            String localName = qName.getLocalPart();
            String uri = qName.getNamespaceURI();

            if (localName != null && localName.equals("PolicyURIs") &&
                uri != null && (uri.equals(WLS_POLICY_NS) || uri.equals(WLS_POLICY_NS_2002))) {
                String policyURIs = (String)extAttrMap.get(qName);
                // Splits on '#', and StringTokenizer drops empty tokens. For example
                // "#A.xml#B.xml" yields "A.xml" and then "B.xml", and each is added separately.
                StringTokenizer strTok = new StringTokenizer(policyURIs, "#");
                while (strTok.hasMoreTokens()) {
                    String policyURI = strTok.nextToken();
                    checkAndAddWlsPolicy(policyURI, policyDirection, policyModel);
                }
            }
        }
        return policyModel.getPolicies();
    }


    /**
     * Drops null names and names starting with "oracle/", which are treated as OWSM. The rest are
     * stored as "policy:"+name. For example an unknown "Auth" is stored as "policy:Auth.xml" and
     * flagged as custom, while a name whose prefixed form is in WLS_POLICY_URIS is stored
     * unchanged and not flagged. A null model also causes a quiet return.
     */
    private static void checkAndAddWlsPolicy(String policyURI, String policyDirection, WlsPolicyModel policyModel) {
        if (policyURI == null || policyURI.startsWith("oracle/") || policyModel == null) {
            return; // skip null and OWSM policies
        }

        // URIs not among the known WLS policies are treated as custom policies
        policyURI = "policy:" + policyURI;
        boolean isCustom = !WLS_POLICY_URIS.contains(policyURI);
        // The ".xml" suffix is added only to custom names and only when it is missing, so
        // "Custom.xml" is not doubled.
        if (isCustom && !policyURI.endsWith(".xml")) {
            policyURI += ".xml";
        }
        policyModel.addPolicy(policyURI, policyDirection, true, isCustom);
    }

    private static boolean hasPoliciesOfType(PolicyExtension policyExtElem, POLICY_DOMAIN policyType) {
        if (policyExtElem == null) {
            return false;
        }
        Collection<IPolicy> policies10 = policyExtElem.getPolicies();
        for (IPolicy policy : policies10) {
            List<IAssertion> assertions = policy.getAssertions();
            for (IAssertion assertion : assertions) {
                if (assertion instanceof PolicyReference) {
                    PolicyReference ref = (PolicyReference)assertion;
                    String policyUri = ref.getPolicyURI();
                    if (policyUri != null) {
                        String puri = policyUri.substring(policyUri.lastIndexOf("#") + 1);
                        if (policyType.equals(POLICY_DOMAIN.OWSM) && puri.startsWith("oracle/")) {
                            return true;
                        } else if (policyType.equals(POLICY_DOMAIN.WLS) && WLS_POLICY_URIS.contains("policy:" + puri)) {
                            return true;
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Tests only the element's own extension elements, not its children; callers pass the
     * Definition, so this checks top-level policies. A policy counts as OWSM if its name starts
     * with "oracle/", its attachTo starts with "binding.server" or its category is in
     * OWSM_POLICY_TYPES.
     */
    private static boolean hasOwsmPolicy(WSDLElement wsdlElem) {
        if (wsdlElem == null) {
            return false;
        }

        List<ExtensibilityElement> extElems = wsdlElem.getExtensibilityElements();
        for (ExtensibilityElement extElem : extElems) {
            if (extElem instanceof PolicyExtension) {
                PolicyExtension policyExt = (PolicyExtension)extElem;
                Collection<IPolicy> policies = policyExt.getPolicies();
                for (IPolicy policy : policies) {
                    String name = policy.getPolicyName();
                    String attachTo = policy.getAttachTo();
                    String category = policy.getCategory();
                    if ((name != null && name.startsWith("oracle/")) ||
                        (attachTo != null && attachTo.startsWith("binding.server")) ||
                        (category != null && OWSM_POLICY_TYPES.contains(category))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Narrow test for one extension entry: a policy name counts only if its "policy:"-prefixed
     * form is in WLS_POLICY_URIS, so custom or OWSM references give false. Java picks between the
     * two hasWlsPolicy overloads by static type: WSDL parts such as Port go to the WSDLElement
     * version, and only hasNativeWlsPolicy calls this one.
     */
    private static boolean hasWlsPolicy(ExtensibilityElement extElem) {
        if (extElem instanceof PolicyExtension) {
            PolicyExtension policyExtElem = (PolicyExtension)extElem;
            Collection<IPolicy> policies10 = policyExtElem.getPolicies();
            for (IPolicy policy : policies10) {
                List<IAssertion> assertions = policy.getAssertions();
                for (IAssertion assertion : assertions) {
                    if (assertion instanceof PolicyReference) {
                        PolicyReference ref = (PolicyReference)assertion;
                        String policyUri = ref.getPolicyURI();
                        if (policyUri != null) {
                            // The same last-'#' rule as in findWlsPolicies, so "#X" and "X"
                            // resolve to the same lookup key "policy:X".
                            String puri = policyUri.substring(policyUri.lastIndexOf("#") + 1);
                            if (WLS_POLICY_URIS.contains("policy:" + puri)) {
                                return true;
                            }
                        }
                    }
                }
            }
        } else if (extElem instanceof PolicyReferenceExtension) {
            PolicyReferenceExtension policyExtElem = (PolicyReferenceExtension)extElem;
            String policyUri = policyExtElem.getPolicyURI();
            if (policyUri != null) {
                String puri = policyUri.substring(policyUri.lastIndexOf("#") + 1);
                if (WLS_POLICY_URIS.contains("policy:" + puri)) {
                    return true;
                }
            }
        } else if (extElem instanceof UnknownExtensibilityElement) {
            UnknownExtensibilityElement ukExtElem = (UnknownExtensibilityElement)extElem;
            QName ukElemType = ukExtElem.getElementType();
            if (ukElemType != null) {
                String localPart = ukElemType.getLocalPart();
                String nsUri = ukElemType.getNamespaceURI();
                if (localPart != null && localPart.equals("Policy") && nsUri != null &&
                    (nsUri.equals(WLS_POLICY_NS_2002) || nsUri.equals(WLS_POLICY_NS))) {
                    Element ukElem = ukExtElem.getElement();
                    // An Id that is absent, empty or not in the known list gives false for this
                    // entry, and the caller moves on to the next.
                    String puri = ukElem.getAttributeNS(WSS_UTIL_NS, "Id");
                    if (puri != null && puri.length() > 0 && WLS_POLICY_URIS.contains("policy:" + puri)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same walk and same first-service rule as wsdlHasWlsPolicies, but each node is tested with
     * hasNativeWlsPolicy. Only references to known WLS policies count, so a WSDL whose only
     * attachments are custom policy files gives false. A null Definition or one with a top-level
     * OWSM policy also gives false.
     */
    public static boolean proxyWsdlHasWlsPolicies(Definition defs, String svcUri) {
        if (defs == null || hasOwsmPolicy(defs)) {
            return false;
        }

        Iterator svcIter = defs.getServices().values().iterator();
        Service svc = null;
        Port port = null;
        javax.wsdl.Binding bind = null;
        javax.wsdl.PortType portType = null;
        BindingOperation oper = null;
        javax.wsdl.Operation portOper = null;
        List<BindingOperation> opers = null;
        List<javax.wsdl.Operation> portOpers = null;
        Iterator portIter = null;

        while (svcIter.hasNext()) {
            svc = (Service)svcIter.next();
            if (svcUri != null && !svc.getQName().getLocalPart().equals(svcUri)) {
                continue;    // check only the interested service
            }

            if (hasNativeWlsPolicy(svc)) {
                return true;
            }

            portIter = svc.getPorts().values().iterator();
            while (portIter.hasNext()) {
                port = (Port)portIter.next();
                if (hasNativeWlsPolicy(port)) {
                    return true;
                }

                bind = port.getBinding();
                if (hasNativeWlsPolicy(bind)) {
                    return true;
                }

                opers = bind.getBindingOperations();
                for (BindingOperation op : opers) {
                    oper = op;
                    if (hasNativeWlsPolicy(oper) || hasNativeWlsPolicy(oper.getBindingInput()) ||
                        hasNativeWlsPolicy(oper.getBindingOutput())) {
                        return true;
                    }
                }

                portType = bind.getPortType();
                if (hasNativeWlsPolicy(portType)) {
                    return true;
                }

                portOpers = portType.getOperations();
                for (javax.wsdl.Operation pOper : portOpers) {
                    portOper = pOper;
                    if (hasNativeWlsPolicy(portOper) || hasNativeWlsPolicy(portOper.getInput()) ||
                        hasNativeWlsPolicy(portOper.getOutput())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * True if any extension entry passes hasWlsPolicy(ExtensibilityElement), or if any name in a
     * WLS-namespace PolicyURIs attribute is a known WLS policy. For example
     * "#Custom.xml#Known.xml" returns true as long as "policy:Known.xml" is in WLS_POLICY_URIS. A
     * null element gives false.
     */
    private static boolean hasNativeWlsPolicy(WSDLElement wsdlElem) {
        if (wsdlElem == null) {
            return false;
        }

        List<ExtensibilityElement> extElems = wsdlElem.getExtensibilityElements();
        for (ExtensibilityElement extElem : extElems) {
            if (hasWlsPolicy(extElem)) {
                return true;
            }
        }

        Map extAttrMap = wsdlElem.getExtensionAttributes();
        if (extAttrMap == null || extAttrMap.isEmpty()) {
            return false;
        }

        Iterator keyIter = extAttrMap.keySet().iterator();
        while (keyIter.hasNext()) {
            QName qName = (QName)keyIter.next();
            String localName = qName.getLocalPart();
            String uri = qName.getNamespaceURI();
            if (localName != null && localName.equals("PolicyURIs") &&
                uri != null && (uri.equals(WLS_POLICY_NS) || uri.equals(WLS_POLICY_NS_2002))) {
                String policyURIs = (String)extAttrMap.get(qName);
                StringTokenizer strTok = new StringTokenizer(policyURIs, "#");
                while (strTok.hasMoreTokens()) {
                    String policyURI = strTok.nextToken();
                    // One known name is enough, and any remaining tokens are not examined.
                    if (WLS_POLICY_URIS.contains("policy:" + policyURI)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
