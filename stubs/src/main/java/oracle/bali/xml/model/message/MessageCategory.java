// Stand-in for the XML editor API (oracle.bali.xml.model.message.MessageCategory): only the members the plug-in calls.
package oracle.bali.xml.model.message;

/**
 * The kinds of messages an XML model reports.
 */
public enum MessageCategory {
  PARSING
}
