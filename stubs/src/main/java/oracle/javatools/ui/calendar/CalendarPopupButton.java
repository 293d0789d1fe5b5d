// Stand-in for the IDE host UI library (oracle.javatools.ui.calendar.CalendarPopupButton): plain Swing, only the members the plug-in calls.
package oracle.javatools.ui.calendar;

import javax.swing.JButton;

/** A button that opens a CalendarPanel. */
public class CalendarPopupButton extends JButton
{
  private final CalendarPanel panel = new CalendarPanel();

  public CalendarPopupButton() { super("..."); }

  public CalendarPanel getCalendarPanel() { return panel; }
}
