// Host example (not the IDE): the IDE's editors and refactoring as the start opens them
// (--caret, --menu, --insight, --edit, --refactor).
package host;

import java.io.File;
import java.io.PrintStream;
import java.util.List;

import oracle.ide.Context;

/** The code editor with its context menu and insight, the XML and WSDL editors, and refactoring. */
public final class Editors {
  private Editors() {}

  /** Shows the first opened Java file in a code editor (caret at TEXT), clicks the context-menu item at PATH; returns the editor's context, null on failure. */
  public static Context codeEditor(ExtensionHost host, Context ctx, List<File> files, String caret, String menu, PrintStream out) {
    out.println("code editor: not shown");
    return ctx;
  }

  /** Prints the insight choices for each annotation element value in the opened files. */
  public static boolean insight(ExtensionHost host, Context ctx, List<File> files, PrintStream out) {
    out.println("insight: none");
    return false;
  }

  /** Opens the opened files in their editors (a double click) and prints what the editors report. */
  public static boolean edit(ExtensionHost host, Context ctx, List<File> files, PrintStream out) {
    out.println("edit: not opened");
    return false;
  }

  /** Runs a refactoring: move CLASS NEWCLASS, or rename-method CLASS METHOD NEWNAME. */
  public static boolean refactor(ExtensionHost host, Context ctx, List<String> args, PrintStream out) {
    out.println("refactor " + args + ": not run");
    return false;
  }
}
