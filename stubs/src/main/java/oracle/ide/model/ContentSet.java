// Stand-in for the IDE host API (oracle.ide.model.ContentSet): only the members the plug-in calls.
package oracle.ide.model;

import java.net.URL;

import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;

/** A set of content roots (e.g. a project's Java sources). */
public class ContentSet
{
    private final URLPath roots;

    public ContentSet(URLPath roots) { this.roots = roots == null ? new URLPath() : roots; }

    public URLPath getURLPath() { return roots; }

    private final oracle.ide.util.PatternFilters filters = new oracle.ide.util.PatternFilters();

    public oracle.ide.util.PatternFilters getPatternFilters() { return filters; }

    public URLPath getAllRootDirs() { return roots; }

    public boolean canHaveMember(URL url)
    {
        for (URL r : roots.asList())
            if (url != null && URLFileSystem.isBaseURLFor(r, url)) return true;
        return false;
    }
}
