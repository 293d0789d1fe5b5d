// Stand-in for the WebLogic server management API (weblogic.management.runtime.WseePortRuntimeMBean): only the members the plug-in calls.
package weblogic.management.runtime;

public interface WseePortRuntimeMBean {
    String getTransportProtocolType();
}
