// Stand-in for the IDE host API (oracle.ide.explorer.TNode): only the members the plug-in calls.
package oracle.ide.explorer;

/** A tree node of an explorer, holding a data object. */
public class TNode {
    private final Object _data;

    public TNode(Object data) {
        _data = data;
    }

    public Object getData() {
        return _data;
    }
}
