// Stand-in for the IDE host API (oracle.jdeveloper.deploy.common.SelectionRule): only the members the plug-in calls.
package oracle.jdeveloper.deploy.common;

/** A file pattern that includes (type 0) or excludes (type 1) files. Patterns use * and **. */
public class SelectionRule {
  public static final int INCLUDE = 0;
  public static final int EXCLUDE = 1;

  private final int m_type;
  private final String m_pattern;
  private final boolean m_caseSensitive;

  public SelectionRule(int type, String pattern, boolean caseSensitive) {
    m_type = type;
    m_pattern = pattern;
    m_caseSensitive = caseSensitive;
  }

  /** A case-sensitive include rule for the pattern. */
  public static SelectionRule newInclude(String pattern) { return new SelectionRule(INCLUDE, pattern, true); }

  public int getType() { return m_type; }
  public String getPattern() { return m_pattern; }
  public boolean isCaseSensitive() { return m_caseSensitive; }

  /** True if the path (with / separators) matches the pattern. */
  public boolean matches(String path) {
    StringBuilder re = new StringBuilder();
    String p = m_pattern;
    for (int i = 0; i < p.length(); i++) {
      char c = p.charAt(i);
      if (c == '*') {
        if (i + 1 < p.length() && p.charAt(i + 1) == '*') { re.append(".*"); i++; }
        else re.append("[^/]*");
      } else if (c == '?') re.append("[^/]");
      else re.append(java.util.regex.Pattern.quote(String.valueOf(c)));
    }
    int flags = m_caseSensitive ? 0 : java.util.regex.Pattern.CASE_INSENSITIVE;
    return java.util.regex.Pattern.compile(re.toString(), flags).matcher(path).matches();
  }

  public String toString() { return (m_type == INCLUDE ? "+" : "-") + m_pattern; }
}
