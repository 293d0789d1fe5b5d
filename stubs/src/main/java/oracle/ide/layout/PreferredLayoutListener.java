// Stand-in for the IDE host API (oracle.ide.layout.PreferredLayoutListener): only the members the plug-in calls.
package oracle.ide.layout;

public interface PreferredLayoutListener extends java.util.EventListener
{
  void onInitializeLayout(PreferredLayoutEvent e);
  void onPreferredLayoutActivate(PreferredLayoutEvent e);
}
