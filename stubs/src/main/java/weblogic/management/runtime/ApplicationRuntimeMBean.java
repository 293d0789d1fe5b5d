// Stand-in for the WebLogic server management API (weblogic.management.runtime.ApplicationRuntimeMBean): only the members the plug-in calls.
package weblogic.management.runtime;

public interface ApplicationRuntimeMBean {
    String getApplicationName();

    WseeRuntimeMBean[] getWseeRuntimes();
}
