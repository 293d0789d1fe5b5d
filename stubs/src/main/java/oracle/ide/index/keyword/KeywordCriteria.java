// Stand-in for the IDE host API (oracle.ide.index.keyword.KeywordCriteria): only the members the plug-in calls.
package oracle.ide.index.keyword;

import oracle.ide.index.QueryCriteria;

/** Criteria matching files whose text holds a word. */
public class KeywordCriteria {
    public static final String KEY = "keyword";

    public static QueryCriteria get(String word) {
        QueryCriteria criteria = new QueryCriteria();
        criteria.put(KEY, word);
        return criteria;
    }
}
