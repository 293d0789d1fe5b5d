// Stand-in for the IDE host API (oracle.ide.util.PatternFilter): only the members the plug-in calls.
package oracle.ide.util;

/** One include or exclude rule over relative paths ("dir/" matches the folder and what is under it). */
public class PatternFilter
{
    private final String pattern;
    private final boolean include;

    public PatternFilter(String pattern, boolean include)
    {
        this.pattern = pattern;
        this.include = include;
    }

    public String getPattern() { return pattern; }
    public boolean isInclude() { return include; }
    public boolean isExclude() { return !include; }

    public boolean matches(String path)
    {
        return pattern.endsWith("/") ? path.startsWith(pattern) : path.equals(pattern);
    }
}
