// Stand-in for the IDE host API (oracle.ide.panels.TabbedPanel): plain Swing, only the members the plug-in calls.
package oracle.ide.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** Shows the pages of several Navigables as tabs; onEntry/onExit go to every page. */
public class TabbedPanel extends JPanel implements Traversable
{
  private final Navigable[] navigables;
  private final JTabbedPane tabs = new JTabbedPane();
  private Image image;

  public TabbedPanel(Navigable[] navigables)
  {
    super(new BorderLayout());
    this.navigables = navigables == null ? new Navigable[0] : navigables;
    add(tabs, BorderLayout.CENTER);
  }

  public void updateImage(Image image) { this.image = image; }
  public Navigable[] getNavigables() { return navigables; }

  public void onEntry(TraversableContext ctx)
  {
    boolean build = tabs.getTabCount() == 0;
    for (Navigable n : navigables)
    {
      Traversable t = n.getTraversable();
      t.onEntry(ctx);
      if (build)
        tabs.addTab(n.getLabel(), t.getComponent());
    }
  }

  public void onExit(TraversableContext ctx) throws TraversalException
  {
    for (Navigable n : navigables)
      if (n.getTraversableIfCreated() != null)
        n.getTraversableIfCreated().onExit(ctx);
  }

  public Component getComponent() { return this; }
}
