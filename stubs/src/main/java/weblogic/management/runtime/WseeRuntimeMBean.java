// Stand-in for the WebLogic server management API (weblogic.management.runtime.WseeRuntimeMBean): only the members the plug-in calls.
package weblogic.management.runtime;

public interface WseeRuntimeMBean {
    String getWebserviceDescriptionName();

    String getURI();

    WseePortRuntimeMBean[] getPorts();
}
