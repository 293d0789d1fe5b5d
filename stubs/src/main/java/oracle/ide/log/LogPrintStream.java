// Stand-in for the IDE host API (oracle.ide.log.LogPrintStream): only the members the plug-in calls.
package oracle.ide.log;

import java.io.OutputStream;
import java.io.PrintStream;

/** A PrintStream whose lines go to a log page. */
public class LogPrintStream extends PrintStream {
  public LogPrintStream(final LogPage page) {
    super(new OutputStream() {
      private final StringBuilder line = new StringBuilder();

      public synchronized void write(int b) {
        if (b == '\n') {
          page.log(line.toString());
          line.setLength(0);
        } else if (b != '\r') {
          line.append((char) b);
        }
      }
    }, true);
  }
}
