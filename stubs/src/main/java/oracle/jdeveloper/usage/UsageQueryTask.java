// Stand-in for the IDE host API (oracle.jdeveloper.usage.UsageQueryTask): only the members the plug-in calls.
package oracle.jdeveloper.usage;

/** A usage search; here it has run to its end when it is returned. */
public class UsageQueryTask
{
  public void waitUntilFinished() throws InterruptedException {}
  public boolean isFinished() { return true; }
}
