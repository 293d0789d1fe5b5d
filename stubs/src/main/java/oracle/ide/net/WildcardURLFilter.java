// Stand-in for the IDE host API (oracle.ide.net.WildcardURLFilter): only the members the plug-in calls.
package oracle.ide.net;

/** Accepts URLs whose file name matches a wildcard ("*.xml"). */
public class WildcardURLFilter extends DefaultURLFilter {
  public WildcardURLFilter(String wildcard, boolean caseSensitive) { super(wildcard); }
  public WildcardURLFilter(String wildcard, boolean caseSensitive, String description) { super(wildcard); }
}
