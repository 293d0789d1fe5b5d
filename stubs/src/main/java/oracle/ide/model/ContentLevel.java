// Stand-in for the IDE host API (oracle.ide.model.ContentLevel): only the members the plug-in calls.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.List;

/** The registered content level filters. */
public final class ContentLevel {
  private static final List<ContentLevelFilter> filters = new ArrayList<ContentLevelFilter>();

  private ContentLevel() {}

  public static synchronized void addContentLevelFilter(ContentLevelFilter f) { filters.add(f); }

  public static synchronized List<ContentLevelFilter> getContentLevelFilters() { return new ArrayList<ContentLevelFilter>(filters); }
}
