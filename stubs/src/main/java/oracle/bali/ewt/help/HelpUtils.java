// Stand-in for the host UI toolkit (oracle.bali.ewt.help.HelpUtils): only the members the plug-in calls.
package oracle.bali.ewt.help;

import javax.swing.JComponent;

public final class HelpUtils
{
  private static final String KEY = "oracle.bali.ewt.help.HelpID";

  private HelpUtils() {}

  public static void setHelpID(JComponent c, String helpID) { if (c != null) c.putClientProperty(KEY, helpID); }
  public static String getHelpID(JComponent c) { return c == null ? null : (String) c.getClientProperty(KEY); }
}
