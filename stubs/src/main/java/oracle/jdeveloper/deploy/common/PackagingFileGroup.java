// Stand-in for the IDE host API (oracle.jdeveloper.deploy.common.PackagingFileGroup): only the members the plug-in calls.
package oracle.jdeveloper.deploy.common;

import java.util.ArrayList;
import java.util.List;

/** A group of files packaged into an archive, chosen by selection rules from its contributors. */
public class PackagingFileGroup {
  private final String m_displayName;
  private final String m_id;
  private final SelectionRules m_filters = new SelectionRules();
  private final List<Contributor> m_contributors = new ArrayList<Contributor>();

  public PackagingFileGroup(String displayName, String id) {
    m_displayName = displayName;
    m_id = id;
  }

  /** A new group that includes everything ("**") until its rules are changed. */
  public static PackagingFileGroup newEmptyGroup(String displayName, String id) {
    PackagingFileGroup g = new PackagingFileGroup(displayName, id);
    g.m_filters.addInclude("**", true);
    return g;
  }

  public String getDisplayName() { return m_displayName; }
  public String getId() { return m_id; }
  public SelectionRules getFilters() { return m_filters; }
  public void addContributor(Contributor c) { m_contributors.add(c); }
  public List<Contributor> getContributors() { return new ArrayList<Contributor>(m_contributors); }
}
