// Stand-in for the IDE host API (oracle.jdevimpl.runner.adrs.WebAppStarterFactory): only the members the plug-in calls.
package oracle.jdevimpl.runner.adrs;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Displayable;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.runner.RunProcess;

/**
 * Decides whether a node can be run on the integrated server and makes its starter. canStart
 * asks canStartImpl (non-null means yes, errors collects why not); createStarter asks
 * createStarterImpl.
 */
public class WebAppStarterFactory {
    public Object canStart(AdrsAdmin adrsAdmin, List errors) {
        return canStartImpl(adrsAdmin, errors == null ? new ArrayList() : errors);
    }

    public AdrsStarter createStarter(AdrsAdmin adrsAdmin, AdrsStarterCookie cookie) {
        return createStarterImpl(adrsAdmin, cookie);
    }

    protected Object canStartImpl(AdrsAdmin adrsAdmin, List errors) {
        return null;
    }

    protected AdrsStarter createStarterImpl(AdrsAdmin adrsAdmin, AdrsStarterCookie adrsStarterCookie) {
        return new AdrsStarter(adrsAdmin);
    }

    public Displayable getDisplayable(RunProcess runProcess, Context context, Node node, Object cookie) {
        return null;
    }

    /** Makes sure the project's web.xml exists before a web application is deployed (nothing to do here). */
    protected void checkWebXml(Project project) {
    }
}
