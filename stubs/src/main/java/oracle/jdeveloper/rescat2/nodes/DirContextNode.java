// Stand-in for the IDE host's resource catalog (oracle.jdeveloper.rescat2.nodes.DirContextNode): only the members the plug-in calls.
package oracle.jdeveloper.rescat2.nodes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.naming.Binding;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;

import oracle.adf.rc.resource.Resource;
import oracle.ide.model.Element;

/** A node showing a directory context: its children are the context's bindings, read when first asked for. */
public class DirContextNode extends GenericNode {
    private final DirContext dirContext;
    private final String name;
    private List<Element> children;

    public DirContextNode(RescatContext context, DirContextNode parent, DirContext dirContext, String name, String label) {
        super(context, parent, label);
        this.dirContext = dirContext;
        this.name = name;
    }

    public DirContext getDirContext() {
        return dirContext;
    }

    public String getName() {
        return name;
    }

    public boolean mayHaveChildren() {
        return true;
    }

    /** A bound resource shows as its type's node; a bound context as a node of its own. */
    public Iterator getChildren() {
        if (children == null) {
            List<Element> l = new ArrayList<>();
            try {
                for (NamingEnumeration<Binding> e = dirContext.listBindings(""); e.hasMore();) {
                    Binding b = e.next();
                    Object o = b.getObject();
                    if (o instanceof Resource && ((Resource)o).getType() instanceof Element)
                        l.add((Element)((Resource)o).getType());
                    else if (o instanceof DirContext)
                        l.add(new DirContextNode(getRescatContext(), this, (DirContext)o, b.getName(), b.getName()));
                }
            } catch (Exception ex) {
                return l.iterator();
            }
            children = l;
        }
        return new ArrayList<>(children).iterator();
    }

    public void forceRefresh() {
        children = null;
    }
}
