/*
 * Audits web service Java sources and reports violations. The audit framework calls one of the
 * enter methods for each annotation, class and method it visits, and each enter runs the checks
 * whose rules are enabled; some reports carry parameters or transforms that the quick fixes use.
 * The field _isAnnotated is set by getWebServiceAnnotation and getHandlerChainAnnotation and
 * cleared for each top-level class, so enter(SourceMethod) depends on enter(SourceClass) having
 * run first for the enclosing class. Several checks read files outside the Java source, namely
 * web.xml, the handler-chain file, the WSDL and the two descriptors under WEB-INF, and register
 * them as file dependencies on the audit context. Transactional annotations are compared with EJB
 * TransactionAttribute values and with the wsat-config entries of the web services descriptor.
 */
package oracle.jdevimpl.webservices.audit;

import com.oracle.xmlns.weblogic.weblogicWebservices.OperationComponentType;
import com.oracle.xmlns.weblogic.weblogicWebservices.PortComponentType;
import com.oracle.xmlns.weblogic.weblogicWebservices.TransactionFlowType;
import com.oracle.xmlns.weblogic.weblogicWebservices.TransactionVersion;
import com.oracle.xmlns.weblogic.weblogicWebservices.WeblogicWebservicesDocument;
import com.oracle.xmlns.weblogic.weblogicWebservices.WeblogicWebservicesType;
import com.oracle.xmlns.weblogic.weblogicWebservices.WebserviceDescriptionType;
import com.oracle.xmlns.weblogic.weblogicWebservices.WsatConfigType;
import com.oracle.xmlns.weblogic.webservicePolicyRef.OperationPolicyType;
import com.oracle.xmlns.weblogic.webservicePolicyRef.PortPolicyType;
import com.oracle.xmlns.weblogic.webservicePolicyRef.WebservicePolicyRefType;
import com.oracle.xmlns.weblogic.webservicePolicyRef.WsPolicyType;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.TransactionAttribute;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceFormalParameter;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.expression.SourceAnnotationExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.util.Pair;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.audit.analyzer.Analyzer;
import oracle.jdeveloper.audit.analyzer.AuditContext;
import oracle.jdeveloper.audit.analyzer.Rule;
import oracle.jdeveloper.audit.analyzer.Severity;
import oracle.jdeveloper.audit.analyzer.ViolationReport;
import oracle.jdeveloper.audit.java.JavaSourceModelAdapter;
import oracle.jdeveloper.audit.model.FileDependency;
import oracle.jdeveloper.audit.model.ModelAdapter;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EjbUtils;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.generator.WLSStatefulServiceConfigAction;
import oracle.jdeveloper.webservices.model.java.Annotation;
import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WLSConversationalAnnotator;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.java.WlsPoliciesAnnotator;
import oracle.jdeveloper.webservices.model.java.WlsPolicyAnnotator;
import oracle.jdeveloper.webservices.model.jaxb.hc.HandlerChainType;
import oracle.jdeveloper.webservices.model.jaxb.hc.HandlerChainsType;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyIO;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.xml.j2ee.war.Servlet;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.XMLEFAwareDocumentAccessor;
import oracle.jdevimpl.webservices.util.XmlModelUtil;

import org.w3c.dom.Document;

/**
 * The rules are instance fields, so each analyzer instance keeps its own enabled flags. Some
 * reports are filed under throwaway Rule objects built on the spot rather than under these fields.
 */
public class WSAnnotation extends Analyzer {
    /**
     * Has no transform of its own. It only gates the annotation-model checks in
     * enter(SourceClass); the errors those checks find are reported under per-error rules built in
     * convertAnnotationErrorToViolationReport.
     */
    private final Rule ANNOTATION_VERIFICATION =
        new Rule("annotation-rule", WebServicesAuditAddin.WS_CATEGORY, Severity.ERROR,
                 WebServicesAuditAddin.LOCALIZER, null);

    /**
     * Reported by enter(SourceAnnotation) when an unresolved WebService or WebServiceProvider
     * annotation sits on the primary class and the platform's annotation library is not on the
     * project. BrokenAnnotation is offered as its fix.
     */
    private final Rule BROKEN_ANNOTATION =
        new Rule("broken-annotation", WebServicesAuditAddin.WS_CATEGORY, Severity.ERROR,
                 WebServicesAuditAddin.LOCALIZER, new BrokenAnnotation());

    /**
     * Its reports carry the parameters wan, wa, fullName and servlet. Each of these may be null,
     * and they are handed to the BrokenWebXml transform attached here.
     */
    private final Rule BROKEN_WEBXML =
        new Rule("broken-webxml", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                 WebServicesAuditAddin.LOCALIZER, new BrokenWebXml());

    /**
     * Fires when a method uses Oneway, one of METHOD_ANNOTATIONS, or a WebParam parameter without
     * WebMethod being present.
     */
    private final Rule METHOD_ANNOTATION_CHECKS =
        new Rule("method-annotation", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                 WebServicesAuditAddin.LOCALIZER, new BrokenMethodAnnotation());

    /**
     * Only its enabled flag is read. The actual mismatch report goes through a new Rule with the
     * same id, built in enter(SourceClass).
     */
    private final Rule MISMATCH_ANNOTATION_CHECKS =
        new Rule("mismatch-annotation", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                 WebServicesAuditAddin.LOCALIZER, null);

    /**
     * Two transform variants are offered, built from WsdlImplUnsyncd with true and with false.
     */
    private final Rule WSDL_IMPL_SYNCHRONIZATION =
        new Rule("wsdl-impl-synchronization", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                 WebServicesAuditAddin.LOCALIZER,
                 new Transform[] { new WsdlImplUnsyncd(true), new WsdlImplUnsyncd(false) }, null);

    private final Rule HANDLER_CHAIN_SYNCHRONIZATION =
        new Rule("handler-chain-synchronization", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                 WebServicesAuditAddin.LOCALIZER,
                 new Transform[] { new HandlerChainUnsyncd(true), new HandlerChainUnsyncd(false) }, null);

    /**
     * Offers three fixes for a one-way method that carries an outbound-only policy: update the
     * policy, delete the policy, or delete the one-way marker.
     */
    private final Rule ONEWAY_OUTBOUND_CONFLICT_RESOLVER =
        new Rule("oneway-outbound-conflict-resolver", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                 WebServicesAuditAddin.LOCALIZER,
                 new Transform[] { new OnewayOutboundConflictResolver(OnewayOutboundConflictResolver.UPDATE_POLICY),
                                   new OnewayOutboundConflictResolver(OnewayOutboundConflictResolver.DELETE_POLICY),
                                   new OnewayOutboundConflictResolver(OnewayOutboundConflictResolver.DELETE_ONEWAY) }, null);
    /**
     * Reported when a conversational service class is not serializable. The fixes either add a
     * serializer or remove the conversation annotation.
     */
    private final Rule STATEFUL_CONFLICT_RESOLVER =
        new Rule("stateful-conflict-resolver", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                 WebServicesAuditAddin.LOCALIZER,
                 new Transform[] { new StatefulConflictResolver(StatefulConflictResolver.ADD_SERIALIZER),
                                   new StatefulConflictResolver(StatefulConflictResolver.DELETE_CONVERSATION) }, null);
    private final Rule WLS_POLICY_DESCRIPTOR_SYNCHRONIZATION =
        new Rule("wlspolicy-descriptor-synchronization", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                 WebServicesAuditAddin.LOCALIZER, new WlsPolicyDescriptorUnsyncd());

    /**
     * Reported when OWSM and weblogic.jws policy annotations are found together, as decided by
     * hasMixedupPolicies. Each transform deletes one kind of policy annotation or both kinds.
     */
    private final Rule MIXED_UP_POLICY_ANNOTATION_RESOLVER =
        new Rule("mixed-up-policy-annotation-resolver", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                 WebServicesAuditAddin.LOCALIZER,
                 new Transform[] { new MixedupPolicyAnnotationResolver(MixedupPolicyAnnotationResolver.DELETE_OWSM_POLICIES),
                                   new MixedupPolicyAnnotationResolver(MixedupPolicyAnnotationResolver.DELETE_WLS_POLICIES),
                                   new MixedupPolicyAnnotationResolver(MixedupPolicyAnnotationResolver.DELETE_ALL_POLICIES) }, null);
    /**
     * Has no transforms. Its report carries a properties parameter listing the property names that
     * no named security policy accepts as an override.
     */
    private final Rule JRF_SECURITY_POLICY_PROPERTY_CROSSCHECKER =
        new Rule("jrf-security-policy-property-crosschecker", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                 WebServicesAuditAddin.LOCALIZER, null, null);

    private final Rule IMPLEMENT_PROVIDER =
        new Rule("implement-provider", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                 WebServicesAuditAddin.LOCALIZER,
                 new Transform[] { new ImplementProvider(ImplementProvider.ProviderType.SOURCE),
                                   new ImplementProvider(ImplementProvider.ProviderType.MESSAGE) }, null);

    /**
     * Reported when the service class carries weblogic.jws policies and the WSDL it points at also
     * has them. The two transforms are built with true and with false.
     */
    private final Rule WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER =
        new Rule("wls-policy-in-wsdl-and-service-resolver", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                 WebServicesAuditAddin.LOCALIZER,
                 new Transform[] { new WlsPolicyInWsdlAndServiceResolver(true),
                                   new WlsPolicyInWsdlAndServiceResolver(false) }, null);

    /**
     * The only ERROR rule among those without transforms. Its report carries the message returned
     * by auditTransactional.
     */
    private final Rule TRANSACTIONAL_CONFLICT_RESOLVER =
        new Rule("transactional-conflict-resolver", WebServicesAuditAddin.WS_CATEGORY, Severity.ERROR,
                 WebServicesAuditAddin.LOCALIZER, null, null);

    /**
     * Set to true only by getWebServiceAnnotation and getHandlerChainAnnotation and cleared at the
     * start of each class in enter that is not a member or anonymous class, so it holds for that
     * class and its methods.
     * Checks that read it rely on one of those calls having run first.
     */
    private boolean _isAnnotated = false;
    /**
     * Qualified names of method annotations that only take effect alongside WebMethod. In
     * enter(SourceMethod), Oneway is tested before this list in the else-if chain, so it is
     * counted as hasOneWay and not as needWebMethod.
     */
    private static List<String> METHOD_ANNOTATIONS = new ArrayList<String>();
    static {
        METHOD_ANNOTATIONS.add("javax.jws.Oneway");
        METHOD_ANNOTATIONS.add("javax.jws.WebResult");
        METHOD_ANNOTATIONS.add("javax.xml.ws.Action");
        METHOD_ANNOTATIONS.add("javax.xml.ws.RequestWrapper");
        METHOD_ANNOTATIONS.add("javax.xml.ws.ResponseWrapper");
    }
    
