// Stand-in for the IDE host UI library (oracle.javatools.controls.nicelist.NiceListActionListener): only the members the plug-in calls.
package oracle.javatools.controls.nicelist;

public interface NiceListActionListener extends java.util.EventListener
{
  void listActionPerformed(NiceListActionEvent e);
}
