// Stand-in for the IDE host API (oracle.ide.migration.ExtensionMigrator): only the members the plug-in calls.
package oracle.ide.migration;

import java.io.File;
import java.util.List;

/**
 * Carries an extension's settings from an earlier installation: the settings file of the
 * extension (named by its id) in the earlier system directory.
 */
public abstract class ExtensionMigrator {
    private final boolean[] _selected = { true, true, true, true };

    protected abstract List getSettingKeys();

    protected abstract String getExtensionID();

    /** Whether the user chose to migrate the option with this index (all are chosen by default). */
    public boolean isSelected(int option) {
        return option >= 0 && option < _selected.length && _selected[option];
    }

    public void setSelected(int option, boolean selected) {
        _selected[option] = selected;
    }

    /** The extension's settings file in an earlier system directory: DIR/extension-id.xml. */
    protected File getSourceFile(File sourceDir) {
        return new File(sourceDir, getExtensionID() + ".xml");
    }

    public abstract String[] migrate(File sourceDir, File destDir);
}
