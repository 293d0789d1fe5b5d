// Stand-in for the IDE host API (oracle.ide.index.Indexer): only the members the plug-in calls.
package oracle.ide.index;

public interface Indexer {
    void startIndexing(IndexingContext context);

    void index(IndexingContext context, DataCollector data);

    void endIndexing(IndexingContext context);
}
