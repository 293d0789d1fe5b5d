package oracle.jdeveloper.webservices.model;

import java.util.List;

/**
 * Defines the operations for manipulating Handler objects.
 */
public interface HandlerContainer
{
  /**
   * Add a handler to the container.
   * @param handler the handler
   * @param sync flag to force a synchronize after modifying
   */
  public void addHandler(Handler handler, boolean sync);
  
  /**
   * Add a list of handlers to the container.
   * @param handlers the handlers
   * @param sync flag to force a synchronize after modifying
   */
  public void addHandlers(Handler[] handlers, boolean sync);
  
  /**
   * Returns a list of handlers for the container.
   * @param sync flag to force a synchronize before returning
   */
  public List<Handler> getHandlers(boolean sync);
  
  /**
   * Remove a handler from the container.
   * @param handler the handler
   * @param sync flag to force a synchronize after modifying
   */
  public void removeHandler(Handler handler, boolean sync);

  /**
   * Removes all handlers from the container.
   * @param sync flag to force a synchronize after modifying
   */
  public void removeAllHandlers(boolean sync);
}
