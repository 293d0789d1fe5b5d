/*
 * An abstract generator step base that merges the handlers of a port container and its owning
 * model into one array of tools-layer handlers, without duplicates. A deprecated variant passes
 * that array through WsaAdaptor.
 */
package oracle.jdeveloper.webservices.model.generator;

import java.util.ArrayList;
import java.util.List;

import oracle.j2ee.ws.common.tools.api.Handler;
import oracle.jdeveloper.webservices.model.HandlerContainer;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdevimpl.webservices.tools.wsa.WsaAdaptor;

public abstract class ConfigureGenerator extends GeneratorAction {
  
  public ConfigureGenerator(final boolean needsEventThread) {
    super(needsEventThread);
  }
  
  /**
   * returns an array of the ws handlers associated with owner and port 
   */
  @Deprecated
  public Handler[] getWSAHandlersArray(final Model owner, final HandlerContainer port) {
    // Builds the tools array first, so both methods cover the same handlers in the same order.
    return WsaAdaptor.newWsaHandlerArray(getToolsHandlerArray(owner, port));
  }

  /**
   * returns an array of the ws handlers associated with owner and port 
   */
  public oracle.jdeveloper.webservices.tools.types.Handler[] getToolsHandlerArray(final Model owner, final HandlerContainer portContainer) {
    final List<oracle.jdeveloper.webservices.tools.types.Handler> toolsHandlers = new ArrayList<oracle.jdeveloper.webservices.tools.types.Handler>();
    // Handlers from the port container come first; contains uses equals, so a tools handler
    // already collected is skipped.
    for (final oracle.jdeveloper.webservices.model.Handler h : portContainer.getHandlers(false)) {
      final oracle.jdeveloper.webservices.tools.types.Handler toolsh = h.getToolsHandler();
      if (!toolsHandlers.contains(toolsh))
        toolsHandlers.add(toolsh);
    }
    // Owner-level handlers are appended after the port's, so a handler present in both keeps its
    // port-level position.
    for (final oracle.jdeveloper.webservices.model.Handler h : owner.getHandlers(false)) {
      final oracle.jdeveloper.webservices.tools.types.Handler toolsh = h.getToolsHandler();
      if (!toolsHandlers.contains(toolsh))
        toolsHandlers.add(toolsh);
    }
    return toolsHandlers.toArray(new oracle.jdeveloper.webservices.tools.types.Handler[toolsHandlers.size()]);
  }
  
}
