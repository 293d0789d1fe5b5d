// Stand-in for the host UI toolkit (oracle.bali.ewt.shuttle.ShuttleListener): only the members the plug-in calls.
package oracle.bali.ewt.shuttle;

public interface ShuttleListener extends java.util.EventListener
{
  void shuttleItemsMoved(ShuttleEvent e);
  void shuttleItemsRemoved(ShuttleEvent e);
  void shuttleItemsReordered(ShuttleEvent e);
}
