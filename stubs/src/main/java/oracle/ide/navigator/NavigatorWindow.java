// Stand-in for the IDE host API (oracle.ide.navigator.NavigatorWindow): only the members the plug-in calls.
package oracle.ide.navigator;

import oracle.ide.Context;
import oracle.ide.view.View;

/** The window of a navigator. */
public class NavigatorWindow extends View {
  private final NavigatorManager manager;
  private Context context;

  NavigatorWindow(NavigatorManager manager, String id) {
    this.manager = manager;
    setId(id);
  }

  public NavigatorManager getManager() { return manager; }
  public Context getContext() { return context != null ? context : super.getContext(); }
  void setContext(Context c) { context = c; }
}
