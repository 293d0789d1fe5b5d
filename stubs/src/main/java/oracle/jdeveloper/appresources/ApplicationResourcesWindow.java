// Stand-in for the IDE host API (oracle.jdeveloper.appresources.ApplicationResourcesWindow): only the members the plug-in calls.
package oracle.jdeveloper.appresources;

import oracle.ide.view.View;

/** The application resources panel of the navigator. */
public class ApplicationResourcesWindow extends View {
}
