// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.model.UsageModel): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.model;

import java.util.ArrayList;
import java.util.List;

public class UsageModel {
    private final List<UsageEntry> _entries = new ArrayList<UsageEntry>();

    public void addUsageEntry(UsageEntry entry) {
        _entries.add(entry);
    }

    public List getUsageEntries() {
        return _entries;
    }
}
