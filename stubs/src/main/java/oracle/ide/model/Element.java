// Stand-in for the IDE host API (oracle.ide.model.Element): only the members the plug-in calls.
package oracle.ide.model;

import java.util.Iterator;

/** Something shown in a tree: it may have children. */
public interface Element extends Displayable {
  Object getData();
  Iterator getChildren();
  boolean mayHaveChildren();
  ElementAttributes getAttributes();
}