    /**
     * Maps a Transactional flow type, as the string read from the annotation, to the EJB
     * transaction attribute values that may go with it. For example, flow MANDATORY with
     * TransactionAttributeType.REQUIRES_NEW is not in the list, so
     * auditConflictWithEJBTransactionAttribute returns message 1689. A flow value spelled another
     * way, such as without the package prefix, finds no entry and yields no conflict.
     */
    private static Map<String, String[]> TXN_FLOWTYPE_EJB_MAP = new HashMap<String, String[]>();
    static {
        TXN_FLOWTYPE_EJB_MAP.put("weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.MANDATORY", 
                                 new String[] { "javax.ejb.TransactionAttributeType.MANDATORY",
                                                "javax.ejb.TransactionAttributeType.REQUIRED" });
        TXN_FLOWTYPE_EJB_MAP.put("weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.SUPPORTS", 
                                 new String[] { "javax.ejb.TransactionAttributeType.SUPPORTS",
                                                "javax.ejb.TransactionAttributeType.REQUIRED" });
        TXN_FLOWTYPE_EJB_MAP.put("weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.NEVER", 
                                 new String[] { "javax.ejb.TransactionAttributeType.REQUIRES_NEW",
                                                "javax.ejb.TransactionAttributeType.NEVER",
                                                "javax.ejb.TransactionAttributeType.NOT_SUPPORTED" });
    }
        
    /**
     * Builds a new array on every call and enables every one of the fifteen rules. A rule disabled
     * earlier on this instance is switched back on each time the rules are fetched.
     */
    public Rule[] getRules() {
        Rule[] rules =
            new Rule[] { ANNOTATION_VERIFICATION, BROKEN_ANNOTATION, BROKEN_WEBXML, METHOD_ANNOTATION_CHECKS,
                         MISMATCH_ANNOTATION_CHECKS, WSDL_IMPL_SYNCHRONIZATION, HANDLER_CHAIN_SYNCHRONIZATION,
                         ONEWAY_OUTBOUND_CONFLICT_RESOLVER, STATEFUL_CONFLICT_RESOLVER,
                         WLS_POLICY_DESCRIPTOR_SYNCHRONIZATION, MIXED_UP_POLICY_ANNOTATION_RESOLVER,
                         JRF_SECURITY_POLICY_PROPERTY_CROSSCHECKER, IMPLEMENT_PROVIDER, WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER,
                         TRANSACTIONAL_CONFLICT_RESOLVER };
        //Enable all rules by default
        for (Rule rule : rules) {
            rule.setEnabled(true);
        }
        return rules;
    }

