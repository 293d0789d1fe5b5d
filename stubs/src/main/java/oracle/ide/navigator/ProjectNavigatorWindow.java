// Stand-in for the IDE host API (oracle.ide.navigator.ProjectNavigatorWindow): only the members the plug-in calls.
package oracle.ide.navigator;

import oracle.ide.view.View;

/** The application (project) navigator window. */
public class ProjectNavigatorWindow extends View {
}
