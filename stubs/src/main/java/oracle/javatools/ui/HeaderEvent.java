// Stand-in for the IDE host UI library (oracle.javatools.ui.HeaderEvent): plain Swing, only the members the plug-in calls.
package oracle.javatools.ui;

public class HeaderEvent extends java.util.EventObject {
  public HeaderEvent(Object source) { super(source); }
}