    /**
     * Runs its checks in a fixed order: broken annotation, web.xml, provider, policy descriptor,
     * transactional. Any return taken in the broken-annotation block skips all later checks for
     * this annotation.
     */
    public void enter(AuditContext ctx, SourceAnnotation ant) {
        Project project = ctx.getProject();
        if (project == null)
            return;
        if (BROKEN_ANNOTATION.isEnabled()) {
            if (ant.getParent() instanceof SourceClass) { // Process the annotation only if it is on a class
                if (ant.getResolvedType() == null) {
                    //The annotation type could not be resolved; this is an
                    //error if the platform's annotation library is missing
                    //from the project.
                    boolean hasBrokenAnnotation = false;
                    // An unresolved type only gives a simple name, so only the unqualified
                    // spellings can be matched in this branch.
                    String otherName = ant.getUnresolvedType().getSimplifiedName();
                    if ("WebService".equals(otherName) || "WebServiceProvider".equals(otherName)) {
                        SourceClass se = (SourceClass)ant.getParent();
                        SourceFile sf = (SourceFile)se.getFile();
                        SourceClass sc = sf.getSourcePrimaryClass();
                        // Comparing by identity flags an annotation placed on a second top-level
                        // class or a nested class in the file. Such a case gets warning 1606, and
                        // the return stops the remaining checks.
                        if (sc != se) {
                            // if it is wrong place to use annotation({@WebService, @WebServiceProvider}) then report
                            // this error
                            createViolationWarning(ctx, ant, WebServicesArb.format(1606, ant.getName()));
                            return;
                        }
                    //Lookup is performed based on project's service platform
                        PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(project);

                        // With no service platform there is no annotation library to look for, so
                        // any unresolved WebService annotation counts as broken.
                        if (platform == PlatformUtils.Platform.NONE) {
                            hasBrokenAnnotation = true;
                        } else {
                            JProjectLibraries jpl = JProjectLibraries.getInstance(project);
                            if (!jpl.hasLibrary(platform.getAnnotationLibrary())) {
                                hasBrokenAnnotation = true;
                            }
                        }
                    }
                    if (hasBrokenAnnotation) {
                        ctx.report(BROKEN_ANNOTATION, ant);
                    }
                } else { // If the type is resolved.
                    // Both simple and qualified names are accepted here, so the misplaced-class
                    // check behaves the same however the resolver reports the name.
                    String name = ant.getResolvedType().getName();
                    if ("WebService".equals(name) || "WebServiceProvider".equals(name) ||
                        "javax.jws.WebService".equals(name) || "javax.xml.ws.WebServiceProvider".equals(name)) {

                        SourceClass se = (SourceClass)ant.getParent();
                        SourceFile sf = (SourceFile)se.getFile();
                        SourceClass sc = sf.getSourcePrimaryClass();
                        if (sc != se) {
                            createViolationWarning(ctx, ant, WebServicesArb.format(1606, ant.getName()));
                            return;
                        }
                    }
                }
            } else {
                // The parent is not a class here, for example a method or a field, so any
                // WebService or WebServiceProvider annotation found is misplaced. The written name
                // is used because the type may not be resolved.
                String name = ant.getName();
                if ("WebService".equals(name) || "WebServiceProvider".equals(name) ||
                    "javax.jws.WebService".equals(name) || "javax.xml.ws.WebServiceProvider".equals(name)) {
                    createViolationWarning(ctx, ant, WebServicesArb.format(1606, ant.getName()));
                    return;
                }
            }
        }
        if (BROKEN_WEBXML.isEnabled()) {
            if (ant.getParent() instanceof SourceClass) {
                SourceClass parentClass = (SourceClass)ant.getParent();
                if (ant.getResolvedType() != null) {
                    String result = ant.getResolvedType().getQualifiedName();
                    if ((result.equals("javax.jws.WebService") || result.equals("javax.xml.ws.WebServiceProvider"))) {
                        if (parentClass.isClass()) {
                            // Classes annotated as EJBs are excluded. They are deployed without a
                            // web.xml servlet entry, so only plain classes are checked against
                            // web.xml.
                            if (EjbUtils.getAnnotatedEjbClassType(parentClass) == null) {
                                PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(project);
                                boolean isEjb21 = false;
                                // On a 1.4 platform, a class listed as the ejb-class of an EJB 2.1
                                // bean in the module engine is treated like an annotated EJB and
                                // skipped.
                                if (platform.is14()) { // only conform EJB 2.1
                                    EjbModuleEngine ejbModuleEngine = EjbAppManager.getEjbModuleEngine(ctx.getProject());
                                    if (ejbModuleEngine != null) {
                                        //Check if this class is ejb class
                                        for (Iterator ejbs = ejbModuleEngine.getEjbEngines().iterator();
                                             ejbs.hasNext(); ) {
                                            EjbEngine ejb = (EjbEngine)ejbs.next();
                                            if (parentClass.getQualifiedName().equals(ejb.getEjbClass())) {
                                                isEjb21 = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (!isEjb21) {
                                    // Any exception raised while resolving or reading web.xml is
                                    // caught and discarded below. In that case no report is filed
                                    // for the class.
                                    try {
                                        ctx.addDependency(new FileDependency(getWebAppURL(project), project,
                                                                             ctx.getWorkspace()));
                                        // On the JAX-WS RI platform, web.xml must route requests
                                        // through the RI servlet class. On other platforms the
                                        // service class itself must be the servlet class, so for
                                        // example a class a.b.Hello is looked up as servlet-class
                                        // a.b.Hello.
                                        String fullName =
                                            platform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI ? "com.sun.xml.ws.transport.http.servlet.WSServlet" :
                                            parentClass.getQualifiedName(); // Check if a servlet registration exists for this service in web.xml

                                        Servlet servlet = null;
                                        WebAppNode wan = WebAppNode.findInElement(project);
                                        WebApp wa = null;
                                        // A missing web.xml node is an issue by itself. In that
                                        // case wa and servlet stay null in the report.
                                        boolean issue = (wan == null);
                                        if (!issue) { // web.xml is there
                                            wa = wan.getWebApp();
                                            ElementList<Servlet> servlets = wa.getServlets();

                                            for (Servlet srv : servlets) {
                                                if (fullName.equals(srv.getServletClass())) {
                                                    servlet = srv;
                                                    break;
                                                }
                                            }

                                            if (servlet == null) { // Needs service name, port name etc.
                                                issue = true;
                                            } else {
                                                servlet.getServletName();
                                                // A matching servlet entry is not enough; it also
                                                // needs a servlet mapping for the class to count as
                                                // exposed.
                                                issue = !BrokenWebXml.hasServletMapping(wa, servlet);
                                            }
                                        }
                                        if (issue) {
                                            // The report is the only place these values are passed
                                            // on. Any of them may be null, and a fix reading the
                                            // parameters must allow for that.
                                            ViolationReport vr = ctx.report(BROKEN_WEBXML, ant);
                                            vr.addParameter("wan", wan);
                                            vr.addParameter("wa", wa);
                                            vr.addParameter("fullName", fullName);
                                            vr.addParameter("servlet", servlet);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (IMPLEMENT_PROVIDER.isEnabled()) {
            if (ant.getParent() instanceof SourceClass) {
                SourceClass parentClass = (SourceClass)ant.getParent();
                // Applies only to concrete classes whose annotation resolves to
                // javax.xml.ws.WebServiceProvider.
                if (parentClass.isClass() && ant.getResolvedType() != null) {
                    String result = ant.getResolvedType().getQualifiedName();
                    if (result.equals("javax.xml.ws.WebServiceProvider") ) {
                        try {
                            boolean providerFound = false;
                            Collection ints = parentClass.getInterfaces();
                            if (ints != null) {
                                for (JavaType type : (Collection<JavaType>)ints) {
                                    // A prefix test is used, so any directly declared interface
                                    // whose qualified name begins with javax.xml.ws.Provider
                                    // counts. Only the class's own interface list is scanned.
                                    if (type.getQualifiedName().startsWith("javax.xml.ws.Provider")) {
                                        providerFound = true;
                                        break;
                                    }
                                }
                            }
                            if (!providerFound) {
                                ctx.report(IMPLEMENT_PROVIDER, ant.getSourceElement());
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        //WLSPolicyDescriptorSynchronizationAudit
        PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(project);
        // Falls back to the simple unresolved name. For example, an unresolved Policy annotation
        // gives "Policy", which never equals the qualified names tested below.
        JavaType annotationJavaType = ant.getResolvedType();
        String annName =
            annotationJavaType != null ? annotationJavaType.getQualifiedName() : ant.getUnresolvedType().getSimplifiedName();
        if (PlatformUtils.JAXRPC_WLS_VALIDSET.contains(platform) &&
            WLS_POLICY_DESCRIPTOR_SYNCHRONIZATION.isEnabled() &&
            (annName.equals("weblogic.jws.Policies") || annName.equals("weblogic.jws.Policy"))) {
        Annotation ann;
        
        boolean inSync = true;
        // Either the Policies container or a single Policy is read into the same model.
        // isPolicyDescriptorInSync later compares that model as a map of policy URI to direction.
        WlsPolicyModel policyModel = new WlsPolicyModel();
        ann = new Annotation(ant);

        if (annName.equals("weblogic.jws.Policies")) {
            WlsPoliciesAnnotator.readAnnotationToModel(ann, policyModel);
        } else if (annName.equals("weblogic.jws.Policy")) {
            WlsPolicyAnnotator.readAnnotationToModel(ann, policyModel);
        }

        if (ant.getParent() instanceof SourceClass) {
            SourceClass clazz = (SourceClass)ant.getParent();
            // An interface leaves inSync true, so only implementation classes are compared at port
            // level.
            if (!clazz.isInterface()) {
                // This call also sets _isAnnotated when WebService is present. The map is empty
                // otherwise, and the port name then falls back to the class name plus Port, so
                // HelloImpl becomes HelloImplPort.
                Map wsValueMap = getWebServiceAnnotation(clazz);
                String portName = (String)wsValueMap.get("portName");

                if (portName == null || portName.length() <= 0)
                    portName = clazz.getName() + "Port";
                inSync = isPolicyDescriptorInSync(ctx, portName, policyModel, true);
            }
        } else if (ant.getParent() instanceof SourceMethod) {
            SourceMethod method = (SourceMethod)ant.getParent();
            String operName = method.getName();
            // The Java method name is used as the operation name to look up in the descriptor's
            // operation-policy entries.
            inSync = isPolicyDescriptorInSync(ctx, operName, policyModel, false);
        }
        // A policy annotation on any other kind of element keeps inSync true and is never
        // reported.
        if (!inSync) {
            ctx.report(WLS_POLICY_DESCRIPTOR_SYNCHRONIZATION, ant);
            }
        }
        /**
         * Transactional Conflict Resolver
         */
        if (annName != null && annName.equals("weblogic.wsee.wstx.wsat.Transactional") &&
            TRANSACTIONAL_CONFLICT_RESOLVER.isEnabled()) {
            // A null or blank message means no conflict was found. Only the first conflict found
            // is reported, as the message parameter.
            String msg = auditTransactional(ctx, ant);
            if (msg != null && msg.trim().length() > 0) {
                ViolationReport vr = ctx.report(TRANSACTIONAL_CONFLICT_RESOLVER, ant);
                vr.addParameter("message", msg);
            }
        }       
    }

    /**
     * Resolves WEB-INF/web.xml under the project's HTML root directory. The result can be used
     * whether or not the file exists.
     */
    public static URL getWebAppURL(Project project) {
        URL webAppURL =
            URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF/web.xml");

        return webAppURL;
    }

    /**
     * Runs the class-level checks. Every block after the first relies on _isAnnotated having been
     * set by a getWebServiceAnnotation call made earlier in this method.
     */
    public void enter(AuditContext ctx, SourceClass obj) {
        if (ctx.getProject() == null)
            return;

        // The reset happens before the candidate filter, so a skipped top-level class still clears
        // the flag left by the previous class.
        if (!obj.isAnonymous() && !obj.isMemberClass())
            _isAnnotated = false;
        // Anonymous classes, enums, member classes, primitives, static or abstract types, and
        // types not declared public are all skipped here. This also skips the service-URL
        // registration at the end.
        if (obj.isAnonymous() || obj.isEnum() || obj.isMemberClass() || obj.isPackagePrivate() || obj.isPrimitive() ||
            obj.isPrivate() || obj.isProtected() || obj.isStatic() || obj.isAbstract()) {
        // Not a candidate web service class
        } else {
            if (ANNOTATION_VERIFICATION.isEnabled()) {
                // This is the first call in the method that can set _isAnnotated. If
                // ANNOTATION_VERIFICATION is disabled, the later blocks see the reset value,
                // because each tests the flag before doing its own lookup.
                Map valueMap = getWebServiceAnnotation(obj);
                String wsdlLocation = (String)valueMap.get("wsdlLocation");
                Annotation wsAnnotation = (Annotation)valueMap.get("javax.jws.WebService");
                // For an annotated interface, only the wsdlLocation is checked. Operation and
                // model checks need an implementation class.
                if (obj.isInterface() && _isAnnotated) {
                    validateWsdlLocationUrl(wsdlLocation, wsAnnotation, ctx, obj);
                    }
                JavaManager jm = JavaManager.getJavaManager(ctx.getProject());
                if (_isAnnotated && !obj.isInterface()) {
                    // Builds a service model for this class. Each annotation error it records is
                    // turned into its own violation, with the impl and SEI passed so the error can
                    // be placed on whichever element it came from.
                    JavaWebService jws = new JavaWebService(jm, obj, ctx.getProject());
                    JavaPortType pt = jws.getPortTypeForJavaClass(obj);
                    if (pt != null) {
                        SourceClass impl = (SourceClass)pt.getClassJOT();
                        SourceClass sei = (SourceClass)pt.getServiceInterfaceJOT();
                        for (Annotation.InvalidAnnotation error : pt.getAnnotationErrors()) {
                            convertAnnotationErrorToViolationReport(ctx, error, impl, sei);
                        }
                        List<JavaOperation> operations = pt.getOperations(false);
                        for (JavaOperation operation : operations) {
                            SourceMethod implMethod = null;
                            if (impl != null) {
                                // findMethod may return a method that is not itself a
                                // SourceMethod. Its source element is then used, so the report can
                                // point into source.
                                JavaMethod ijm = operation.findMethod(impl);
                                if (ijm instanceof SourceMethod) {
                                    implMethod = (SourceMethod)ijm;
                                } else if (ijm != null) {
                                    implMethod = (SourceMethod)ijm.getSourceElement();
                                }
                            }
                            SourceMethod seiMethod = null;
                            if (sei != null) {
                                JavaMethod sjm = operation.findMethod(sei);
                                if (sjm instanceof SourceMethod) {
                                    seiMethod = (SourceMethod)sjm;
                                } else if (sjm != null) {
                                    seiMethod = (SourceMethod)sjm.getSourceElement();
                                }
                            }
                            // Errors are reported only when both the implementation and SEI
                            // methods were found, since the conversion picks one of the two by
                            // isFoundOnSEI.
                            if (!(seiMethod == null || implMethod == null)) {
                                for (Annotation.InvalidAnnotation error : operation.getAnnotationErrors()) {
                                    convertAnnotationErrorToViolationReport(ctx, error, implMethod, seiMethod);
                                }
                            }
                        }
                        validateWsdlLocationUrl(wsdlLocation, wsAnnotation, ctx, obj);
                        validateEJBWebService(wsAnnotation, ctx, obj);
                    }
                }
            }
            if (MISMATCH_ANNOTATION_CHECKS.isEnabled()) {
                if (_isAnnotated) {
                    Collection<JavaAnnotation> anns = obj.getAnnotations();
                    for (JavaAnnotation ann : anns) {
                        JavaType resolvedJavatype = ann.getResolvedType();
                        if (resolvedJavatype != null) {
                            String name = resolvedJavatype.getQualifiedName();
                            // Only the first javax.ejb.Stateful annotation is reported, under a
                            // freshly built rule that is always enabled, with message 1603.
                            if (name.equals("javax.ejb.Stateful")) {
                                Rule rule =
                                    new Rule("mismatch-annotation", WebServicesAuditAddin.WS_CATEGORY,
                                             Severity.WARNING, WebServicesAuditAddin.LOCALIZER, null);
                                rule.setEnabled(true);
                                ViolationReport vr = ctx.report(rule, ann.getSourceElement());
                                vr.addParameter("message", WebServicesArb.getString(1603));
                                break;
                            }
                        }
                    }
                }
            }
            if (WSDL_IMPL_SYNCHRONIZATION.isEnabled()) {
                if (_isAnnotated && !obj.isInterface()) {
                    Map valueMap = getWebServiceAnnotation(obj);
                    String wsdlLocation = (String)valueMap.get("wsdlLocation");
                    Annotation wsAnnotation = (Annotation)valueMap.get("javax.jws.WebService");
                    JavaManager jm = JavaManager.getJavaManager(ctx.getProject());
                    if (_isAnnotated) {
                        Context ideContext = ctx.getIdeContext();
                        // Points the audit's shared IDE context at this class's file node, so that
                        // getServiceFromContext returns the service model for this file.
                        ideContext.setNode(NodeFactory.find(obj.getOwningSourceFile().getURL()));
                        JavaWebService jws = (JavaWebService)WebServiceManager.getServiceFromContext(ideContext);
                        if (jws == null) {
                            jws = new JavaWebService(jm, obj, ctx.getProject());
                        } else {
                            try {
                                // A failed refresh is swallowed, and the comparison then runs
                                // against the service model as it was before the refresh.
                                jws.refreshService();
                            } catch (WebServiceException e) {
                                //oops there is mismatch
                            }
                        }
                        confirmWsdlImplSync(jws, wsdlLocation, wsAnnotation, ctx, obj);
                    }
                }
            }
            if (HANDLER_CHAIN_SYNCHRONIZATION.isEnabled()) {
                if (_isAnnotated && !obj.isInterface()) {
                    Map valueMap = getHandlerChainAnnotation(obj);
                    String fileLocation = (String)valueMap.get("file");
                    Annotation handlerAnnotation = (Annotation)valueMap.get("javax.jws.HandlerChain");
                    // Requires both a HandlerChain annotation and a file element. An empty file
                    // string still passes here and is reported by confirmHandlerChainSync as
                    // warning 1609.
                    if (handlerAnnotation != null && fileLocation != null && _isAnnotated) {
                        JavaManager jm = JavaManager.getJavaManager(ctx.getProject());
                        JavaWebService jws = new JavaWebService(jm, obj, ctx.getProject());
                        confirmHandlerChainSync(jws, fileLocation, handlerAnnotation, ctx, obj);
                    }
                }
            }
            if (STATEFUL_CONFLICT_RESOLVER.isEnabled()) {
                if (_isAnnotated && !obj.isInterface()) {
                    Map valueMap = checkStatefulAnnotation(obj);
                    JavaAnnotation jn = (JavaAnnotation)valueMap.get("weblogic.jws.Conversational");
                    if (jn != null) {
                        // A non-serializable conversational class takes priority over bad timeout
                        // values. When both maxAge and maxIdleTime fail to parse, only maxAge is
                        // named in warning 1610.
                        if (!WLSStatefulServiceConfigAction.isSerializable(obj)) {
                            ctx.report(STATEFUL_CONFLICT_RESOLVER, obj);
                        } else if (valueMap.containsKey("maxAge") || valueMap.containsKey("maxIdleTime")) {
                            String invalidParam = valueMap.containsKey("maxAge") ? "maxAge" : "maxIdleTime";
                            createViolationWarning(ctx, jn.getSourceElement(),
                                                   WebServicesArb.format(1610, new Object[] { invalidParam }));
                        }
                    }
                }
            }
            if (MIXED_UP_POLICY_ANNOTATION_RESOLVER.isEnabled()) {
                if (_isAnnotated && !obj.isInterface()) {
                    if (hasMixedupPolicies(obj)) {
                        ctx.report(MIXED_UP_POLICY_ANNOTATION_RESOLVER, obj);
                    }
                }
            }
            if (WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER.isEnabled()) {
                if (_isAnnotated && !obj.isInterface()) {
                    if (hasWlsPoliciesInWsdlAndService(ctx, obj)) {
                        ctx.report(WLS_POLICY_IN_WSDL_AND_SERVICE_RESOLVER, obj);
                    }
                }
            }
            if (JRF_SECURITY_POLICY_PROPERTY_CROSSCHECKER.isEnabled()) {
                // Only the first SecurityPolicy annotation on the class is checked, because of the
                // break below.
                if (WebServiceManager.isPortableWebService(obj)) {
                    Collection<JavaAnnotation> anns = obj.getAnnotations();
                    for (JavaAnnotation ann : anns) {
                        JavaType resolvedType = ann.getResolvedType();
                        if (resolvedType != null) {
                            String qualName = resolvedType.getQualifiedName();
                            if (qualName.equals("oracle.webservices.annotations.SecurityPolicy")) {
                                List<String> wildProps =
                                    policyPropertiesCrosscheck(ctx, new Annotation(ann));
                                if (!wildProps.isEmpty()) {
                                    ViolationReport vr =
                                        ctx.report(JRF_SECURITY_POLICY_PROPERTY_CROSSCHECKER, ann.getSourceElement());
                                    vr.addParameter("properties", wildProps.toArray());
                                }
                                break;
                            }
                        }
                    }
                }
            }
            //Register or unregister the service's URL
            if ((obj.isClass() && obj.isPublic() && WebServiceManager.isNonEjbWebService(obj)) ||
                WebServiceManager.isWebServiceProvider(obj) || WebServiceManager.isPortableWebService(obj) ||
                WebServiceManager.isWebServiceClient(obj)) {
                // The file URL is registered when the class is a public non-EJB service, a
                // provider, a portable service or a client. Otherwise it is removed, so a class
                // that no longer qualifies is unregistered on the next audit.
                WebServiceManager.addServiceURL(obj.getOwningSourceFile().getURL());
            } else {
                WebServiceManager.removeServiceURL(obj.getOwningSourceFile().getURL());
            }
        }
    }

    /**
     * Checks each method of an annotated class. _isAnnotated is set by the class visit, so a
     * method seen before any annotated class has been entered is skipped.
     */
    public void enter(AuditContext ctx, SourceMethod obj) {
        if (ctx.getProject() == null)
            return;
        // Method checks run only when the class being visited has set _isAnnotated.
        if (!_isAnnotated)
            return;
        if (METHOD_ANNOTATION_CHECKS.isEnabled() || ONEWAY_OUTBOUND_CONFLICT_RESOLVER.isEnabled()) {
            if (!obj.isConstructor()) {
                // needWebMethod records the presence of annotations that only work alongside
                // WebMethod. hasOutbound records an outbound-only weblogic.jws policy.
                boolean hasWebMethod = false, hasOneWay = false, needWebMethod = false, hasOutbound = false;
                for (SourceAnnotation sa : obj.getSourceAnnotations()) {
                    JavaType jt = sa.getResolvedType();
                    if (jt != null) {
                        String fullName = jt.getQualifiedName();
                        if ("javax.jws.Oneway".equals(fullName)) {
                            hasOneWay = true;
                        } else if ("javax.jws.WebMethod".equals(fullName)) {
                            hasWebMethod = true;
                        } else if (METHOD_ANNOTATIONS.contains(fullName)) {
                            // The chain is ordered, so Oneway and WebMethod are matched before the
                            // METHOD_ANNOTATIONS list is consulted.
                            needWebMethod = true;
                        } else if (fullName.equals("weblogic.jws.Policy")) {
                            // hasOutbound is overwritten by each Policy or Policies annotation in
                            // turn. For example, an outbound Policy followed by a Policies with no
                            // outbound entry leaves it false.
                            hasOutbound = isOutboundOnlyPolicy(new Annotation(sa));
                        } else if (fullName.equals("weblogic.jws.Policies")) {
                            hasOutbound = hasOutboundOnlyPolicy(sa);
                        }
                    }
                }

                boolean hasWebParam = false;
                Collection<SourceFormalParameter> params = obj.getParameters();
                // The labeled break stops at the first WebParam on any parameter, since one is
                // enough to require WebMethod.
                paramLoop : for (SourceFormalParameter sfm : params) {
                    for (JavaAnnotation sa : sfm.getAnnotations()) {
                        JavaType jt = sa.getResolvedType();
                        if (jt != null) {
                            String fullName = jt.getQualifiedName();
                            if ("javax.jws.WebParam".equals(fullName)) {
                                hasWebParam = true;
                                break paramLoop;
                            }
                        }
                    }
                }
                // For example, a method with Oneway but no WebMethod is reported. A method with
                // only WebMethod, or with no service annotations at all, is not.
                if (!hasWebMethod && (hasOneWay || needWebMethod || hasWebParam)) {
                    ctx.report(METHOD_ANNOTATION_CHECKS, obj);
                }
                // A one-way operation has no response, so an outbound-only policy on it conflicts,
                // and the resolver's transforms are offered.
                if (hasOneWay && hasOutbound) {
                    ctx.report(ONEWAY_OUTBOUND_CONFLICT_RESOLVER, obj);
                }
            }
        }
    }

    /**
     * Reads the first argument of a Policies annotation as an array initializer. Each nested
     * annotation expression in it is tested, and operands that are not annotations are ignored.
     * Returns true at the first outbound-only entry.
     */
    private boolean hasOutboundOnlyPolicy(SourceAnnotation sa) {
        // Policies type hack
        SourceExpression argExp = sa.getArgumentAt(0);
        List<SourceExpression> ses = argExp.getOperands();
        for (SourceExpression se : ses) {
            if (se instanceof SourceAnnotationExpression) {
                SourceAnnotation innerAnn = ((SourceAnnotationExpression)se).getSourceAnnotation();
                if (isOutboundOnlyPolicy(new Annotation(innerAnn))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The direction must be written in one of the two forms compared below. Any other spelling, or
     * a missing direction, counts as not outbound-only.
     */
    private boolean isOutboundOnlyPolicy(Annotation ann) {
        if (ann != null) {
            Annotation.Parameter direction = ann.getFirstParameter("direction");
            if (direction != null) {
                String value = direction.getStringValue();
                return (value != null && (value.equals("weblogic.jws.Policy.Direction.outbound") ||
                                          value.equals("Policy.Direction.outbound")));
            }
        }
        return false;
    }

    /**
     * Builds a rule per error so that each violation carries that error's own transform. The
     * annotation element is chosen between the SEI and the impl, and is registered as a construct
     * parameter through the model adapter of its own file. A fix element is attached the same way,
     * so a quick fix can edit a file other than the one being audited.
     */
    private void convertAnnotationErrorToViolationReport(AuditContext ctx, Annotation.InvalidAnnotation error,
                                                         SourceHasModifiers impl, SourceHasModifiers sei) {
        Rule rule =
            new Rule("annotation-rule", WebServicesAuditAddin.WS_CATEGORY, Severity.ERROR,
                     WebServicesAuditAddin.LOCALIZER, error.getTransform());
        rule.setSeverity(Severity.ERROR);
        rule.setEnabled(true);
        Annotation annotation = error.getAnnotation();
        SourceElement annotationSourceElement = (annotation.isFoundOnSEI()) ? sei : impl;
        ModelAdapter ma =
            ctx.getModel(JavaSourceModelAdapter.class, annotationSourceElement.getOwningSourceFile().getURL());
        ViolationReport vr = ctx.report(rule, ma, annotationSourceElement);
        vr.addParameter("message", error.describe());
        ModelAdapter annotationModel =
            ctx.getModel(JavaSourceModelAdapter.class, annotationSourceElement.getOwningSourceFile().getURL());
        vr.addConstructParameter("annotationElement", annotationModel, annotationSourceElement);
        Transform transform = error.getTransform();
        if (transform != null) {
            vr.setDefaultTransform(transform);
            SourceElement fixElement = error.getFixElement();
            if (fixElement != null) {
                ModelAdapter fixElementModel =
                    ctx.getModel(JavaSourceModelAdapter.class, fixElement.getOwningSourceFile().getURL());
                vr.addConstructParameter("fixElement", fixElementModel, fixElement);            
            }
        }
    }

    /**
     * Files a warning under a new rule with the annotation-rule id and no transform. It is always
     * enabled, whatever the state of ANNOTATION_VERIFICATION, and the text is passed in as the
     * message parameter.
     */
    private void createViolationWarning(AuditContext ctx, SourceElement annotationSourceElement, String message) {
        Rule rule = new Rule("annotation-rule", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                             WebServicesAuditAddin.LOCALIZER, null);
        rule.setEnabled(true);
        ViolationReport vr = ctx.report(rule, annotationSourceElement);
        vr.addParameter("message", message);
    }

    /**
     * Returns an empty map when no resolved javax.jws.WebService annotation is present. Otherwise
     * the map has the annotation and its wsdlLocation, portName and serviceName components, each
     * possibly null. Its side effect sets _isAnnotated but never clears it.
     */
    private Map getWebServiceAnnotation(SourceClass obj) {
        Map valueMap = new HashMap();
        Annotation wsAnnotation = null;
        String wsdlLocation = null;
        String portName = null;
        String serviceName = null;
        Collection<JavaAnnotation> col = obj.getAnnotations();
        for (JavaAnnotation ant : col) {
            JavaType resolvedJavatype = ant.getResolvedType();
            if (resolvedJavatype == null) {
                continue;
            }
            String name = resolvedJavatype.getQualifiedName();
            if (!name.equals("javax.jws.WebService")) {
                continue;
            }
            _isAnnotated = true;

            //Found Webservice, break out of the loop
            wsAnnotation = new Annotation(ant);
            wsdlLocation = (String)ant.getComponents().get("wsdlLocation");
            portName = (String)ant.getComponents().get("portName");
            serviceName = (String)ant.getComponents().get("serviceName");
            valueMap.put("javax.jws.WebService", wsAnnotation);
            valueMap.put("wsdlLocation", wsdlLocation);
            valueMap.put("portName", portName);
            valueMap.put("serviceName", serviceName);
            break;
        }
        return valueMap;
    }

    /**
     * Remote http, https and gopher locations are not checked. A location that URLFactory cannot
     * parse, or one starting with a slash, is resolved through checkPathInProject. If it stays
     * unresolved the result is warning 1601; if it resolves to a missing file, warning 1602.
     */
    private void validateWsdlLocationUrl(String wsdlLocation, Annotation wsAnnotation, AuditContext ctx,
                                         SourceClass obj) {
        if (wsdlLocation != null && wsdlLocation.length() > 0) {
            if (!(wsdlLocation.startsWith("http:") || wsdlLocation.startsWith("https:") ||
                  wsdlLocation.startsWith("gopher:"))) { // Remote locations are not checked
                URL url = URLFactory.newURL(wsdlLocation);
                if (url == null || wsdlLocation.startsWith("/")) // not valid URL, check whether it is package qualified
                    url = checkPathInProject(wsdlLocation, ctx, obj);
                if (url == null)
                    createViolationWarning(ctx, wsAnnotation.getOriginalAnnotation().getSourceElement(),
                                           WebServicesArb.format(1601, wsdlLocation));
                else if (!URLFileSystem.exists(url)) {
                    createViolationWarning(ctx, wsAnnotation.getOriginalAnnotation().getSourceElement(),
                                           WebServicesArb.format(1602, wsdlLocation));
                }
            }
        }
    }

    /**
     * Compares the implementation's model with a model built from its WSDL. okay starts true, so
     * an unresolved or missing WSDL, or any exception, leaves nothing reported. Only an explicit
     * mismatch from compareModelElement files WSDL_IMPL_SYNCHRONIZATION.
     */
    private void confirmWsdlImplSync(JavaWebService jws, String wsdlLocation, Annotation wsAnnotation,
                                     AuditContext ctx, SourceClass obj) {
        URL wsdlURL = null;
        if (wsdlLocation != null && wsdlLocation.length() != 0) {
            if (!(wsdlLocation.startsWith("http:") || wsdlLocation.startsWith("https:") ||
                  wsdlLocation.startsWith("gopher:"))) { // Remote locations are not checked
                wsdlURL = URLFactory.newURL(wsdlLocation);
                if (wsdlURL == null || wsdlLocation.startsWith("/")) // not valid URL, check whether it is package qualified
                    wsdlURL = checkPathInProject(wsdlLocation, ctx, obj);
            }
        } else {
            //This applies for only JAX-RPC
            PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(ctx.getProject());
            // Without a wsdlLocation, only a 1.4 platform falls back to the service's own WSDL
            // file. On other platforms wsdlURL stays null and the comparison is skipped.
            if (platform.is14()) {
                wsdlURL = jws.getWSDLFile();
            } else {
                //JAX-WS, we dont rely on implicit generation of wsdl
            }
        }
        boolean okay = true;
        if ((wsdlURL != null) && URLFileSystem.exists(wsdlURL)) {
            ctx.addDependency(new FileDependency(wsdlURL, ctx.getProject(), ctx.getWorkspace()));
            try {
                WSDLToJavaProperties wsdLToJavaProperties =
                    (WSDLToJavaProperties)jws.getPropertyGroup("WSDL_TO_JAVA_PROPERTIES");
                if (wsdLToJavaProperties == null) {
                    wsdLToJavaProperties = new WSDLToJavaProperties(true, true, true);
                } else {
                    // Wraps the stored property group's hash structure. When no group is stored,
                    // defaults built with three true flags are used.
                    wsdLToJavaProperties = new WSDLToJavaProperties(wsdLToJavaProperties.getHashStructure());
                }
                JavaWebService annotationBasedWebService = null;
                try {
                    annotationBasedWebService =
                            new JavaWebService(wsdlURL, null, jws.getURI(), wsdLToJavaProperties,
                                               jws.getBindingFiles(), jws.getTargetPlatform(),
                                               ctx.getProject());
                    // Copies the document-wrapped default from the implementation's model, so the
                    // two models agree on that setting before they are compared.
                    annotationBasedWebService.getDefaultSOAPBinding().setDefaultDocumentWrapped(jws.getDefaultSOAPBinding().isDefaultDocumentWrapped());
                } catch (WebServiceException wsex) {
                    createViolationWarning(ctx, wsAnnotation.getOriginalAnnotation().getSourceElement(),
                                           wsex.getMessage());
                    // The warning carries the builder's own message. The rethrow is caught by the
                    // outer catch, which leaves okay true, so no sync violation is added on top.
                    throw wsex;
                }

                okay = jws.compareModelElement(annotationBasedWebService);
            } catch (Exception ex) {
            }
        }
        if (!okay) {
            if (ctx != null && wsAnnotation != null && wsAnnotation.getOriginalAnnotation() != null) {
                ctx.report(WSDL_IMPL_SYNCHRONIZATION, wsAnnotation.getOriginalAnnotation().getSourceElement());
            }
        }
    }

    //WebService audit code
    private URL checkPathInProject(String wsdlLocation, AuditContext ctx, SourceClass obj) {
        // Resolves a location in three ways. A leading slash means the project source path, then
        // the HTML root, and the file must exist there. A WEB-INF prefix means the HTML root,
        // without an existence check. Anything else is resolved relative to the class file's
        // directory and kept only when it lies on the source path or under the HTML root.
        URL url = null;
        //Check first for "/". This should be referring web root directory
        if (wsdlLocation.startsWith("/")) {
            // Drops the slash. For example, "/wsdl/Hello.wsdl" is looked up as "wsdl/Hello.wsdl"
            // on the source path first.
            String temp = wsdlLocation.substring(1, wsdlLocation.length());
            PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance(ctx.getProject());
            //Check whether this resolves to some source file
            URL converted = pathsConfiguration.getProjectSourcePath().toBoundURL(temp);
            if (converted == null) {
                URL root = J2eeSettings.getInstance(ctx.getProject()).getHtmlRootDirectory();
                converted = URLFactory.newURL(root, temp);
                if (!URLFileSystem.exists(converted)) {
                    converted = null;
                }
            }
            if (converted != null) {
                url = converted;
            }
        } else if (wsdlLocation.startsWith("WEB-INF")) {
            URL root = J2eeSettings.getInstance(ctx.getProject()).getHtmlRootDirectory();
            // assuming that this path resolves to web root
            url = URLFactory.newURL(root, wsdlLocation);
        } else { // It is a relative url
            // It could be either of the following
            // relative URL for the file path
            // package qualified qualified name
            String path = obj.getURL().getPath();
            // Strips the file name. For a class at /p/src/a/Hello.java and the location
            // "wsdl/H.wsdl", the candidate becomes /p/src/a/wsdl/H.wsdl.
            path = path.substring(0, path.lastIndexOf('/'));
            URL pathURL = URLFactory.newDirURL(path);
            url = URLFactory.newURL(pathURL, wsdlLocation);
            if (url != null) {
                PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance(ctx.getProject());
                String rel = pathsConfiguration.getProjectSourcePath().toRelativePath(url);
                if (rel == null) {
                    URL root = J2eeSettings.getInstance(ctx.getProject()).getHtmlRootDirectory();
                    // A plain string prefix test on paths decides whether a URL outside the source
                    // path is still under the web root.
                    if (!url.getPath().startsWith(root.getPath())) {
                        url = null;
                    }
                }
            }
        }
        return url;
    }

    /**
     * Returns a map with the first Conversational annotation, and with maxAge or maxIdleTime only
     * when that value is present but getParsedValues cannot parse it. An absent value is never
     * flagged.
     */
    private Map checkStatefulAnnotation(SourceClass obj) {
        Map valueMap = new HashMap();
        Collection<JavaAnnotation> anns = obj.getAnnotations();
        for (JavaAnnotation ann : anns) {
            JavaType resolvedType = ann.getResolvedType();
            if (resolvedType == null)
                continue;
            if (resolvedType.getQualifiedName().equals("weblogic.jws.Conversational")) {
                valueMap.put("weblogic.jws.Conversational", ann);
                Map paramMap = ann.getArguments();
                String maxAge = (String)paramMap.get("maxAge");
                String maxIdle = (String)paramMap.get("maxIdleTime");
                Pair<Integer, String> agePair = WLSConversationalAnnotator.getParsedValues(maxAge);
                Pair<Integer, String> idlePair = WLSConversationalAnnotator.getParsedValues(maxIdle);
                if (maxAge != null && agePair == null) {
                    valueMap.put("maxAge", maxAge);
                }
                if (maxIdle != null && idlePair == null) {
                    valueMap.put("maxIdleTime", maxIdle);
                }
                break;
            }
        }
        return valueMap;
    }

    /**
     * Works like getWebServiceAnnotation but for javax.jws.HandlerChain. It also sets
     * _isAnnotated, returns an empty map when the annotation is absent, and holds the annotation
     * and its file component.
     */
    private Map getHandlerChainAnnotation(SourceClass obj) {
        Map valueMap = new HashMap();
        Annotation handlerAnnotation = null;
        String fileLocation = null;
        Collection<JavaAnnotation> col = obj.getAnnotations();
        for (JavaAnnotation ant : col) {
            JavaType resolvedJavatype = ant.getResolvedType();
            if (resolvedJavatype == null) {
                continue;
            }
            String name = resolvedJavatype.getQualifiedName();
            if (!name.equals("javax.jws.HandlerChain")) {
                continue;
            }
            _isAnnotated = true;

            //Found HandlerChain, break out of the loop
            handlerAnnotation = new Annotation(ant);
            fileLocation = (String)ant.getComponents().get("file");
            valueMap.put("javax.jws.HandlerChain", handlerAnnotation);
            valueMap.put("file", fileLocation);
            break;
        }
        return valueMap;
    }

    /**
     * Checks the handler-chain file referenced by the annotation. A blank location gives warning
     * 1609. An unresolved path gives 1608 and a missing file gives 1607. Otherwise the file's
     * service and port patterns are compared with the service's names, and the first mismatch
     * found is reported.
     */
    private void confirmHandlerChainSync(JavaWebService jws, String fileLocation, Annotation handlerAnnotation,
                                         AuditContext ctx, SourceClass obj) {
        if (fileLocation == null || fileLocation.trim().length() == 0) {
            createViolationWarning(ctx, handlerAnnotation.getOriginalAnnotation().getSourceElement(),
                                   WebServicesArb.getString(1609));
            return;
        }
        boolean okay = true;
        String errorMsg = null;

        //fileLocation could either be a RFC-2396 compliant URL OR
        //a package qualified path or absolute path
        //Use URLFactory for this check first
        URL handlerURL = URLFactory.newURL(fileLocation);
        if (handlerURL == null || fileLocation.startsWith("/"))
            handlerURL = checkPathInProject(fileLocation, ctx, obj);

        if (handlerURL != null) {
            if (URLFileSystem.exists(handlerURL)) {
                // We are here in a 'success' case
                ctx.addDependency(new FileDependency(handlerURL, ctx.getProject(), ctx.getWorkspace()));
                //Compare now
                Map<String, List<String>> patternMap = getPatternNames(handlerURL);
                // An empty map never occurs, because getPatternNames always stores both keys.
                // Empty lists skip their own comparison below.
                if (!patternMap.isEmpty()) {
                    Map svcDetailsMap = getWebServiceAnnotation(obj);
                    List<String> svcPatterns = patternMap.get("service-pattern");
                    List<String> portPatterns = patternMap.get("port-pattern");

                    String svcName;
                    if (svcPatterns != null && (!svcPatterns.isEmpty())) {
                        // The annotation's serviceName is preferred, with the service URI's string
                        // as the fallback. For example, if the file lists only the pattern
                        // HelloService and the name resolves to something else, message 1604 names
                        // both.
                        svcName = (String)svcDetailsMap.get("serviceName");
                        if (svcName == null || svcName.length() == 0) {
                            //service name
                            svcName = jws.getURI().toString();
                        }

                        if (svcName != null) {
                            if (!svcPatterns.contains(svcName)) {
                                okay = false;
                                errorMsg = WebServicesArb.format(1604, new Object[] { svcName, fileLocation });
                            }
                        }
                    }
                    // The port is checked only if the service pattern passed, so at most one
                    // message is produced. When portName is not given, the default port's name
                    // stands in.
                    if (okay) { // service pattern didn't fail
                        if (portPatterns != null && (!portPatterns.isEmpty())) {
                            String portName = (String)svcDetailsMap.get("portName");
                            if (portName == null || portName.length() == 0) {
                                //Get service port name. Use first one
                                portName = jws.getDefaultPort().getName();
                            }
                            if (portName != null) {
                                if (!portPatterns.contains(portName)) {
                                    okay = false;
                                    errorMsg = WebServicesArb.format(1605, new Object[] { portName, fileLocation });
                                }
                            }
                        }
                    }
                }
            } else {
                okay = false;
                errorMsg = WebServicesArb.format(1607, fileLocation);
            }
        } else {
            // We dont have an URL yet
            okay = false;
            errorMsg = WebServicesArb.format(1608, fileLocation);
        }

        if (!okay) {
            createViolationWarning(ctx, handlerAnnotation.getOriginalAnnotation().getSourceElement(), errorMsg);
        }
    }

    /**
     * Unmarshals the handler-chain file through JAXB and collects every service-name and port-name
     * pattern, with any prefix before the first colon removed. On any failure the exception is
     * discarded and whatever was collected so far is returned; the document is released in every
     * case.
     */
    private Map<String, List<String>> getPatternNames(URL handlerURL) {
        Map<String, List<String>> patternMap = new HashMap<String, List<String>>();
        List<String> svcPatterns = new ArrayList<String>();
        List<String> portPatterns = new ArrayList<String>();
        XMLEFAwareDocumentAccessor acc = new XMLEFAwareDocumentAccessor(handlerURL);

        try {
            JAXBContext context = JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.hc");
            Unmarshaller u = context.createUnmarshaller();
            Document doc = acc.getDocument(true, null);
            JAXBElement<HandlerChainsType> jaxb =
                (JAXBElement<HandlerChainsType>)u.unmarshal(doc.getDocumentElement());
            HandlerChainsType chains = jaxb.getValue();
            for (HandlerChainType hct : chains.getHandlerChain()) {
                // The patterns of a chain are added once per handler it holds. A chain with no
                // handlers therefore contributes no patterns at all.
                for (int i = hct.getHandler().size(); i > 0; i--) {
                    String svcName = hct.getServiceNamePattern();
                    if (svcName != null) {
                        // indexOf gives -1 when there is no colon, so the whole string is kept.
                        // For example, "ns1:HelloService" becomes "HelloService" and
                        // "HelloService" stays as it is.
                        svcName = svcName.substring((svcName.indexOf(":") + 1));
                        svcPatterns.add(svcName);
                    }
                    String ptName = hct.getPortNamePattern();
                    if (ptName != null) {
                        ptName = ptName.substring((ptName.indexOf(":") + 1));
                        portPatterns.add(ptName);
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            acc.releaseDocument();
        }
        patternMap.put("service-pattern", svcPatterns);
        patternMap.put("port-pattern", portPatterns);
        return patternMap;
    }

    /**
     * Applies only when the class is an EJB 3.0 bean in the project's module. Anything but a
     * stateless session bean gets warning 337 on the WebService annotation.
     */
    private void validateEJBWebService(Annotation wsAnnotation, AuditContext ctx, SourceClass obj) {
        URL url = obj.getURL();
        EjbModuleEngine ejbModuleEngine = EjbAppManager.getEjbModuleEngine(ctx.getProject());
        if (ejbModuleEngine != null) {
            EjbEngine ejbEngine = ejbModuleEngine.getEjb30Engine(url);
            if (ejbEngine != null) {
                boolean bNotStatelessSessioBean = true;
                // EJB type 1 is a session bean
                if (ejbEngine.getEjbType() == 1) {
                    SessionEngine sessEngine = ejbEngine.getSessionEngine();
                    if (sessEngine.getSessionType().equals("Stateless")) {
                        bNotStatelessSessioBean = false;
                    }
                }
                if (bNotStatelessSessioBean) {
                    createViolationWarning(ctx, wsAnnotation.getOriginalAnnotation().getSourceElement(),
                                           WebServicesArb.getString(337));
                }
            }
        }
    }

    /**
     * Detects whether the existing policy descriptor matches the annotated policies
     * @param entityName  port or operation name
     * @param policyModel policies read from the annotation
     * @param forPort     policy reference for port component or operation
     * @return false if the descriptor has no matching entry or its policies differ
     */
    private boolean isPolicyDescriptorInSync(AuditContext ctx, String entityName,
                                             WlsPolicyModel policyModel, boolean forPort) {
        // The descriptor dependency is registered before the result is known. A missing or
        // unreadable descriptor gives a null policyRefType and so counts as out of sync. The first
        // entry whose name matches decides the result, and no matching entry also means out of
        // sync.
        Project project = ctx.getProject();
        URL policyUrl = getWlsPolicyDescriptorUrl(project);

        WebservicePolicyRefType policyRefType = WlsPolicyIO.getPolicyRefType(policyUrl, project);
        ctx.addDependency(new FileDependency(policyUrl, project, ctx.getWorkspace()));
        if (policyRefType != null) {
            Map<String, String> polMap = policyModel.getPoliciesAsMap();
            if (forPort) {
                PortPolicyType[] ppts = policyRefType.getPortPolicyArray();
                for (PortPolicyType ppt : ppts) {
                    if (entityName.equals(ppt.getPortName().getStringValue())) {
                        WsPolicyType[] wsPolicies = ppt.getWsPolicyArray();
                        return matchPolicies(wsPolicies, polMap);
                    }
                }
            } else {
                OperationPolicyType[] opts = policyRefType.getOperationPolicyArray();
                for (OperationPolicyType opt : opts) {
                    if (entityName.equals(opt.getOperationName().getStringValue())) {
                        WsPolicyType[] wsPolicies = opt.getWsPolicyArray();
                        return matchPolicies(wsPolicies, polMap);
                    }
                }
            }
        }
        return false;
    }

    // check if every policy in wsPolicies[] exists in polMap
    private boolean matchPolicies(WsPolicyType[] wsPolicies, Map<String, String> polMap) {
        // The counts must agree first. For example, two annotated policies against one descriptor
        // entry fail at once. After that, each descriptor URI must appear in the annotation map,
        // and where the descriptor states a direction, it must belong to the set for the
        // annotation's Request, Response or Both value. An entry without a direction passes that
        // test.
        if( wsPolicies.length != polMap.size() ) {
            return false;
        } 
        for (WsPolicyType wsPolicy : wsPolicies) {
            String wsUri = wsPolicy.getUri().getStringValue();
            if (!polMap.containsKey(wsUri)) { //corresponding policy not exists in xml
                return false;
            }
            String dir = polMap.get(wsUri);
            if (wsPolicy.getDirection() != null) {
                String descrDir = wsPolicy.getDirection().getStringValue();
                if (dir.equals("Request") &&
                    !WlsPolicyModel.DIRECTION_INBOUND_SET.contains(descrDir)) {
                    return false;
                }
                if (dir.equals("Response") &&
                    !WlsPolicyModel.DIRECTION_OUTBOUND_SET.contains(descrDir)) {
                    return false;
                }
                if (dir.equals("Both") &&
                    !WlsPolicyModel.DIRECTION_BOTH_SET.contains(descrDir)) {
                    return false;
                }
            }
        }

    return true;
    }

    /**
     * Resolves WEB-INF/weblogic-webservices-policy.xml under the HTML root. The file may not
     * exist.
     */
    public static URL getWlsPolicyDescriptorUrl(Project project) {
        URL ddRootURL =
            URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF");
        return URLFactory.newURL(ddRootURL, "weblogic-webservices-policy.xml");
    }

    /**
     * Gets the URL to the WebLogic Service descriptior file for the specified project
     * @param project
     * @return URL to point to the weblogic-webservices.xml for the specified project.
     * May return null if it could not find a suitable URL
     */
    public static URL getWlsWebservicesDescriptorUrl(Project project) {
        URL ddRootURL =
            URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF");
        return URLFactory.newURL(ddRootURL, "weblogic-webservices.xml");
    }

    private boolean hasWlsPoliciesInWsdlAndService(AuditContext auditCtx, SourceClass sc) {
        // Uses a fresh IDE context rather than the audit's shared one, so the shared context's
        // node is left untouched.
        Context ideCtx =
            Context.newIdeContext(NodeFactory.find(sc.getOwningSourceFile().getURL()));
        JavaWebService jws =
            (JavaWebService)WebServiceManager.getServiceFromContext(ideCtx, false);

        PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(auditCtx.getProject());
        // All four conditions must hold: a service model, a JAX-WS platform, weblogic.jws policies
        // in the source, and later a non-empty wsdlLocation. Only then is the WSDL inspected, and
        // any exception while doing so counts as no conflict.
        if (jws != null && platform != null && (PlatformUtils.JAXWS_VALIDSET.contains(platform)) &&
            PolicyUtils.sourceHasWlsPolicies(sc)) {

            Map wsPropsMap = getWebServiceAnnotation(sc);
            if (!wsPropsMap.isEmpty() && wsPropsMap.containsKey("wsdlLocation")) {
                String wsdlLoc = (String)wsPropsMap.get("wsdlLocation");
                if (wsdlLoc != null && wsdlLoc.length() > 0) {
                    try {
                        boolean checkResult =
                            PolicyUtils.wsdlHasWlsPolicies(jws.getWSDLModel(), jws.getURI().toString());
                        return checkResult;
                    } catch (Exception ex) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when OWSM and weblogic.jws policy annotations both appear on the class, or when
     * OWSM is on the class and any method carries Policy or Policies. Methods are scanned only
     * when OWSM was found at class level, so a class with only WLS policies is never flagged
     * because of OWSM annotations on its methods.
     */
    private boolean hasMixedupPolicies(SourceClass sc) {
        boolean owsmFound = false;
        boolean wlsFound = false;
        // locate wls-policies
        Collection<JavaAnnotation> anns = sc.getAnnotations();
        for (JavaAnnotation ann : anns) {
            JavaType resolvedType = ann.getResolvedType();
            if (resolvedType != null) {
                String qualName = resolvedType.getQualifiedName();
                if (!owsmFound && PolicyUtils.OWSM_POLICIES_QUAL_NAMES.contains(qualName)) {
                    owsmFound = true;
                }
                if (!wlsFound && (qualName.equals("weblogic.jws.Policies") ||
                                  qualName.equals("weblogic.jws.Policy"))) {
                    wlsFound = true;
                }
                if (owsmFound && wlsFound) {
                    return true;
                }
            }
        }
        // look for WLS policies on the methods
        if (owsmFound) {
            List<SourceMethod> methods = sc.getSourceMethods();
            for (SourceMethod method : methods) {
                Collection<JavaAnnotation> manns = method.getAnnotations();
                for (JavaAnnotation mann : manns) {
                    JavaType type = mann.getResolvedType();
                    if (type != null) {
                        String name = type.getQualifiedName();
                        if (name.equals("weblogic.jws.Policies") ||
                            name.equals("weblogic.jws.Policy")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the property names set on a SecurityPolicy annotation that no named policy accepts
     * as an override. The policy names come from its value element and the property names from its
     * nested Property annotations. For example, a policy A that allows override x, with properties
     * x and y, gives [y]. When either list is empty, nothing is queried and the result is empty.
     */
    private List<String> policyPropertiesCrosscheck(AuditContext ctx, Annotation spAnn) {
        List<String> wildPropNames = new ArrayList<String>();
        if (spAnn == null) {
            return wildPropNames;
        }
        List<String> policyNames = new ArrayList<String>();
        List<String> propNames = new ArrayList<String>();
        //Collect policy names and property names
        List<Annotation.Parameter> params = spAnn.getParameters();
        for (Annotation.Parameter param : params) {
            if (param.getName().equalsIgnoreCase("value")) {
                Object value = param.getValue();
                if (value != null) {
                    if (value instanceof String) {
                        policyNames.add(param.getStringValue());
                    } else if (value instanceof Object[]) {
                        Object[] valArray = (Object[])value;
                        for (Object obj : valArray) {
                            policyNames.add((String)obj);
                        }
                    }
                }
            } else if (param.getName().equalsIgnoreCase("properties")) {
                Object value = param.getValue();
                if (value != null && value instanceof Object[]) {
                    Object[] objs = (Object[])value;
                    for (Object obj : objs) {
                        if (obj instanceof Annotation) {
                            Annotation san = (Annotation)obj;
                            if (san != null && san.getName().equals("oracle.webservices.annotations.Property")) {
                                Annotation.Parameter nameParam = san.getFirstParameter("name");
                                if (nameParam != null) {
                                    propNames.add(nameParam.getStringValue());
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!propNames.isEmpty() && !policyNames.isEmpty()) {
            Context context = ctx.getIdeContext();
            // Clears the shared audit context's node before querying server policies, so the query
            // is not tied to the file being audited.
            context.setNode(null);
            PolicyQuery query = PolicyQuery.getPolicyQuery(context, PolicyQuery.QueryType.SERVER);
            List<PolicyQuery.Policy> secPolicies = query.getPoliciesForType("security");
            List<String> overridePropNames = new ArrayList<String>();
            for (PolicyQuery.Policy secPolicy : secPolicies) {
                if (policyNames.contains(secPolicy.getName())) {
                    List<PolicyQuery.ConfigOverrideProperty> overrideProps = secPolicy.getConfigOverrideProperties();
                    for (PolicyQuery.ConfigOverrideProperty overrideProp : overrideProps) {
                        overridePropNames.add(overrideProp.getName());
                    }
                }
            }
            for (String propName : propNames) {
                if (!overridePropNames.contains(propName)) {
                    wildPropNames.add(propName);
                }
            }
            return wildPropNames;
        }
        return wildPropNames;
    }

    // Transactional component
    private String auditTransactional(AuditContext ctx, SourceAnnotation ant) {
        // Returns the first conflict found for a Transactional annotation, or null when none is
        // found. On a class it rejects interfaces, then checks the EJB attributes, then the
        // descriptor. On a method it rejects constructors, private and one-way methods, then
        // checks the EJB attributes, then version agreement with the class annotation, then the
        // descriptor.
        SourceElement se = ant.getParent();
        if (se instanceof SourceClass) {
            SourceClass sc = (SourceClass)se;
            if (sc.isInterface()) {
                return WebServicesArb.getString(1684);
            } else {
                String msg = auditConflictWithEJBTransactionAttribute(ant, sc.getSourceAnnotations());
                if (msg != null && msg.trim().length() > 0) {
                    return msg;
                } else {
                    Map<String, String> wsAnnParams = getWebServiceAnnotation(sc);
                    String svcName = wsAnnParams.get("serviceName");
                    String port = wsAnnParams.get("portName");
                    // Empty or missing names fall back to the class name plus Service or Port. For
                    // example, class Bank gives BankService and BankPort, which are then looked up
                    // in the descriptor.
                    svcName = svcName != null && !"".equals(svcName) ? svcName : sc.getName() + "Service";
                    port = port != null && !"".equals(port) ? port : sc.getName() + "Port";
                    msg = auditDescriptorAndAnnotationTxnValues(ctx, svcName, port, null, ant);
                    if (msg != null && msg.trim().length() > 0) {
                        return msg;
                    }
                }
            }
        } else if (se instanceof SourceMethod) {
            SourceMethod sm = (SourceMethod)se;

            boolean isOneway = false;
            if (sm.isConstructor()) {
                return WebServicesArb.getString(1686);
            } else if (sm.isPrivate()) {
                return WebServicesArb.getString(1687);
            } else {
                JavaType returnType = sm.getReturnType();
                // Only an @Oneway annotation marks the method as one-way; the return type alone
                // does not.
                isOneway = false;
                if (!isOneway) { // select Oneway
                    for (SourceAnnotation sa : sm.getSourceAnnotations()) {
                        JavaType jt = sa.getResolvedType();
                        if (jt != null && ("javax.jws.Oneway".equals(jt.getQualifiedName()))) {
                            isOneway = true;
                            break;
                        }
                    }
                }
                if (isOneway) {
                    return WebServicesArb.getString(1685);
                } else { // method is kosher for further inspection
                    String msg = auditConflictWithEJBTransactionAttribute(ant, sm.getSourceAnnotations());
                    if (msg != null && msg.trim().length() > 0) {
                        return msg;
                    } else if (sm.getOwningClass() != null) {
                        SourceClass sc = (SourceClass)sm.getOwningClass();
                        //Take care of Class and method level version values
                        Collection<SourceAnnotation> scAnns = sc.getSourceAnnotations();
                        for (SourceAnnotation sa : scAnns) {
                            JavaType jt = sa.getResolvedType();
                            if (jt != null && "weblogic.wsee.wstx.wsat.Transactional".equals(jt.getQualifiedName())) {
                                Annotation scTxnAnn = new Annotation(sa);
                                Annotation.Parameter scVerParam = scTxnAnn.getFirstParameter("version");
                                if (scVerParam != null) {
                                    String scVersion = scVerParam.getStringValue();
                                    Annotation smTxnAnn = new Annotation(ant);
                                    Annotation.Parameter smVerParam = smTxnAnn.getFirstParameter("version");
                                    if (smVerParam != null) {
                                        String smVersion = smVerParam.getStringValue();
                                        // A version mismatch is reported only when both the class
                                        // and the method annotation state a version, and they
                                        // differ.
                                        if (scVersion != null && smVersion != null && !smVersion.equals(scVersion)) {
                                            return WebServicesArb.getString(1688);
                                        }
                                    }
                                }
                            }
                        }

                        Map<String, String> wsAnnParams = getWebServiceAnnotation(sc);
                        String svcName = wsAnnParams.get("serviceName");
                        String port = wsAnnParams.get("portName");
                        // Only a null value falls back to the defaults here; an empty string is
                        // passed on as it is.
                        svcName = svcName == null ? sc.getName() + "Service" : svcName;
                        port = port == null ? sc.getName() + "Port" : port;
                        String mtdName = sm.getName();
                        msg = auditDescriptorAndAnnotationTxnValues(ctx, svcName, port, mtdName, ant);
                        if (msg != null && msg.trim().length() > 0) {
                            return msg;
                        }
                    }
                }
            }
        }
        
        return null;
    }

    /**
     * The annotation's flow defaults to SUPPORTS and a blank EJB attribute defaults to REQUIRED.
     * For example, Transactional without a value plus TransactionAttribute(NEVER) gives a SUPPORTS
     * list of {SUPPORTS, REQUIRED}, which lacks NEVER, so message 1689 is returned. A null
     * annotation leaves flowType null, the map lookup finds nothing, and no conflict is reported.
     */
    private String auditConflictWithEJBTransactionAttribute(SourceAnnotation wlsTxnAnn, List<SourceAnnotation> annsToCheck) {
        String flowType = null;
        if (wlsTxnAnn != null) {
            Annotation scTxnAnn = new Annotation(wlsTxnAnn);
            Annotation.Parameter flowParam = scTxnAnn.getFirstParameter("value");
            flowType =
                    flowParam != null ? flowParam.getStringValue() : "weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.SUPPORTS";            
        }        
        
        for (SourceAnnotation ann : annsToCheck) {
            JavaType jt = ann.getResolvedType();
            if (jt != null && TransactionAttribute.class.getName().equals(jt.getQualifiedName())) {
                Annotation scTxnAnn = new Annotation(ann);
                Annotation.Parameter ejbTxnAttrParam = scTxnAnn.getFirstParameter("value");
                if (ejbTxnAttrParam != null) {
                    String ejbTxnAttr = ejbTxnAttrParam.getStringValue();
                    ejbTxnAttr =
                            (ejbTxnAttr == null || ejbTxnAttr.length() == 0) ? "javax.ejb.TransactionAttributeType.REQUIRED" :
                            ejbTxnAttr;
                    String[] compatibleEjbAttrs = TXN_FLOWTYPE_EJB_MAP.get(flowType);
                    if (compatibleEjbAttrs != null &&
                        !Arrays.asList(compatibleEjbAttrs).contains(ejbTxnAttr)) {                                
                        return WebServicesArb.format(1689, new Object[] { flowType, ejbTxnAttr });
                    }
                }
            }
        }
        
        return null;
    }

    /**
     * Finds the descriptor entry for the service, then the port component with the given name. A
     * class audit compares the annotation with the port's wsat-config, and a method audit with the
     * matching operation's. In both cases any operation whose wsat version differs from the port's
     * version returns message 1691, but only when the port states a version.
     */
    private String auditDescriptorAndAnnotationTxnValues(AuditContext ctx, String serviceName, String portName,
                                                         String methodName, SourceAnnotation wlsTxnAnn) {
        boolean forPort = (methodName == null);
        // NOTE:<assumption : code executes for one service at a time
        WebserviceDescriptionType wdt = getWebserviceDescriptionTypeForService(ctx, serviceName);

        if (wdt == null) {
            return null;
        }
        PortComponentType[] pcts = wdt.getPortComponentArray();
        for (PortComponentType pct : pcts) {
            if (pct.getPortComponentName() != null &&
                pct.getPortComponentName().getStringValue().equals(portName)) {
                WsatConfigType portWct = pct.getWsatConfig();
                TransactionVersion.Enum portTxnVer = portWct != null ? portWct.getVersion() : null;
                if (portWct != null && forPort) {
                    String msg = checkTxnAnnotationAgainstDDValues(wlsTxnAnn, portWct);
                    if (msg != null) {
                        return msg;
                    }
                }
                OperationComponentType[] octs = pct.getOperationArray();
                for (OperationComponentType oct : octs) {
                    WsatConfigType operWct = oct.getWsatConfig();
                    if (operWct != null) {
                        TransactionVersion.Enum operTxnVer = operWct.getVersion();
                        if (!forPort && oct.getName() != null &&
                            oct.getName().getStringValue().equals(methodName)) {
                            String msg = checkTxnAnnotationAgainstDDValues(wlsTxnAnn, operWct);
                            if (msg != null) {
                                return msg;
                            }

                        }
                        // The version comparison runs for every operation that has a wsat-config,
                        // not only the matching one. So a class annotation can be rejected because
                        // of an unrelated operation's version.
                        if (portTxnVer != null && !portTxnVer.equals(operTxnVer)) {
                            return WebServicesArb.getString(1691);
                        }

                    }
                }
            }
        }

        return null;
    }

    /**
     * Parses weblogic-webservices.xml from the IDE's XML model under a read lock, and returns the
     * first service description with the given name. Parse failures are discarded and give null.
     * The dependency is registered only after a successful parse, so an unreadable descriptor adds
     * none.
     */
    private WebserviceDescriptionType getWebserviceDescriptionTypeForService(AuditContext ctx, String serviceName) {
        if (ctx != null && serviceName != null) {
            Project project = ctx.getProject();
            URL wsUrl = getWlsWebservicesDescriptorUrl(project);
            if (wsUrl == null) {
                return null;
            }
            XmlModel model = null;
            WeblogicWebservicesType wwt = null;
            XMLSourceNode xsn = (XMLSourceNode)NodeFactory.find(wsUrl);
            if (xsn != null) {
                try {
                    model = XmlModelUtil.getModel(project, xsn);
                    if (model != null) {
                        // The lock is released in the finally below only when a model was
                        // obtained. So every acquire here is paired with exactly one release.
                        model.acquireReadLock();
                        Document doc = model.getDocument();
                        if (doc != null && doc.getFirstChild() != null) {
                            WeblogicWebservicesDocument wsDoc =
                                WeblogicWebservicesDocument.Factory.parse(doc);
                            if (wsDoc != null) {
                                wwt = wsDoc.getWeblogicWebservices();
                            }
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (model != null) {
                        model.releaseReadLock();
                    }
                }
            }

            if (wwt == null) {
                return null;
            }
            ctx.addDependency(new FileDependency(wsUrl, project, ctx.getWorkspace()));
            WebserviceDescriptionType[] wdts = wwt.getWebserviceDescriptionArray();
            for (WebserviceDescriptionType wdt : wdts) {
                if (wdt.getWebserviceDescriptionName() != null &&
                    wdt.getWebserviceDescriptionName().getStringValue().equals(serviceName)) {
                    return wdt;
                }
            }

        }
        return null;
    }

    /**
     * Compares one Transactional annotation with one wsat-config in the order enabled, flow type,
     * version, and returns message 1692 naming the first field that differs. Missing values
     * default to SUPPORTS, DEFAULT and enabled. A null flow type or version in the descriptor
     * skips that comparison, and any exception gives message 1693.
     */
    private String checkTxnAnnotationAgainstDDValues(SourceAnnotation wlsTxnAnn,
                                                     WsatConfigType wsatType) {
        if (wlsTxnAnn == null || wsatType == null || wlsTxnAnn.getResolvedType() == null ||
            !wlsTxnAnn.getResolvedType().getQualifiedName().equals("weblogic.wsee.wstx.wsat.Transactional")) {
            return null;
        }
        Annotation scTxnAnn = new Annotation(wlsTxnAnn);
        Annotation.Parameter flowParam = scTxnAnn.getFirstParameter("value");
        Annotation.Parameter versionParam = scTxnAnn.getFirstParameter("version");
        Annotation.Parameter enabledParam = scTxnAnn.getFirstParameter("enabled");
        String annFlowType =
            flowParam != null ? flowParam.getStringValue() : "weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.SUPPORTS";
        String annVersion = versionParam != null ? versionParam.getStringValue() : "weblogic.wsee.wstx.wsat.Transactional.Version.DEFAULT";
        // Boolean.valueOf gives true only for "true" in any case. For example, an explicit
        // enabled=false against a descriptor that enables the config fails the first comparison.
        boolean annEnabled = enabledParam != null ? Boolean.valueOf(enabledParam.getStringValue()) : true;
        try {
            boolean ddEnabled = wsatType.getEnabled();
            TransactionFlowType.Enum ddFlowType = wsatType.getFlowType();
            TransactionVersion.Enum ddVersion = wsatType.getVersion();

            if (annEnabled != ddEnabled) {
                return WebServicesArb.format(1692, new Object[] { "enabled" });
            }
            // Only the three spellings listed are compared. Any other annotation string matches no
            // clause and passes the flow-type test.
            if (ddFlowType != null &&
                ((annFlowType.equals("weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.SUPPORTS") &&
                  !ddFlowType.equals(TransactionFlowType.SUPPORTS)) ||
                 (annFlowType.equals("weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.MANDATORY") &&
                  !ddFlowType.equals(TransactionFlowType.MANDATORY)) ||
                 (annFlowType.equals("weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.NEVER") &&
                  !ddFlowType.equals(TransactionFlowType.NEVER)))) {
                return WebServicesArb.format(1692, new Object[] { "flow type" });
            }
            if (ddVersion == null) { // kind of strange but one may as well
                return null;
            }
            // The annotation's version constants are paired one-to-one with the descriptor enum
            // values. A version string outside these four passes unchecked.
            if ((annVersion.equals("weblogic.wsee.wstx.wsat.Transactional.Version.DEFAULT") &&
                 !ddVersion.equals(TransactionVersion.DEFAULT)) ||
                (annVersion.equals("weblogic.wsee.wstx.wsat.Transactional.Version.WSAT10") &&
                 !ddVersion.equals(TransactionVersion.WSAT_10)) ||
                (annVersion.equals("weblogic.wsee.wstx.wsat.Transactional.Version.WSAT11") &&
                 !ddVersion.equals(TransactionVersion.WSAT_11)) ||
                (annVersion.equals("weblogic.wsee.wstx.wsat.Transactional.Version.WSAT12") &&
                 !ddVersion.equals(TransactionVersion.WSAT_12))) {
                return WebServicesArb.format(1692, new Object[] { "version" });
            }
        } catch (Exception e) {
            return WebServicesArb.getString(1693);
        }
        return null;
    }
}
