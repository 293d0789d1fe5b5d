// Stand-in for the IDE host API (oracle.jdeveloper.model.JProjectUtil): only the members the plug-in calls.
package oracle.jdeveloper.model;

import oracle.ide.model.Project;

public class JProjectUtil
{
    public static void addLibraries(Project project, String[] names)
    {
        JProjectLibraries libs = JProjectLibraries.getInstance(project);
        if (names != null) for (String n : names) libs.addLibrary(n);
    }
}
