// Stand-in for the IDE host API (oracle.ide.index.DataCollector): only the members the plug-in calls.
package oracle.ide.index;

/** Receives the entries an {@link Indexer} records for one file. */
public interface DataCollector {
    void add(String key, int hash, int offset, int length, int flags);
}
