// Stand-in for the IDE host API (oracle.jdeveloper.ejb.EjbModuleContainer): only the members the plug-in calls.
package oracle.jdeveloper.ejb;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.Project;

/** The EJB module settings of a project: the EJB version it targets. */
public class EjbModuleContainer
{
    private static final Map<Project, EjbModuleContainer> s_byProject = new WeakHashMap<Project, EjbModuleContainer>();

    private int ejbVersionId;

    static synchronized EjbModuleContainer getInstance(Project project)
    {
        EjbModuleContainer c = s_byProject.get(project);
        if (c == null)
            s_byProject.put(project, c = new EjbModuleContainer());
        return c;
    }

    public int getEjbVersionId() { return ejbVersionId; }
    public void setEjbVersionId(int id) { ejbVersionId = id; }
}
