// Stand-in for the IDE host API (oracle.jdeveloper.audit.analyzer.Category): only the members the plug-in calls.
package oracle.jdeveloper.audit.analyzer;

import oracle.jdeveloper.audit.service.Localizer;

public class Category {
    private final String _id;
    private final Localizer _localizer;

    public Category(String id, Localizer localizer) {
        _id = id;
        _localizer = localizer;
    }

    public String getId() {
        return _id;
    }

    public Localizer getLocalizer() {
        return _localizer;
    }
}
