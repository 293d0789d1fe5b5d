// Stand-in for the IDE host API (oracle.ide.log.LogPrintWriter): only the members the plug-in calls.
package oracle.ide.log;

import java.io.PrintWriter;
import java.io.Writer;

/** A PrintWriter whose lines go to a log page. */
public class LogPrintWriter extends PrintWriter {
  public LogPrintWriter(final LogPage page) {
    super(new LineWriter(page), true);
  }

  static final class LineWriter extends Writer {
    private final LogPage page;
    private final StringBuilder line = new StringBuilder();

    LineWriter(LogPage page) { this.page = page; }

    public synchronized void write(char[] b, int off, int len) {
      for (int i = off; i < off + len; i++) {
        char c = b[i];
        if (c == '\n') {
          page.log(line.toString());
          line.setLength(0);
        } else if (c != '\r') {
          line.append(c);
        }
      }
    }

    public synchronized void flush() {}

    public synchronized void close() {
      if (line.length() > 0) {
        page.log(line.toString());
        line.setLength(0);
      }
    }
  }
}
