// Stand-in for the IDE host API (oracle.ide.log.LogPage): a log page that prints to stdout when there is no window.
package oracle.ide.log;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.layout.ViewId;

/** A page of the log window. Here each message is kept and printed to stdout as "[page] message". */
public class LogPage {
  private final String title;
  private final List<Object> messages = new ArrayList<Object>();

  public LogPage(String title) { this.title = title; }

  public LogPage(ViewId id) { this(id == null ? "Log" : id.getId()); }

  public String getTitle() { return title; }
  public String getShortLabel() { return title; }

  public synchronized void log(Object message) {
    messages.add(message);
    System.out.println("[" + title + "] " + message);
    System.out.flush();
  }

  public void log(Object message, boolean show) { log(message); }

  public synchronized void clearAll() { messages.clear(); }

  public synchronized List<Object> getMessages() { return new ArrayList<Object>(messages); }

  public void show() {}
}
