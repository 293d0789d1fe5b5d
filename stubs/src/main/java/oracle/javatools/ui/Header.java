// Stand-in for the IDE host UI library (oracle.javatools.ui.Header): plain Swing, only the members the plug-in calls.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A section title bar with action controls, optionally expandable. */
public class Header extends JPanel
{
  public enum Level { DIALOG, PAGE, SUB }

  private final JLabel label = new JLabel();
  private final JPanel actions = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
  private final List<HeaderListener> listeners = new ArrayList<HeaderListener>();
  private boolean expandable;
  private boolean expanded = true;
  private Level level = Level.SUB;

  public Header()
  {
    super(new BorderLayout());
    add(label, BorderLayout.CENTER);
    add(actions, BorderLayout.EAST);
  }

  public Header(String text) { this(); setText(text); }

  public void setText(String text) { label.setText(text); }
  public String getText() { return label.getText(); }
  public void setLevel(Level level) { this.level = level; }
  public Level getLevel() { return level; }
  public void setMinimumChars(int n) {}
  public void setExpandable(boolean b) { expandable = b; }
  public boolean isExpandable() { return expandable; }
  public boolean isExpanded() { return expanded; }
  public void setExpanded(boolean b)
  {
    if (b == expanded)
      return;
    expanded = b;
    HeaderEvent e = new HeaderEvent(this);
    for (HeaderListener l : new ArrayList<HeaderListener>(listeners))
    {
      if (b) l.headerExpanded(e);
      else l.headerCollapsed(e);
    }
  }
  public void addHeaderListener(HeaderListener l) { listeners.add(l); }
  public void removeHeaderListener(HeaderListener l) { listeners.remove(l); }

  public void addActionControl(Action a) { actions.add(new JButton(a)); }
  public void addActionControl(Component c) { actions.add(c); }
  public void removeActionControl(Action a)
  {
    for (Component c : actions.getComponents())
      if (c instanceof AbstractButton && ((AbstractButton) c).getAction() == a)
        actions.remove(c);
  }
  public void removeActionControl(Component c) { actions.remove(c); }
}
