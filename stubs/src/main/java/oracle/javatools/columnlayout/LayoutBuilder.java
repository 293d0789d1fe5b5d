// Stand-in for the IDE host UI library (oracle.javatools.columnlayout.LayoutBuilder): plain Swing, only the members the plug-in calls.
package oracle.javatools.columnlayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Lays components out in rows over a GridBagLayout: add() puts a component in the next column of
 * the current row (spanning columns, growing vertically and/or horizontally), nl() starts a new
 * row, pushPanel()/popPanel() nest a sub-panel in the current cell, addToPanel() fills a container.
 */
public class LayoutBuilder
{
  public static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);
  public static final Insets CONTROL_INSETS = new Insets(0, 0, 5, 5);
  public static final Insets LABEL_INSETS = new Insets(0, 0, 2, 5);
  public static final Insets GROUP_INSETS = new Insets(0, 12, 5, 5);

  private static final class Cell
  {
    final Component c;
    final GridBagConstraints g;
    Cell(Component c, GridBagConstraints g) { this.c = c; this.g = g; }
  }

  private static final class Level
  {
    final List<Cell> cells = new ArrayList<Cell>();
    int row, col;
    Insets insets; int span; boolean growV, growH; // how the nested panel is added to its parent
  }

  private final Deque<Level> levels = new ArrayDeque<Level>();
  private int defaultAnchor = GridBagConstraints.WEST;
  private int defaultFill = -1;

  public LayoutBuilder()
  {
    levels.push(new Level());
  }

  public void setDefaultAnchor(int anchor) { defaultAnchor = anchor; }
  public void setDefaultFill(int fill) { defaultFill = fill; }

  public void add(Component c, Insets insets, int span, boolean growVertical, boolean growHorizontal)
  {
    int fill = defaultFill >= 0 ? defaultFill
        : growVertical && growHorizontal ? GridBagConstraints.BOTH
        : growVertical ? GridBagConstraints.VERTICAL
        : growHorizontal ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
    add(c, insets, span, growVertical, growHorizontal, defaultAnchor, fill);
  }

  public void add(Component c, Insets insets, int span, boolean growVertical, boolean growHorizontal, int anchor, int fill)
  {
    Level l = levels.peek();
    GridBagConstraints g = new GridBagConstraints();
    g.gridx = l.col;
    g.gridy = l.row;
    g.gridwidth = Math.max(1, span);
    g.insets = insets == null ? ZERO_INSETS : insets;
    g.weightx = growHorizontal ? 1.0 : 0.0;
    g.weighty = growVertical ? 1.0 : 0.0;
    g.anchor = anchor;
    g.fill = fill;
    l.cells.add(new Cell(c, g));
    l.col += g.gridwidth;
  }

  public void nl()
  {
    Level l = levels.peek();
    l.row++;
    l.col = 0;
  }

  public void addHGap() { addHGap(5); }
  public void addHGap(int width) { add(Box.createRigidArea(new Dimension(width, 0)), ZERO_INSETS, 1, false, false); }
  public void addVGap() { addVGap(5); }
  public void addVGap(int height) { add(Box.createRigidArea(new Dimension(0, height)), ZERO_INSETS, 1, false, false); }
  public void addHFiller() { add(Box.createGlue(), ZERO_INSETS, 1, false, true); }
  public void addVFiller() { add(Box.createGlue(), ZERO_INSETS, 1, true, false); }

  /** Starts a nested panel in the next cell; what is added until popPanel() goes into it. */
  public void pushPanel()
  {
    Level l = new Level();
    levels.push(l);
  }

  public void popPanel()
  {
    if (levels.size() < 2)
      return;
    Level inner = levels.pop();
    JPanel p = new JPanel();
    p.setOpaque(false);
    boolean growV = false, growH = false;
    for (Cell cell : inner.cells)
    {
      growV |= cell.g.weighty > 0;
      growH |= cell.g.weightx > 0;
    }
    fill(p, inner);
    add(p, ZERO_INSETS, 1, growV, growH);
  }

  public void addToPanel(Container container)
  {
    while (levels.size() > 1)
      popPanel();
    fill(container, levels.peek());
  }

  private static void fill(Container container, Level l)
  {
    container.setLayout(new GridBagLayout());
    for (Cell cell : l.cells)
      container.add(cell.c, cell.g);
  }
}
