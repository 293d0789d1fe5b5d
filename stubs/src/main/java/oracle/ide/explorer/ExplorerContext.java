// Stand-in for the IDE host API (oracle.ide.explorer.ExplorerContext): only the members the plug-in calls.
package oracle.ide.explorer;

import oracle.ide.Context;

/** The explorer tree nodes selected in a context (kept as a context property). */
public class ExplorerContext {
    private static final String TNODES = "ExplorerContext.TNodes";

    public static TNode[] getTNodes(Context context) {
        return (TNode[])context.getProperty(TNODES);
    }

    public static void setTNodes(Context context, TNode[] nodes) {
        context.setProperty(TNODES, nodes);
    }
}
