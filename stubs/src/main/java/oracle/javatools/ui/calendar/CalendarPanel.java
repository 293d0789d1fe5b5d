// Stand-in for the IDE host UI library (oracle.javatools.ui.calendar.CalendarPanel): plain Swing, only the members the plug-in calls.
package oracle.javatools.ui.calendar;

import java.util.Date;
import java.util.TimeZone;
import javax.swing.JPanel;

/** Holds a date/time and a time zone chosen by the user. */
public class CalendarPanel extends JPanel
{
  private Date selected = new Date();
  private TimeZone timeZone = TimeZone.getDefault();

  public void setSelectedDate(Date d) { selected = d; }
  public Date[] getSelectedDates() { return new Date[] { selected }; }
  public void setTimeZone(TimeZone tz) { timeZone = tz; }
  public TimeZone getTimeZone() { return timeZone; }
  /** The zone of the offered list with this id, or null. */
  public TimeZone getTimeZoneInList(TimeZone tz)
  {
    for (String id : TimeZone.getAvailableIDs())
      if (id.equals(tz.getID()))
        return TimeZone.getTimeZone(id);
    return null;
  }
  /** An offered zone with the same offset. */
  public TimeZone getNearestTimeZone(TimeZone tz)
  {
    String[] ids = TimeZone.getAvailableIDs(tz.getRawOffset());
    return ids.length > 0 ? TimeZone.getTimeZone(ids[0]) : tz;
  }
  public void setEditTime(boolean b) {}
  public void setVisibleDate(boolean b) {}
  public void setVisibleTime(boolean b) {}
  public void setVisibleTimeZone(boolean b) {}
}
