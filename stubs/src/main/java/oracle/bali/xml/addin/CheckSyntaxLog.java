// Stand-in for the IDE host API (oracle.bali.xml.addin.CheckSyntaxLog): only the members the plug-in calls.
package oracle.bali.xml.addin;

import java.util.ArrayList;
import java.util.List;

/** The errors found by a syntax check. */
public class CheckSyntaxLog {
  private final List<String> m_errors = new ArrayList<String>();

  public void addError(String error) { m_errors.add(error); }
  public boolean hasErrors() { return !m_errors.isEmpty(); }
  public List<String> getErrors() { return new ArrayList<String>(m_errors); }
}
