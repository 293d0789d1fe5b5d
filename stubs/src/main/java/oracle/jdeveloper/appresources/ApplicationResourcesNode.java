// Stand-in for the IDE host API (oracle.jdeveloper.appresources.ApplicationResourcesNode): only the members the plug-in calls.
package oracle.jdeveloper.appresources;

import oracle.ide.model.DefaultContainer;

/** The Application Resources folder of an application. */
public class ApplicationResourcesNode extends DefaultContainer {
}
