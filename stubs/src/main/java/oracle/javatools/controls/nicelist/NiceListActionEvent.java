// Stand-in for the IDE host UI library (oracle.javatools.controls.nicelist.NiceListActionEvent): only the members the plug-in calls.
package oracle.javatools.controls.nicelist;

/** A click on a row's check box or hyperlink. */
public class NiceListActionEvent extends java.util.EventObject
{
  public enum Type { CHECKBOX, HYPERLINK, SECONDARY_HYPERLINK }

  private final int row;
  private final Type type;

  public NiceListActionEvent(Object source) { this(source, -1, Type.CHECKBOX); }
  public NiceListActionEvent(Object source, int row, Type type) { super(source); this.row = row; this.type = type; }

  public int getRow() { return row; }
  public Type getType() { return type; }
}
