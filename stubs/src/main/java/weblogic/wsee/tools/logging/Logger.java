// Stand-in for the WebLogic web-services tools (weblogic.wsee.tools.logging.Logger): only the members the plug-in calls.
package weblogic.wsee.tools.logging;

public interface Logger {
  void log(EventLevel level, LogEvent event);

  void log(EventLevel level, String message);
}
