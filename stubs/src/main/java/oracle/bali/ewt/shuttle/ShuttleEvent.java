// Stand-in for the host UI toolkit (oracle.bali.ewt) (oracle.bali.ewt.shuttle.ShuttleEvent): plain Swing, only the members the plug-in calls.
package oracle.bali.ewt.shuttle;

public class ShuttleEvent extends java.util.EventObject {
  public ShuttleEvent(Object source) { super(source); }
}
