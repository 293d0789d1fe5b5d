// Stand-in for the host UI toolkit (oracle.bali.ewt.event.Cancelable): only the members the plug-in calls.
package oracle.bali.ewt.event;

/** An event a listener may cancel (e.g. to keep a wizard on its page). */
public interface Cancelable
{
  void cancel();
  boolean isCanceled();
}
