// Stand-in for the IDE host API (oracle.ide.explorer.IconOverlay): only the members the plug-in calls.
package oracle.ide.explorer;

import javax.swing.Icon;

/** A small icon drawn over a node's icon. */
public class IconOverlay {
    private final Icon _icon;

    public IconOverlay(Icon icon) {
        _icon = icon;
    }

    public Icon getIcon() {
        return _icon;
    }
}
