// Stand-in for the IDE host API (oracle.ide.webbrowser.ProxySettingsPanel): only the members the plug-in calls.
package oracle.ide.webbrowser;

import oracle.ide.panels.DefaultTraversablePanel;

/** The page that edits a ProxyOptions of the dialog's property storage. */
public class ProxySettingsPanel extends DefaultTraversablePanel {
  private final boolean showBrowserSettings;

  public ProxySettingsPanel(boolean showBrowserSettings) { this.showBrowserSettings = showBrowserSettings; }
}
