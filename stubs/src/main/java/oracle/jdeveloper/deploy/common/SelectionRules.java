// Stand-in for the IDE host API (oracle.jdeveloper.deploy.common.SelectionRules): only the members the plug-in calls.
package oracle.jdeveloper.deploy.common;

import java.util.ArrayList;
import java.util.List;

/** An ordered list of include and exclude rules; the last rule that matches a path decides. */
public class SelectionRules {
  private final List<SelectionRule> m_rules = new ArrayList<SelectionRule>();

  public SelectionRule[] getRules() { return m_rules.toArray(new SelectionRule[m_rules.size()]); }

  public void setRules(SelectionRule[] rules) {
    m_rules.clear();
    if (rules != null) for (SelectionRule r : rules) m_rules.add(r);
  }

  public void addInclude(String pattern, boolean caseSensitive) {
    m_rules.add(new SelectionRule(SelectionRule.INCLUDE, pattern, caseSensitive));
  }

  public void addExclude(String pattern, boolean caseSensitive) {
    m_rules.add(new SelectionRule(SelectionRule.EXCLUDE, pattern, caseSensitive));
  }

  /** True when the last rule matching the path excludes it. */
  public boolean isExcluded(String path) {
    boolean excluded = false;
    for (SelectionRule r : m_rules) if (r.matches(path)) excluded = r.getType() == SelectionRule.EXCLUDE;
    return excluded;
  }

  public boolean isIncluded(String path) {
    boolean included = false;
    for (SelectionRule r : m_rules) if (r.matches(path)) included = r.getType() == SelectionRule.INCLUDE;
    return included;
  }
}
