// Stand-in for the IDE host API (oracle.ide.wizard.FinishPanel): plain Swing, only the members the plug-in calls.
package oracle.ide.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.JLabel;

import oracle.ide.panels.DefaultTraversablePanel;

/** The last page of an FSM wizard: a title and a summary component. */
public class FinishPanel extends DefaultTraversablePanel
{
  private Component finishComponent;

  public FinishPanel(String title)
  {
    super();
    setLayout(new BorderLayout());
    add(new JLabel(title), BorderLayout.NORTH);
  }

  public FinishPanel(String title, String text)
  {
    this(title);
    setFinishComponent(new JLabel("<html>" + (text == null ? "" : text) + "</html>"));
  }

  public void setFinishComponent(Component c)
  {
    if (finishComponent != null)
      remove(finishComponent);
    finishComponent = c;
    if (c != null)
      add(c, BorderLayout.CENTER);
  }

  public Component getFinishComponent() { return finishComponent; }
}
