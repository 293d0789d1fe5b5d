// Stand-in for the IDE host API (oracle.ide.layout.PreferredLayoutEvent): only the members the plug-in calls.
package oracle.ide.layout;

public class PreferredLayoutEvent extends java.util.EventObject
{
  private final Layout layout;

  public PreferredLayoutEvent(Object source) { this(source, new Layout()); }
  public PreferredLayoutEvent(Object source, Layout layout) { super(source); this.layout = layout; }

  public Layout getLayout() { return layout; }
}
