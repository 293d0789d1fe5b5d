// Stand-in for the IDE host UI library (oracle.javatools.ui.HeaderListener): only the members the plug-in calls.
package oracle.javatools.ui;

public interface HeaderListener extends java.util.EventListener
{
  default void headerExpanded(HeaderEvent e) {}
  default void headerCollapsed(HeaderEvent e) {}
}
