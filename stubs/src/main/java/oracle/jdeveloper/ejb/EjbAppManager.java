// Stand-in for the IDE host API (oracle.jdeveloper.ejb.EjbAppManager): only the members the plug-in calls.
// The host's EJB tooling is not part of this stand-in: a project has no EJB module, so every
// lookup finds nothing.
package oracle.jdeveloper.ejb;

import oracle.ide.model.Project;
import oracle.jdeveloper.xml.j2ee.ejb.EjbJarNode;

public class EjbAppManager
{
    public static EjbModuleEngine getEjbModuleEngine(Project project) { return null; }

    public static EjbModuleEngine findEjbModuleEngine(Project project) { return null; }

    public static EjbJarNode findEjbJarNode(Project project) { return EjbJarNode.findInElement(project); }
    /** The EJB of the context's node; this host knows none. */
    public static EjbEngine findEjbEngine(oracle.ide.Context context) { return null; }
    /** The EJB module settings of a project. */
    public static EjbModuleContainer getEjbModuleContainer(Project project) { return EjbModuleContainer.getInstance(project); }
}
