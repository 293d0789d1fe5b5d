// Stand-in for the WebLogic server management API (weblogic.management.runtime.ServerRuntimeMBean): only the members the plug-in calls.
package weblogic.management.runtime;

public interface ServerRuntimeMBean {
    ApplicationRuntimeMBean[] getApplicationRuntimes();
}
