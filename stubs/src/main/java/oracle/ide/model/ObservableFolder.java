// Stand-in for the IDE host API (oracle.ide.model.ObservableFolder): only the members the plug-in calls.
package oracle.ide.model;

import java.util.Iterator;

/** A folder whose changes can be observed. */
public interface ObservableFolder extends Folder {
  Iterator getChildren();
}
