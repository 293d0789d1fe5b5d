// Stand-in for the IDE host API (oracle.ide.explorer.Explorer): only the members the plug-in calls.
package oracle.ide.explorer;

import java.awt.Component;
import java.util.EventObject;

import oracle.ide.Context;
import oracle.ide.view.View;

/** A structure/summary page an editor window shows for its context. */
public abstract class Explorer extends View {
    private Context _context;
    private View _owner;

    public abstract Component getGUI();

    public void setContext(Context context) {
        _context = context;
    }

    public Context getContext() {
        return _context == null ? new Context() : _context;
    }

    public Context getContext(EventObject event) {
        return getContext();
    }

    /** 0 opened/activated, 1 deactivated, 2 closed. */
    public void stateChanged(int state) {
    }

    public void setOwner(View owner) {
        _owner = owner;
    }

    protected View owner() {
        return _owner;
    }
}
