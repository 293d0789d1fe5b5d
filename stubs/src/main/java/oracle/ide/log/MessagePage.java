// Stand-in for the IDE host API (oracle.ide.log.MessagePage): only the members the plug-in calls.
package oracle.ide.log;

import javax.swing.Icon;

import oracle.ide.layout.ViewId;

/** A plain text log page. */
public class MessagePage extends LogPage {
  public MessagePage(String title) { super(title); }
  public MessagePage(ViewId id) { super(id); }
  public MessagePage(ViewId id, Icon icon) { super(id); }
  public MessagePage(ViewId id, Icon icon, boolean closeable) { super(id); }

  /** The text of the page: its messages, one a line. */
  public String getText() {
    StringBuilder sb = new StringBuilder();
    for (Object m : getMessages()) {
      if (sb.length() > 0) sb.append('\n');
      sb.append(m);
    }
    return sb.toString();
  }
}
