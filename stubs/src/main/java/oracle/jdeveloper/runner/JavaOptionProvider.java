// Stand-in for the IDE host API (oracle.jdeveloper.runner.JavaOptionProvider): only the members the plug-in calls.
package oracle.jdeveloper.runner;

public abstract class JavaOptionProvider {
  /** Options added to the java command line of the process. */
  public String[] getJavaOptions(JRunProcess process) { return new String[0]; }
}
