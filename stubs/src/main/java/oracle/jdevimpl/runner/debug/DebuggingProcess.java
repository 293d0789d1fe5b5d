// Stand-in for the IDE host API (oracle.jdevimpl.runner.debug.DebuggingProcess): only the members the plug-in calls.
package oracle.jdevimpl.runner.debug;

import oracle.ide.Context;
import oracle.jdeveloper.runner.JRunProcess;

public class DebuggingProcess extends JRunProcess {
  public DebuggingProcess(Context context) { super(context); }
}
