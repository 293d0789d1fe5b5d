/*
 * Adds WebLogic policy annotations to the deployed archive when a JAX-WS project is deployed to
 * WebLogic. The annotations come from service classes found by their wsdlLocation argument.
 * shouldFire limits the listener to J2EE profiles on a WebLogic platform, in the default sequence,
 * for a JAX-WS service platform, and only when at least one such class carries weblogic.jws.Policy
 * or Policies. prepared then finds the deployment module and gathers policy models per port and
 * per method through getWlsPolicyInfoList. addOrUpdateWeblogicWebservicesPolicyXml merges them
 * into weblogic-webservices-policy.xml under WEB-INF/ or META-INF/.
 */
package oracle.jdevimpl.webservices.runner.adrs;

import com.bea.xml.XmlException;
import com.oracle.xmlns.weblogic.webservicePolicyRef.WebservicePolicyRefDocument;
import com.oracle.xmlns.weblogic.webservicePolicyRef.WebservicePolicyRefType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.ide.model.DataContainer;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DefaultDeployerListener;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.ListenerCondition;
import oracle.jdeveloper.deploy.common.BatchDeployer;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.j2ee.J2eeProfile;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.deploy.shell.JavaDeployment;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.java.Annotation;
import oracle.jdeveloper.webservices.model.java.WlsPoliciesAnnotator;
import oracle.jdeveloper.webservices.model.java.WlsPolicyAnnotator;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyIO;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.adrs.AdrsArb;
import oracle.jdevimpl.deploy.weblogic.war.WebLogicWarDeployer;

