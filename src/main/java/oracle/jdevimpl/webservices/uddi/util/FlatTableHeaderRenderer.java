package oracle.jdevimpl.webservices.uddi.util;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import oracle.ide.controls.ThinBevel;

/**
 * Cell renderer for a header cell for a flat table. The cell can either be
 * raised (default) or lowered at a column position. By lowering a column, we
 * provide a visual hint that a column has been chosen.
 * Note: The alignment of the header cell is based on the alignment of the
 * columns below. To do this, the TableModel needs to be an AlignableTableModel,
 * so the renderer can ask the model the alignment.
 * 
 * @see CustomTable
 */
public final class FlatTableHeaderRenderer extends DefaultTableCellRenderer
{
  /** used to draw the normal (non-clicked) column header cell. */
  private final ThinBevel m_raisedBorder = new ThinBevel(ThinBevel.RAISED);

  /** used to draw a depressed header cell for a column clicked. */
  private final ThinBevel m_loweredBorder = new ThinBevel(ThinBevel.LOWERED);

  /** 2 pixels indent inside bevel for text (header identifier). */
  private final Border spaceBorder = BorderFactory.createEmptyBorder(0, 2, 0, 2);

  /**
   * Both borders put the bevel outside and the 2-pixel empty padding inside it.
   */
  private final Border mainRaisedBorder = BorderFactory.createCompoundBorder(m_raisedBorder,
      spaceBorder);

  private final Border mainLoweredBorder = BorderFactory.createCompoundBorder(m_loweredBorder,
      spaceBorder);

  /** initially indicates no header cell is clicked. */
  private int m_colClicked = -1;

  // ---------------------------------------
  // Public Interface
  // ---------------------------------------

  /**
   * Set the column position that was depressed last. The position is a
   * view position.
   * 
   * @param col -
   *          The position that the column header cell for this renderer is
   *          displayed at in the table.
   */
  public void setClicked(int col)
  {
    // The value is a view position compared directly with the header's column index; -1 means no
    // column is lowered.
    m_colClicked = col;
  }

  // ---------------------------------------------------
  // DefaultTableCellRenderer (parent) implementation
  // ---------------------------------------------------

  /**
   * Return this renderer with properties used to draw the header depending on
   * if the cell is depressed, etc.
   */
  @Override
  public Component getTableCellRendererComponent(
    JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    // set the text just for this header cell render
    setText(String.valueOf(value));

    // One renderer instance draws every header cell, so text, alignment, border and enabled state
    // are set on every call; a null header value shows as "null".
    int alignment = LEFT;
    // The view column index is passed unchanged to AlignableTableModel; other models get LEFT.
    if (table.getModel() instanceof AlignableTableModel) {
      AlignableTableModel atm = (AlignableTableModel) table.getModel();
      alignment = atm.getAlignment(column);
    } else {
      alignment = LEFT;
    }
    setHorizontalAlignment(alignment);
    // Not opaque, so the header's own background shows behind the text.
    setOpaque(false);

    // on a header click the column will turn dark (lowered)
    if (m_colClicked != -1 && m_colClicked == column) {
      // Only the clicked column is lowered; every other column, and all of them while m_colClicked
      // is -1, get the raised border.
      setBorder(mainLoweredBorder);
    } else {
      setBorder(mainRaisedBorder);
    }

    // Header text is greyed out whenever the table is disabled.
    setEnabled(table.isEnabled());
    return this;
  }
}
