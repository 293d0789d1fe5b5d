package oracle.jdevimpl.webservices.uddi.util;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 * Cell Renderer for a JTable column for displaying a checkmark or nothing.
 * (Used for when a column has boolean values.)
 * 
 */
public final class CheckRenderer extends DefaultTableCellRenderer implements Icon
{
  /** The size of the icon. */
  private static final int ICON_SIZE = 13;


  // ------------------------------------------------------------------------
  // Public interface
  // ------------------------------------------------------------------------

  public CheckRenderer ()
  {
    setHorizontalAlignment(CENTER);
    setVerticalAlignment(CENTER);

    // Give the renderer a descriptive name.
    String adaDesc = UDDIArb.getString(193);
    getAccessibleContext().setAccessibleName(adaDesc);
  }

  @Override
  public Component getTableCellRendererComponent (
    JTable table, Object value, boolean isSelected, boolean hasFocus,
    int row, int col)
  {
    // Passing null instead of value keeps the superclass from showing any text; only the icon
    // marks the cell.
    super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);

    // Should our checkmark appear?
    setIcon(Boolean.TRUE.equals(value) ? this : null);

    // Set the cell's accessible name to depict its current state.
    String adaResponse = UDDIArb.getString(191);
    // Accessible name: TRUE gets entry 190, null gets 192, and any other value, FALSE or not a
    // Boolean, keeps 191.
    if (value == null) {
      adaResponse = UDDIArb.getString(192);
    } else if (Boolean.TRUE.equals(value)) {
      adaResponse = UDDIArb.getString(190);
    }
    getAccessibleContext().setAccessibleName(adaResponse);

    return this;
  }

  // ------------------------------------------------------------------------
  // Icon Interface Implementation
  // ------------------------------------------------------------------------

  @Override
  public void paintIcon (Component c, Graphics g, int x, int y)
  {
    // Draws in the component's foreground color, so the mark follows the colors the superclass set
    // for this cell.
    g.setColor(c.getForeground());
    // The mark stays inside the 13 by 13 icon: the short stroke fills x 3 to 4, y 5 to 9, and the
    // long stroke runs from (9,3) down to (5,8).
    g.fillRect(x + 3, y + 5, 2, 5);
    g.drawLine(x + 9, y + 3, x + 5, y + 7);
    g.drawLine(x + 9, y + 4, x + 5, y + 8);
  }

  @Override
  public int getIconWidth ()
  {
    // Width and height both equal ICON_SIZE so the label reserves the full square the mark is
    // drawn in.
    return ICON_SIZE;
  }

  @Override
  public int getIconHeight ()
  {
    return ICON_SIZE;
  }
}
