// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.util.SortedEnumeration): only the members the plug-in calls.
package oracle.adf.rc.util;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.naming.NamingEnumeration;
import javax.naming.directory.SearchResult;

/** Search results in name order. */
public class SortedEnumeration implements NamingEnumeration<SearchResult> {
    private final List<SearchResult> results = new ArrayList<>();
    private int next;

    public SortedEnumeration(Object sortControl) {
    }

    public void add(SearchResult r) {
        results.add(r);
        results.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
    }

    public boolean hasMore() {
        return next < results.size();
    }

    public SearchResult next() {
        if (!hasMore())
            throw new NoSuchElementException();
        return results.get(next++);
    }

    public boolean hasMoreElements() {
        return hasMore();
    }

    public SearchResult nextElement() {
        return next();
    }

    public void close() {
    }
}
