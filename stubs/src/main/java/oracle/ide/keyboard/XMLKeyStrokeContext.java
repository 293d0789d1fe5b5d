// Stand-in for the IDE host API (oracle.ide.keyboard.XMLKeyStrokeContext): only the members the plug-in calls.
package oracle.ide.keyboard;

import java.util.Collections;
import java.util.Set;

/** A named group of actions whose key strokes can be set. */
public class XMLKeyStrokeContext {
  private final String name;

  public XMLKeyStrokeContext(String name) { this.name = name; }

  public String getName() { return name; }

  public Set getAllActions(boolean global) { return Collections.EMPTY_SET; }
}
