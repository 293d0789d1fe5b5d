// Stand-in for the IDE host API (oracle.ide.docking.Dockable): only the members the plug-in calls.
package oracle.ide.docking;

import java.awt.Component;

/** A window part the dock station can show, hide and activate. */
public interface Dockable {
  Component getHostedComponent();
}
