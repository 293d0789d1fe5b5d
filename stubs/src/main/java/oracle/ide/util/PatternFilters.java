// Stand-in for the IDE host API (oracle.ide.util.PatternFilters): only the members the plug-in calls.
package oracle.ide.util;

import java.util.ArrayList;
import java.util.List;

/** Ordered include/exclude rules; the last rule matching a path decides. */
public class PatternFilters
{
    private final List<PatternFilter> filters = new ArrayList<PatternFilter>();

    public void addInclude(String pattern, boolean recursive) { filters.add(new PatternFilter(pattern, true)); }
    public void addExclude(String pattern, boolean recursive) { filters.add(new PatternFilter(pattern, false)); }

    public PatternFilter findMatchingFilter(String path)
    {
        PatternFilter found = null;
        for (PatternFilter f : filters) if (f.matches(path)) found = f;
        return found;
    }
}
