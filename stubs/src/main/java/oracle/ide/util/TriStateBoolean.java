// Stand-in for the IDE host API (oracle.ide.util.TriStateBoolean): only the members the plug-in calls.
package oracle.ide.util;

/** true, false or mixed (a checkbox over several items). */
public final class TriStateBoolean
{
  public static final TriStateBoolean TRUE = new TriStateBoolean("true");
  public static final TriStateBoolean FALSE = new TriStateBoolean("false");
  public static final TriStateBoolean MIXED = new TriStateBoolean("mixed");

  private final String name;

  private TriStateBoolean(String name) { this.name = name; }

  public static TriStateBoolean getState(boolean b) { return b ? TRUE : FALSE; }
  public boolean isTrue() { return this == TRUE; }
  public boolean isFalse() { return this == FALSE; }
  public boolean booleanValue() { return this == TRUE; }
  public String toString() { return name; }
}
