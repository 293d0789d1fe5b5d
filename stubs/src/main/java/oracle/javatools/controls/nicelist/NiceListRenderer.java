// Stand-in for the IDE host UI library (oracle.javatools.controls.nicelist.NiceListRenderer): plain Swing, only the members the plug-in calls.
package oracle.javatools.controls.nicelist;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;

/** Draws a list item as a check box (or radio button) with a title and a description. */
public abstract class NiceListRenderer<T> implements ListCellRenderer
{
  private boolean twoLine;
  private boolean radio;

  protected abstract String getTitle(T item);
  protected String getDescription(T item) { return null; }
  protected String getSecondDescription(T item) { return null; }
  protected String getHyperLinkText(T item) { return null; }
  protected String getSecondaryHyperLinkText(T item) { return null; }
  protected boolean isItemSelected(T item) { return false; }

  public void setTwoLineDescription(boolean b) { twoLine = b; }
  public void setRadioButtonStyle(boolean b) { radio = b; }

  @SuppressWarnings("unchecked")
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean sel, boolean focus)
  {
    T item = (T) value;
    JPanel p = new JPanel(new BorderLayout());
    JToggleButton box = radio ? new JRadioButton() : new JCheckBox();
    box.setSelected(isItemSelected(item));
    box.setOpaque(false);
    p.add(box, BorderLayout.WEST);
    String d = getDescription(item);
    String d2 = twoLine ? getSecondDescription(item) : null;
    // This stub never calls getHyperLinkText or getSecondaryHyperLinkText, so rows show only the
    // box, title and descriptions and offer no link to click. Text goes into the HTML label
    // unescaped.
    p.add(new JLabel("<html><b>" + getTitle(item) + "</b>" + (d != null ? "<br>" + d : "") + (d2 != null ? "<br>" + d2 : "") + "</html>"), BorderLayout.CENTER);
    p.setBackground(sel ? list.getSelectionBackground() : list.getBackground());
    return p;
  }
}
