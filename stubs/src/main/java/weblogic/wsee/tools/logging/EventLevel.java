// Stand-in for the WebLogic web-services tools (weblogic.wsee.tools.logging.EventLevel): only the members the plug-in calls.
package weblogic.wsee.tools.logging;

public enum EventLevel {
  VERBOSE, INFO, WARNING, ERROR
}
