// Stand-in for Oracle's web-services policy manager (oracle.wsm.policy.model.IAssertionBindings): only the members the plug-in calls.
package oracle.wsm.policy.model;

import java.util.List;

/** The configurations of an assertion. */
public interface IAssertionBindings {
  List<IConfig> getConfigs();
}
