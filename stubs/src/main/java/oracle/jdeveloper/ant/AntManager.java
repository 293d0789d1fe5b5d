// Stand-in for the IDE host API (oracle.jdeveloper.ant.AntManager): only the members the plug-in calls.
// Runs the build file with Apache Ant (served) in this JVM.
package oracle.jdeveloper.ant;

import java.io.File;
import java.net.URL;
import java.util.Vector;

import oracle.ide.Context;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

public class AntManager
{
    private static final AntManager INSTANCE = new AntManager();

    public static AntManager getAntManager() { return INSTANCE; }

    /** Runs the configuration's targets; 0 on success, 1 when the build fails. */
    public int runAnt(Context context, AntRunConfiguration config, boolean wait)
    {
        try {
            URL u = config.getBuildfile();
            File buildFile = new File(u.toURI());
            Project p = new Project();
            DefaultLogger log = new DefaultLogger();
            log.setOutputPrintStream(System.out);
            log.setErrorPrintStream(System.err);
            log.setMessageOutputLevel(Project.MSG_INFO);
            p.addBuildListener(log);
            p.setUserProperty("ant.file", buildFile.getAbsolutePath());
            p.init();
            ProjectHelper.configureProject(p, buildFile);
            Vector<String> targets = new Vector<String>(config.getTargets());
            if (targets.isEmpty())
                targets.add(p.getDefaultTarget());
            p.executeTargets(targets);
            return 0;
        } catch (BuildException e) {
            System.err.println(e.getMessage());
            return 1;
        } catch (Exception e) {
            System.err.println(e);
            return 1;
        }
    }
}
