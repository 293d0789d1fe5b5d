// Stand-in for the IDE host API (oracle.jdeveloper.runner.EmbeddedServerAdmin): only the members the plug-in calls.
package oracle.jdeveloper.runner;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Element;

public class EmbeddedServerAdmin {
  private static final Map<Class, List<EmbeddedServerExtension>> EXTENSIONS =
    new LinkedHashMap<Class, List<EmbeddedServerExtension>>();

  private final Element targetNode;
  private final PrintWriter printWriter;

  public EmbeddedServerAdmin(Element targetNode, PrintWriter printWriter) {
    this.targetNode = targetNode;
    this.printWriter = printWriter;
  }

  /** Registers an extension for runs of nodes of the type. */
  public static synchronized void register(EmbeddedServerExtension extension, Class nodeType) {
    List<EmbeddedServerExtension> list = EXTENSIONS.get(nodeType);
    if (list == null) EXTENSIONS.put(nodeType, list = new ArrayList<EmbeddedServerExtension>());
    list.add(extension);
  }

  /** The extensions registered for the node's type. */
  public static synchronized List<EmbeddedServerExtension> getExtensions(Element node) {
    List<EmbeddedServerExtension> result = new ArrayList<EmbeddedServerExtension>();
    for (Map.Entry<Class, List<EmbeddedServerExtension>> e : EXTENSIONS.entrySet()) {
      if (e.getKey().isInstance(node)) result.addAll(e.getValue());
    }
    return result;
  }

  public Element getTargetNode() { return targetNode; }
  public PrintWriter getPrintWriter() { return printWriter; }
}
