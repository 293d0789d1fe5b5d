// Stand-in for the IDE host API (oracle.ide.model.panels.ProjectSettingsTraversablePanel): only the members the plug-in calls.
package oracle.ide.model.panels;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.data.PropertyStorage;

/**
 * A page of project (or application) settings: it edits the settings under its data key in the
 * property storage the settings dialog gives it.
 */
public abstract class ProjectSettingsTraversablePanel extends DefaultTraversablePanel {
    public abstract String getDataKey();

    public abstract String[] getPropertyKeys();

    /** Called when the page is entered. */
    public void onProjectPanelEntry(TraversableContext context) {
    }

    public void onEntry(TraversableContext context) {
        onProjectPanelEntry(context);
    }

    /** The settings the page edits. */
    protected PropertyStorage getPropertyData(TraversableContext context) {
        return context.getPropertyStorage();
    }
}
