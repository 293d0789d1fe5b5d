// Stand-in for Oracle's web-services policy manager (oracle.wsm.policy.model.IConfig): only the members the plug-in calls.
package oracle.wsm.policy.model;

import java.util.List;

/** A configuration of an assertion: its properties. */
public interface IConfig {
  enum CONFIG_TYPE_ENUM { standard, override }

  List<IProperty> getProperties();

  CONFIG_TYPE_ENUM getConfigType();
}
