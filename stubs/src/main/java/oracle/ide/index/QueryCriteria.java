// Stand-in for the IDE host API (oracle.ide.index.QueryCriteria): only the members the plug-in calls.
package oracle.ide.index;

import java.util.LinkedHashMap;

/**
 * Keys an index query must match. A value "" matches any entry under the key; "a|b" matches
 * either alternative; any other value matches an entry recorded with the value's hash code.
 */
public class QueryCriteria extends LinkedHashMap<String, String> {
}
