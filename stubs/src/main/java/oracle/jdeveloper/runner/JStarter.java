// Stand-in for the IDE host API (oracle.jdeveloper.runner.JStarter): only the members the plug-in calls.
package oracle.jdeveloper.runner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JStarter {
  private static final List<JavaOptionProvider> PROVIDERS = new ArrayList<JavaOptionProvider>();

  public static synchronized void addJavaOptionProvider(JavaOptionProvider provider) { PROVIDERS.add(provider); }

  /** The options all providers give for the process. */
  public static synchronized List<String> getJavaOptions(JRunProcess process) {
    List<String> options = new ArrayList<String>();
    for (JavaOptionProvider p : PROVIDERS) options.addAll(Arrays.asList(p.getJavaOptions(process)));
    return options;
  }
}
