// Stand-in for the IDE host API (oracle.jdevimpl.runner.adrs.AdrsStarterCookie): only the members the plug-in calls.
package oracle.jdevimpl.runner.adrs;

import oracle.ide.model.Displayable;

/** What a starter factory's canStart answered, kept for creating the starter. */
public class AdrsStarterCookie {
    private final Displayable _displayable;

    public AdrsStarterCookie(Displayable displayable) {
        _displayable = displayable;
    }

    public Displayable getDisplayable() {
        return _displayable;
    }
}
