/*
 * Makes sure the proxy has a JAR deployment profile, named by formatting a resource message with
 * the path of the proxy's service URI. For asynchronous services it first runs two
 * AddToDeploymentProfiles actions, a plain one and one with its own name and package includes. A
 * profile that already exists under the name is left as it is. Otherwise it is created and its
 * project-output file group gets class-pattern rules built from the WSDL-to-Java packages.
 * setGenerator passes the generator on to the composite actions so they work on the same model.
 */
package oracle.jdeveloper.webservices.model.proxy.generator;

import java.net.URI;

import oracle.ide.model.Project;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.common.SelectionRules;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.generator.AddToDeploymentProfiles;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Adds proxies to deployment profiles.
 * It derives a profile name based on the URI of the proxy.
 */
public class ProxyAddToDeploymentProfiles extends GeneratorAction {
    
    /**
     * Run in order: the plain action first, then the customized one.
     */
    private AddToDeploymentProfiles[] m_compositeActions;

    public ProxyAddToDeploymentProfiles(boolean includeAllClasses) {
        super(true);
        AddToDeploymentProfiles normal = new AddToDeploymentProfiles(includeAllClasses) {
            // Names its profile from a different resource message, also formatted with the service
            // URI path.
            protected String derriveName(Model model) {
                WebServiceProxy proxy = (WebServiceProxy)model;
                URI uri = proxy.getService();
                return ModelArb.format(318,
                                         uri.getPath());
            }

            protected void applyFilter(Model model,
                                               SelectionRules filters) {

                WebServiceProxy proxy = (WebServiceProxy)model;
                WSDLToJavaProperties wsdLToJavaProperties =
                    proxy.getWSDLToJavaProperties();
                String callbackPackage =
                    wsdLToJavaProperties.getCallbackPackage();
                String callback =
                    callbackPackage.replace('.', '/') + "/**.class";
                String types =
                    wsdLToJavaProperties.getRootValuePackage().replace('.',
                                                                       '/') +
                    "/**.class";

                // A pattern is added only if it does not start with "/" and is not already
                // included.
                if (!callback.startsWith("/") &&
                    !filters.isIncluded(callback)) {
                    filters.addInclude(callback, true);
                }
                if (!types.startsWith("/") && !filters.isIncluded(types)) {
                    filters.addInclude(types, true);
                }
            }
        };

        m_compositeActions = new AddToDeploymentProfiles[] { new AddToDeploymentProfiles(includeAllClasses), normal };
    }

    protected void action() throws Exception {
        WebServiceProxy proxy = (WebServiceProxy)m_generator.getModel();
        // The composite actions run only for asynchronous services, and any exception they throw
        // propagates out of this action.
        if (proxy.isServiceAsync()) {
           for (AddToDeploymentProfiles next : m_compositeActions) {
               next.action();
           }
        }
       
        Project project = proxy.getTargetProject();
        DeploymentProfiles profiles =
            DeploymentProfiles.getInstance(project);
        URI uri = proxy.getService();
        String name = null;
        
        name =
                ModelArb.format(319,
                                uri.getPath());

        // An existing profile with this name keeps its rules unchanged.
        Profile profile = profiles.getProfileByName(name);
        if (profile == null) {
            ArchiveProfile jar =
                Deployment.createDeploymentProfile(project,
                                                                   name,
                                                                   ArchiveProfile.class);
            profiles.addProfile(jar);
            // If the profile has no project-output group, it is kept without rule changes.
            PackagingFileGroup pfg = jar.findPackagingFileGroup("project-output");
            if (pfg!=null) {
                SelectionRules filters = pfg.getFilters();                
                // Tracks only includes; adding the callback exclude does not set it.
                boolean haveWeAppliedAnyRules = false;
                WSDLToJavaProperties wsdLToJavaProperties =
                    proxy.getWSDLToJavaProperties();
                String callback =
                    wsdLToJavaProperties.getCallbackPackage().replace('.',
                                                                      '/') +
                    "/**.class";
                String types =
                    wsdLToJavaProperties.getRootValuePackage().replace('.',
                                                                       '/') +
                    "/**.class";
                String pack =
                    wsdLToJavaProperties.getDefaultPackage().replace('.',
                                                                      '/') +
                    "/**.class";
                // The default and type packages become includes, and the callback package becomes
                // an exclude. Each is added only when its pattern does not start with "/" and is not
                // already present.
                if (!pack.startsWith("/") && !filters.isIncluded(pack)) {
                    filters.addInclude(pack, true);
                    haveWeAppliedAnyRules = true;                    
                }
                if (!types.startsWith("/") && !filters.isIncluded(types)) {
                    filters.addInclude(types, true);
                    haveWeAppliedAnyRules = true;                    
                }
                // The callback package is excluded here, while the async composite action includes
                // it in its own profile.
                if (!callback.startsWith("/") && !filters.isExcluded(callback)) {
                    filters.addExclude(callback, true);
                }
                if(haveWeAppliedAnyRules){
                    // Once a package include exists, the ** pattern is stripped from the rules,
                    // leaving the added includes to select classes.
                    filters.setRules(AddToDeploymentProfiles.removeFromRules(true,"**",filters.getRules()));
                }                                
            }
        }
    }

    /**
     * The composite actions are not registered with the generator themselves, so they get it here
     * before action() runs them.
     */
    public void setGenerator(Generator generator) {
        super.setGenerator(generator);
        for (GeneratorAction next : m_compositeActions) {
            next.setGenerator(generator);
        }
    }

}
