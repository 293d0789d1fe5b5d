package oracle.jdevimpl.webservices.uddi.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessEntity;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessService;

/**
 * JTable with the following additional features:
 * <UL>
 * <LI> Focus traversal keys are not consumed.
 * 
 * <LI> Tooltip is shown when there is truncated text in a table cell. The
 * tooltip allows the user to see the text that does not fit.
 * 
 * <LI> Table grid is visible when {@link #setShowGrid(boolean)} is called
 * with "true".
 * 
 * <LI> A clicked column is depressed (lowered), using
 * {@link #columnHeaderClicked(int)}. This is done until another column is
 * clicked.
 * </UL>
 */
public final class CustomTable extends JTable
{
  // ------------------------------------------------------------------------
  // Constants
  // ------------------------------------------------------------------------

  /** Constant Dimension for table in which cells should have one pixel spacing . */
  private static final Dimension ONE_DIMENSION = new Dimension(1, 1);

  /** Constant Dimension for table in which cells should have no spacing. */
  private static final Dimension ZERO_DIMENSION = new Dimension(0, 0);

  /** Adjustment to normal color for grid when grid is put on. */
  private static final int COLOR_ADJ = 35;

  /** Maximum color value for a grid color. */
  private static final int COLOR_MAX = 255;

  
  // ------------------------------------------------------------------------
  // Public Interface
  // ------------------------------------------------------------------------

  /**
   * Constructor. Create new CustomTable with the following properties set:
   * <UL>
   * <LI> Grid is turned on.
   * <LI> TableHeader has a FlatTableHeaderRenderer installed. 
   * </UL>
   * @see #setShowGrid(boolean)
   * @see FlatTableHeaderRenderer
   */
  public CustomTable()
  {
    super();
    // Goes through the override below, so a new table starts with the grid, one-pixel spacing and
    // the adjusted grid color.
    setShowGrid(true);
    getTableHeader().setDefaultRenderer(new FlatTableHeaderRenderer());
    // With reordering off, view column positions equal model column indices; getToolTipText reads
    // the model and the header renderer asks the model using view positions.
    getTableHeader().setReorderingAllowed(false);

    // register component right away so that tooltip can be shown even before mouse moves on table.
    ToolTipManager.sharedInstance().registerComponent(this);
  }

  /**
   * Set if the table grid should be displayed. Also, if grid is displayed,
   * spacing between table cells is one pixel.
   * 
   * @param gridOn
   *          true to turn on grid. false to turn off grid.
   */
  @Override
  public void setShowGrid(boolean gridOn)
  {
    super.setShowGrid(gridOn);
    // The look and feel must define "control"; a missing entry gives null and the channel reads
    // below throw.
    if (gridOn) {
      // One-pixel spacing leaves room for the grid lines between cells.
      setIntercellSpacing(ONE_DIMENSION);

      // set the grid color to the default control color, but brighter by a
      // constant amount (COLOR_ADJ)
      Color c = UIManager.getDefaults().getColor("control"); 

      // A black control color would give a black grid; use a dark gray instead.
      if (c.getRed() == 0 && c.getGreen() == 0 && c.getBlue() == 0)
      {
        c = new Color(COLOR_ADJ, COLOR_ADJ, COLOR_ADJ);
      }
      else
      { 
        // Each channel gains COLOR_ADJ and is capped at COLOR_MAX, e.g. (200,200,200) becomes
        // (235,235,235) and (238,238,238) becomes (255,255,255).
        c = new Color (Math.min(COLOR_MAX, c.getRed() + COLOR_ADJ),
                        Math.min(COLOR_MAX, c.getGreen() + COLOR_ADJ),
                        Math.min(COLOR_MAX, c.getBlue() + COLOR_ADJ));
      }
      setGridColor(c);
    } else {
      // Without a grid, zero spacing lets adjacent cells touch.
      setIntercellSpacing(ZERO_DIMENSION);
    }
  }

  @Override
  @Deprecated
  public boolean isManagingFocus()
  {
    // tab/shift-tab should not be used for moving between cells on this
    // table.
    return false;
  }

  /**
   * Override the getToolTipText to show the text of a cell, if it is truncated
   * when drawn in the cell.
   */
  @Override
  public String getToolTipText(MouseEvent event)
  {
    // Get the column and row number that the event happened upon.
    Point clickPoint = event.getPoint();
    int column = columnAtPoint(clickPoint);
    int row = rowAtPoint(clickPoint);

    // columnAtPoint and rowAtPoint return -1 when the point is outside the cells; the normal
    // tooltip is then used.
    if (column != -1 && row != -1) {
      Object o = getModel().getValueAt(row, column);

      // Get the string value of the object in the model.
      if (o instanceof UDDIBusinessEntity) {
        // Entities and services are measured by their names, so they get the same truncation
        // tooltip as plain strings.
        o = ((UDDIBusinessEntity) o).getName();
      } else if (o instanceof UDDIBusinessService) {
        o = ((UDDIBusinessService) o).getName();
      }

      if (o instanceof String) {
        // using the renderer, measure the value in the cell, but don't select it or
        // put focus on it.
        TableCellRenderer renderer = getCellRenderer(row, column);
        // Selection and focus are passed as false so the measured size ignores those states.
        Component c = renderer.getTableCellRendererComponent(this, o, false, false, row, column);
        // false leaves intercell spacing out, so the width compared is the cell's inner width.
        Rectangle cellRect = getCellRect(row, column, false);
        Dimension rendererDim = c.getPreferredSize();
        // A tooltip appears only when the preferred width exceeds the cell width, e.g. 120-pixel
        // text in an 80-pixel cell shows the whole string.
        if (cellRect.width < rendererDim.width) {
          return String.valueOf(o);
        }
      }
    }
    // Fitting text, values that are not strings and points outside cells all fall back to JTable's
    // tooltip.
    return super.getToolTipText(event);
  }

  /**
   * Marks the header of the given column as clicked, so the
   * FlatTableHeaderRenderer draws it lowered.
   * 
   * @param col The column that was clicked.
   * @see FlatTableHeaderRenderer
   */
  public void columnHeaderClicked(int col)
  {
     ((FlatTableHeaderRenderer)getTableHeader().getDefaultRenderer()).setClicked(col);
  }
}
