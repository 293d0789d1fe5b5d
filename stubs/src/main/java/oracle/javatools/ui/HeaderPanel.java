// Stand-in for the IDE host UI library (oracle.javatools.ui.HeaderPanel): plain Swing, only the members the plug-in calls.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** A Header above a hosted component; collapsing the header hides the component. */
public class HeaderPanel<T extends JComponent> extends JPanel
{
  private final Header header = new Header();
  private final T hosted;

  public HeaderPanel(T hosted)
  {
    super(new BorderLayout());
    this.hosted = hosted;
    add(header, BorderLayout.NORTH);
    if (hosted != null)
      add(hosted, BorderLayout.CENTER);
    header.addHeaderListener(new HeaderListener()
    {
      public void headerExpanded(HeaderEvent e) { if (HeaderPanel.this.hosted != null) HeaderPanel.this.hosted.setVisible(true); }
      public void headerCollapsed(HeaderEvent e) { if (HeaderPanel.this.hosted != null) HeaderPanel.this.hosted.setVisible(false); }
    });
  }

  public Header getHeader() { return header; }
  public T getHostedComponent() { return hosted; }
  public void setAnimationEnabled(boolean b) {}
}
