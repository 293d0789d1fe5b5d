// Stand-in for the IDE host API (oracle.jdeveloper.runner.RunMgrArb): the run manager's strings.
package oracle.jdeveloper.runner;

/** The host's run-manager texts, which are not part of the plug-in: each is a placeholder naming its id. */
public class RunMgrArb {
    public static String getString(int id) {
        return "RunMgrArb" + id;
    }
}
