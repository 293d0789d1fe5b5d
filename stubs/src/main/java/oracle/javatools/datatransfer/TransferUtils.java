// Stand-in for the IDE host API (oracle.javatools.datatransfer.TransferUtils): only the members the plug-in calls.
package oracle.javatools.datatransfer;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public class TransferUtils {
    /** An empty transferable. */
    public static Transferable createTransferable() {
        return new StringSelection("");
    }
}
