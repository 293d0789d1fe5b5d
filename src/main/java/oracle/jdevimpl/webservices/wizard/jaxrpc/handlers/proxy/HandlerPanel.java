/*
 * Empty class with only a no-argument constructor.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.proxy;

public class HandlerPanel 
{
  public HandlerPanel()
  {
  }

}
