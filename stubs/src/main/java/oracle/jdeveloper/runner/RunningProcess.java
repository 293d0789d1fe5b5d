// Stand-in for the IDE host API (oracle.jdeveloper.runner.RunningProcess): only the members the plug-in calls.
package oracle.jdeveloper.runner;

import oracle.ide.Context;

public class RunningProcess extends JRunProcess {
  public RunningProcess(Context context) { super(context); }
}