public class WebServiceDeployerListener extends DefaultDeployerListener
    implements ListenerCondition {
    /**
     * EJB_SERVICE and POLICY_INFO are the keys of the map passed from getWlsPolicyInfoList to
     * addOrUpdateWeblogicWebservicesPolicyXml. The first holds a Boolean and the second a List of
     * WlsPolicyInfo.
     */
    private static final String EJB_SERVICE = "EJB_SERVICE";
    private static final String POLICY_INFO = "POLICY_INFO";


    public WebServiceDeployerListener() {
    }

    /**
     * Pairs one policy model with the entity it applies to: a port name when m_forPort is true,
     * otherwise a method name. The three fields are handed unchanged to
     * WlsPolicyIO.savePolicyForType.
     */
    private static class WlsPolicyInfo {
        public WlsPolicyInfo(WlsPolicyModel model, String name, boolean isPort) {
            this.m_policyModel = model;
            this.m_entityName = name;
            this.m_forPort = isPort;
        }
        protected WlsPolicyModel m_policyModel;
        protected String m_entityName;
        protected boolean m_forPort;
    }

    @Override
    public void prepared(DeployEvent event) {
        try {
            DeployShell depShell = event.getShell();
            Deployer deployer = event.getDeployer();
            DeploymentModule depModule = null;
            if (deployer instanceof WebLogicWarDeployer) {
                WebLogicWarDeployer wlsDeployer =
                    (WebLogicWarDeployer)deployer;
                depModule = wlsDeployer.getDeploymentModule(depShell);
            } else if (deployer instanceof BatchDeployer) {
                BatchDeployer batchDep = (BatchDeployer)event.getDeployer();
                ArchiveDeployer archDep =
                    (ArchiveDeployer)batchDep.getDeployers()[0];
                depModule = archDep.getDeploymentModule(depShell);
            } else {
                return;
            }
            DataContainer dataCont =
                DeployUtil.getProfile(depShell).getDataContainer();
            Project proj = null;
            if (!(dataCont instanceof Project)) {
                return;
            }
            proj = (Project)dataCont;
            Map<String, Object> dataMap = getWlsPolicyInfoList(proj);

            addOrUpdateWeblogicWebservicesPolicyXml(depModule, dataMap);

        } catch (IOException ex) {
            event.getShell().getLogger().log(Level.INFO,
                                             AdrsArb.getString(102));
        }
    }

    /**
     * Returns true only when every condition holds: the shell and profile are non-null, the
     * profile is a J2eeProfile, JavaDeployment supplies a platform, and the profile's data
     * container is a Project.
     */
    public boolean shouldFire(DeployEvent event) {
        DeployShell depShell = event.getShell();
        Profile profile = DeployUtil.getProfile(depShell);
        Platform platform = null;
        JavaDeployment jd = null;
        if (depShell != null) {
            jd = JavaDeployment.getInstance(depShell);
            if (jd != null) {
                platform = jd.getPlatform();
            }
        }
        if (profile == null || depShell == null ||
            !(profile instanceof J2eeProfile) || platform == null) {
            return false;
        }

        DataContainer dataCont = profile.getDataContainer();
        Project proj = null;
        if (dataCont instanceof Project) {
            proj = (Project)dataCont;
        } else {
            return false;
        }
        PlatformUtils.Platform wsPlatform =
            PlatformUtils.getServicePlatform(proj);
        // Because && short-circuits, the source scan in performWsdlLocationAndWlsPolicyCheck runs
        // only for default-sequence WebLogic deployments whose service platform is in
        // JAXWS_VALIDSET.
        if (event.getCurrentSequence() == DeploymentConstants.DEFAULT_SEQUENCE &&
            platform.getType() == PlatformType.WEBLOGIC && wsPlatform != null &&
            PlatformUtils.JAXWS_VALIDSET.contains(wsPlatform) &&
            performWsdlLocationAndWlsPolicyCheck(proj)) {
            return true;
        }
        return false;
    }

    /**
     * Takes the source URLs returned for javax.jws.WebService and javax.xml.ws.WebServiceProvider
     * with the wsdlLocation argument and loads each primary class. From each class it collects one
     * port-level entry and any number of method-level entries, and packs the list and the EJB flag
     * into the returned map.
     */
    private Map<String, Object> getWlsPolicyInfoList(Project proj) {
        // getPortName never returns null, so isJava is recomputed for every class scanned. The
        // last class therefore decides EJB_SERVICE. With no classes it stays true, and EJB_SERVICE
        // becomes false.
        boolean isJava = true;
        Map<String, Object> dataMap = new HashMap<String, Object>();
        List<WlsPolicyInfo> policyInfoList =
            new ArrayList<WlsPolicyInfo>();


        URL[] wssWithGoldenWsdl =
            WebServiceManager.getAnnotatedWebServiceSourceULRs(proj,
                                                               "javax.jws.WebService",
                                                               "wsdlLocation",
                                                               null);
        URL[] provsWithGoldenWsdl =
            WebServiceManager.getAnnotatedWebServiceProviderSourceULRs(proj,
                                                                       "javax.xml.ws.WebServiceProvider",
                                                                       "wsdlLocation",
                                                                       null);
        // The two URL arrays are joined with web services first and providers after. For example,
        // 2 services and 1 provider give an array of 3 with the provider at index 2.
        URL[] svcsWithGoldenWsdl =
            new URL[wssWithGoldenWsdl.length + provsWithGoldenWsdl.length];

        for (int i = 0; i < wssWithGoldenWsdl.length; i++)
            svcsWithGoldenWsdl[i] = wssWithGoldenWsdl[i];

        for (int j = 0; j < provsWithGoldenWsdl.length; j++)
            svcsWithGoldenWsdl[wssWithGoldenWsdl.length + j] =
                provsWithGoldenWsdl[j];

        for (URL url : svcsWithGoldenWsdl) {
            SourceFile sf =
                JavaManager.getInstance(proj).getSourceFile(url);
            SourceClass sc = sf.getSourcePrimaryClass();
            String portName = getPortName(sc);
            WlsPolicyModel policyModel = new WlsPolicyModel();
            if (portName != null) {
                isJava =
                        (WebServiceManager.isNonEjbWebService(sc) || WebServiceManager.isWebServiceProvider(sc));

                Annotation policiesAnn =
                    WebServiceManager.getAnnotation(sc,
                                                    "weblogic.jws.Policies",
                                                    null, null);
                Annotation policyAnn =
                    WebServiceManager.getAnnotation(sc,
                                                    "weblogic.jws.Policy",
                                                    null, null);
                // A class-level @Policies is read in preference to @Policy, and only one of the
                // two fills the port model.
                if (policiesAnn != null) {
                    WlsPoliciesAnnotator.readAnnotationToModel(policiesAnn,
                                                               policyModel);
                } else if (policyAnn != null) {
                    WlsPolicyAnnotator.readAnnotationToModel(policyAnn,
                                                             policyModel);
                }

                // A port entry is recorded only when the class-level annotations produced at least
                // one policy.
                if (!policyModel.getPolicies().isEmpty()) {
                    WlsPolicyInfo policyInfo =
                        new WlsPolicyInfo(policyModel, portName, true);
                    policyInfoList.add(policyInfo);
                }
                // Each method gets a fresh model. The first annotation resolving to Policies or
                // Policy is read into it and the inner loop breaks, so later policy annotations on
                // the same method are ignored. Annotations whose type cannot be resolved are
                // skipped.
                List<SourceMethod> methods = sc.getSourceMethods();
                for (SourceMethod method : methods) {
                    WlsPolicyModel mpModel = new WlsPolicyModel();
                    String methodName = method.getName();
                    Collection<JavaAnnotation> manns =
                        method.getAnnotations();
                    for (JavaAnnotation mann : manns) {
                        JavaType type = mann.getResolvedType();
                        if (type == null) {
                            continue;
                        }
                        Annotation mpAnn = new Annotation(mann);
                        String name = type.getQualifiedName();
                        if (name.equals("weblogic.jws.Policies")) {
                            WlsPoliciesAnnotator.readAnnotationToModel(mpAnn,
                                                                       mpModel);
                            break;
                        } else if (name.equals("weblogic.jws.Policy")) {
                            WlsPolicyAnnotator.readAnnotationToModel(mpAnn,
                                                                     mpModel);
                            break;
                        }
                    }
                    // Methods without policies add nothing, so the list can end up empty;
                    // addOrUpdateWeblogicWebservicesPolicyXml then returns without changing the
                    // archive.
                    if (!mpModel.getPolicies().isEmpty()) {
                        WlsPolicyInfo policyInfo =
                            new WlsPolicyInfo(mpModel, methodName, false);
                        policyInfoList.add(policyInfo);

                    }
                }
            }
        }
        dataMap.put(EJB_SERVICE, !isJava);
        dataMap.put(POLICY_INFO, policyInfoList);
        return dataMap;
    }

    private boolean performWsdlLocationAndWlsPolicyCheck(Project proj) {
        URL[] svcsWithGoldenWsdl =
            WebServiceManager.getAnnotatedWebServiceSourceULRs(proj,
                                                               "javax.jws.WebService",
                                                               "wsdlLocation",
                                                               null);


        Annotation ann;
        for (URL url : svcsWithGoldenWsdl) {
            SourceFile sf =
                JavaManager.getInstance(proj).getSourceFile(url);
            SourceClass sc = sf.getSourcePrimaryClass();
            ann =
                    WebServiceManager.getAnnotation(sc, "javax.jws.WebService",
                                                    null, null);
            if (checkForAnnotatedPolicyServiceAndWSDL(ann, sc))
                return true;
        }

        URL[] provsWithGoldenWsdl =
            WebServiceManager.getAnnotatedWebServiceProviderSourceULRs(proj,
                                                                       "javax.xml.ws.WebServiceProvider",
                                                                       "wsdlLocation",
                                                                       null);
        for (URL url : provsWithGoldenWsdl) {
            SourceFile sf =
                JavaManager.getInstance(proj).getSourceFile(url);
            SourceClass sc = sf.getSourcePrimaryClass();
            ann =
                    WebServiceManager.getAnnotation(sc,
                                                    "javax.xml.ws.WebServiceProvider",
                                                    null, null);
            if (checkForAnnotatedPolicyServiceAndWSDL(ann, sc))
                return true;
        }
        return false;

    }

    private boolean checkForAnnotatedPolicyServiceAndWSDL(Annotation ann,
                                                          SourceClass sc) {
        JavaType type;
        String name;


        Annotation.Parameter wsdlLocParam =
            ann.getFirstParameter("wsdlLocation");
        if (wsdlLocParam != null && wsdlLocParam.getValue() != null) {

            Collection<JavaAnnotation> canns = sc.getAnnotations();
            for (JavaAnnotation mann : canns) {
                type = mann.getResolvedType();
                if (type != null) {
                    name = type.getQualifiedName();
                    if (name.equals("weblogic.jws.Policies") ||
                        name.equals("weblogic.jws.Policy"))
                        return true;
                }
            }

            List<SourceMethod> methods = sc.getSourceMethods();
            for (SourceMethod method : methods) {
                Collection<JavaAnnotation> manns =
                    method.getAnnotations();
                for (JavaAnnotation mann : manns) {
                    type = mann.getResolvedType();
                    if (type != null) {
                        name = type.getQualifiedName();
                        if (name.equals("weblogic.jws.Policies") ||
                            name.equals("weblogic.jws.Policy"))
                            return true;

                    }
                }
            }
        }
        return false;
    }

    /**
     * Places the descriptor under META-INF/ for an EJB service and under WEB-INF/ otherwise. With
     * EJB_SERVICE false the entry is WEB-INF/weblogic-webservices-policy.xml.
     */
    private void addOrUpdateWeblogicWebservicesPolicyXml(DeploymentModule depModule,
                                                         Map<String, Object> dataMap) throws IOException {

        // getWlsPolicyInfoList always puts EJB_SERVICE, so the unboxing below does not meet a
        // missing value when the map comes from there.
        Boolean isEJBService = (Boolean)dataMap.get(EJB_SERVICE);
        List<WlsPolicyInfo> policyInfoList =
            (List<WlsPolicyInfo>)dataMap.get(POLICY_INFO);
        if (policyInfoList == null || policyInfoList.isEmpty()) {
            return;
        }

        String policyLoc = (isEJBService.booleanValue()) ? "META-INF/" : "WEB-INF/";

        ArchiveEntry archEntry =
            depModule.getEntryByName(policyLoc + "weblogic-webservices-policy.xml");

        WebservicePolicyRefDocument policyDoc = null;
        // A missing entry is added to the module with a new empty document. An existing one is
        // parsed, with XmlException wrapped in IOException and the stream closed in every case.
        if (archEntry == null) {
            archEntry =
                    new ArchiveEntry(policyLoc + "weblogic-webservices-policy.xml",
                                     null);
            depModule.addContents(archEntry);
            policyDoc = WebservicePolicyRefDocument.Factory.newInstance();
        } else {
            InputStream ipStream = depModule.openInputStream(archEntry);
            try {
                policyDoc =
                        WebservicePolicyRefDocument.Factory.parse(ipStream);
            } catch (XmlException ex) {
                throw new IOException(ex);
            } finally {
                ipStream.close();
            }
        }
        WebservicePolicyRefType policyRef =
            policyDoc.getWebservicePolicyRef();
        // A new or parsed document may lack the root webservice-policy-ref element, so one is
        // added before policies are saved into it.
        if (policyRef == null)
            policyRef = policyDoc.addNewWebservicePolicyRef();

        // All entries go into the same root, and m_forPort tells WlsPolicyIO whether the name is a
        // port or an operation.
        for (WlsPolicyInfo policyInfo : policyInfoList) {
            WlsPolicyIO.savePolicyForType(policyRef,
                                          policyInfo.m_policyModel,
                                          policyInfo.m_entityName,
                                          policyInfo.m_forPort);
        }

        // The whole document is written back to the same entry, and the stream is flushed and then
        // closed even if saving fails.
        OutputStream opStream = depModule.openOutputStream(archEntry);
        try {
            policyDoc.save(opStream);
            opStream.flush();
        } finally {
            opStream.close();
        }

    }

    /**
     * Uses the portName element of the first WebService or WebServiceProvider annotation on the
     * class. If that is missing or empty, it appends "Port" to the short class name from
     * JotNames.getShortClassName, so a short name Hello gives HelloPort. The result is therefore
     * never null.
     */
    private String getPortName(SourceClass obj) {
        String portName = null;
        String name = null;
        Collection<JavaAnnotation> col = obj.getAnnotations();
        for (JavaAnnotation ant : col) {
            JavaType resolvedJavatype = ant.getResolvedType();
            if (resolvedJavatype == null)
                continue;
            name = resolvedJavatype.getQualifiedName();
            if (name.equals("javax.jws.WebService") ||
                name.equals("javax.xml.ws.WebServiceProvider")) {
                portName =
                        (String)ant.getComponents().get("portName");
                break;
            }
        }
        if (portName == null || portName.length() == 0) {
            portName = JotNames.getShortClassName(obj.getName()) + "Port";
        }
        return portName;
    }
}
