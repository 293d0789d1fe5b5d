// Stand-in for the IDE host API (oracle.jdeveloper.audit.analyzer.Rule): only the members the plug-in calls.
package oracle.jdeveloper.audit.analyzer;

import oracle.jdeveloper.audit.service.Localizer;
import oracle.jdeveloper.audit.transform.Transform;

public class Rule {
    private final String _id;
    private final Category _category;
    private Severity _severity;
    private final Localizer _localizer;
    private final Transform[] _transforms;
    private boolean _enabled;

    public Rule(String id, Category category, Severity severity, Localizer localizer, Transform transform) {
        this(id, category, severity, localizer, transform == null ? new Transform[0] : new Transform[] { transform },
             null);
    }

    public Rule(String id, Category category, Severity severity, Localizer localizer, Transform[] transforms,
                Object options) {
        _id = id;
        _category = category;
        _severity = severity;
        _localizer = localizer;
        _transforms = transforms == null ? new Transform[0] : transforms;
    }

    public String getId() {
        return _id;
    }

    public Category getCategory() {
        return _category;
    }

    public Severity getSeverity() {
        return _severity;
    }

    public void setSeverity(Severity severity) {
        _severity = severity;
    }

    public Transform[] getTransforms() {
        return _transforms;
    }

    public Localizer getLocalizer() {
        return _localizer;
    }

    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean enabled) {
        _enabled = enabled;
    }

    public String toString() {
        return _id;
    }
}
