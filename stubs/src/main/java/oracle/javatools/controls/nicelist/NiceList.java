// Stand-in for the IDE host UI library (oracle.javatools.controls.nicelist.NiceList): plain Swing, only the members the plug-in calls.
package oracle.javatools.controls.nicelist;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JList;

/** A list whose rows carry a check box; a click (or, if set, a selection change) fires a CHECKBOX action. */
public class NiceList extends JList
{
  private final List<NiceListActionListener> listeners = new ArrayList<NiceListActionListener>();
  private boolean fireOnSelection;

  public NiceList()
  {
    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        int row = locationToIndex(e.getPoint());
        if (row >= 0)
          fireAction(row, NiceListActionEvent.Type.CHECKBOX);
      }
    });
    addListSelectionListener(e -> {
      if (fireOnSelection && !e.getValueIsAdjusting() && getSelectedIndex() >= 0)
        fireAction(getSelectedIndex(), NiceListActionEvent.Type.CHECKBOX);
    });
  }

  public void setFireCheckboxActionOnSelectionChanged(boolean b) { fireOnSelection = b; }
  public void addListActionListener(NiceListActionListener l) { listeners.add(l); }
  public void removeListActionListener(NiceListActionListener l) { listeners.remove(l); }

  /** Tells the listeners that a row's check box or link was clicked. */
  public void fireAction(int row, NiceListActionEvent.Type type)
  {
    NiceListActionEvent e = new NiceListActionEvent(this, row, type);
    for (NiceListActionListener l : new ArrayList<NiceListActionListener>(listeners))
      l.listActionPerformed(e);
    repaint();
  }
}
