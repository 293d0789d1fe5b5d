/*
 * Renders list cells with the standard label look, but swaps in a Displayable's short label and
 * icon.
 */
package oracle.jdevimpl.webservices.uddi.util;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import oracle.ide.model.Displayable;

/**
 * A DefaultListCellRenderer to display any objects which implement Displayable.
 */
public final class DisplayableListRenderer extends DefaultListCellRenderer
{
  @Override
  public Component getListCellRendererComponent(JList l, Object value, 
                                                int row, boolean isSelected, 
                                                boolean isFocused)
  {
    // The super call first applies selection colours, focus border and toString text. Items that
    // are not Displayable keep that text with no icon change.
    Component c = super.getListCellRendererComponent(l, value, row, isSelected, isFocused);
    if (value instanceof Displayable) {
      setText (((Displayable) value).getShortLabel());
      setIcon (((Displayable) value).getIcon());
    }
    return c;
  }
}
