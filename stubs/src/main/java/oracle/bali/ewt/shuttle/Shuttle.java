// Stand-in for the host UI toolkit (oracle.bali.ewt.shuttle.Shuttle): plain Swing, only the members the plug-in calls.
package oracle.bali.ewt.shuttle;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JPanel;

/** Two pickers side by side with buttons moving the selected items from the left to the right and back. */
public class Shuttle extends JPanel
{
  private ItemPicker from;
  private ItemPicker to;
  private final List<ShuttleListener> listeners = new ArrayList<ShuttleListener>();
  private final JPanel buttons = new JPanel(new GridLayout(0, 1, 2, 2));

  public Shuttle()
  {
    super(new BorderLayout(4, 4));
    JButton right = new JButton(">");
    JButton left = new JButton("<");
    right.addActionListener(e -> moveSelected());
    left.addActionListener(e -> removeSelected());
    buttons.add(right);
    buttons.add(left);
    JPanel middle = new JPanel(new BorderLayout());
    middle.add(buttons, BorderLayout.NORTH);
    add(middle, BorderLayout.CENTER);
  }

  public void setFromPicker(ItemPicker p)
  {
    if (from != null) remove(from.getComponent());
    from = p;
    add(p.getComponent(), BorderLayout.WEST);
  }

  public void setToPicker(ItemPicker p)
  {
    if (to != null) remove(to.getComponent());
    to = p;
    add(p.getComponent(), BorderLayout.EAST);
  }

  public ItemPicker getFromPicker() { return from; }
  public ItemPicker getToPicker() { return to; }
  public void setButtonsShown(int mask) {}
  public void addShuttleListener(ShuttleListener l) { listeners.add(l); }
  public void removeShuttleListener(ShuttleListener l) { listeners.remove(l); }

  /** The ">" button: adds the left selection to the right. */
  public void moveSelected()
  {
    if (from == null || to == null)
      return;
    if (to.addSelectedItems(from.getSelectedItems()))
      for (ShuttleListener l : new ArrayList<ShuttleListener>(listeners))
        l.shuttleItemsMoved(new ShuttleEvent(this));
  }

  /** The "<" button: removes the right selection. */
  public void removeSelected()
  {
    if (to == null)
      return;
    to.removeSelectedItems();
    for (ShuttleListener l : new ArrayList<ShuttleListener>(listeners))
      l.shuttleItemsRemoved(new ShuttleEvent(this));
  }
}
