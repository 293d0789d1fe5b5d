// Stand-in for the IDE host API (oracle.adf.share.dt.ApplicationConnectionsNode): only the members the plug-in calls.
package oracle.adf.share.dt;

import oracle.ide.model.DefaultContainer;

/** The Connections folder of an application's resources. */
public class ApplicationConnectionsNode extends DefaultContainer {
}
