// Stand-in for the IDE host API (oracle.ide.nulls.NullPrintStream): only the members the plug-in calls.
package oracle.ide.nulls;

import java.io.OutputStream;
import java.io.PrintStream;

/** A print stream that drops everything written to it. */
public class NullPrintStream extends PrintStream {
    public NullPrintStream(PrintStream replaced) {
        super(new OutputStream() {
            public void write(int b) {
            }
        });
    }
}
