// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.weblogic.connection.WeblogicPresentationType): only the members the plug-in calls.
package oracle.rc.asadapter.weblogic.connection;

import javax.management.MBeanServerConnection;

import oracle.rc.asadapter.connection.PresentationType;
import oracle.rc.asadapter.weblogic.mbean.WeblogicServerMBeanModel;

/** The WebLogic views of a server connection. */
public class WeblogicPresentationType {
    public static final PresentationType<WeblogicServerMBeanModel> SERVER_MBEAN_MODEL =
        new PresentationType<WeblogicServerMBeanModel>("SERVER_MBEAN_MODEL");
    public static final PresentationType<MBeanServerConnection> JSR160_RUNTIME =
        new PresentationType<MBeanServerConnection>("JSR160_RUNTIME");
}
