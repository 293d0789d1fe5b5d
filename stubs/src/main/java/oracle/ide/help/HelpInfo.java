// Stand-in for the IDE host API (oracle.ide.help.HelpInfo): only the members the plug-in calls.
package oracle.ide.help;

/** A help topic id. */
public class HelpInfo {
  private final String topic;

  public HelpInfo(String topic) { this.topic = topic; }

  public String getTopic() { return topic; }
}
