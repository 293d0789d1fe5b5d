// Stand-in for the WebLogic web-services tools (weblogic.wsee.tools.logging.LogEvent): only the members the plug-in calls.
package weblogic.wsee.tools.logging;

public class LogEvent {
  private final String text;

  public LogEvent(String text) {
    this.text = text;
  }

  public String toString() {
    return text;
  }
}
