// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.weblogic.mbean.WeblogicServerMBeanModel): only the members the plug-in calls.
package oracle.rc.asadapter.weblogic.mbean;

import weblogic.management.mbeanservers.runtime.RuntimeServiceMBean;

/** The MBeans of a WebLogic server. */
public interface WeblogicServerMBeanModel {
    RuntimeServiceMBean getRuntimeService();
}
