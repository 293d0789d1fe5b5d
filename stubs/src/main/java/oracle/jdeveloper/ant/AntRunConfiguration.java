// Stand-in for the IDE host API (oracle.jdeveloper.ant.AntRunConfiguration): only the members the plug-in calls.
package oracle.jdeveloper.ant;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;

/** How Ant is run: build file, targets, extra class path and JVM arguments. */
public class AntRunConfiguration
{
    private URL buildfile;
    private final List<String> targets = new ArrayList<String>();
    private URLPath classPath = new URLPath();
    private String javaArgs;

    /** The project's Ant settings (none set here). */
    public static AntRunConfiguration getInstance(Project project) { return new AntRunConfiguration(); }

    public void copyTo(AntRunConfiguration other)
    {
        other.buildfile = buildfile;
        other.targets.clear();
        other.targets.addAll(targets);
        other.classPath = new URLPath(classPath);
        other.javaArgs = javaArgs;
    }

    public URL getBuildfile() { return buildfile; }
    public void setBuildfile(URL url) { buildfile = url; }
    public List<String> getTargets() { return targets; }
    public void addTarget(String t) { targets.add(t); }
    public URLPath getClassPath() { return classPath; }
    public void setClassPath(URLPath p) { classPath = p == null ? new URLPath() : p; }
    public String getJavaArgs() { return javaArgs; }
    public void setJavaArgs(String a) { javaArgs = a; }
}
