// Stand-in for the IDE host API (oracle.ide.model.ContentLevelFilter): only the members the plug-in calls.
package oracle.ide.model;

import java.util.List;

import oracle.ide.Context;
import oracle.ide.net.URLPath;

/** Adjusts what the navigator lists in a folder of the named content sets. */
public abstract class ContentLevelFilter {
  private final String[] contentSetKeys;

  protected ContentLevelFilter(String[] contentSetKeys) { this.contentSetKeys = contentSetKeys; }

  public String[] getContentSetKeys() { return contentSetKeys; }

  public abstract void updateDir(URLPath srcRoots, String dirRelPath, List elementList, List subdirList, Context context);
}
