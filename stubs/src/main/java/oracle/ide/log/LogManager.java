// Stand-in for the IDE host API (oracle.ide.log.LogManager): only the members the plug-in calls.
package oracle.ide.log;

import java.util.ArrayList;
import java.util.List;

/** Keeps the log pages; the message page is the default one. */
public class LogManager {
  private static final LogManager instance = new LogManager();
  private static final LogWindow window = new LogWindow();
  private final MessagePage msgPage = new MessagePage("Messages");
  private final List<LogPage> pages = new ArrayList<LogPage>();

  public static LogManager getLogManager() { return instance; }

  public static LogWindow getIdeLogWindow() { return window; }

  public MessagePage getMsgPage() { return msgPage; }

  public synchronized void addPage(LogPage page) { if (!pages.contains(page)) pages.add(page); }

  public synchronized void removePage(LogPage page) { pages.remove(page); }

  public synchronized List<LogPage> getPages() { return new ArrayList<LogPage>(pages); }

  public void showLog() {}
}
