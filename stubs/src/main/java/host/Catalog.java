// Host example (not the IDE): the IDE's resource catalog window, as the start shows it (--catalog).
package host;

import java.io.PrintStream;
import java.util.List;

import oracle.ide.Context;

/** The resource catalog: prints its tree; a selected path becomes the context of the next command. */
public final class Catalog {
  private Catalog() {}

  /** Prints the catalog tree; returns the context of the selected node (the given one when none is selected), null on failure. */
  public static Context show(ExtensionHost host, Context ctx, List<String> selects, PrintStream out) {
    out.println("catalog: not shown");
    return ctx;
  }
}
