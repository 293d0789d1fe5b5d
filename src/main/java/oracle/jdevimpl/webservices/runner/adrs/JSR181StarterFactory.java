/*
 * Runs web services that are plain Java classes, reusing the parent factory's starter creation
 * while replacing its eligibility test and endpoint lookup. canStartImpl accepts a Java source
 * node only when its primary class counts as a non-EJB web service or a web service provider. The
 * inherited createStarterImpl then calls this class's getWebServiceURL, which resolves the service
 * model from an IDE context on the node and project. getDisplayable supplies the label and icon
 * for the run process.
 */
package oracle.jdevimpl.webservices.runner.adrs;

import java.net.URL;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.model.DefaultDisplayable;
import oracle.ide.model.Displayable;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.runner.RunProcess;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.runner.RunMgrArb;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdevimpl.runner.adrs.AdrsAdmin;
import oracle.jdevimpl.runner.adrs.AdrsStarterCookie;

public final class JSR181StarterFactory extends WebServicesStarterFactory {

    public JSR181StarterFactory() {
    }

    /**
     * Returns Boolean.TRUE when the node qualifies and null otherwise. The errors list is passed
     * to checkIsPojoServiceNode, which does not add to it.
     */
    protected Object canStartImpl(AdrsAdmin adrsAdmin, List errors) {
        Node node = adrsAdmin.getTargetNode();
        if (checkIsPojoServiceNode(adrsAdmin.getJProject(), node, errors)) {
            return Boolean.TRUE;
        }
        return null;
    }

    /**
     * Called by the inherited createStarterImpl with the server connection name. A null result,
     * for a non-Java node or when no service model is found, makes the parent fall back to a plain
     * AdrsStarter.
     */
    protected URL getWebServiceURL(Project jProject, Node node, String connecitonName) {
        if (node instanceof JavaSourceNode) {
            Context ctx = Context.newIdeContext(node);
            // The project is set on the context so getServiceFromContext resolves the service
            // within the project being run.
            ctx.setProject(jProject);
            WebService model = WebServiceManager.getServiceFromContext(ctx);
            if (model != null) {
                return model.getDefaultEndpointFromAppServer(connecitonName, true, true);
            }
        }
        return null;
    }

    /**
     * Reuses the displayable carried by an AdrsStarterCookie when it has one. Otherwise it builds
     * one whose label is resource string 55 followed by "(JSR-181)", shown with the apps_conn
     * icon.
     */
    public Displayable getDisplayable(RunProcess runProcess, Context context, Node node, Object cookie) {

        if (cookie instanceof AdrsStarterCookie) {
            AdrsStarterCookie adrsStarterCookie = (AdrsStarterCookie)cookie;
            Displayable displayable = adrsStarterCookie.getDisplayable();
            if (displayable != null)
                return displayable;

        }

        return new DefaultDisplayable() {

            public String getShortLabel() {
                return RunMgrArb.getString(55)+"(JSR-181)";
            }

            public Icon getIcon() {
                return OracleIcons.getIcon("apps_conn.png");
            }
        };


    }

    /**
     * Returns false when the node isn't a JavaSourceNode, when the project's Java manager has no
     * source file for its URL, or when the file has no primary class.
     */
    private static boolean checkIsPojoServiceNode(Project jProject, Node node, List errors) {
        if (node instanceof JavaSourceNode) {
            JavaSourceNode jsn = (JavaSourceNode)node;

            SourceFile sf = JavaManager.getJavaManager(jProject).getSourceFile(jsn.getURL());
            if (sf != null) {
                SourceClass sc = sf.getSourcePrimaryClass();
                if (sc != null) {
                    return WebServiceManager.isNonEjbWebService(sc) || WebServiceManager.isWebServiceProvider(sc);


                }
            }
        }

        return false;
    }


}
