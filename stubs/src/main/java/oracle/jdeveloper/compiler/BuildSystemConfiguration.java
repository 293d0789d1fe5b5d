// Stand-in for the IDE host API (oracle.jdeveloper.compiler.BuildSystemConfiguration): only the members the plug-in calls.
package oracle.jdeveloper.compiler;

import oracle.ide.model.Project;

/** A project's build settings: the resource file types copied to the output. */
public class BuildSystemConfiguration
{
    private BuildSystemConfiguration() {}

    private static final java.util.Map<Project, BuildSystemConfiguration> s_byProject = new java.util.WeakHashMap<Project, BuildSystemConfiguration>();
    private String[] m_copyRes = new String[] { ".properties", ".xml", ".wsdl", ".xsd" };

    public static synchronized BuildSystemConfiguration getInstance(Project project) {
        BuildSystemConfiguration c = project == null ? null : s_byProject.get(project);
        if (c == null) {
            c = new BuildSystemConfiguration();
            if (project != null) s_byProject.put(project, c);
        }
        return c;
    }

    /** The extensions of the resource files copied with the classes. */
    public String[] getCopyRes() { return m_copyRes.clone(); }

    public void setCopyRes(String[] copyRes) { m_copyRes = copyRes == null ? new String[0] : copyRes.clone(); }

    /** Whether getCopyRes lists the files not to copy. */
    public boolean getReverseCopyRes() { return false; }
}
