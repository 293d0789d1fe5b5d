// Stand-in for the WebLogic server management API (weblogic.management.mbeanservers.runtime.RuntimeServiceMBean): only the members the plug-in calls.
package weblogic.management.mbeanservers.runtime;

import weblogic.management.runtime.ServerRuntimeMBean;

public interface RuntimeServiceMBean {
    ServerRuntimeMBean getServerRuntime();
}
