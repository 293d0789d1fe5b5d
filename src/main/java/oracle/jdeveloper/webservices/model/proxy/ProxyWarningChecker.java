/*
 * Collects the warnings shown for a web service proxy model. getWarnings builds one list from
 * three checks: an existing proxy node for the same service, SEI class names that Java web
 * services in the target project already use (found by getSharedSEIs), and, for a new model only,
 * SEI source files already present under the project's first source path entry. Every warning is
 * created with the same true flag and with title and text taken by number from ModelArb.
 */
package oracle.jdeveloper.webservices.model.proxy;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.Warning;
import oracle.jdeveloper.webservices.model.WarningChecker;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Generates warnings associated with a Web Service Proxy. There are
 * three categories of warnings: <ul><li>Proxy class already in project
 * <li>Shared SEI
 * <li>SEI source file already in project</ul>
 */
public class ProxyWarningChecker implements WarningChecker {

    /**
     * Proxy model that every check reads; set once by the constructor.
     */
    private WebServiceProxy m_model;


    public ProxyWarningChecker(WebServiceProxy model) {
        m_model = model;
    }

    /**
     * Return a list of warnings for the proxy model.
     * @return List of warnings
     */
    @Override
    public List getWarnings() {
        // Warnings are appended in check order: existing proxy first, then shared SEIs, then SEI
        // source files.
        List warnings = new ArrayList();

        if (m_model.getProxyAlreadyInProject() != null) {
            Warning warning =
                new Warning(ModelArb.getString(300),
                            ModelArb.format(301,
                                            m_model.getService().toString()),
                            true);
            warnings.add(warning);
        }

        List sharedSEIs = getSharedSEIs();

        for (int i = 0; i < sharedSEIs.size(); i++) {
            // Each entry is a two-element array from getSharedSEIs: the SEI class name, then the
            // URI of the service that uses it.
            String[] next = (String[])sharedSEIs.get(i);
            Warning warning =
                new Warning(ModelArb.getString(302),
                            ModelArb.format(303,
                                            next[0], next[1]),
                            true);
            warnings.add(warning);
        }

        // The source-file check runs only when isNewModel is true.
        if (m_model.isNewModel()) {
            List ports = m_model.getPorts();

            for (int i = 0; i < ports.size(); i++) {
                ProxyPort pp = (ProxyPort)ports.get(i);
                String className = pp.getClassName();
                // The SEI path is resolved under the first source path entry of the port's proxy
                // target project; e.g. class a.b.Port maps to a/b/Port.java there. Other source
                // roots are not searched.
                URL projectSourceDirURL =
                    PathsConfiguration.getInstance(pp.getProxy().getTargetProject()).getSourcePath().getFirstEntry();
                URL seiUrl =
                    URLFactory.newURL(projectSourceDirURL, className.replace('.', '/') + ".java");

                if (URLFileSystem.exists(seiUrl)) {
                    Warning warning =
                        new Warning(ModelArb.getString(304),
                                    ModelArb.format(305,
                                                    className),
                                    true);
                    warnings.add(warning);
                }
            }
        }

        return warnings;
    }

    private List getSharedSEIs() {
        List shared = new ArrayList();
        WebServiceNode[] serviceNodes = WebServiceManager.findContainers(m_model.getTargetProject());

        List services = new ArrayList();

        for (int i = 0; i < serviceNodes.length; i++) {
            WebService model = serviceNodes[i].getWebService();
            services.add(model);
        }

        // With no web service containers in the target project nothing can be shared; the list
        // returned here is the immutable Collections.EMPTY_LIST, not a fresh list.
        if (services.isEmpty()) return Collections.EMPTY_LIST;

        WebService[] svcs = (WebService[])services.toArray(new WebService[services.size()]);

        List ports = m_model.getPorts();

        // Tracks SEI names already checked, so ports sharing one class name yield at most one
        // entry per service; e.g. two ports both using a.B against one matching service give a
        // single pair.
        Set usedSeis = new HashSet();

        for (int i = 0; i < ports.size(); i++) {
            ProxyPort pp = (ProxyPort)ports.get(i);
            String sei = pp.getClassName();

            if (!usedSeis.contains(sei)) {
                usedSeis.add(sei);

                for (int j = 0; j < svcs.length; j++) {
                    List portTypes = svcs[j].getPortTypes();

                    for (int k = 0; k < portTypes.size(); k++) {
                        Object next = portTypes.get(k);

                        // Only Java port types carry interface names to compare; other port type
                        // kinds are skipped.
                        if (next instanceof JavaPortType) {
                            JavaPortType jpt = (JavaPortType)next;

                            if (sei.equals(jpt.getServiceInterface()) ||
                                sei.equals(jpt.getAutoGeneratedServiceInterface())) {
                                shared.add(new String[] { sei, svcs[j].getURI().toString() });

                                // Stops scanning this service's port types after the first match,
                                // so a service appears once per SEI; later services are still
                                // checked and can add their own pairs.
                                break;
                            }
                        }
                    }
                }
            }
        }

        return shared;
    }
}
